/*
 * Bundles an abstract Typeface factory with a companion of static helpers that Java callers reach
 * through @JvmStatic, covering fragment dialogs, SQLite schema reading into Room's TableInfo,
 * astronomy and parabola arithmetic, a dependency-cycle check, font matching, and image header
 * probing. The contact-widget layouts l through t share one pattern: await applyItemTypefaceAsync,
 * place avatar rectangles as fractions of the canvas width, draw each contact through
 * drawPhoneItem or drawPhotoBackground, then draw its label. Those drawing helpers change the
 * Paint they are handed (shadow, style, stroke width, text size), so the row layouts set the text
 * size again after every avatar. The stream probes mark the input once and reset it after every
 * parser, so each parser reads from the start.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bumptech.glide

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import astronomy.DateInput
import astronomy.Matrix3
import astronomy.QuadraticSolution
import astronomy.Vector3
import app.datastore.update.BuilderUtil
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.item.ItemPhone
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemContact
import util.BillingLogger
import components.ComponentCycleException
import components.ComponentSpec
import components.GraphNode
import components.InterfaceKey
import compat.TimeConverter
import dialog.LoadingDialog
import errors.ErrorReporter
import app.widget.clock.ClockDrawHelper
import app.widget.clock.getColumnIndex
import androidx.core.content.res.FontResourcesParserCompat
import androidx.core.graphics.TypefaceCompatUtil
import androidx.core.provider.FontsContractCompat
import androidx.room.util.TableInfo
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import app.core.ObjectHolder
import app.core.TaggedHolder
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.unboxState
import app.widget.update.WidgetRefreshLambda
import app.widget.render.RenderUtils
import schema.ForeignKeyRow
import solar.SolarState
import androidx.sqlite.SQLiteConnection
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import app.calendar.util.WidgetHelper
import app.weather.draw.WidgetDrawing
import app.time.TimeZoneId
import java.io.File
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.RejectedExecutionException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.ClassReference
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

@Suppress(
    "ArrayInDataClass", "EnumEntryName", "RemoveRedundantQualifierName",
    "UnusedImport", "unused", "ReplaceGetOrSet", "ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE", "ReplaceJavaStaticMethodWithKotlinAnalog", "FunctionName", "LocalVariableName"
)
/**
 * Subclasses supply the two abstract factories; the resource-file path and the companion helpers
 * are shared by every subclass.
 */
abstract class c_2 {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(variant: Int)

    /**
     * Subclasses build a Typeface from a parsed font-family resource entry; a null result is
     * allowed by the signature.
     */
    abstract fun createFromFontInfo(context: Context?, fontInfo: FontResourcesParserCompat.FontFamilyFilesResourceEntry?, resources: Resources?, style: Int): Typeface?

    @Suppress("unused")
    open fun createFromFontInfoWithFallback(context: Context?, list: List<*>?, style: Int): Typeface {
        // The base version refuses the call, so list-based fallback creation only works in a
        // subclass that overrides this method.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    /**
     * The FontInfo array is the kind of input findBestFont below can choose from by weight and
     * italic flag.
     */
    abstract fun createFromFontFamilyFiles(context: Context?, fonts: Array<FontsContractCompat.FontInfo>?, style: Int): Typeface?

    open fun createFromResourcesFontFile(context: Context?, resources: Resources?, id: Int, path: String?, style: Int): Typeface? {
        // The font resource is copied to a temporary file because Typeface is built from a file
        // path here; a null context, or no temp file, gives null before anything is written.
        val tempFile: File = TypefaceCompatUtil.getTempFile(context ?: return null) ?: return null
        try {
            // A null resources value returns from inside the try, so the finally below still
            // deletes the temp file; a failed copy also yields null.
            if (!TypefaceCompatUtil.copyToFile(tempFile, resources ?: return null, id)) {
                return null
            }
            // Typeface.createFromFile can throw a RuntimeException for unreadable font data, which
            // the catch turns into a null result.
            return Typeface.createFromFile(tempFile.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            // Runs on every exit from the try, including the early null returns and the caught
            // exception, so no temporary font file is left behind by this method.
            tempFile.delete()
        }
    }

    companion object {
        @Volatile
        @JvmField
        var fallbackInstance: TaggedHolder? = null

        @Volatile
        @JvmField
        var defaultInstance: ObjectHolder? = null

        @JvmStatic
        fun showLoadingDialog(fragment: Fragment) {
            // Reading childFragmentManager on a fragment that is not added can throw, and the tag
            // lookup stops a second dialog from being stacked on one that is already registered.
            if (!fragment.isAdded || fragment.childFragmentManager.findFragmentByTag("loading") != null) {
                return
            }
            // The tag "loading" is the only link to dismissLoadingDialog, which finds the dialog
            // by the same string, so the two must stay equal.
            LoadingDialog().show(fragment.childFragmentManager, "loading")
        }

        @JvmStatic
        fun dismissLoadingDialog(fragment: Fragment) {
            if (!fragment.isAdded) {
                return
            }
            // Any fragment under this tag that is not a DialogFragment is left alone by the check
            // below.
            val dialogFragment =
                fragment.childFragmentManager.findFragmentByTag("loading")
            if (dialogFragment is DialogFragment) {
                // dismissAllowingStateLoss does not throw when the fragment's state has already
                // been saved; the dismissal may then be lost if that saved state is restored.
                dialogFragment.dismissAllowingStateLoss()
            }
        }

        @JvmStatic
        fun bitIndex(type: Int): Int {
            // Maps a single-bit flag from 1 through 512 to its bit position, so 1 gives 0, 8 gives
            // 3 and 512 gives 9.
            return when (type) {
                1 -> 0
                2 -> 1
                4 -> 2
                8 -> 3
                16 -> 4
                32 -> 5
                64 -> 6
                128 -> 7
                256 -> 8
                512 -> 9
                else -> {
                    // Zero, combined flags such as 3, or values above 512 such as 1024 reach this
                    // branch; the failure is reported and 0 is returned if failWith returns.
                    BillingLogger.failWith(
                        ("type needs to be >= FIRST and <= LAST, type=" + type)
                    )
                    0
                }
            }
        }

        // Fits a parabola through the samples at -1, 0 and 1 and locates its extremum and roots.
        @JvmStatic
        fun solveQuadratic(a: Double, b: Double, c: Double): QuadraticSolution {
            // With f(-1)=a, f(0)=b and f(1)=c, the parabola q·x² + h·x + b has q = (a+c)/2 − b and
            // h = (c−a)/2; for a=1, b=0, c=1 that is q=1, h=0.
            val quadCoef = (c + a) * 0.5 - b
            val halfB = (c - a) * 0.5
            // The vertex lies at −h/(2q); when the three samples are collinear q is 0 and xm
            // becomes infinite, or NaN when h is also 0.
            val xm = -halfB / (2.0 * quadCoef)
            // Evaluates the parabola at the vertex in Horner form, (q·xm + h)·xm + b.
            val fm = (quadCoef * xm + halfB) * xm + b
            // True when q is negative, that is when the parabola opens downward and its vertex is
            // the highest point.
            val minimum = quadCoef < 0.0
            val pointOfLowerRoot: Double
            val pointOfHigherRoot: Double
            // Example: a=1, b=−1, c=1 gives q=2, h=0, discriminant 8, xShift = √8·0.5/2 ≈ 0.707,
            // roots at ±0.707, both inside the range, so the count is 2.
            val discriminant = halfB * halfB - 4.0 * quadCoef * b
            var numRootsInRange = 0
            if (discriminant >= 0.0) {
                val xShift = sqrt(discriminant) * 0.5 / abs(quadCoef)
                pointOfLowerRoot = xm - xShift
                pointOfHigherRoot = xShift + xm
                // Only roots within the sampled interval [−1, 1], ends included, are counted, so
                // the count is 0, 1 or 2.
                if (abs(pointOfLowerRoot) <= 1.0) {
                    numRootsInRange = 1
                }
                if (abs(pointOfHigherRoot) <= 1.0) {
                    numRootsInRange++
                }
            } else {
                // A negative discriminant means no real roots: both roots are NaN and the count
                // stays 0.
                pointOfLowerRoot = Double.NaN
                pointOfHigherRoot = Double.NaN
            }

            return QuadraticSolution(xm, fm, pointOfLowerRoot, pointOfHigherRoot,
                numRootsInRange, minimum)
        }

        @JvmStatic
        fun readTableInfo(db: SQLiteConnection, tableName: String): TableInfo {
            val columns: Map<String, TableInfo.Column> = db.prepare("PRAGMA table_info(`$tableName`)").use { cursor ->
                if (!cursor.step()) {
                    emptyMap()
                } else {
                    val nameIndex = WidgetDrawing.getColumnIndex(cursor, "name")
                    val typeIndex = WidgetDrawing.getColumnIndex(cursor, "type")
                    val notNullIndex = WidgetDrawing.getColumnIndex(cursor, "notnull")
                    val pkIndex = WidgetDrawing.getColumnIndex(cursor, "pk")
                    val defaultValueIndex = WidgetDrawing.getColumnIndex(cursor, "dflt_value")
                    buildMap {
                        do {
                            val name = cursor.getText(nameIndex)
                            val type = cursor.getText(typeIndex)
                            // notnull is stored as 0 or 1; pk is 0 for columns outside the primary
                            // key and otherwise the column's 1-based position inside it.
                            val notNull = cursor.getLong(notNullIndex) != 0L
                            val primaryKeyPosition = cursor.getLong(pkIndex).toInt()
                            // dflt_value may be SQL NULL, which is kept as a Kotlin null rather
                            // than read as text.
                            val defaultValue =
                                if (cursor.isNull(defaultValueIndex)) null else cursor.getText(
                                    defaultValueIndex
                                )
                            put(name, TableInfo.Column(name, type, notNull,
                                primaryKeyPosition, defaultValue, 2))
                        } while (cursor.step())
                    }
                }
            }

            val foreignKeys: Set<TableInfo.ForeignKey> = db.prepare("PRAGMA foreign_key_list(`$tableName`)").use { cursor ->
                val idIndex = WidgetDrawing.getColumnIndex(cursor, "id")
                val seqIndex = WidgetDrawing.getColumnIndex(cursor, "seq")
                val tableIndex = WidgetDrawing.getColumnIndex(cursor, "table")
                val onDeleteIndex = WidgetDrawing.getColumnIndex(cursor, "on_delete")
                val onUpdateIndex = WidgetDrawing.getColumnIndex(cursor, "on_update")
                // The rows readRows returns are matched below by id, from and to; reset rewinds
                // the statement so the loop walks the same result again from its first row.
                val indices = ClockDrawHelper.readRows(cursor)
                cursor.reset()
                buildSet {
                    while (cursor.step()) {
                        // Only the seq 0 row of each key creates a ForeignKey; for id 3 with rows
                        // (seq 0, a→x) and (seq 1, b→y) one key is added with columns [a, b] and
                        // references [x, y], in the order readRows returned them.
                        if (cursor.getLong(seqIndex) != 0L) {
                            continue
                        }
                        val id = cursor.getLong(idIndex).toInt()
                        val columnNames = ArrayList<String>()
                        val referenceColumnNames = ArrayList<String>()
                        val idColumns = ArrayList<ForeignKeyRow>()
                        for (info in indices) {
                            if (info.id == id) {
                                idColumns.add(info)
                            }
                        }
                        for (idColumn in idColumns) {
                            columnNames.add(idColumn.from)
                            referenceColumnNames.add(idColumn.to)
                        }
                        add(TableInfo.ForeignKey(
                            cursor.getText(tableIndex),
                            cursor.getText(onDeleteIndex),
                            cursor.getText(onUpdateIndex),
                            columnNames,
                            referenceColumnNames
                        ))
                    }
                }
            }

            // A null index set means the indices could not be read, which differs from an empty
            // set meaning the table has none.
            val indices_: Set<TableInfo.Index>? = db.prepare("PRAGMA index_list(`$tableName`)").use { cursor ->
                val nameIndex = WidgetDrawing.getColumnIndex(cursor, "name")
                val originIndex = WidgetDrawing.getColumnIndex(cursor, "origin")
                val uniqueIndex = WidgetDrawing.getColumnIndex(cursor, "unique")
                if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                    null
                } else {
                    buildSet {
                        while (cursor.step()) {
                            // SQLite marks indexes made by CREATE INDEX with origin "c"; those
                            // from UNIQUE constraints ("u") and primary keys ("pk") are skipped.
                            if ("c" != cursor.getText(originIndex)) {
                                continue
                            }
                            // An index that cannot be read makes the whole index set unknown.
                            val index = ClockDrawHelper.readIndexInfo(db, cursor.getText(nameIndex),
                                cursor.getLong(uniqueIndex) == 1L) ?: return@use null
                            add(index)
                        }
                    }
                }
            }

            // The columns map, the foreign-key set and the nullable index set are combined under
            // the given table name.
            return TableInfo(tableName, columns, foreignKeys, indices_)
        }

        // Mixes the bits of a hash code.
        @JvmStatic
        fun hashInt(i: Int): Int {
            // Both multiplications are done in Long and then cut to Int, keeping the low 32 bits
            // exactly as Int overflow would; the rotate by 15 brings high bits down before the
            // second multiply, and an input of 0 gives 0.
            return (Integer.rotateLeft((i * -862048943L).toInt(), 15) * 461845907L).toInt()
        }

        @JvmStatic
        internal fun runBlockingCoroutine(
            coroutine: ScopedCoroutine,
            parentContext: ScopedCoroutine,
            function: Function2<ScopedCoroutine, ScopedCoroutine, Any?>
        ): Any? {
            // The block runs directly on the caller's thread; a throw becomes a
            // CompletedExceptionally value so it passes through the same completion step as a
            // returned value.
            val result: Any? = try {
                function.invoke(parentContext, coroutine)
            } catch (e: Throwable) {
                CompletedExceptionally(e, false)
            }
            // When the block suspended, COROUTINE_SUSPENDED is handed back unchanged and the
            // result arrives later through the coroutine.
            var outcome: Any? = COROUTINE_SUSPENDED
            if (result !== outcome) {
                // makeCompletingOnce moves the coroutine towards completion;
                // COMPLETING_WAITING_CHILDREN means child jobs are still running, so the caller
                // also receives COROUTINE_SUSPENDED.
                val state = coroutine.makeCompletingOnce(result)
                if (state !== COMPLETING_WAITING_CHILDREN) {
                    if (state is CompletedExceptionally) {
                        // A final exceptional state rethrows its cause to the caller; any other
                        // state is unwrapped by unboxState into the plain result value.
                        throw state.cause
                    }
                    outcome = state.unboxState()
                }
            }
            return outcome
        }

        @JvmStatic
        fun writeNullableParcelable(dest: Parcel, obj: Parcelable?) {
            // A 1 or 0 presence flag precedes the object, so the reader must read that int first
            // and read the Parcelable only when it is 1; the object is written with flags 0.
            if (obj != null) {
                dest.writeInt(1)
                obj.writeToParcel(dest, 0)
            } else {
                dest.writeInt(0)
            }
        }

        // Returns the sun's horizontal position for the given time and observer.
        @JvmStatic
        fun computeSunPosition(
            time: DateInput,
            latitude: Double,
            longitude: Double,
            elevation: Double
        ): SolarState? {
            // u is the value julianCenturies returns, used as the variable of the obliquity
            // polynomial below.
            val u = time.julianCenturies()
            // Obliquity in degrees is 23.43929111 minus (46.815u + 0.00059u² − 0.001813u³)/3600,
            // then multiplied by π/180 for radians; at u = 0 it is 23.43929111°.
            val obliquity = (23.43929111 - ((0.00059 - 0.001813 * u) * u + 46.815) * u / 3600.0) *
                    0.017453292519943295
            val sinObliquity = sin(obliquity)
            val cosObliquity = cos(obliquity)
            // The matrix is built from the obliquity's sine and cosine, and its inverse is what
            // the loop below multiplies the ecliptic vector by.
            val eclipticToEquatorial = Matrix3(1.0, 0.0, cosObliquity, sinObliquity, 0.0,
                -sinObliquity, cosObliquity).inverse()
            val t = time.julianCenturies()
            // The turn fraction 0.993133 + 99.997361·t is wrapped with % 1.0 and scaled by 2π; for
            // negative t Kotlin's % keeps the sign, giving an angle in (−2π, 0], which sin handles
            // the same way.
            val meanAnomaly = (99.997361 * t + 0.993133) % 1.0 * 6.283185307179586
            val equationOfCenter = sin(meanAnomaly) * 6893.0
            // The correction terms are in arcseconds, and 1.296E06 is the number of arcseconds in
            // a full turn (360·3600), so their sum becomes a turn fraction added to M/2π +
            // 0.7859453, wrapped to one turn and turned into radians.
            val sunLongitude = ((t * 6191.2 + (sin(meanAnomaly * 2.0) * 72.0 + equationOfCenter)) / 1.296E06 +
                    (meanAnomaly / 6.283185307179586 + 0.7859453)) % 1.0 * 6.283185307179586
            // The day of year is taken from the timestamp in UTC, independent of the observer's
            // longitude.
            val dayOfYear = TimeConverter.toDateTime(time.timestamp(),
                TimeZoneId.UTC).dateTime.dayOfYear
            // 1.49598E08 is the mean Earth–Sun distance in kilometres; on day 5 the cosine is 1
            // and the factor 1 − 0.016718 = 0.983282 gives about 1.471E08.
            val distanceFromEarth = (1 - cos((dayOfYear - 5.0) / 365.256363 % 1.0 * 6.283185307179586) *
                    0.016718) * 1.49598E08
            // The ecliptic latitude is taken as 0, so the cosine factor is 1 and the third
            // component is 0.
            val cosEclipticLatitude = cos(0.0)
            val ecliptic = doubleArrayOf(
                cos(sunLongitude) * distanceFromEarth * cosEclipticLatitude,
                sin(sunLongitude) * distanceFromEarth * cosEclipticLatitude,
                sin(0.0) * distanceFromEarth
            )
            // Plain matrix-vector product: each equatorial component is the sum over columns of
            // matrix entry times ecliptic component.
            val equatorial = DoubleArray(3)
            for (row in 0 until 3) {
                var sum = 0.0
                for (column in 0 until 3) {
                    sum = eclipticToEquatorial.valueAt(row, column) * ecliptic[column] + sum
                }
                equatorial[row] = sum
            }
            val sunEquatorialDirection = Vector3(equatorial[0], equatorial[1], equatorial[2])
            // Combines the observer longitude in radians, the sidereal angle and the direction's
            // azimuth into one angle used as the longitude of the rebuilt vector below.
            val longitudeDiff = longitude * 0.017453292519943295 +
                    time.siderealAngle() -
                    sunEquatorialDirection.azimuth()
            val theta = sunEquatorialDirection.altitude()
            val radius = sunEquatorialDirection.length()
            // phi is the colatitude π/2 − latitude: π/2 at the equator and 0 at the north pole.
            val phi = 1.5707963267948966 - 0.017453292519943295 * latitude
            val sinPhi = sin(phi)
            val cosPhi = cos(phi)
            // A rotation about the second axis by phi, stored row-major and read as
            // siteRotation[row * 3 + column].
            val siteRotation = doubleArrayOf(cosPhi, 0.0, -sinPhi, 0.0, 1.0, 0.0, sinPhi, 0.0, cosPhi)
            val cosTheta = cos(theta)
            // Rebuilds Cartesian components from the angle pair and the radius before rotating
            // them into the observer's frame.
            val sunVector = doubleArrayOf(
                cos(longitudeDiff) * radius * cosTheta,
                sin(longitudeDiff) * radius * cosTheta,
                sin(theta) * radius
            )
            val horizontal = DoubleArray(3)
            for (row in 0 until 3) {
                var sum = 0.0
                for (column in 0 until 3) {
                    if (row < 0 || row > 2 || column < 0 || column > 2) {
                        ErrorReporter.reportIndexOutOfRange(row, column)
                        return null
                    }
                    sum += siteRotation[row * 3 + column] * sunVector[column]
                }
                horizontal[row] = sum
            }
            val observerToSunVector = Vector3(horizontal[0], horizontal[1], horizontal[2])
            val observerToSunDirection = observerToSunVector.altitude()
            // Refraction is added only when the altitude is not below zero, and is 0 beneath the
            // horizon; since !(x < 0.0) is true for NaN, a NaN altitude takes the formula branch.
            val atmosphericRefraction = if (!(observerToSunDirection < 0.0)) {
                0.000296706 / tan(0.00312537 / (0.0890118 + observerToSunDirection) + observerToSunDirection)
            } else {
                0.0
            }
            val distanceToSun = observerToSunVector.length()
            // Radians to degrees (57.2957… = 180/π), shifted by 180 and wrapped by % 360: an
            // azimuth() of 0 gives 180, one of π/2 gives 270.
            val azimuth = (observerToSunVector.azimuth() * 57.29577951308232 + 180.0) % 360
            val rightAscension = observerToSunVector.altitude()
            // Elevation in metres is divided by 1000 to match the 6371 km radius; at elevation 0
            // the acos term is acos(1) = 0.
            val parallaxAngle = asin(6371.0 / distanceToSun) - acos(6371.0 / (elevation / 1000.0 + 6371.0))
            return SolarState(azimuth, distanceToSun, atmosphericRefraction, rightAscension, parallaxAngle)
        }

        @JvmStatic
        fun threadId(): Long {
            return Thread.currentThread().id
        }

        // Throws when the component graph contains a dependency cycle.
        @JvmStatic
        fun sortDependencies(listOfComponents: ArrayList<ComponentSpec>) {
            // Providers are grouped by InterfaceKey, which pairs an interface with a flag, so the
            // same interface keyed with different flags forms separate groups.
            val interfaceToProviders = HashMap<InterfaceKey, HashSet<GraphNode>>(listOfComponents.size)
            for (component in listOfComponents) {
                // One node per component is shared by all the interfaces it provides, so a
                // component with two interfaces appears in two groups as the same node.
                val node = GraphNode(component)
                for (republicanInterface in component.providedInterfaces) {
                    val isValueComponent = component.type == 0
                    // The flag is true for every component type other than 0, so type-0 providers
                    // and other providers of one interface never share a key.
                    val interfaceId = InterfaceKey(republicanInterface, !isValueComponent)
                    if (!interfaceToProviders.containsKey(interfaceId)) {
                        interfaceToProviders.put(interfaceId, HashSet())
                    }
                    val providers: HashSet<GraphNode> = interfaceToProviders.get(interfaceId)!!
                    // A second type-0 provider under one key is reported and the method returns
                    // without running the cycle check; keys of other types accept any number of
                    // providers.
                    if (providers.isNotEmpty() && isValueComponent) {
                        ErrorReporter.reportWithSubject(republicanInterface, "Multiple components provide ", ".")
                        return
                    }
                    providers.add(node)
                }
            }

            for (componentNodes in interfaceToProviders.values) {
                for (componentNode in componentNodes) {
                    for (dep in componentNode.component.dependencies) {
                        // Only dependencies with injection 0 become edges; type 2 selects the key
                        // built with true, and a dependency with no provider is skipped without
                        // any report.
                        if (dep.injection == 0) {
                            val interfaceId = InterfaceKey(dep.qualifiedInterface, dep.type == 2)
                            val dependencyNodes = interfaceToProviders[interfaceId] ?: continue
                            for (dependencyNode in dependencyNodes) {
                                // Edges are stored both ways so the removal loop can walk from a
                                // node to its dependencies and check each one's remaining
                                // dependents.
                                componentNode.dependencies.add(dependencyNode)
                                dependencyNode.dependents.add(componentNode)
                            }
                        }
                    }
                }
            }

            // Nodes sit in one group per provided interface, so the set removes repeats before
            // counting.
            val allNodes: HashSet<GraphNode> = HashSet<GraphNode>()
            for (componentNodes in interfaceToProviders.values) {
                allNodes.addAll(componentNodes)
            }
            val ctr = HashSet<GraphNode>()
            // The removal starts from nodes that nothing depends on.
            for (node in allNodes) {
                if (node.dependents.isEmpty()) {
                    ctr.add(node)
                }
            }

            var cnt = 0
            // Each pass removes one node with no remaining dependents and detaches it from its
            // dependencies, queueing any that lost their last dependent; nodes on a cycle never
            // reach zero and stay behind, and the dependents sets are emptied as a side effect.
            while (ctr.isNotEmpty()) {
                val current = ctr.iterator().next()
                ctr.remove(current)
                cnt++
                for (dependent in current.dependencies) {
                    dependent.dependents.remove(current)
                    if (dependent.dependents.isEmpty()) {
                        ctr.add(dependent)
                    }
                }
            }

            // When the number of removed nodes equals the component count the method returns
            // without throwing.
            if (cnt == listOfComponents.size) {
                return
            }

            // Leftover nodes that still have both dependents and dependencies are the ones named
            // in the exception message.
            val components = ArrayList<ComponentSpec>()
            for (componentNode in allNodes) {
                if (componentNode.dependents.isNotEmpty() && componentNode.dependencies.isNotEmpty()) {
                    components.add(componentNode.component)
                }
            }
            throw ComponentCycleException(
                "Dependency cycle detected: " + Arrays.toString(
                    components.toTypedArray<Any>())
            )
        }

        // Draws a contact avatar shape with a shadow, filled with the photo, a drawable or the initials.
        @JvmStatic
        fun drawPhoneItem(
            context: Context,
            canvas: Canvas,
            paint: Paint,
            phone: ItemPhone?,
            rect: RectF,
            strokeWidth: Float = 0f,
            showDrawable: Boolean = false,
            drawableRes: Int = R.drawable.ava_6
        ) {
            // A null contact falls back to a fixed path string, so an empty avatar shape is still
            // drawn.
            val pathData = phone?.shapePath
                ?: listOf("M23 0A23 23 0 1 0 23 46 23 23 0 1 0 23 0z")
            val path: Path = RenderUtils.fitPathToRect(pathData, rect)
            // The shadow's blur radius is 11.5% of the rect width with no offset; it is cleared
            // right after the first draw so later drawing with this paint has none.
            paint.setShadowLayer(rect.width() * 0.115f, 0f, 0f, Color.parseColor("#30000000"))
            canvas.drawPath(path, paint)
            paint.clearShadowLayer()
            // The optional outline is drawn only for a positive width, and the style is set back
            // to FILL afterwards whatever it was before the call.
            if (strokeWidth > 0f) {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = strokeWidth
                canvas.drawPath(path, paint)
                paint.style = Paint.Style.FILL
            }
            // The clip keeps the background, photo, drawable or initials inside the shape;
            // restoreToCount in the finally removes it even when drawing throws.
            val save = canvas.save()
            canvas.clipPath(path)
            try {
                canvas.drawColor(Color.parseColor("#efefef"))
                // photoPath is the contact's avatar value; decodeFile returns null for a missing
                // or undecodable file, which sends drawing to the branches below.
                val bitmap: Bitmap? = if (phone != null && phone.photoPath != null) {
                    BitmapFactory.decodeFile(phone.photoPath)
                } else {
                    null
                }
                if (bitmap != null) {
                    // The whole bitmap is scaled into the rect with filtering; it is decoded again
                    // on every call.
                    canvas.drawBitmap(bitmap, null, rect, Paint(Paint.FILTER_BITMAP_FLAG))
                } else if (showDrawable) {
                    val drawable = context.getDrawable(drawableRes)
                    if (drawable != null) {
                        val bounds = Rect()
                        // roundOut gives the smallest integer Rect that contains the float rect,
                        // as drawable bounds need integers.
                        rect.roundOut(bounds)
                        drawable.bounds = bounds
                        drawable.draw(canvas)
                    }
                } else {
                    // Initials are sized at 33.5% of the rect width, so a 100 px avatar gets 33.5
                    // px text; this leaves the new text size on the caller's paint.
                    paint.textSize = rect.width() * 0.335f
                    val text = if (phone != null) phone.initials else "?"
                    WidgetHelper.drawTextVerticallyCentered(canvas, text, rect.centerX(), rect.centerY(), paint, 1)
                }
            } finally {
                canvas.restoreToCount(save)
            }
        }

        @JvmStatic
        fun drawPhotoBackground(canvas: Canvas, paint: Paint, phone: ItemPhone?, rect: RectF) {
            // Unlike drawPhoneItem there is no placeholder: without a contact or with a null or
            // empty photo path nothing is drawn, not even the shadow.
            if (phone == null) {
                return
            }
            val photoPath = phone.photoPath
            if (photoPath == null || photoPath.length == 0) {
                return
            }
            val path = RenderUtils.fitPathToRect(phone.shapePath, rect)
            paint.setShadowLayer(rect.width() * 0.115f, 0f, 0f, Color.parseColor("#30000000"))
            canvas.drawPath(path, paint)
            paint.clearShadowLayer()
            val save = canvas.save()
            canvas.clipPath(path)
            try {
                canvas.drawColor(Color.parseColor("#efefef"))
                // If decoding fails the clipped shape keeps only its grey fill.
                val bitmap = BitmapFactory.decodeFile(phone.photoPath)
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, null, rect, Paint(Paint.FILTER_BITMAP_FLAG))
                }
            } finally {
                canvas.restoreToCount(save)
            }
        }

        @JvmStatic
        suspend fun l(context: Context, canvas: Canvas, paint: Paint, item: ItemContact) {
            // One large avatar centred across the width: for w = 400, off = 54 and wd = 190 give
            // the rect (105, 54, 295, 244).
            val w = canvas.width.toFloat()
            val off = 0.135f * w
            val wd = 0.475f * w
            val rect = RectF(
                (w - wd) / 2F,
                off,
                (w + wd) / 2F,
                wd + off)
            // The typeface step is awaited before anything is drawn, so the label below is drawn
            // after it completes.
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)
            drawPhoneItem(context, canvas, paint, item.getContact(0), rect)
            // The label box is centred halfway between the avatar bottom and y = w: for w = 400,
            // (244 + 400)/2 = 322, spanning 306 to 338 with 20 px side insets.
            val centerY = rect.bottom / 2F + w / 2F
            val off2 = 0.04f * w
            val inset = w / 20
            WidgetHelper.drawCenteredText(canvas, paint, item.getContactLabel(0), RectF(
                inset, centerY - off2,
                w - inset, centerY + off2))
        }

        @JvmStatic
        suspend fun m(context: Context, canvas: Canvas, paint: Paint, item: ItemContact) {
            // Same layout as l with a 67% avatar at 11%: for w = 400 the rect is (66, 44, 334,
            // 312) and the label centre (312 + 400)/2 = 356, ±14.
            val w = canvas.width.toFloat()
            val off = 0.11f * w
            val wd = 0.67f * w
            val rect = RectF(
                (w - wd) / 2F, off, (w + wd) / 2F, wd + off)
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)
            drawPhoneItem(context, canvas, paint, item.getContact(0), rect)
            val centerY = rect.bottom / 2F + w / 2F
            val off2 = 0.035f * w
            val inset = w / 20
            WidgetHelper.drawCenteredText(canvas, paint, item.getContactLabel(0), RectF(
                inset, centerY - off2,
                w - inset, centerY + off2))
        }

        @JvmStatic
        suspend fun n(context: Context, canvas: Canvas, paint: Paint, item: ItemContact) {
            val w: Float = canvas.width.toFloat()
            val h: Float = canvas.height.toFloat()
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)
            val top = 0.08f * w
            val sz = w * 0.2f
            // Four avatars of 20% width leave 20% for five equal gaps of 4%: for w = 500, sz =
            // 100, spacing = 20 and lefts 20, 140, 260, 380.
            val spaxing = (w - 4 * sz) / 5
            val rect = RectF()
            val bottom = top + sz
            // Labels are centred halfway between the avatar bottom and the canvas height h, unlike
            // l and m, which use the width.
            val y2 = bottom / 2 + h / 2
            val d2 = w * 0.015f
            val bound2 = RectF()
            for (idx in 0 until 4) {
                val left: Float = (spaxing + sz) * idx + spaxing
                rect.set(left, top, left + sz, bottom)

                drawPhoneItem(context, canvas, paint, item.getContact(idx), rect)

                // Each label box extends spacing/3 past its avatar on both sides and is 3% of the
                // width tall.
                bound2.set(
                    rect.centerX() - sz / 2 - spaxing / 3,
                    y2 - d2,
                    rect.centerX() + sz / 2 + spaxing / 3,
                    y2 + d2
                )

                // Set inside the loop because drawPhoneItem changes the paint's text size when it
                // draws initials.
                paint.textSize = 0.042f * w
                WidgetHelper.drawEllipsizedText(bound2.left, bound2.centerY(), bound2.width(), canvas, paint,
                    item.getContactLabel(idx))
            }
        }

        @JvmStatic
        suspend fun o(context: Context, canvas: Canvas, paint: Paint, item: ItemContact) {
            val w = canvas.width.toFloat()
            val off = 0.06f * w
            val wd = w * 0.125f
            val right = w - off
            val left = right - wd
            // The square uses left for its top too, which puts the icon in the bottom-right: for w
            // = 400 it is (326, 326, 376, 376).
            val rect = RectF(left, left, right, right)
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)
            paint.textSize = 0.075f * w
            // The third width keeps the label clear of the icon: for w = 400 it is 400 − 60 − 50 =
            // 290.
            WidgetHelper.drawWrappedLayout(
                off, w - off, w - 2.5f * off - wd, canvas, paint,
                item.getContactLabel(0))
            val pathIcon = item.pathIcon
            if (pathIcon != null) {
                canvas.drawPath(RenderUtils.fitPathToRect(pathIcon, rect), paint)
            }
            // A small photo square at the top-left, 15.5% of w wide, drawn only when the contact
            // has a photo: for w = 400 it is (24, 24, 86, 86).
            val photoEnd = w * 0.155f + off
            rect.set(off, off, photoEnd, photoEnd)
            drawPhotoBackground(canvas, paint, item.getContact(0), rect)
        }

        @JvmStatic
        suspend fun p(context: Context, canvas: Canvas, paint: Paint, item: ItemContact) {
            val w = canvas.width.toFloat()
            val off = 0.06f * w
            val wd = w * 0.125f
            val right = w - off
            val left = right - wd
            val rect = RectF(left, left, right, right)
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)
            paint.textSize = 0.075f * w
            WidgetHelper.drawWrappedLayout(off, w - off, w - 2.5f * off - wd, canvas, paint, item.getContactLabel(0))
            val pathIcon = item.pathIcon
            if (pathIcon != null) {
                canvas.drawPath(RenderUtils.fitPathToRect(pathIcon, rect), paint)
            }
            // Same label and icon as o, then a 53.5% avatar centred at 13.5% from the top,
            // outlined with a stroke 4.5% of w wide.
            val top = 0.135f * w
            val size = 0.535f * w
            rect.set((w - size) / 2, top, (w + size) / 2, size + top)
            drawPhoneItem(context, canvas, paint, item.getContact(0), rect, w * 0.045f)
        }

        @JvmStatic
        suspend fun q(context: Context, canvas: Canvas, paint: Paint, item: ItemContact) {
            val w = canvas.width.toFloat()
            val off = 0.06f * w
            val wd = w * 0.125f
            val right = w - off
            val left = right - wd
            val rect = RectF(left, left, right, right)
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)
            paint.textSize = 0.075f * w
            WidgetHelper.drawWrappedLayout(off, w - off, w - 2.5f * off - wd, canvas, paint, item.getContactLabel(0))
            val pathIcon = item.pathIcon
            if (pathIcon != null) {
                canvas.drawPath(RenderUtils.fitPathToRect(pathIcon, rect), paint)
            }
            // Same as p but without the outline stroke.
            val top = 0.135f * w
            val size = 0.535f * w
            rect.set((w - size) / 2, top, (w + size) / 2, size + top)
            drawPhoneItem(context, canvas, paint, item.getContact(0), rect)
        }

        @JvmStatic
        suspend fun r(context: Context, canvas: Canvas, paint: Paint, item: ItemContact) {
            val w = canvas.width.toFloat()
            val off = 0.06f * w
            // The icon moves to the top-left at 7% of w, the label gets the full width, and the
            // photo sits top-right: for w = 400 the icon is (24, 24, 52, 52) and the photo (314,
            // 24, 376, 86).
            val iconEnd = 0.07f * w + off
            val rect = RectF(off, off, iconEnd, iconEnd)
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)
            paint.textSize = 0.075f * w
            val label = item.getContactLabel(0)
            val right = w - off
            WidgetHelper.drawWrappedLayout(off, right, right, canvas, paint, label)
            val pathIcon = item.pathIcon
            if (pathIcon != null) {
                canvas.drawPath(RenderUtils.fitPathToRect(pathIcon, rect), paint)
            }
            val photoSize = w * 0.155f
            rect.set(right - photoSize, off, right, photoSize + off)
            drawPhotoBackground(canvas, paint, item.getContact(0), rect)
        }

        @JvmStatic
        suspend fun s(context: Context, canvas: Canvas, paint: Paint, item: ItemContact) {
            val w: Float = canvas.width.toFloat()
            val h: Float = canvas.height.toFloat()
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)
            val top = 0.08f * w
            val sz = w * 0.2f
            // Three 20% avatars leave 40% for four gaps of 10%: for w = 500 the lefts are 50, 200,
            // 350.
            val spaxing = (w - sz * 3) / 4
            val rect = RectF()
            val bottom = top + sz
            val y2 = bottom / 2 + h / 2
            val d2 = w * 0.015f
            val bound2 = RectF()
            for (idx in 0 until 3) {
                val left: Float = (spaxing + sz) * idx + spaxing
                rect.set(left, top, left + sz, bottom)
                drawPhoneItem(context, canvas, paint, item.getContact(idx), rect)
                bound2.set(
                    rect.centerX() - sz / 2 - spaxing / 3, y2 - d2,
                    rect.centerX() + sz / 2 + spaxing / 3, y2 + d2)
                paint.textSize = 0.042f * w
                WidgetHelper.drawEllipsizedText(bound2.left, bound2.centerY(), bound2.width(), canvas, paint,
                    item.getContactLabel(idx))
            }
        }

        @JvmStatic
        suspend fun t(context: Context, canvas: Canvas, paint: Paint, item: ItemContact) {
            val w: Float = canvas.width.toFloat()
            val h: Float = canvas.height.toFloat()
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)
            val top = 0.08f * w
            val sz = w * 0.245f
            // Avatars of 24.5% leave four gaps of 6.625% each: for w = 400, sz = 98, spacing =
            // 26.5 and lefts 26.5, 151, 275.5.
            val spaxing = (w - sz * 3) / 4
            val rect = RectF()
            val bottom = top + sz
            val y2 = bottom / 2 + h / 2
            val d2 = w * 0.015f
            val bound2 = RectF()

            // One placeholder per slot, matching the three loop indices; a decoded photo still
            // takes precedence over the drawable.
            val list = listOf(R.drawable.ava_6, R.drawable.ava_7, R.drawable.ava_2)

            for (idx in 0 until 3) {
                val left: Float = (spaxing + sz) * idx + spaxing
                rect.set(left, top, left + sz, bottom)

                drawPhoneItem(context, canvas, paint, item.getContact(idx), rect,
                    showDrawable = true, drawableRes = list[idx])

                bound2.set(
                    rect.centerX() - sz / 2 - spaxing / 3,
                    y2 - d2,
                    rect.centerX() + sz / 2 + spaxing / 3,
                    y2 + d2
                )

                paint.textSize = 0.042f * w
                WidgetHelper.drawEllipsizedText(bound2.left, bound2.centerY(), bound2.width(), canvas, paint,
                    item.getContactLabel(idx))
            }
        }

        @JvmStatic
        fun findBestFont(fonts: Array<FontsContractCompat.FontInfo>, weight: Int): FontsContractCompat.FontInfo? {
            // Bit 0 clear targets weight 400 and set targets 700; bit 1 asks for italic.
            val want400 = (weight and 1) == 0
            val wantick = (weight and 2) != 0
            var best: FontsContractCompat.FontInfo? = null
            var bestScore = Int.MAX_VALUE
            for (font in fonts) {
                // Weight distance counts double, so even a 1-point weight gap outweighs an italic
                // mismatch: for style 3, an upright 700 scores 1 and an italic 600 scores 200.
                val score: Int = abs(font.weight - (if (want400) 400 else 700)) * 2 +
                        if (font.isItalic == wantick) 0 else 1
                // The strict comparison keeps the earlier font on ties; an empty array returns
                // null.
                if (best == null || bestScore > score) {
                    best = font
                    bestScore = score
                }
            }
            return best
        }

        @JvmStatic
        fun findChildViewById(v: View, id: Int): View? {
            // Each direct child's subtree is searched in index order through findViewById, which
            // also tests the child itself; v's own id is never matched and a non-ViewGroup gives
            // null.
            if (v is ViewGroup) {
                for (i in 0 until v.childCount) {
                    val childView = v.getChildAt(i).findViewById<View>(id)
                    if (childView != null) {
                        return childView
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun toWrapperClass(kClass: ClassReference): Class<*> {
            // Primitive classes are mapped to their boxed java.lang classes, such as int to
            // Integer, so checks against boxed values match; other classes are returned unchanged.
            val jClass = kClass.jClass
            return if (jClass.isPrimitive) {
                when (jClass.name) {
                    "byte" -> java.lang.Byte::class.java
                    "short" -> java.lang.Short::class.java
                    "int" -> java.lang.Integer::class.java
                    "float" -> java.lang.Float::class.java
                    "char" -> java.lang.Character::class.java
                    "long" -> java.lang.Long::class.java
                    "boolean" -> java.lang.Boolean::class.java
                    "double" -> java.lang.Double::class.java
                    "void" -> java.lang.Void::class.java
                    else -> jClass
                }
            } else {
                jClass
            }
        }

        @JvmStatic
        fun getImageOrientation(
            parsers: List<ImageHeaderParser>,
            `is`: InputStream?,
            byteArrayPool: ArrayPool
        ): Int {
            // A null stream gives −1, the same value the loop uses for an orientation no parser
            // found.
            if (`is` == null) {
                return -1
            }
            var `is` = `is`
            // Parsers share one stream and each must start at its beginning, which needs mark and
            // reset; streams without mark support are wrapped with buffers from the pool.
            if (!`is`.markSupported()) {
                `is` = RecyclableBufferedInputStream(`is`, byteArrayPool)
            }
            // 5242880 is 5·1024·1024 bytes; if a parser reads past that limit, the reset below may
            // fail.
            `is`.mark(5242880)
            var orientation = -1
            for (parser in parsers) {
                try {
                    orientation = parser.getOrientation(`is`, byteArrayPool)
                } finally {
                    `is`.reset()
                }
                // The first parser reporting a value other than −1 wins and later parsers are not
                // consulted.
                if (orientation != -1) {
                    break
                }
            }
            return orientation
        }

        /**
         * Returns the first type that one of the parsers recognizes in the stream, or UNKNOWN.
         */
        @JvmStatic
        fun getImageType(
            parsers: List<ImageHeaderParser>,
            `is`: InputStream?,
            byteArrayPool: ArrayPool
        ): ImageType? {
            // A null stream is treated as an unrecognized image.
            if (`is` == null) {
                return ImageType.UNKNOWN
            }
            var `is` = `is`
            if (!`is`.markSupported()) {
                `is` = RecyclableBufferedInputStream(`is`, byteArrayPool)
            }
            `is`.mark(5242880)
            for (parser in parsers) {
                val type: ImageType?
                try {
                    type = parser.getType(`is`)
                } finally {
                    `is`.reset()
                }
                // A null type from a parser also counts as a hit here, since it differs from
                // UNKNOWN, and is returned as null.
                if (type != ImageType.UNKNOWN) {
                    return type
                }
            }
            return ImageType.UNKNOWN
        }

        /**
         * Returns the first type that one of the parsers recognizes in the buffer, or UNKNOWN.
         */
        @JvmStatic
        fun getImageTypeFromBuffer(
            parsers: List<ImageHeaderParser>,
            byteBuffer: ByteBuffer?
        ): ImageType? {
            // A null buffer is treated as an unrecognized image.
            if (byteBuffer == null) {
                return ImageType.UNKNOWN
            }
            for (parser in parsers) {
                val type: ImageType?
                try {
                    // Each parser advances the buffer; the finally rewinds it to position 0,
                    // through the Buffer cast that binds to Buffer.position(int) rather than the
                    // ByteBuffer override, so the next parser reads from the start.
                    type = parser.getType(byteBuffer)
                } finally {
                    (byteBuffer as Buffer).position(0)
                }
                if (type != ImageType.UNKNOWN) {
                    return type
                }
            }
            return ImageType.UNKNOWN
        }

        // The names the callers use for the members above.
        @JvmStatic
        fun v(v: View, id: Int): View? = findChildViewById(v, id)

        @JvmStatic
        fun A(fragment: Fragment) = dismissLoadingDialog(fragment)

        // API 28's asynchronous main-thread Handler (MultiTypeHandler calls it on 28 and newer).
        @JvmStatic
        fun b(looper: Looper): Handler = Handler.createAsync(looper)

        @JvmStatic
        fun y(parsers: List<ImageHeaderParser>, `is`: InputStream?, byteArrayPool: ArrayPool): ImageType? =
            getImageType(parsers, `is`, byteArrayPool)
    }

}

// The names the layouts above read a contact's shape, photo and initials by.
private val ItemPhone.shapePath get() = path
/**
 * drawPhotoBackground treats a null or empty avatar value as having no photo.
 */
private val ItemPhone.photoPath get() = avatar
private val ItemPhone.initials get() = getInitials()
/**
 * The row layouts ask for indices 0 to 3 in n and 0 to 2 in s and t.
 */
private fun ItemContact.getContact(index: Int) = contactAt(index)

// kotlinx.coroutines' scope coroutine, as runBlockingCoroutine names it.
private typealias ScopedCoroutine = kotlinx.coroutines.internal.ScopeCoroutine<Any?>
