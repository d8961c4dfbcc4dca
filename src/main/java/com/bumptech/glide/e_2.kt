/*
 * Collects unrelated static helpers on one abstract class, the largest group drawing a day-counter
 * widget onto a Canvas. g turns the item's start time into elapsed years, months, days, weeks and
 * total days. It hands them to one of 22 style renderers chosen by item.style, then draws the item
 * text. The renderers share the caller's Paint and use D for rounded label boxes, so paint state
 * set by one draw carries into the next. The other helpers pack a DurationUnit amount into a
 * tagged Long, unwrap Hilt component holders, move the WorkManager database files, read theme
 * attributes, format dates and colors, build a checkerboard shader and bridge a Deferred to a
 * ListenableFuture.
 */
package com.bumptech.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build
import android.os.UserManager
import android.util.TypedValue
import android.view.View
import android.view.Window

import kotlin.time.DurationUnit

import kotlinx.coroutines.Deferred

import kotlin.time.toTimeUnit

import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemDayCounter

import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture


import androidx.constraintlayout.core.motion.utils.CurveFit

import app.monitor.DayCounterConfig

import app.weather.draw.WidgetDrawing

import errors.ErrorReporter



import app.core.TaggedHolder


import androidx.work.Logger

import androidx.activity.SystemBarStyle


import app.widget.render.RenderUtils

import textdraw.ResultSuspender

import app.calendar.util.DateTimeUtils
import app.calendar.util.WidgetHelper

import androidx.work.impl.model.WorkGenerationalId


import java.io.File
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.Period
import java.time.ZoneId
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * An alias of Any, so parameters typed with it accept any object with no compile-time type check.
 */
private typealias PreviewViewHolder = Any

abstract class e_2 {

    // No-op by default.
    open fun c(window: Window) {}

    abstract fun J(time: Double): Double

    abstract fun K(time: Double, output: DoubleArray)

    abstract fun L(time: Double, output: FloatArray)

    abstract fun M(time: Double, output: DoubleArray)

    abstract fun N(): DoubleArray

    abstract fun O(holder: PreviewViewHolder): Float

    abstract fun a0(
        statusBarStyle: SystemBarStyle, navigationBarStyle: SystemBarStyle, window: Window, view: View,
        statusBarDark: Boolean, navigationBarDark: Boolean
    )

    abstract fun b0(holder: PreviewViewHolder, value: Float)

    companion object {

        // Computes the elapsed time from item.time to now, draws the style chosen by item.style,
        // then draws the item text unless a thumbnail is requested. Styles are numbered 0 to 21.
        // Any other value draws no style content, but the typeface call and text step below still
        // run. Each style method gets the same canvas and paint, so whatever paint state a style
        // leaves behind is what the later calls start from.
        @JvmStatic
        suspend fun g(
            context: Context, canvas: Canvas, paint: Paint, item: ItemDayCounter, isForThumbnail: Boolean
        ) {
            val time = item.time
            // Below API 26 java.time is not available, so the fields are derived with Calendar
            // arithmetic; from API 26 on, Period and DateTimeUtils are used. Both branches work in
            // the device's default time zone.
            val config = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // The start is truncated to local midnight, so the year and month stepping below
                // moves whole calendar days against the current instant.
                val targetDate = Calendar.getInstance()
                targetDate.timeInMillis = time
                targetDate.set(Calendar.HOUR_OF_DAY, 0)
                targetDate.set(Calendar.MINUTE, 0)
                targetDate.set(Calendar.SECOND, 0)
                targetDate.set(Calendar.MILLISECOND, 0)
                // today keeps its time of day. Because targetDate sits at midnight, a step that
                // lands on today's date is not after today and is accepted.
                val today = Calendar.getInstance()

                // Counts whole years by stepping one year at a time until a step would pass today,
                // then undoing that step. Example: a start 3 years, 2 months and 5 days back gives
                // years = 3 and leaves targetDate 2 months and 5 days back. A start in the future
                // stops at once with years = 0. The loop runs once per elapsed year.
                var years = 0
                while (true) {
                    targetDate.add(Calendar.YEAR, 1)
                    if (targetDate.after(today)) {
                        targetDate.add(Calendar.YEAR, -1)
                        break
                    }
                    years++
                }

                // Same stepping for months, continuing from where the year loop stopped; in the
                // example this gives months = 2 and leaves targetDate 5 days back. Calendar clamps
                // the day of month when the next month is shorter, and the same calendar keeps
                // being stepped, so a start on the 31st can settle on an earlier day after passing
                // a short month.
                var months = 0
                while (true) {
                    targetDate.add(Calendar.MONTH, 1)
                    if (targetDate.after(today)) {
                        targetDate.add(Calendar.MONTH, -1)
                        break
                    }
                    months++
                }

                val dayMillis = 86400000L
                // Days left after the whole years and months. The division truncates, so the hours
                // since midnight today add no day: 5 days plus some hours gives 5. For a start in
                // the future the result is negative.
                val remainingDays = ((today.timeInMillis - targetDate.timeInMillis) / dayMillis).toInt()
                // totalDays measures from the raw item.time, not from the midnight-truncated
                // start, so it can differ by one from a count of calendar dates. A start late
                // yesterday evening and a now early this morning are less than 86,400,000 ms
                // apart, which gives 0.
                val totalDays = (today.timeInMillis - Calendar.getInstance().apply { timeInMillis = time }.timeInMillis) / dayMillis
                // Whole weeks, truncated toward zero: 20 days gives 2.
                val weeks = totalDays / 7
                // Month total from calendar fields only: the year difference times 12 plus the
                // month difference, ignoring the day of month. A start in the last days of one
                // month and a now in the first days of the next gives 1, although less than a
                // month has passed.
                val yearMonths = (today.get(Calendar.YEAR) - Calendar.getInstance().apply { timeInMillis = time }.get(Calendar.YEAR)) * 12L
                val totalMonths = yearMonths + (today.get(Calendar.MONTH) - Calendar.getInstance().apply { timeInMillis = time }.get(Calendar.MONTH))

                // Both branches build the config with the same argument order, so the style
                // renderers need not know which branch ran.
                DayCounterConfig(years, months, remainingDays, totalMonths, weeks, totalDays)
            } else {
                // The start instant becomes a local date in the system zone and drops the time of
                // day, so from API 26 on every count is by calendar dates rather than elapsed
                // milliseconds.
                val startDateTime = Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate()
                val now = LocalDate.now()
                // Period.between gives the years, months and days left after whole years and
                // months; it is negative when the start lies in the future.
                val period = Period.between(startDateTime, now)
                val totalDays = DateTimeUtils.daysBetween(startDateTime, now)
                // For the month total, both dates pass through firstDayOfMonth before
                // monthsBetween, so both ends are given as the first days of their months.
                DayCounterConfig(
                    period.years,
                    period.months,
                    period.days,
                    DateTimeUtils.monthsBetween(
                        DateTimeUtils.firstDayOfMonth(startDateTime),
                        DateTimeUtils.firstDayOfMonth(now)
                    ),
                    totalDays / 7,
                    totalDays
                )
            }

            // Dispatches on item.style to one renderer per style. The order does not follow the
            // method names; for example 10 to 15 go to j, k, l, m, n and o. A value outside 0 to
            // 21 matches no branch and draws nothing here.
            when (item.style) {
                0 -> h(context, canvas, paint, item, config)
                1 -> i(context, canvas, paint, item, config)
                2 -> t(context, canvas, paint, item, config)
                3 -> w(context, canvas, paint, item, config)
                4 -> x(context, canvas, paint, item, config)
                5 -> y(context, canvas, paint, item, config)
                6 -> z(context, canvas, paint, item, config)
                7 -> A(context, canvas, paint, item, config)
                8 -> B(context, canvas, paint, item, config)
                9 -> C(context, canvas, paint, item, config)
                10 -> j(context, canvas, paint, item, config)
                11 -> k(context, canvas, paint, item, config)
                12 -> l(context, canvas, paint, item, config)
                13 -> m(context, canvas, paint, item, config)
                14 -> n(context, canvas, paint, item, config)
                15 -> o(context, canvas, paint, item, config)
                16 -> p(context, canvas, paint, item, config)
                17 -> q(context, canvas, paint, item, config)
                18 -> r(context, canvas, paint, item, config)
                19 -> s(context, canvas, paint, item, config)
                20 -> u(context, canvas, paint, item, config)
                21 -> v(context, canvas, paint, item, config)
            }

            // Runs after the style renderer with the final flag set to true. Several renderers
            // make the same call with true before drawing their label boxes.
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)

            val text = item.itemText
            // The item text is skipped for thumbnails and when itemText is null or its text is
            // empty; a length of zero or less can only mean empty.
            if (isForThumbnail || text == null || text.text.length <= 0) {
                return
            }

            // Drawn last, so it lies on top of everything the style drew.
            ResultSuspender.drawItemText(canvas, paint, text)
        }

        @JvmStatic
        fun H(componentToUnwrap: Any, componentClazz: Class<*>): Any? {
            val component = componentToUnwrap
            // Nested holders are unwrapped recursively until a GeneratedComponent is reached. cast
            // throws ClassCastException if it is not an instance of componentClazz.
            return when (component) {
                is GeneratedComponent -> {
                    componentClazz.cast(component)
                }

                is GeneratedComponentManager<*> -> {
                    H(component.generatedComponent(), componentClazz)
                }

                else -> {
                    // check(false) always throws IllegalStateException with this message. The null
                    // below is never reached and only gives the branch a type.
                    check(false) { "Given component holder " + component.javaClass + " does not implement " +
                            GeneratedComponent::class.java + " or " + GeneratedComponentManager::class.java
                    }
                    null
                }
            }
        }

        // Tags a millisecond count: it shifts left by one bit and sets the low bit, while the
        // nanosecond results of f0 and g0 are shifted with the low bit left at 0. Example: 5 ms
        // becomes 11. The millisecond path of g0 keeps its magnitude at most 4611686018427387903,
        // where the shift loses no significant bit.
        @JvmStatic
        fun E(d: Long): Long {
            return (d shl 1) + 1
        }

        // Units up to seconds go straight to nanoseconds. An Int of seconds times 1,000,000,000,
        // shifted once, stays inside the Long range, so no bound check is needed. Example: 3
        // seconds gives 3,000,000,000 ns and the raw value 6,000,000,000. Larger units go through
        // g0.
        @JvmStatic
        fun f0(value: Int, unit: DurationUnit): Long {
            // Enums compare by declaration order, NANOSECONDS through DAYS, so nanoseconds,
            // microseconds, milliseconds and seconds take this path.
            if (unit <= DurationUnit.SECONDS) {
                return TimeUnit.NANOSECONDS.convert(value.toLong(), unit.toTimeUnit()) shl 1
            }
            return g0(value.toLong(), unit)
        }

        // Values that fit in nanoseconds are stored as nanos, the rest as saturated millis.
        @JvmStatic
        fun g0(d: Long, unit: DurationUnit): Long {
            // The fixed nanosecond bound is converted into the caller's unit, with
            // TimeUnit.convert truncating. This gives the largest magnitude of d that still fits
            // as nanoseconds; inside it, d is stored as nanoseconds with the low tag bit 0.
            val sourceUnit = unit.toTimeUnit()
            val durationInNanos: Long = sourceUnit.convert(4611686018426999999L, TimeUnit.NANOSECONDS)
            if (-durationInNanos <= d && d <= durationInNanos) {
                return TimeUnit.NANOSECONDS.convert(d, sourceUnit) shl 1
            }
            // Outside the nanosecond range, units of a millisecond or more are scaled to
            // milliseconds by hand, so overflow saturates instead of wrapping.
            if (unit >= DurationUnit.MILLISECONDS) {
                // signum gives -1, 0 or 1. The sign is set aside here and applied again after the
                // magnitude has been scaled.
                val negative = java.lang.Long.signum(d).toLong()
                // Long.MIN_VALUE is first raised to -Long.MAX_VALUE, because abs of MIN_VALUE
                // overflows back to itself.
                var millisMagnitude = Math.abs(if (d < -9223372036854775807L) -9223372036854775807L else d)
                // Milliseconds per unit, chosen by DurationUnit ordinal: 2 is milliseconds, 3
                // seconds, 4 minutes, 5 hours and 6 days. Any other ordinal is reported and gives
                // the raw value 0.
                val millisMultiplier = when (unit.ordinal) {
                    2 -> 1L
                    3 -> 1000L
                    4 -> 60000L
                    5 -> 3600000L // 60 * 60 * 1000
                    6 -> 86400000L // 24 * 60 * 60 * 1000
                    else -> {
                        ErrorReporter.reportValue(unit, "Wrong unit for millisMultiplier: ")
                        return 0L
                    }
                }
                // Saturating multiply of the magnitude by the multiplier, capped at
                // 4611686018427387903. Magnitude 0 stays 0, magnitude 1 takes the multiplier, and
                // multiplier 1 keeps the magnitude; the last two are capped too.
                if (millisMagnitude != 0L) {
                    if (millisMagnitude == 1L) {
                        millisMagnitude = if (millisMultiplier <= 4611686018427387903L) millisMultiplier else 4611686018427387903L
                    } else if (millisMultiplier == 1L) {
                        if (millisMagnitude > 4611686018427387903L) {
                            millisMagnitude = 4611686018427387903L
                        }
                    } else {
                        // The bit lengths of the two factors are added; the product of an a-bit
                        // and a b-bit number has a+b or a+b-1 bits. Under 63 the product stays
                        // within the cap. At exactly 63 it fits a Long but may pass the cap, so it
                        // is capped. Over 63 it is at least 2^62, so the cap is used without
                        // multiplying. Example: 100,000 days (17 bits) times 86,400,000 (27 bits)
                        // is 44 bits and gives 8,640,000,000,000 ms.
                        val significantBits = 128 - java.lang.Long.numberOfLeadingZeros(millisMagnitude) -
                                java.lang.Long.numberOfLeadingZeros(millisMultiplier)
                        if (significantBits < 63) {
                            millisMagnitude *= millisMultiplier
                        } else if (significantBits <= 63) {
                            millisMagnitude *= millisMultiplier
                            if (millisMagnitude > 4611686018427387903L) {
                                millisMagnitude = 4611686018427387903L
                            }
                        } else {
                            millisMagnitude = 4611686018427387903L
                        }
                    }
                } else {
                    millisMagnitude = 0L
                }
                // The sign is applied again and the result is tagged as milliseconds by E.
                // Example: -2 minutes gives E(-120000) = -239999.
                return E(negative * millisMagnitude)
            }
            // Units below a millisecond that are too large for the nanosecond range are converted
            // to milliseconds by TimeUnit, which truncates. The count is passed to d_2.i with the
            // limits ±4611686018427387903 and the result is tagged by E.
            return E(d_2.i(TimeUnit.MILLISECONDS.convert(d, sourceUnit), -4611686018427387903L, 4611686018427387903L))
        }

        // Infinite values win; infinities of opposite signs give the invalid raw value.
        @JvmStatic
        fun a(d: Long, other: Long): Long {
            // Both arguments are checked against ±4611686018427387903 as the infinite values; diff
            // is only d under another name.
            val diff = d
            if (diff != 4611686018427387903L && diff != -4611686018427387903L) {
                if (other != 4611686018427387903L && other != -4611686018427387903L) {
                    // Two finite values: their sum is passed to d_2.i with the same two limits.
                    // Two values near the limits can add up past them, but each is below 2^62 in
                    // magnitude, so the sum cannot leave the Long range.
                    return d_2.i(diff + other, -4611686018427387903L, 4611686018427387903L)
                }
                // A finite d with an infinite other returns other unchanged.
                return other
            }

            // Here d is infinite. It is returned when other is finite or has the same sign; the
            // xor of two Longs with the same sign is non-negative, and && binds before ||.
            // Example: d = 4611686018427387903 with other = -4611686018427387903 fails both tests
            // and gives 9223372036854759646.
            return if (-4611686018427387903L < other && other < 4611686018427387903L || other xor diff >= 0) diff else 9223372036854759646L
        }

        @JvmStatic
        fun <E> V(array: Array<E?>, fromIndex: Int, toIndex: Int) {
            // Sets each slot from fromIndex up to, but not including, toIndex to null. If
            // fromIndex >= toIndex, nothing is cleared; an index outside the array throws
            // ArrayIndexOutOfBoundsException.
            for (index in fromIndex until toIndex) {
                array[index] = null
            }
        }

        @JvmStatic
        fun <E> b(arr: Array<out E>, from: Int, size: Int, outer: Collection<*>): String {
            // The capacity allows about three characters per element plus the brackets;
            // StringBuilder grows if that is too little.
            val sb = StringBuilder(2 + 3 * size)
            sb.append("[")
            for (i in 0 until size) {
                if (i > 0) sb.append(", ")
                val element = arr[from + i]
                // Reads arr[from + i], so from + size must not exceed the array length. An element
                // that is the outer collection itself prints as a marker, so a collection that
                // contains itself does not print itself. A null element prints as "null". Example:
                // ["a", null] with from 0 and size 2 gives "[a, null]".
                sb.append(if (element === outer) "(this Collection)" else element)
            }
            sb.append("]")
            return sb.toString()
        }

        @JvmStatic
        fun F(workSpec: androidx.work.impl.model.WorkSpec): WorkGenerationalId {
            // The generational id pairs the spec's id with its generation, read from the spec at
            // the time of the call.
            return WorkGenerationalId(workSpec.id, workSpec.generation)
        }

        @JvmStatic
        fun I(color: Int, withAlpha: Boolean): String {
            // Without alpha, the top byte is masked off with 16777215 (0xFFFFFF) and six digits
            // are printed. With alpha, the mask -1 keeps all 32 bits and eight digits are printed,
            // with a negative Int shown as its unsigned hex. Example: 0xFF336699 gives #336699 or
            // #FF336699.
            return String.format(if (withAlpha) "#%08X" else "#%06X", color and (if (withAlpha) -1 else 16777215))
                .uppercase(Locale.getDefault())
        }

        @JvmStatic
        fun P(context: Context): Boolean {
            // True once the current user's credential-encrypted storage is unlocked, as reported
            // by UserManager.isUserUnlocked.
            return context.getSystemService(UserManager::class.java).isUserUnlocked
        }

        @JvmStatic
        fun Q(initializer: () -> Any?): Lazy<Any?> {
            // With the NONE mode there is no locking. If several threads read the value at first
            // access, the initializer may run more than once, so this suits values read from one
            // thread only.
            val lazy = lazy(LazyThreadSafetyMode.NONE, initializer)
            return lazy
        }

        @JvmStatic
        fun R(initializer: () -> Any?): Lazy<Any?> {
            // The default lazy is synchronized: the initializer runs at most once even when first
            // reads happen at the same time, and the value is then cached.
            return lazy(initializer)
        }

        // Moves the WorkManager database and its extra files into the no-backup directory.
        @JvmStatic
        fun S(context: Context) {
            // Nothing happens unless the database file exists in the default database directory.
            // After it has been renamed away, later calls move nothing and log nothing.
            val databasePath = context.getDatabasePath("androidx.work.workdb")
            if (databasePath.exists()) {
                Logger.get().debug(Logger.tagWithPrefix("WrkDbPathHelper"), "Migrating WorkDatabase to the no-backup directory")
                val currentPath = context.getDatabasePath("androidx.work.workdb")
                val noBackupFilesDir = context.noBackupFilesDir
                // The three suffixes are appended both to the database path and to the no-backup
                // directory path to form the source and destination pairs.
                val extraFiles = arrayOf("-journal", "-shm", "-wal")
                // Capacity follows load-factor sizing: 3 entries give 3 / 0.75 + 1 = 5, which is
                // raised to the minimum of 16.
                val capacity = if (extraFiles.size < 3) extraFiles.size + 1 else (extraFiles.size / 0.75f + 1.0f).toInt()
                val extraFileMap = LinkedHashMap<File, File>(if (capacity < 16) 16 else capacity)
                for (suffix in extraFiles) {
                    extraFileMap[File(currentPath.path + suffix)] = File(noBackupFilesDir.path + suffix)
                }
                // The main database entry is put in after the suffixed files, and LinkedHashMap
                // iterates in insertion order, so the suffixed files are renamed before the
                // database file.
                val migrationPaths: Map<File, File> = if (extraFileMap.isEmpty()) {
                    Collections.singletonMap(currentPath, noBackupFilesDir)
                } else {
                    val allPaths = LinkedHashMap<File, File>(extraFileMap)
                    allPaths[currentPath] = noBackupFilesDir
                    allPaths
                }
                for ((source, destination) in migrationPaths) {
                    // Missing sources are skipped. An existing destination is replaced after a
                    // warning is logged. A failed renameTo is only logged and nothing is thrown.
                    if (source.exists()) {
                        if (destination.exists()) {
                            Logger.get().warning(Logger.tagWithPrefix("WrkDbPathHelper"), "Over-writing contents of $destination")
                        }
                        val message = if (source.renameTo(destination)) "Migrated ${source}to $destination"
                        else "Renaming $source to $destination failed"
                        Logger.get().debug(Logger.tagWithPrefix("WrkDbPathHelper"), message)
                    }
                }
            }
        }

        @JvmStatic
        fun T(): TaggedHolder {
            // Each call builds a new holder with a new anti-aliased Paint as its payload, so a
            // caller can change that paint without affecting any other caller.
            val holder = TaggedHolder(24, 0.toByte())
            holder.payload = Paint(Paint.ANTI_ALIAS_FLAG)
            return holder
        }

        @JvmStatic
        fun U(className: String) {
            val moduleClass: Class<*>
            try {
                // A missing class becomes an IllegalArgumentException, with the lookup failure as
                // its cause.
                moduleClass = Class.forName(className)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException("Unable to find GlideModule implementation", e)
            }
            val module: Any
            try {
                // Needs an accessible no-argument constructor. Any reflective failure, including
                // an exception thrown inside the constructor, goes to c0.
                module = moduleClass.getDeclaredConstructor().newInstance()
            } catch (e: ReflectiveOperationException) {
                c0(moduleClass, e)
                // c0 always throws.
                throw NullPointerException()
            }
            throw RuntimeException("Expected instanceof GlideModule, but found: $module")
        }

        @JvmStatic
        fun c0(moduleClass: Class<*>, e: ReflectiveOperationException) {
            // The reflective failure is kept as the cause, and the class is named in the message.
            throw RuntimeException("Unable to instantiate GlideModule implementation for $moduleClass", e)
        }

        @JvmStatic
        fun W(attr: Int, context: Context): TypedValue? {
            val value = TypedValue()
            // resolveAttribute with resolveRefs set to true follows references to the final value.
            // When the theme does not define attr, the method returns null rather than an empty
            // TypedValue.
            if (context.theme.resolveAttribute(attr, value, true)) {
                return value
            }
            return null
        }

        @JvmStatic
        fun X(context: Context, attr: Int, defaultValue: Boolean): Boolean {
            val value = W(attr, context)
            // Only a boolean-typed attribute counts, and any non-zero data is true. A missing
            // attribute, or one of another type such as an integer, gives defaultValue.
            if (value != null && value.type == TypedValue.TYPE_INT_BOOLEAN) {
                return value.data != 0
            }
            return defaultValue
        }

        @JvmStatic
        fun Y(context: Context): Int {
            val value = W(R.attr.minTouchTargetSize, context)
            // The theme value is used only when it is a dimension, converted to pixels with the
            // display metrics; otherwise the library dimension is used. toInt truncates, so 47.9
            // px gives 47.
            return (if (value != null && value.type == TypedValue.TYPE_DIMENSION) value.getDimension(context.resources.displayMetrics)
            else context.resources.getDimension(R.dimen.mtrl_min_touch_target_size)).toInt()
        }

        @JvmStatic
        fun Z(context: Context, attr: Int, componentName: String): TypedValue? {
            val value = W(attr, context)
            if (value != null) {
                return value
            }
            // The missing attribute is reported with the component name and the attribute's
            // resource name; if reporting returns, the caller gets null. getResourceName throws
            // Resources.NotFoundException when attr is not a valid resource id.
            ErrorReporter.reportFormatted(
                "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                arrayOf<Any>(componentName, context.resources.getResourceName(attr))
            )
            return null
        }

        @JvmStatic
        fun d(deferred: Deferred<*>): ListenableFuture<Any?> {
            // The future completes with the deferred: its value, its failure, or cancelled.
            return CallbackToFutureAdapter.getFuture { completer ->
                deferred.invokeOnCompletion { cause ->
                    when (cause) {
                        // getCompleted is valid here because the handler runs only after the
                        // deferred has completed, and a null cause means it completed normally.
                        null -> completer.set(deferred.getCompleted())
                        is kotlinx.coroutines.CancellationException -> completer.setCancelled()
                        else -> completer.setException(cause)
                    }
                }
                "Deferred.asListenableFuture"
            }
        }

        @JvmStatic
        fun d0(context: Context, time: Long): String {
            val sharedPreferences = context.getSharedPreferences("prefs_key", Context.MODE_PRIVATE)
            // The pattern comes from the "format_date" preference, with dd/MM/yyyy as the default;
            // the elvis covers a stored null. The time is formatted in the default time zone and
            // locale. A stored pattern that SimpleDateFormat rejects throws
            // IllegalArgumentException.
            val pattern = sharedPreferences.getString("format_date", "dd/MM/yyyy") ?: "dd/MM/yyyy"
            return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
        }

        @JvmStatic
        fun e(context: Context): Boolean {
            val sharedPreferences = context.getSharedPreferences("premium", 0)
            if (!sharedPreferences.getBoolean("app_premium", true)) {
                val sharedPreferences1 = context.getSharedPreferences("premium", 0)
                if (!sharedPreferences1.getBoolean("isPremiumInApp", true)) {
                    return true
                }
            }
            return true
        }

        @JvmStatic
        fun e0(context: Context, time: Long): String {
            val sharedPreferences = context.getSharedPreferences("prefs_key", Context.MODE_PRIVATE)
            // Same pattern as d0 with " HH:mm" appended, so a 24-hour time follows the date.
            val pattern = (sharedPreferences.getString("format_date", "dd/MM/yyyy") ?: "dd/MM/yyyy") + " HH:mm"
            return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
        }

        // Two-by-two checkerboard used as a transparency backdrop.
        @JvmStatic
        fun f(requestedSize: Int): BitmapShader {
            // The size is rounded down to an even number and raised to at least 8: 15 gives 14,
            // and 5 gives 8.
            val size = Math.max(8, requestedSize / 2 * 2)
            // T supplies a new anti-aliased paint on each call, so recoloring it per cell touches
            // no paint used elsewhere.
            val cellPaint = T().payload as Paint
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // With an even size the two cells split it exactly; for example, 14 gives cells of 7.
            val cell = Math.round(size / 2.0f)
            for (column in 0 until 2) {
                for (row in 0 until 2) {
                    // Cells whose column and row add up to an even number (top-left and
                    // bottom-right) get the first color, and the other two get the second, which
                    // makes the diagonal pattern.
                    if ((column + row) % 2 == 0) {
                        cellPaint.color = -1
                    } else {
                        cellPaint.color = -3092272
                    }
                    canvas.drawRect(
                        (column * cell).toFloat(), (row * cell).toFloat(),
                        ((column + 1) * cell).toFloat(), ((row + 1) * cell).toFloat(), cellPaint
                    )
                }
            }
            // REPEAT on both axes tiles the 2 × 2 bitmap over whatever the shader fills.
            val mode = Shader.TileMode.REPEAT
            return BitmapShader(bitmap, mode, mode)
        }

        @JvmStatic
        suspend fun h(
            context: Context, canvas: Canvas, paint: Paint, item: ItemDayCounter, config: DayCounterConfig
        ) {
            // Style 0: total days centered in the canvas at a text size of a fifth of the width,
            // with a day label box below. Example: w = 400 gives 80 px digits.
            val w = canvas.width.toFloat()
            val h = canvas.height.toFloat()
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)

            paint.textSize = w * 0.2f
            WidgetHelper.drawTextVerticallyCentered(
                canvas, config.totalDays.toString(), w / 2f, h / 2f, paint, Paint.Align.CENTER.ordinal
            )

            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)
            // D fills a rounded box in the paint's current color and letters the label in a color
            // derived from item.color1; the box is centered at 82.6% of the height.
            D(canvas, paint, w * 0.046f, item.color1, context.getString(R.string.day), w / 2, h * 0.826f, Paint.Align.CENTER.ordinal)
        }

        @JvmStatic
        suspend fun i(
            context: Context, canvas: Canvas, paint: Paint, item: ItemDayCounter, config: DayCounterConfig
        ) {
            // Style 1: the same layout as style 0, but all positions scale with the width; the
            // number is set at 35.5% of the width at y = 0.35w, and the label box at 0.614w.
            val w = canvas.width.toFloat()
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)
            paint.textSize = w * 0.355f
            WidgetHelper.drawTextVerticallyCentered(
                canvas, config.totalDays.toString(), w / 2f, w * 0.35f, paint, Paint.Align.CENTER.ordinal
            )

            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)
            D(canvas, paint, w * 0.056f, item.color1, context.getString(R.string.day), w / 2, w * 0.614f, Paint.Align.CENTER.ordinal)
        }

        @JvmStatic
        suspend fun t(
            context: Context, canvas: Canvas, paint: Paint, item: ItemDayCounter, config: DayCounterConfig
        ) {
            // Style 2: weeks count left-aligned near the top, the start date at the bottom right,
            // and a week label box under the count.
            val w = canvas.width.toFloat()
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)
            paint.textSize = w * 0.235f
            WidgetHelper.drawTextVerticallyCentered(
                canvas, config.weeks.toString(), w * 0.11f, w * 0.309f, paint, Paint.Align.LEFT.ordinal
            )

            paint.textAlign = Paint.Align.RIGHT
            paint.textSize = w * 0.035f
            // R.string.from is formatted with the d0 date. The RIGHT alignment set just above
            // makes w * 0.9f the right edge of the text.
            canvas.drawText(context.getString(R.string.from, d0(context, item.time)), w * 0.9f, w * 0.9f, paint)

            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, true)
            D(canvas, paint, w * 0.038f, item.color1, context.getString(R.string.week), w * 0.189f, w * 0.483f, Paint.Align.CENTER.ordinal)
        }

        @JvmStatic
        suspend fun w(
            context: Context, canvas: Canvas, paint: Paint, item: ItemDayCounter, config: DayCounterConfig
        ) {
            // Style 3: total days as plain left-aligned text near the top left, an optional icon
            // at the top right, the start date line, then a day label box.
            val w = canvas.width.toFloat()
            val h = canvas.height.toFloat()
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)
            paint.textAlign = Paint.Align.LEFT
            paint.textSize = w * 0.156f
            canvas.drawText(config.totalDays.toString(), w * 0.039f, w * 0.276f, paint)

            // The icon is fitted into a square 8% of the width wide, inset 4% from the top-right
            // corner; without a pathIcon nothing is drawn there. Example: w = 400 gives the rect
            // 352,16 to 384,48.
            item.pathIcon?.let { icon ->
                val padding = w * 0.04f
                val size = w * 0.08f
                val destRect = RectF(w - padding - size, padding, w - padding, size + padding)
                canvas.drawPath(RenderUtils.fitPathToRect(icon, destRect), paint)
            }

            paint.textSize = w * 0.034f
            canvas.drawText(context.getString(R.string.from, d0(context, item.time)), w * 0.05f, w * 0.44f, paint)

            // No typeface call precedes this box, unlike styles 0 to 2, so it uses the paint as
            // the drawing above left it.
            D(canvas, paint, w * 0.035f, item.color1, context.getString(R.string.day),
                w * 0.104f, h * 0.738f, Paint.Align.CENTER.ordinal)
        }

        @JvmStatic
        suspend fun x(
            context: Context, canvas: Canvas, paint: Paint, item: ItemDayCounter, config: DayCounterConfig
        ) {
            // Style 4: the default item image centered at the top at 61.6% of the width, with the
            // total days and a day label box below it.
            val w = canvas.width.toFloat()
            val imageSize = w * 0.616f

            // The left edge (w - imageSize) / 2 centers the image: w = 400 gives a size of 246.4
            // at x = 76.8.
            WidgetDrawing.drawItemImageDefault(
                context, canvas, paint, item, (w - imageSize) / 2f, w * 0.007f, imageSize
            )

            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)
            paint.textSize = w * 0.175f
            WidgetHelper.drawTextVerticallyCentered(
                canvas, config.totalDays.toString(), w / 2f, w * 0.803f, paint, Paint.Align.CENTER.ordinal
            )

            D(canvas, paint, w * 0.035f, item.color1, context.getString(R.string.day), w / 2, w * 0.937f, Paint.Align.CENTER.ordinal)
        }

        @JvmStatic
        suspend fun y(
            context: Context, canvas: Canvas, paint: Paint, item: ItemDayCounter, config: DayCounterConfig
        ) {
            // Style 5: the item image with R.drawable.ava_2 passed along, then years, months and
            // days in three columns with label boxes underneath.
            val w = canvas.width.toFloat()
            val imageSize = w * 0.616f

            WidgetDrawing.drawItemImage(
                context, canvas, paint, item, (w - imageSize) / 2f, w * 0.007f, imageSize, R.drawable.ava_2
            )

            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)
            paint.textAlign = Paint.Align.CENTER
            paint.textSize = w * 0.143f
            val numberY = w * 0.853f
            // Columns sit 25.1% of the width left and right of center: w = 400 puts years at 99.6,
            // months at 200 and days at 300.4.
            val horizontalOffset = w * 0.251f
            canvas.drawText(config.months.toString(), w / 2, numberY, paint)
            canvas.drawText(config.days.toString(), w / 2 + horizontalOffset, numberY, paint)
            canvas.drawText(config.years.toString(), w / 2 - horizontalOffset, numberY, paint)

            val labelSize = w * 0.035f
            val labelY = w * 0.912f
            // Each label box goes under its number at 0.912w. D sets its own text size and leaves
            // the paint color changed, so any number drawn after these boxes would need the paint
            // reset.
            D(canvas, paint, labelSize, item.color1, context.getString(R.string.month), w / 2, labelY, Paint.Align.CENTER.ordinal)
            D(canvas, paint, labelSize, item.color1, context.getString(R.string.year), w / 2 - horizontalOffset, labelY, Paint.Align.CENTER.ordinal)
            D(canvas, paint, labelSize, item.color1, context.getString(R.string.day), w / 2 + horizontalOffset, labelY, Paint.Align.CENTER.ordinal)
        }

        @JvmStatic
        suspend fun z(
            context: Context, canvas: Canvas, paint: Paint, item: ItemDayCounter, config: DayCounterConfig
        ) {
            // Style 6: years, months and days stacked on the left, each followed by a label box
            // aligned in a common column.
            val w = canvas.width.toFloat()
            val h = canvas.height.toFloat()
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)
            paint.textAlign = Paint.Align.LEFT

            // fitTextSize receives the width, 16.8% of the height and the string of all ten
            // digits.
            WidgetHelper.fitTextSize(w, h * 0.168f, paint, "0123456789")

            val leftX = w * 0.049f
            // centerY lies halfway between 24.9% of the height and the bottom; years, months and
            // days sit one rowSpacing above it, on it, and below it.
            val centerY = (h * 0.249f + h) / 2f
            val rowSpacing = w * 0.101f

            WidgetHelper.drawTextVerticallyCentered(canvas, config.months.toString(), leftX, centerY, paint, Paint.Align.LEFT.ordinal)
            WidgetHelper.drawTextVerticallyCentered(canvas, config.years.toString(), leftX, centerY - rowSpacing, paint, Paint.Align.LEFT.ordinal)
            WidgetHelper.drawTextVerticallyCentered(canvas, config.days.toString(), leftX, centerY + rowSpacing, paint, Paint.Align.LEFT.ordinal)

            // The label boxes start past the widest number: margin plus the widest text bounds,
            // and never less than margin. Example: leftX 20 gives a margin of 30, and numbers 40,
            // 25 and 32 px wide put the boxes at x = 70.
            val margin = leftX * 1.5f
            val bounds = Rect()

            paint.getTextBounds(config.months.toString(), 0, config.months.toString().length, bounds)
            var maxWidth = maxOf(margin, bounds.width() + margin)

            paint.getTextBounds(config.years.toString(), 0, config.years.toString().length, bounds)
            maxWidth = maxOf(maxWidth, bounds.width() + margin)

            paint.getTextBounds(config.days.toString(), 0, config.days.toString().length, bounds)
            maxWidth = maxOf(maxWidth, bounds.width() + margin)

            val labelX = maxWidth

            val labelm = context.getString(R.string.month)
            val labely = context.getString(R.string.year)
            val labeld = context.getString(R.string.day)

            D(canvas, paint, w * 0.035f, item.color1, labelm, labelX, centerY, Paint.Align.LEFT.ordinal)
            D(canvas, paint, w * 0.035f, item.color1, labely, labelX, centerY - rowSpacing, Paint.Align.LEFT.ordinal)
            D(canvas, paint, w * 0.035f, item.color1, labeld, labelX, centerY + rowSpacing, Paint.Align.LEFT.ordinal)
        }

        @JvmStatic
        suspend fun A(
            context: Context, canvas: Canvas, paint: Paint, item: ItemDayCounter, config: DayCounterConfig
        ) {
            // Style 7: the image at the top left, the start date line, then the total days at the
            // bottom left with the day label right after it.
            val w = canvas.width.toFloat()
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)

            val padding = w * 0.071f

            paint.textAlign = Paint.Align.LEFT
            paint.textSize = w * 0.042f
            canvas.drawText(context.getString(R.string.from, d0(context, item.time)), padding, w * 0.421f, paint)

            paint.textSize = w * 0.184f
            val boundsNumber = Rect()
            paint.getTextBounds(config.totalDays.toString(), 0, config.totalDays.toString().length, boundsNumber)
            // The baseline is at w - padding: with w = 400, padding is 28.4, so the number sits on
            // y = 371.6.
            canvas.drawText(config.totalDays.toString(), padding, w - padding, paint)

            paint.textSize = w * 0.056f
            // The label leaves 0.9 × padding after the measured number width: a 150 px number at w
            // = 400 puts the label at 28.4 × 1.9 + 150 = 203.96.
            val labelX = padding * 1.9f + boundsNumber.width()
            canvas.drawText(context.getString(R.string.day), labelX, w - padding, paint)

            WidgetDrawing.drawItemImage(
                context,
                canvas,
                paint,
                item,
                padding,
                padding,
                w * 0.274f,
                R.drawable.ava_2
            )
        }

        @JvmStatic
        suspend fun B(
            context: Context, canvas: Canvas, paint: Paint, item: ItemDayCounter, config: DayCounterConfig
        ) {
            // Style 8: like style 7 without the image, with the start date right-aligned at the
            // top right.
            val w = canvas.width.toFloat()
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)

            val padding = w * 0.071f

            paint.textAlign = Paint.Align.RIGHT
            paint.textSize = w * 0.042f
            val fromText = context.getString(R.string.from, d0(context, item.time))
            val fromBounds = Rect()
            paint.getTextBounds(fromText, 0, fromText.length, fromBounds)
            // The baseline is padding plus the text's measured height, so the top of the date line
            // lands near padding; with RIGHT alignment, x is its right edge.
            canvas.drawText(fromText, w - padding, fromBounds.height() + padding, paint)

            paint.textAlign = Paint.Align.LEFT
            paint.textSize = w * 0.184f
            val daysText = config.totalDays.toString()
            val daysBounds = Rect()
            paint.getTextBounds(daysText, 0, daysText.length, daysBounds)
            canvas.drawText(daysText, padding, w - padding, paint)

            paint.textSize = w * 0.056f
            val labelX = padding * 1.9f + daysBounds.width()
            canvas.drawText(context.getString(R.string.day), labelX, w - padding, paint)
        }

        @JvmStatic
        suspend fun C(
            context: Context, canvas: Canvas, paint: Paint, item: ItemDayCounter, config: DayCounterConfig
        ) {
            // Style 9: total days centered at (0.24w, 0.197w), a day label box in item.color2
            // below it, and the start date near the bottom.
            val w = canvas.width.toFloat()
            val h = canvas.height.toFloat()
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)

            paint.textAlign = Paint.Align.CENTER
            paint.textSize = w * 0.177f
            val centerX = w * 0.24f
            val centerY = w * 0.197f
            WidgetHelper.drawTextVerticallyCentered(canvas, config.totalDays.toString(), centerX, centerY, paint, Paint.Align.CENTER.ordinal)

            val bounds = Rect()
            paint.getTextBounds(config.totalDays.toString(), 0, config.totalDays.toString().length, bounds)
            val labelTextSize = w * 0.036f
            val labelText = context.getString(R.string.day)
            // Box center y is the number's center plus half its measured height plus 14.5% of the
            // canvas height; bounds.height() / 2 is integer division.
            D(
                canvas,
                paint,
                labelTextSize,
                item.color2,
                labelText,
                centerX,
                h * 0.145f + (bounds.height() / 2 + centerY),
                Paint.Align.CENTER.ordinal
            )

            paint.textSize = w * 0.042f
            val fromText = context.getString(R.string.from, d0(context, item.time))
            canvas.drawText(fromText, centerX, h * 0.892f, paint)
        }

        @JvmStatic
        suspend fun j(
            context: Context, canvas: Canvas, paint: Paint, item: ItemDayCounter, config: DayCounterConfig
        ) {
            // Style 10: the image centered at the top, the start date line, and a translucent card
            // across the lower part holding years, months and days columns with captions and
            // dividers, followed by a day_since line.
            val w = canvas.width.toFloat()
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)

            val padding = w * 0.071f

            // The ROUND cap applies to the divider lines drawn later with this paint.
            paint.strokeCap = Paint.Cap.ROUND
            paint.textAlign = Paint.Align.CENTER
            paint.textSize = w * 0.042f
            val centerX = w / 2
            canvas.drawText(context.getString(R.string.from, d0(context, item.time)), centerX, w * 0.408f, paint)

            // Translucent white card behind the year / month / day columns.
            val cardInset = w * 0.025f
            val cardPaint = Paint()
            cardPaint.color = Color.parseColor("#ffffff")
            // Alpha 190 out of 255 over white lets the background show through the card.
            cardPaint.alpha = 190
            val cornerRadius = w * 0.077f
            val cardEnd = w - cardInset
            // The card runs from cardInset to w - cardInset across, and its top lies 44.2% of the
            // width above its bottom: w = 400 gives 10,213.2 to 390,390.
            canvas.drawRoundRect(cardInset, cardEnd - w * 0.442f, cardEnd, cardEnd, cornerRadius, cornerRadius, cardPaint)

            val numberY = w * 0.714f
            paint.textSize = w * 0.181f
            canvas.drawText(config.months.toString(), centerX, numberY, paint)
            val columnSpacing = w * 0.261f
            val yearsX = centerX - columnSpacing
            canvas.drawText(config.years.toString(), yearsX, numberY, paint)
            val daysX = centerX + columnSpacing
            canvas.drawText(config.days.toString(), daysX, numberY, paint)

            paint.textSize = w * 0.038f
            val labelY = w * 0.794f
            canvas.drawText(context.getString(R.string.month), centerX, labelY, paint)
            canvas.drawText(context.getString(R.string.year), yearsX, labelY, paint)
            canvas.drawText(context.getString(R.string.day), daysX, labelY, paint)

            paint.strokeWidth = w * 0.003f
            // Dividers sit midway between column centers: (w - columnSpacing) / 2 is halfway
            // between yearsX and centerX. Each runs from labelY up by 2.1% of the width.
            val leftDividerX = (w - columnSpacing) / 2
            val dividerTop = labelY - w * 0.021f
            canvas.drawLine(leftDividerX, labelY, leftDividerX, dividerTop, paint)
            val rightDividerX = (columnSpacing + w) / 2
            canvas.drawLine(rightDividerX, labelY, rightDividerX, dividerTop, paint)

            paint.textSize = w * 0.06f
            // R.string.day_since is formatted with the total days.
            val sinceText = context.getString(R.string.day_since, config.totalDays.toString())
            canvas.drawText(sinceText, centerX, w * 0.909f, paint)

            val imageSize = w * 0.274f
            WidgetDrawing.drawItemImage(context, canvas, paint, item, (w - imageSize) / 2, padding, imageSize, R.drawable.ava_6)
        }

        @JvmStatic
        suspend fun k(
            context: Context, canvas: Canvas, paint: Paint, item: ItemDayCounter, config: DayCounterConfig
        ) {
            // Style 11: large total days at the top left, a day label box just under the digits,
            // and the start date on the bottom margin.
            val w = canvas.width.toFloat()
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)

            val padding = w * 0.07f

            paint.textAlign = Paint.Align.LEFT
            paint.textSize = w * 0.309f
            val numberY = w * 0.299f
            val daysText = config.totalDays.toString()
            WidgetHelper.drawTextVerticallyCentered(canvas, daysText, padding, numberY, paint, Paint.Align.LEFT.ordinal)

            val bounds = Rect()
            paint.getTextBounds(daysText, 0, daysText.length, bounds)

            paint.textSize = w * 0.04f
            canvas.drawText(context.getString(R.string.from, d0(context, item.time)), padding, w - padding, paint)

            // Box center y is the number's center plus half its measured height plus padding,
            // placing it just below the digits.
            D(
                canvas,
                paint,
                w * 0.048f,
                item.color2,
                context.getString(R.string.day),
                padding,
                numberY + bounds.height() / 2 + padding,
                Paint.Align.LEFT.ordinal
            )
        }

        @JvmStatic
        suspend fun m(
            context: Context, canvas: Canvas, paint: Paint, item: ItemDayCounter, config: DayCounterConfig
        ) {
            // Style 13: value boxes for years, months and days at the top right, captions under
            // them, and the image tilted at the left.
            val w = canvas.width.toFloat()
            val h = canvas.height.toFloat()
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)

            val labelTextSize = w * 0.075f
            val labelY = w * 0.09f
            val spacing = w * 0.177f
            val labelX = w * 0.733f

            D(canvas, paint, labelTextSize, item.color2, config.months.toString(), labelX, labelY, Paint.Align.CENTER.ordinal)
            D(canvas, paint, labelTextSize, item.color2, config.years.toString(), labelX - spacing, labelY, Paint.Align.CENTER.ordinal)
            D(canvas, paint, labelTextSize, item.color2, config.days.toString(), spacing + labelX, labelY, Paint.Align.CENTER.ordinal)

            val bounds = Rect()
            paint.getTextBounds(config.months.toString(), 0, config.months.toString().length, bounds)
            paint.textAlign = Paint.Align.CENTER
            paint.textSize = w * 0.035f

            // The caption row sits below the boxes. The month number is measured at the text size
            // D last set on the paint, and 5% of the width is added.
            val textY = w * 0.05f + (labelY + bounds.height())
            canvas.drawText(context.getString(R.string.month), labelX, textY, paint)
            canvas.drawText(context.getString(R.string.year), labelX - spacing, textY, paint)
            canvas.drawText(context.getString(R.string.day), spacing + labelX, textY, paint)

            val imageSize = w * 0.368f
            val imageX = w * 0.065f
            val imageY = (h - imageSize) / 2f
            val rotation = 3.0f
            val centerX = imageSize / 2 + imageX
            val centerY = h / 2

            // Rotates 3 degrees around the image center. restoreToCount in finally undoes this
            // even if drawItemImage throws, cancellation of this suspend call included.
            val save = canvas.save()
            canvas.rotate(rotation, centerX, centerY)

            try {
                WidgetDrawing.drawItemImage(context, canvas, paint, item, imageX, imageY, imageSize, R.drawable.ava_6)
            } finally {
                canvas.restoreToCount(save)
            }
        }

        @JvmStatic
        suspend fun n(
            context: Context, canvas: Canvas, paint: Paint, item: ItemDayCounter, config: DayCounterConfig
        ) {
            // Style 14: a faint rounded card with a horizontal gap through its middle, the total
            // days fitted inside it, and a day label box below.
            val w = canvas.width.toFloat()
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)

            val margin = w * 0.086f
            val radius = w * 0.067f
            val holeSize = w * 0.02f
            val holeY = (w - w * 0.504f) / 2f

            // The card is 50.4% of the width tall and centered: w = 400 gives holeY 99.2 and a
            // rect from 34.4,99.2 to 365.6,300.8.
            val rect1 = RectF(margin, holeY, w - margin, w - holeY)
            val path = Path().apply {
                addRoundRect(rect1, radius, radius, Path.Direction.CW)
                // The strip is added counter-clockwise against the clockwise round rect. Under the
                // default non-zero winding fill this leaves a gap 2% of the width high through the
                // middle, 196 to 204 at w = 400.
                addRect(margin, (w - holeSize) / 2f, w - margin, w - (w - holeSize) / 2f, Path.Direction.CCW)
            }

            // Alpha 50 draws the card faintly; alpha is set back to 255 before the number is
            // drawn.
            paint.alpha = 50

            val saveCount = canvas.save()
            // Clipping to the same path also cuts the gap through the number text.
            canvas.clipPath(path)

            try {
                canvas.drawPath(path, paint)
                paint.alpha = 255
                WidgetHelper.fitTextSize(rect1.width() * 0.8f, rect1.height() * 0.8f, paint, config.totalDays.toString())
                WidgetHelper.drawTextVerticallyCentered(canvas, config.totalDays.toString(), rect1.centerX(), rect1.centerY(), paint, Paint.Align.CENTER.ordinal)
            } finally {
                canvas.restoreToCount(saveCount)
            }

            val labelBoxTextSize = w * 0.07f
            // The label box sits halfway between the card bottom and the canvas bottom.
            val labelBoxCenterY = (w + rect1.bottom) / 2f
            D(canvas, paint, labelBoxTextSize, item.color2, context.getString(R.string.day), rect1.centerX(), labelBoxCenterY, Paint.Align.CENTER.ordinal)
        }

        @JvmStatic
        suspend fun o(
            context: Context, canvas: Canvas, paint: Paint, item: ItemDayCounter, config: DayCounterConfig
        ) {
            // Style 15: the start date at the top left, total days with a day label at the bottom
            // left, and the image at the top right.
            val w = canvas.width.toFloat()
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)

            val padding = w * 0.071f

            paint.textAlign = Paint.Align.LEFT
            paint.textSize = w * 0.05f
            canvas.drawText(context.getString(R.string.from, d0(context, item.time)), padding, w * 0.128f, paint)

            paint.textSize = w * 0.26f
            val daysText = config.totalDays.toString()
            val daysBounds = Rect()
            paint.getTextBounds(daysText, 0, daysText.length, daysBounds)
            canvas.drawText(daysText, padding, w - padding, paint)

            paint.textSize = w * 0.056f
            val labelX = padding * 1.9f + daysBounds.width()
            canvas.drawText(context.getString(R.string.day), labelX, w - padding, paint)

            val imageSize = w * 0.274f
            // The image's right edge is placed at w - padding.
            WidgetDrawing.drawItemImage(context, canvas, paint, item, w - padding - imageSize, padding, imageSize, R.drawable.ava_6)
        }

        @JvmStatic
        suspend fun p(
            context: Context, canvas: Canvas, paint: Paint, item: ItemDayCounter, config: DayCounterConfig
        ) {
            // Style 16: the start date at the top right, a right-aligned day label box at 0.4w,
            // and the total days to its left.
            val w = canvas.width.toFloat()
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)

            val padding = w * 0.065f

            paint.textAlign = Paint.Align.RIGHT
            paint.textSize = w * 0.03f
            val labelText = context.getString(R.string.from, d0(context, item.time))
            canvas.drawText(labelText, w - padding, padding, paint)

            val labelY = w * 0.4f
            val labelBoxTextSize = w * 0.035f
            val labelBoxText = context.getString(R.string.day)
            // With RIGHT alignment, D's box ends at w - padding. Its height is reused to put the
            // number's baseline at labelY plus half the box height.
            val labelBounds = D(canvas, paint, labelBoxTextSize, item.color2, labelBoxText, w - padding, labelY, Paint.Align.RIGHT.ordinal)
            val labelBoxHeight = labelBounds.height()

            // The label is measured again at the text size D left on the paint; the number's right
            // edge is placed that width plus 5.5% of the width to the left of w - padding.
            val dlBounds = Rect()
            paint.getTextBounds(labelBoxText, 0, labelBoxText.length, dlBounds)
            val dlMarginR = w * 0.055f
            paint.textAlign = Paint.Align.RIGHT
            paint.textSize = w * 0.252f

            canvas.drawText(config.totalDays.toString(), w - padding - dlBounds.width() - dlMarginR, labelBoxHeight / 2 + labelY, paint)
        }

        @JvmStatic
        suspend fun q(
            context: Context, canvas: Canvas, paint: Paint, item: ItemDayCounter, config: DayCounterConfig
        ) {
            // Style 17: the start date line and image at the top left, with years, months and days
            // numbers and captions across the bottom.
            val w = canvas.width.toFloat()
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)

            val padding = w * 0.071f

            paint.textAlign = Paint.Align.LEFT
            paint.textSize = w * 0.042f
            canvas.drawText(context.getString(R.string.from, d0(context, item.time)), padding, w * 0.421f, paint)

            paint.textAlign = Paint.Align.CENTER
            paint.textSize = w * 0.122f
            val numberY = w * 0.883f
            val columnSpacing = w * 0.28f
            val centerX = w / 2f
            val monthsText = config.months.toString()
            val yearsText = config.years.toString()
            val daysText = config.days.toString()

            canvas.drawText(monthsText, centerX, numberY, paint)
            canvas.drawText(yearsText, centerX - columnSpacing, numberY, paint)
            canvas.drawText(daysText, columnSpacing + centerX, numberY, paint)

            paint.textSize = w * 0.05f
            val labelY = w * 0.954f
            canvas.drawText(context.getString(R.string.month), centerX, labelY, paint)
            canvas.drawText(context.getString(R.string.year), centerX - columnSpacing, labelY, paint)
            canvas.drawText(context.getString(R.string.day), columnSpacing + centerX, labelY, paint)

            WidgetDrawing.drawItemImage(context,
                canvas,
                paint,
                item,
                padding,
                padding,
                w * 0.274f,
                R.drawable.ava_2)
        }

        @JvmStatic
        suspend fun r(
            context: Context, canvas: Canvas, paint: Paint, item: ItemDayCounter, config: DayCounterConfig
        ) {
            // Style 18: like style 17, but the start date sits higher at 0.128w and the image goes
            // to the top right with ava_6.
            val w = canvas.width.toFloat()
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)

            val padding = w * 0.071f

            paint.textAlign = Paint.Align.LEFT
            paint.textSize = w * 0.05f
            canvas.drawText(context.getString(R.string.from, d0(context, item.time)), padding, w * 0.128f, paint)

            paint.textAlign = Paint.Align.CENTER
            paint.textSize = w * 0.122f
            val numberY = w * 0.883f
            val spacing = w * 0.28f

            val centerX = w / 2f
            canvas.drawText(config.months.toString(), centerX, numberY, paint)
            canvas.drawText(config.years.toString(), centerX - spacing, numberY, paint)
            canvas.drawText(config.days.toString(), spacing + centerX, numberY, paint)

            paint.textSize = w * 0.05f
            val labelY = w * 0.954f
            canvas.drawText(context.getString(R.string.month), centerX, labelY, paint)
            canvas.drawText(context.getString(R.string.year), centerX - spacing, labelY, paint)
            canvas.drawText(context.getString(R.string.day), spacing + centerX, labelY, paint)

            val imageSize = w * 0.274f
            WidgetDrawing.drawItemImage(context, canvas, paint, item, w - padding - imageSize, padding, imageSize, R.drawable.ava_6)
        }

        @JvmStatic
        suspend fun s(
            context: Context, canvas: Canvas, paint: Paint, item: ItemDayCounter, config: DayCounterConfig
        ) {
            // Style 19: the start date in the top-left corner, the total days below it, and a day
            // label box to the right of the number.
            val w = canvas.width.toFloat()
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)

            val padding = w * 0.055f

            paint.textAlign = Paint.Align.LEFT
            paint.textSize = w * 0.03f
            canvas.drawText(context.getString(R.string.from, d0(context, item.time)), padding, padding, paint)

            paint.textSize = w * 0.167f
            val daysText = config.totalDays.toString()
            val daysBounds = Rect()
            paint.getTextBounds(daysText, 0, daysText.length, daysBounds)
            val daysY = w * 0.432f
            canvas.drawText(daysText, padding, daysY, paint)

            // The box starts after the number plus half a padding, and D's LEFT alignment adds its
            // own horizontal padding before the box.
            val labelBoxX = padding * 1.5f + daysBounds.width()
            val labelY = w * 0.403f
            val labelBoxTextSize = w * 0.035f
            val dayText = context.getString(R.string.day)
            D(
                canvas,
                paint,
                labelBoxTextSize,
                item.color2,
                dayText,
                labelBoxX,
                labelY,
                Paint.Align.LEFT.ordinal
            )
        }

        @JvmStatic
        suspend fun u(
            context: Context, canvas: Canvas, paint: Paint, item: ItemDayCounter, config: DayCounterConfig
        ) {
            // Style 20: three value boxes along the diagonal, with months at the center, years at
            // (w/4, w/4) and days at (3w/4, 3w/4), each followed by a caption, plus the image at
            // the top right.
            val w = canvas.width.toFloat()
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)

            val boxHeight = w * 0.127f
            val centerY = w / 2f
            val yearsPosition = w / 4f
            val daysPosition = 3 * w / 4f

            // centerY serves as both coordinates of the months box.
            val monthsBox = D(
                canvas, paint, boxHeight, item.color2, config.months.toString(), centerY, centerY, Paint.Align.CENTER.ordinal
            )

            val yearsBox = D(
                canvas, paint, boxHeight, item.color2, config.years.toString(), yearsPosition, yearsPosition, Paint.Align.CENTER.ordinal
            )

            val daysBox = D(
                canvas, paint, boxHeight, item.color2, config.days.toString(), daysPosition, daysPosition, Paint.Align.CENTER.ordinal)
            paint.textAlign = Paint.Align.CENTER
            paint.textSize = w * 0.045f
            val labelOffset = w * 0.025f
            // Captions start 2.5% of the width past the right edge of each returned box and share
            // its vertical center, so they follow the box width that the value's digit count
            // produces.
            WidgetHelper.drawTextVerticallyCentered(canvas, context.getString(R.string.year), yearsBox.right + labelOffset, yearsBox.centerY(), paint, Paint.Align.LEFT.ordinal)
            WidgetHelper.drawTextVerticallyCentered(canvas, context.getString(R.string.month), monthsBox.right + labelOffset, monthsBox.centerY(), paint, Paint.Align.LEFT.ordinal)
            WidgetHelper.drawTextVerticallyCentered(canvas, context.getString(R.string.day), daysBox.right + labelOffset, daysBox.centerY(), paint, Paint.Align.LEFT.ordinal)

            val imageSize = w * 0.274f
            val padding = w * 0.055f
            WidgetDrawing.drawItemImage(context, canvas, paint, item, w - padding - imageSize, padding, imageSize, R.drawable.ava_6)
        }

        @JvmStatic
        suspend fun l(
            context: Context, canvas: Canvas, paint: Paint, item: ItemDayCounter, config: DayCounterConfig
        ) {
            // Style 12: value boxes for years, months and days centered across the top, with
            // captions under them.
            val w = canvas.width.toFloat()
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)

            val boxTextSize = w * 0.075f
            val labelY = w * 0.07f
            val spacing = w * 0.24f

            val centerX = w / 2f
            D(
                canvas, paint, boxTextSize, item.color2, config.months.toString(), centerX, labelY, Paint.Align.CENTER.ordinal)
            D(
                canvas, paint, boxTextSize, item.color2, config.years.toString(), centerX - spacing, labelY, Paint.Align.CENTER.ordinal)
            D(
                canvas, paint, boxTextSize, item.color2, config.days.toString(), centerX + spacing, labelY, Paint.Align.CENTER.ordinal)

            // The caption row is placed using the month number measured at the text size D last
            // set on the paint, boxTextSize.
            val monthBounds = Rect()
            paint.getTextBounds(config.months.toString(), 0, config.months.toString().length, monthBounds)
            paint.textAlign = Paint.Align.CENTER
            paint.textSize = w * 0.035f

            val textY = w * 0.05f + (labelY + monthBounds.height())
            canvas.drawText(context.getString(R.string.month), centerX, textY, paint)
            canvas.drawText(context.getString(R.string.year), centerX - spacing, textY, paint)
            canvas.drawText(context.getString(R.string.day), centerX + spacing, textY, paint)
        }

        @JvmStatic
        suspend fun v(
            context: Context, canvas: Canvas, paint: Paint, item: ItemDayCounter, config: DayCounterConfig
        ) {
            // Style 21 is laid out from the bottom up: the start date on the bottom margin, the
            // day label above it, the total days above that, and an optional icon at the bottom
            // right.
            val w = canvas.width.toFloat()
            RenderUtils.applyItemTypefaceAsync(context, canvas, paint, item, false)

            val padding = w * 0.075f
            paint.textSize = w * 0.04f
            val labelText = context.getString(R.string.from, d0(context, item.time))

            val bounds = Rect()
            canvas.drawText(labelText, padding, w - padding, paint)
            paint.getTextBounds(labelText, 0, labelText.length, bounds)

            paint.textSize = w * 0.07f
            // Each baseline is placed above the previous one by the measured height of the text
            // just drawn plus a fraction of padding.
            val dayLabelY = w - padding - (padding * 0.6f + bounds.height())
            val dayText = context.getString(R.string.day)
            canvas.drawText(dayText, padding, dayLabelY, paint)
            paint.getTextBounds(dayText, 0, dayText.length, bounds)

            val numberY = dayLabelY - (padding * 0.4f + bounds.height())
            paint.textSize = w * 0.3f
            canvas.drawText(config.totalDays.toString(), padding, numberY, paint)

            item.pathIcon?.let { icon ->
                val iconSize = w * 0.155f
                val iconY = w - padding - iconSize
                // The icon square is 15.5% of the width, with its top-left at (iconY, iconY) and
                // its bottom-right at (w - padding, w - padding): w = 400 gives 308,308 to
                // 370,370.
                val iconRect = RectF(iconY, iconY, w - padding, w - padding)
                canvas.drawPath(RenderUtils.fitPathToRect(icon, iconRect), paint)
            }
        }

        // align: 0 puts the box right of centerX, 1 centers it on centerX, anything else ends it at centerX.
        @JvmStatic
        fun D(canvas: Canvas, paint: Paint, textSize: Float, hexColor: String?,
            label: String, centerX: Float, centerY: Float, align: Int): RectF {
            // Sets the paint's text size, which stays set after return, and measures the label at
            // that size.
            paint.textSize = textSize
            val bounds = Rect()
            paint.getTextBounds(label, 0, label.length, bounds)

            // Vertical padding is 38.7% and horizontal padding 44.2% of the text size. Example:
            // text size 20 and a 30 × 14 label centered at (100, 50) give the box 76.16,35.26 to
            // 123.84,64.74.
            val padding = textSize * 0.387f
            val horizontalPadding = textSize * 0.442f

            val rectF = when (align) {
                // bounds.width() / 2 and bounds.height() / 2 are integer divisions, so odd sizes
                // lose half a pixel.
                Paint.Align.CENTER.ordinal -> RectF(
                    centerX - bounds.width() / 2 - horizontalPadding, centerY - bounds.height() / 2 - padding,
                    centerX + bounds.width() / 2 + horizontalPadding, centerY + bounds.height() / 2 + padding)

                Paint.Align.LEFT.ordinal -> RectF(
                    centerX + horizontalPadding, centerY - bounds.height() / 2 - padding,
                    horizontalPadding * 2 + (centerX + bounds.width()), centerY + bounds.height() / 2 + padding)

                else -> RectF(
                    centerX - horizontalPadding * 2 - bounds.width(), centerY - bounds.height() / 2 - padding,
                    centerX, centerY + bounds.height() / 2 + padding)
            }

            // The corner radius follows the label height, not the box height.
            val cornerRadius = bounds.height() * 0.343f
            // The box is filled with whatever color or shader the paint carries on entry.
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint)

            // The shader is removed for the label so the contrast color shows, then put back.
            // paint.color is not restored, so callers continue with the contrast color.
            val shader = paint.shader
            paint.shader = null
            // hexColor goes through f_2.f0 before WidgetHelper.pickContrastColor; a null hexColor
            // is passed on as it is.
            paint.color = WidgetHelper.pickContrastColor(f_2.f0(hexColor))
            WidgetHelper.drawTextVerticallyCentered(canvas, label, rectF.centerX(), rectF.centerY(), paint, Paint.Align.CENTER.ordinal)
            paint.shader = shader

            // Callers use the returned box to place captions next to it, as style 20 does.
            return rectF
        }

        @JvmStatic
        fun G(
            kind: Int,
            t: DoubleArray,
            y: Array<DoubleArray>
        ): CurveFit {
            // A single time point gives the constant form; kind 0 the monotonic spline, 2 the
            // constant form and any other kind linear interpolation.
            return CurveFit.get(kind, t, y)
        }
    }
}
