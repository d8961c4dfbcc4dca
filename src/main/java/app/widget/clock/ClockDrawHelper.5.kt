package app.widget.clock

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.Window
import android.window.BackEvent
import androidx.core.graphics.createBitmap
import app.calendar.util.getCalendarEvents
import app.monitor.ItemMonitor
import app.weather.draw.WidgetDrawing
import app.widget.render.RenderUtils
import astronomy.JulianDate
import astronomy.RotationMatrix
import astronomy.Vector3
import builders.Pipeline
import callbacks.ListenerAdapter
import com.google.android.gms.ads.AdError
import com.google.common.util.concurrent.ListenableFuture
import com.google.gson.Gson
import com.evratro.colorwidgets.assemblewidget.database.item_weather.WeatherModel
import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather
import com.evratro.colorwidgets.assemblewidget.item.ItemTimeShow
import com.evratro.colorwidgets.assemblewidget.item.widget.BaseItem
import com.evratro.colorwidgets.assemblewidget.worker.RecentOrdersWidgetReceiver
import compat.DecorFitsCompat
import futures.FutureSupport
import futures.SameThreadExecutor
import java.io.IOException
import java.io.InputStream
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.ExecutionException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import navigation.BackEventCompat
import schema.ForeignKeyRow
import schema.IndexInfo
import sql.SqlCursor
import sql.SqlDatabase
import model.SavedWidget
import widget.render.BaseItemTypeAdapter

object ClockDrawHelper {
    var timeScaleRatio = 0.84f
    var borderRatio = 0.035f

    suspend fun renderItemBitmap(
        context: Context,
        savedWidget: SavedWidget,
        widthPx: Int,
        calendarData: List<*>? = null,
        itemMonitor: ItemMonitor? = null,
        weatherModel: WeatherModel? = null,
        settingWeather: ItemSettingWeather? = null,
        isAccessibility: Boolean = true,
        animationShow: Boolean = true
    ): Bitmap {
        // Width is capped at 900 px to bound the bitmap size. Height follows from the capped
        // width, not from widthPx.
        val width = minOf(900, widthPx)
        val height = RenderUtils.applyFontScale(savedWidget.size, width)

        val bitmap = createBitmap(width, height)
        val canvas = Canvas(bitmap)

        //fill -1 mặc định
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.WHITE

        // Computed on first read. Each drawWidget call reads all three, so lazy only defers the
        // work until then.
        val weather by lazy { getTemperatureWithWorker(context, weatherModel) }
        val itemSettingWeather by lazy { getSettingWeather(context, settingWeather) }
        val monitor by lazy { getMonitorStatistics(context, itemMonitor) }


        // Calendar events are only needed for type 4. Passed-in data is preferred over a fresh
        // query.
        val events = if (savedWidget.type == 4) {
            calendarData ?: getCalendarEvents(context)
        } else null

        // A null or unparsable itemJson falls back to a default BaseItem, so rendering never fails
        // on bad JSON.
        val item = try {
            Gson().fromJson<BaseItem?>(
                savedWidget.json,
                BaseItemTypeAdapter().type
            ) ?: BaseItem()
        } catch (e: Exception) {
            BaseItem()
        }
        val path =
            RenderUtils.buildShapePath(
                width,
                height,
                item.round,
                if (item.type == 5 && item.size == 0) item.pathAvar else item.arrPath,
                size = if (item.type == 5 && item.size == 0) true else false
            )

        // The clip must be undone even if drawing throws, or the unclipped pass would still be
        // clipped.
        var count = canvas.save()
        canvas.clipPath(path)
        try {
            drawBackground(
                context,
                canvas,
                paint,
                item,
                if (item.type == 1) weather else null
            )

            if (item.isClip == 1) {
                drawWidget(
                    context = context,
                    savedWidget,
                    canvas,
                    paint,
                    events,
                    monitor,
                    itemSettingWeather,
                    weather,
                    isAccessibility = isAccessibility,
                    animEvent = animationShow
                )
            }

        } finally {
            canvas.restoreToCount(count)
        }
        // With isClip 0 the widget is drawn after the clip is restored, so it may overflow the
        // shape. Any isClip other than 0 or 1 draws only the background.
        if (item.isClip == 0) {
            drawWidget(
                context = context,
                savedWidget,
                canvas,
                paint,
                events,
                monitor,
                itemSettingWeather,
                weather,
                isAccessibility = isAccessibility,
                animEvent = animationShow
            )
        }
        return bitmap
    }

    fun createCalendar(settingTime: ItemTimeShow?): Calendar {
        val calendar = Calendar.getInstance()
        settingTime?.let {
            // An unknown zone ID yields GMT rather than an error. A null settingTime keeps the
            // device default zone.
            val timeZone = TimeZone.getTimeZone(it.name)
            calendar.timeZone = timeZone
        }
        return calendar
    }

    fun minusKey(context: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext =
        if (context.key == key) EmptyCoroutineContext else context

    fun plus(context: CoroutineContext.Element, other: CoroutineContext): CoroutineContext {
        if (other === EmptyCoroutineContext) return context
        // Each element of other first removes any element with the same key, so other wins on key
        // clashes.
        return other.fold(context as CoroutineContext) { acc, element ->
            acc.minusKey(element.key) + element
        }
    }

    // Geocentric lunar position from a truncated series, rotated by the obliquity matrix.
    fun computeMoonPosition(jd: JulianDate): Vector3 {
        val t = jd.centuries()
        // Obliquity of the ecliptic in degrees as a polynomial in Julian centuries, turned into
        // radians by the factor π/180.
        val eps = (23.43929111 - ((0.00059 - 0.001813 * t) * t + 46.815) * t / 3600.0) * 0.017453292519943295
        val se = sin(eps)
        val ce = cos(eps)
        val eqToEcl = RotationMatrix(1.0, 0.0, ce, se, 0.0, -se, ce).inverse()

        val tm = jd.centuries()
        val fullCircle = 2 * PI
        // These are fractions of a revolution, and % 1.0 keeps only the fractional part. For
        // negative t the fraction is negative, which sin and cos still handle.
        val ll = (1336.855225 * tm + 0.606433) % 1.0
        val lp2 = (1325.55241 * tm + 0.374897) % 1.0 * fullCircle
        val ls2 = (99.997361 * tm + 0.993133) % 1.0 * fullCircle
        val d2 = (1236.853086 * tm + 0.827361) % 1.0 * fullCircle
        val f2 = (tm * 1342.227825 + 0.259086) % 1.0 * fullCircle
        val twoD = d2 * 2.0
        val twoLp = lp2 * 2.0
        val twoF = 2.0 * f2

        var lonVar = sin(lp2) * 22640.0 - sin(lp2 - twoD) * 4586.0
        lonVar = sin(twoD) * 2370.0 + lonVar
        lonVar = sin(twoLp) * 769.0 + lonVar - sin(ls2) * 668.0 - sin(twoF) * 412.0 - sin(twoLp - twoD) * 212.0
        lonVar -= sin(lp2 + ls2 - twoD) * 206.0
        lonVar = sin(lp2 + twoD) * 192.0 + lonVar - sin(ls2 - twoD) * 165.0 - sin(d2) * 125.0 -
                sin(lp2 + ls2) * 110.0
        val lon = sin(lp2 - ls2) * 148.0 + lonVar - sin(twoF - twoD) * 55.0
        // The terms are in arcseconds, and 206264.806… is arcseconds per radian, so this adds the
        // perturbation in radians to f2.
        val latArg = (sin(ls2) * 541.0 + (sin(twoF) * 412.0 + lon)) / 206264.80624709636 + f2

        val fd = f2 - twoD
        var latVar = sin(fd) * -526.0
        latVar = sin(lp2 + fd) * 44.0 + latVar
        latVar = latVar - sin(-lp2 + fd) * 31.0 - sin(ls2 + fd) * 23.0
        latVar = sin(-ls2 + fd) * 11.0 + latVar - sin(-twoLp + f2) * 25.0
        latVar = sin(-lp2 + f2) * 21.0 + latVar

        // 1.296E6 is the number of arcseconds in a full circle, so lon becomes a fraction of a
        // revolution before it is added to ll.
        val longRad = (lon / 1.296E6 + ll) % 1.0 * fullCircle
        val latRad = (sin(latArg) * 18520.0 + latVar) / 206264.80624709636

        // The mean distance minus periodic terms, in kilometres, so the returned vector has the
        // same unit.
        val dist = 385000.5584 - cos(lp2) * 20905.355 - cos(twoD - lp2) * 3699.1109 -
                cos(twoD) * 2955.9676 - cos(twoLp) * 569.9251

        val cosb = cos(latRad)
        val mvec = doubleArrayOf(
            cos(longRad) * dist * cosb,
            sin(longRad) * dist * cosb,
            sin(latRad) * dist
        )
        // Multiplies the matrix built from eps by the spherical-to-Cartesian vector, row by row.
        val earth2moon = DoubleArray(3)
        for (i in 0 until 3) {
            var sum = 0.0
            for (j in 0 until 3) {
                sum += eqToEcl.at(i, j) * mvec[j]
            }
            earth2moon[i] = sum
        }
        return Vector3(earth2moon[0], earth2moon[1], earth2moon[2])
    }

    fun readAssetText(context: Context, fileName: String): String {
        // Any IOException, including a missing asset, yields an empty string.
        return try {
            val inputStream: InputStream = context.assets.open(fileName)
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            String(buffer, Charsets.UTF_8)
        } catch (e: IOException) {
            ""
        }
    }

    fun sendWidgetUpdate(context: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context, RecentOrdersWidgetReceiver::class.java)
        // Every instance of the receiver is refreshed. If none are placed, an empty id array is
        // sent.
        val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)

        val updateIntent = Intent(context, RecentOrdersWidgetReceiver::class.java)
        updateIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)

        context.sendBroadcast(updateIntent)
    }

    fun readRows(c: SqlCursor): List<ForeignKeyRow> {
        val colId = WidgetDrawing.getColumnIndex(c, "id")
        val colSeq = WidgetDrawing.getColumnIndex(c, "seq")
        val colFrom = WidgetDrawing.getColumnIndex(c, "from")
        val colTo = WidgetDrawing.getColumnIndex(c, "to")
        return (buildList<ForeignKeyRow> {
            while (c.moveToNext()) {
                val id = c.getLong(colId).toInt()
                val seq = c.getLong(colSeq).toInt()
                val from = c.getString(colFrom)
                val to = c.getString(colTo)
                add(
                    ForeignKeyRow(
                        id,
                        seq,
                        from,
                        to,
                    ),
                )
            }
        }).sorted()
    }

    fun toBackEventCompat(backEvent: BackEvent): BackEventCompat {
        // frameTimeMillis exists only from API 36. Older versions report 0.
        return BackEventCompat(
            backEvent.progress,
            backEvent.touchX,
            backEvent.touchY,
            backEvent.swipeEdge,
            if (Build.VERSION.SDK_INT >= 36) backEvent.frameTimeMillis else 0L,
        )
    }

    fun readIndexInfo(db: SqlDatabase, indexName: String, isUnique: Boolean): IndexInfo? =
        db.query("PRAGMA index_xinfo(`$indexName`)").use { c ->
            val colSeqnoKey = WidgetDrawing.getColumnIndex(c, "seqno")
            // cid == -1 for rowid
            val colCid = WidgetDrawing.getColumnIndex(c, "cid")
            val colName = WidgetDrawing.getColumnIndex(c, "name")
            val colDesc = WidgetDrawing.getColumnIndex(c, "desc")
            if (colSeqnoKey == -1 || colCid == -1 || colName == -1 || colDesc == -1) null
            else {
                val columnNames = LinkedHashMap<Int, String>()
                val orders = LinkedHashMap<Int, String>()
                while (c.moveToNext()) {
                    // index_xinfo also lists auxiliary columns with negative cid, such as the
                    // rowid. Only real table columns are kept.
                    if (c.getLong(colCid).toInt() < 0) continue
                    val seqno = c.getLong(colSeqnoKey).toInt()
                    val name = c.getString(colName)
                    val order = if ((c.getLong(colDesc) > 0)) "DESC" else "ASC"
                    columnNames[seqno] = name
                    orders[seqno] = order
                }
                // Both lists are ordered by seqno, not by row order, so names and orders line up
                // position for position.
                IndexInfo(
                    indexName,
                    isUnique,
                    columnNames.entries.sortedWith(compareBy<Map.Entry<Int, String>> { it.key }).map(Map.Entry<Int, String>::value).toList(),
                    orders.entries.sortedWith(compareBy<Map.Entry<Int, String>> { it.key }).map(Map.Entry<Int, String>::value).toList(),
                )
            }
        }

    /**
     * A leading int flag marks presence. 0 means the value was written as null and nothing else
     * follows.
     */
    inline fun <T : Parcelable?> readParcelableValue(parcel: Parcel, creator: Parcelable.Creator<T?>): T? =
        if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null

    /**
     * Runs `block` on a blocking coroutine after clearing the thread's interrupted flag.
     */
    fun <T> runWithContext(block: suspend CoroutineScope.() -> T): T {
        // A pending interrupt would otherwise make runBlocking throw InterruptedException and
        // cancel the block.
        Thread.interrupted()
        return runBlocking(EmptyCoroutineContext) { block() }
    }

    suspend fun <V> awaitFuture(future: ListenableFuture<V>): V {
        try {
            if (future.isDone) {
                return FutureSupport.getDone(future)
            }
        } catch (e: ExecutionException) {
            // Unwraps the failure so callers see the future's own exception, as on the suspending
            // path.
            throw e.cause!!
        }
        return kotlinx.coroutines.suspendCancellableCoroutine { continuation ->
            future.addListener(ListenerAdapter(future, continuation, 1), SameThreadExecutor.INSTANCE)
            continuation.invokeOnCancellation {
                // Coroutine cancellation cancels the future without interrupting a running task.
                future.cancel(false)
            }
        }
    }

    /**
     * Freezes the builder and returns it, or the shared empty instance when it holds nothing.
     */
    fun markReadyIfNonEmpty(pipeline: Pipeline): Pipeline {
        val state = pipeline.state
        state.finish()
        state.isClosed = true
        // The builder is closed even when empty, but callers then get the shared EMPTY instance
        // instead.
        return if (state.size > 0) pipeline else Pipeline.EMPTY
    }

    fun setLightStatusBars(window: Window, isLight: Boolean) {
        when {
            Build.VERSION.SDK_INT >= 35 -> DecorFitsCompat.setDecorFitsApi35(window, isLight)
            Build.VERSION.SDK_INT >= 30 -> DecorFitsCompat.setDecorFitsApi30(window, isLight)
            else -> {
                @Suppress("DEPRECATION")
                val decorView = window.decorView
                val flags = decorView.systemUiVisibility
                // Only the three layout flags change; every other visibility bit is kept. isLight
                // true clears them, false sets them.
                decorView.systemUiVisibility = if (isLight) {
                    flags and (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN).inv()
                } else {
                    flags or (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                }
            }
        }
    }

    /**
     * Creates an AdError for IronSource mediation with custom error message.
     */
    fun createIronSourceAdError(code: Int, message: String): AdError {
        return AdError(
            code,
            message,
            "com.google.ads.mediation.ironsource")
    }

    fun checkNonNullEntry(key: Any?, value: Any?) = when {
        // The key is checked first, so when both are null the message reports the key.
        key == null ->
            throw NullPointerException("null key in entry: null=$value")
        value == null ->
            throw NullPointerException("null value in entry: $key=null")
        else -> {
        }
    }
}
