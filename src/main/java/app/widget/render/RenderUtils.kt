/*
 * Shared drawing helpers for widget items. They load typefaces with a timeout and a system
 * fallback, build diagonal gradient shaders from an item's colour strings, turn path strings into
 * scaled Paths, and paint RAM, battery and storage gauges onto a Canvas. Gauge sizes and positions
 * are mostly fractions of the canvas width. Each renderer that takes a ProgressConfig calls
 * applyCanvasItemStyle before drawing to put the primary gradient and font on the caller's Paint,
 * then keeps changing that same Paint's style, stroke width, alpha, alignment and text size, so
 * the Paint is returned in whatever state the last step left. The striped progress fills go
 * through drawStandardStripedRect, which clips to a rounded rect and strokes slanted lines. The
 * companion also holds separate platform helpers: log tags, lenient formatting, clamped rounding,
 * edge-effect compatibility, app-op permission checks and dynamic proxies.
 */
package app.widget.render

import android.app.AppOpsManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Binder
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewParent
import android.widget.EdgeEffect
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.editwidget.ContactPreviewLoader
import app.monitor.ItemMonitor
import app.monitor.StorageVolumeInfo
import app.widget.clock.ClockDrawHelper
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import com.bumptech.glide.f_2
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.item.widget.BaseItem
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemCountdown
import androidx.core.widget.EdgeEffectCompat
import progress.ProgressConfig
import com.google.android.material.shape.MaterialShapeDrawable
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

/**
 * The font outcome reaches subclasses through the two abstract callbacks, while every helper sits
 * in the companion and is called without an instance.
 */
abstract class RenderUtils {

    abstract fun onFontFailed(reason: Int)

    abstract fun onFontLoaded(typeface: Typeface)

    companion object {
        const val DEFAULT_VALUE = 0

        // Exposed to Java as a mutable static field; nothing in this class assigns or reads it, so
        // whoever sets it owns the thread's lifecycle.
        @JvmField
        var workerThread: Thread? = null

        // Returns a fixed-size pool; the caller owns it and must shut it down. When daemon is
        // true, its idle threads do not keep the JVM alive.
        @JvmStatic
        fun createWorkerPool(daemon: Boolean): ExecutorService {
            // Every thread the pool creates gets the same daemon flag, because the pool builds
            // each thread only through this factory.
            val factory = ThreadFactory { runnable -> Thread(runnable).also { it.isDaemon = daemon } }
            // One fewer than the processor count, kept within 2..4: 8 cores give min(7, 4) = 4, 4
            // cores give 3, and 2 cores give min(1, 4) = 1, raised to 2.
            val count = maxOf(2, minOf(Runtime.getRuntime().availableProcessors() - 1, 4))
            return Executors.newFixedThreadPool(count, factory)
        }

        @JvmStatic
        fun applyFontScale(ratio: Int, size: Int): Int {
            // Only ratios 1 and 2 rescale; any other ratio returns size unchanged. The
            // result is truncated: applyFontScale(1, 64) is 30 and applyFontScale(2, 64) is 67.
            val scaleFactor: Float = when (ratio) {
                1 -> 30.5f
                2 -> 67.11f
                else -> return size
            }
            // The product is computed in Float and toInt truncates toward zero, so a negative size
            // such as -64 with ratio 1 gives -30.5 and then -30.
            return (size * scaleFactor / 64).toInt()
        }

        // Calls the static getEmojiConsistencySet of android.text.EmojiConsistency by reflection.
        // It returns that set only when every element is an IntArray; otherwise it returns an
        // empty set, and it never throws.
        @JvmStatic
        fun drawStandardScaledPillShape(): Set<*> {
            return try {
                // The class and method are found by name at runtime. Where they do not exist,
                // Class.forName or getMethod throws and the catch turns that into the empty set. A
                // non-Set result becomes null through as? and also ends up empty.
                val c = Class.forName("android.text.EmojiConsistency")
                (c.getMethod("getEmojiConsistencySet").invoke(null) as? Set<*>)
                    ?.takeIf { it.all { o -> o is IntArray } }
                    ?: emptySet<Any>()
            } catch (e: Throwable) {
                // Reflection failures yield an empty set.
                emptySet<Any>()
            }
        }

        /** Loads the named font within 4 seconds, or falls back to sans-serif at the given weight. */
        @JvmStatic
        suspend fun loadTypeface(
            context: Context,
            fontName: String?,
            fontWeight: Int
        ): Typeface? {
            // A non-empty name is handed to ContactPreviewLoader, and its result is cast to
            // Typeface. If 4000 ms pass first, withTimeoutOrNull returns null, and that null is
            // returned as is: the sans-serif fallback below is used only for a null or empty name.
            if (!fontName.isNullOrEmpty()) {
                return withTimeoutOrNull(4000L) { ContactPreviewLoader(fontName, fontWeight, context).run() as Typeface? }
            }
            // On API 28 and later the numeric weight (1..1000) goes straight to the platform,
            // non-italic.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return Typeface.create(Typeface.SANS_SERIF, fontWeight, false)
            }
            // Before API 28 only two styles exist: a weight of 500 or 700 picks BOLD, while 400 or
            // lower picks NORMAL.
            return Typeface.create(Typeface.SANS_SERIF, if (fontWeight > 400) Typeface.BOLD else Typeface.NORMAL)
        }

        // Chooses between three shapes. A non-empty list with text1 set is fitted and centred into
        // width x height. A non-empty list with text1 clear is joined and scaled by width/64. A
        // null or empty list gives a rounded rect whose corner radius is widget times half the
        // height.
        @JvmStatic
        fun buildShapePath(
            width: Float,
            height: Float,
            widget: Float,
            textSize: ArrayList<String>?,
            text1: Boolean
        ): Path {
            // An empty list is handled the same as null and falls through to the rounded rect.
            if (textSize != null && textSize.isNotEmpty()) {
                if (text1) {
                    return fitPathToRect(textSize, RectF(0f, 0f, width, height))
                }
                val path = Path()
                for (item in textSize) {
                    // The !! makes a null result from ClockDrawHelper.createPath throw
                    // NullPointerException instead of skipping that entry.
                    path.addPath(ClockDrawHelper.createPath(item)!!)
                }
                // Scaling is about the origin, so with width 128 every coordinate doubles, and a
                // path drawn in a 64-unit space fills 0..128.
                scalePathToUnit(path, width)
                return path
            }
            val path = Path()
            // widget is a fraction of half the height: with height 100, widget 1 gives radius 50
            // (a full pill) and widget 0.5 gives 25.
            val radius = widget * height / 2f
            path.addRoundRect(RectF(0f, 0f, width, height), radius, radius, Path.Direction.CW)
            return path
        }

        // Returns a new typeface only on API 31 and later, when the system font weight adjustment
        // is set and non-zero and a typeface is given. A null return means the caller should keep
        // its current typeface.
        @JvmStatic
        fun drawScaledLineView(
            configuration: Configuration,
            typeface: Typeface?
        ): Typeface? {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && configuration.fontWeightAdjustment != Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED
                && configuration.fontWeightAdjustment != 0 && typeface != null
            ) {
                // The new weight comes from d_2.f, given the sum of the adjustment and the current
                // weight together with 1 and 1000. With weight 400 and adjustment 300 the sum
                // passed is 700. Italic is carried over unchanged.
                val weight = typeface.weight
                return Typeface.create(
                    typeface,
                    d_2.f(configuration.fontWeightAdjustment + weight, 1, 1000),
                    typeface.isItalic
                )
            }
            return null
        }

        @JvmStatic
        fun blendColorAlpha(
            alpha: Float,
            backgroundColor: Int,
            overlayColor: Int
        ): Int {
            // Scales only the overlay's own alpha. An overlay alpha of 200 with alpha 0.5 becomes
            // 100 before compositing. The product must stay within 0..255, which setAlphaComponent
            // checks and rejects otherwise.
            val overlay = ColorUtils.setAlphaComponent(overlayColor, Math.round(Color.alpha(overlayColor) * alpha))
            // Source-over composite of the faded overlay onto backgroundColor; the background's
            // alpha takes part in the result.
            return ColorUtils.compositeColors(overlay, backgroundColor)
        }

        @JvmStatic
        fun logError(tag: String, message: String, e: Exception) {
            // Log.isLoggable rejects tags over 23 characters on older releases, which is why the
            // tag goes through tagFor first.
            val fullTag = tagFor(tag)
            // Errors are written only when the tag's level permits ERROR, so a property-lowered
            // level silences them.
            if (Log.isLoggable(fullTag, Log.ERROR)) {
                Log.e(fullTag, message, e)
            }
        }

        @JvmStatic
        fun logDebug(tag: String, format: String, arg: Any?) {
            val fullTag = tagFor(tag)
            // The format runs only after isLoggable passes, so a disabled tag costs no
            // String.format work. Formatting uses the default locale.
            if (Log.isLoggable(fullTag, Log.DEBUG)) {
                Log.d(fullTag, String.format(format, arg))
            }
        }

        /** Prefixes the tag, cut to 23 characters before API 26. */
        @JvmStatic
        fun tagFor(tag: String): String {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // Example: "ClockRenderer" gives the 22-character "TRuntime.ClockRenderer", which
                // is kept. "BatteryRenderer" gives 24 characters and is cut to
                // "TRuntime.BatteryRendere".
                val full = "TRuntime.$tag"
                return if (full.length > 23) full.substring(0, 23) else full
            }
            return "TRuntime.$tag"
        }

        @JvmStatic
        fun resolveColor(context: Context, attr: Int, defaultColor: Int): Int {
            // A null TypedValue from e_2.W leads to defaultColor.
            val value: TypedValue? = e_2.W(attr, context)
            val color: Int? = if (value != null) {
                val resourceId = value.resourceId
                // A non-zero resourceId means the attribute points to a colour resource, which
                // ContextCompat resolves for the current theme. Otherwise data already holds the
                // colour as an int.
                if (resourceId != 0) ContextCompat.getColor(context, resourceId) else value.data
            } else {
                null
            }
            return color ?: defaultColor
        }

        @JvmStatic
        fun resolveViewColor(view: View, attr: Int): Int {
            val context = view.context
            // Unlike resolveColor there is no fallback here: a null from e_2.Z throws
            // NullPointerException through the !!.
            val value = e_2.Z(view.context, attr, view.javaClass.canonicalName)!!
            val resourceId = value.resourceId
            if (resourceId != 0) {
                return ContextCompat.getColor(context, resourceId)
            }
            return value.data
        }

        @JvmStatic
        fun isLightColor(color: Int): Boolean {
            // Colour 0 counts as dark without computing luminance. calculateLuminance looks only
            // at red, green and blue, so fully transparent white (alpha 0, RGB all full) returns
            // true, while opaque mid grey 0x808080 has luminance of about 0.22 and returns false.
            return color != 0 && ColorUtils.calculateLuminance(color) > 0.5
        }

        @JvmStatic
        fun isBlankChar(c: Char): Boolean {
            // isWhitespace covers tabs and line breaks but excludes no-break spaces such as
            // U+00A0, which isSpaceChar accepts. Together they treat both as blank.
            return Character.isWhitespace(c) || Character.isSpaceChar(c)
        }

        @JvmStatic
        fun edgeDistance(effect: EdgeEffect): Float {
            // Only the stretch overscroll of API 31 and later has a distance; the older glow
            // effect reports 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return EdgeEffectCompat.getDistance(effect)
            }
            return 0.0f
        }

        @JvmStatic
        fun pullEdge(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // On API 31 and later the effect may consume less than asked while it is
                // releasing, and the consumed amount is returned.
                return EdgeEffectCompat.onPullDistance(effect, deltaDistance, displacement)
            }
            // Older effects always take the whole pull, so deltaDistance is reported as fully
            // consumed.
            effect.onPull(deltaDistance, displacement)
            return deltaDistance
        }

        /** Replaces each %s with the next argument; leftover arguments are appended in brackets. */
        @JvmStatic
        fun lenientFormat(template: String, vararg args: Any?): String {
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            // Each slot of the argument array is replaced by its string form before the template
            // is scanned.
            for (i in values.indices) {
                val arg = values[i]
                // A null argument becomes the text "null". An argument whose toString throws is
                // shown as "<ClassName@identityHash threw ExceptionClass>", and a warning goes to
                // java.util.logging, so formatting never fails on a bad argument.
                values[i] = if (arg == null) {
                    "null"
                } else {
                    try {
                        arg.toString()
                    } catch (e: Exception) {
                        val objectText = arg.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(arg))
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $objectText", e)
                        "<" + objectText + " threw " + e.javaClass.name + ">"
                    }
                }
            }
            // Capacity guesses 16 characters per argument on top of the template, which cuts down
            // on buffer growth.
            val builder = StringBuilder(template.length + values.size * 16)
            var start = 0
            var index = 0
            // Placeholders are filled left to right until either placeholders or arguments run
            // out. ("%s of %s", 1, 2, 3) gives "1 of 2 [3]", and ("a %s b %s", 1) gives "a 1 b
            // %s", with the unused placeholder left as written.
            while (index < values.size) {
                val placeholder = template.indexOf("%s", start)
                if (placeholder == -1) {
                    break
                }
                builder.append(template, start, placeholder)
                builder.append(values[index])
                // Skips past the two characters of "%s" so the next search starts after it.
                start = placeholder + 2
                index++
            }
            // Copies whatever follows the last used placeholder, including any unfilled "%s".
            builder.append(template, start, template.length)
            // Extra arguments are appended, comma separated, inside square brackets.
            if (index < values.size) {
                builder.append(" [")
                builder.append(values[index])
                for (rest in index + 1 until values.size) {
                    builder.append(", ")
                    builder.append(values[rest])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        @JvmStatic
        fun fitPathToRect(list: List<String>, rect: RectF): Path {
            val path = Path()
            for (item in list) {
                path.addPath(ClockDrawHelper.createPath(item)!!)
            }
            val bounds = RectF()
            path.computeBounds(bounds, true)
            // The smaller ratio wins so both sides fit. Bounds of 64 x 32 inside a 200 x 200 rect
            // give min(3.125, 6.25) = 3.125, so the result is 200 x 100. A zero-width or
            // zero-height bounds makes that ratio infinite, leaving the other ratio to decide.
            val scale = minOf(rect.width() / bounds.width(), rect.height() / bounds.height())
            val matrix = Matrix()
            // Post-concatenation applies in call order: first the bounds' top-left moves to the
            // origin, then the scale, then the offset that centres the result. In the example the
            // vertical offset is 100 - 100 / 2 = 50.
            matrix.postTranslate(-bounds.left, -bounds.top)
            matrix.postScale(scale, scale)
            matrix.postTranslate(
                rect.centerX() - bounds.width() * scale / 2.0f,
                rect.centerY() - bounds.height() * scale / 2.0f
            )
            path.transform(matrix)
            return path
        }

        /** Rounds to the nearest int, saturating at the int range. */
        @JvmStatic
        fun roundToIntClamped(value: Double): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // Values beyond the int range saturate instead of wrapping. In range, Math.round
            // rounds half up, so 2.5 gives 3 and -2.5 gives -2.
            if (value > 2.147483647E09) {
                return Int.MAX_VALUE
            }
            if (value < -2.147483648E09) {
                return Int.MIN_VALUE
            }
            // Math.round returns a Long here; the checks above ensure it fits before toInt.
            return Math.round(value).toInt()
        }

        @JvmStatic
        fun roundToLongChecked(value: Double): Long {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // Only NaN is rejected. Math.round already saturates infinities and huge values at
            // Long.MIN_VALUE or Long.MAX_VALUE.
            return Math.round(value)
        }

        @JvmStatic
        suspend fun applyItemStyle(
            context: Context,
            width: Float,
            height: Float,
            paint: Paint,
            item: BaseItem,
            primary: Boolean
        ) {
            // The gradient is set before the font load suspends, so the shader and alpha 255 are
            // already on the paint even if the load is slow. If the load times out, the typeface
            // becomes null and the paint uses its default font.
            createItemGradient(width, height, paint, item, primary)
            if (primary) {
                paint.typeface = loadTypeface(context, item.primaryFontName(), item.primaryFontWeight())
            } else {
                paint.typeface = loadTypeface(context, item.secondaryFontName(), item.secondaryFontWeight())
            }
        }

        @JvmStatic
        suspend fun applyCanvasItemStyle(
            context: Context,
            canvas: Canvas,
            paint: Paint,
            item: BaseItem,
            primary: Boolean
        ) {
            // The canvas size is used so the gradient spans the whole canvas, whatever part of it
            // gets drawn.
            applyItemStyle(context, canvas.width.toFloat(), canvas.height.toFloat(), paint, item, primary)
        }

        @JvmStatic
        suspend fun drawCountdownItem(
            context: Context,
            canvas: Canvas,
            paint: Paint,
            item: ItemCountdown,
            primaryFont: Boolean,
            primaryColors: Boolean
        ) {
            // Only sets the paint up and draws nothing. Font and colours are chosen separately, so
            // a primary font can go with secondary colours.
            if (primaryFont) {
                applyTypeface(context, paint, item.primaryFontName(), item.primaryFontWeight())
            } else {
                applyTypeface(context, paint, item.secondaryFontName(), item.secondaryFontWeight())
            }
            applyGradient(canvas, paint, if (primaryColors) item.primaryColors() else item.secondaryColors())
        }

        @JvmStatic
        fun applyGradient(canvas: Canvas, paint: Paint, colors: String) {
            val width = canvas.width.toFloat()
            val height = canvas.height.toFloat()
            // Alpha is reset to opaque, because earlier steps may have left it dimmed, for example
            // at 60 for gauge tracks.
            paint.alpha = 255
            // The gradient runs diagonally from (w/5, 0) to (4w/5, h). On a 500 x 200 canvas that
            // is (100, 0) to (400, 200). CLAMP repeats the end colours beyond those points, null
            // positions spread the colours evenly, and LinearGradient rejects fewer than two
            // colours.
            paint.shader = LinearGradient(
                width / 5.0f, 0.0f, width * 4 / 5, height,
                f_2.f0(colors).toIntArray(), null, Shader.TileMode.CLAMP
            )
        }

        @JvmStatic
        suspend fun applyTypeface(context: Context, paint: Paint, fontName: String?, fontWeight: Int) {
            paint.typeface = loadTypeface(context, fontName, fontWeight)
        }

        // The names the renderers (ClockDrawHelper, c_2, d_2, e_2) call these by.
        @JvmStatic
        suspend fun applyItemTypefaceAsync(context: Context, canvas: Canvas, paint: Paint, item: BaseItem, isBold: Boolean) =
            applyCanvasItemStyle(context, canvas, paint, item, isBold)

        @JvmStatic
        suspend fun loadAndSetTypeface(context: Context, paint: Paint, fontName: String?, fontWeight: Int) =
            applyTypeface(context, paint, fontName, fontWeight)

        @JvmStatic
        fun drawGradientBackground(canvas: Canvas, paint: Paint, colors: String?) = applyGradient(canvas, paint, colors.orEmpty())

        @JvmStatic
        fun createItemGradient(
            width: Float,
            height: Float,
            paint: Paint,
            item: BaseItem,
            primary: Boolean
        ): LinearGradient {
            // Uses the same geometry as applyGradient; only the item's primary or secondary colour
            // string differs between the branches.
            paint.alpha = 255
            val gradient = if (primary) {
                LinearGradient(
                    width / 5.0f, 0.0f, width * 4 / 5, height,
                    f_2.f0(item.primaryColors()).toIntArray(), null, Shader.TileMode.CLAMP
                )
            } else {
                LinearGradient(
                    width / 5.0f, 0.0f, width * 4 / 5, height,
                    f_2.f0(item.secondaryColors()).toIntArray(), null, Shader.TileMode.CLAMP
                )
            }
            // The shader is both installed and returned, so a caller can keep it for reuse.
            paint.shader = gradient
            return gradient
        }

        @JvmStatic
        fun createCanvasGradient(canvas: Canvas, paint: Paint, item: BaseItem, primary: Boolean): LinearGradient {
            return createItemGradient(canvas.width.toFloat(), canvas.height.toFloat(), paint, item, primary)
        }

        /** Suspends until the producer's channel is closed, then runs [block]. */
        @JvmStatic
        suspend fun awaitCloseThen(scope: ProducerScope<*>, block: () -> Unit) {
            // The producer's coroutine Job is the ProducerScope itself. Calling this from a child
            // coroutine or another context fails with IllegalStateException.
            check(coroutineContext[Job] === scope) { "awaitClose() can only be invoked from the producer context" }
            try {
                // invokeOnClose accepts only one handler per channel, so this cannot be combined
                // with another invokeOnClose on the same producer. If the channel is already
                // closed, the handler runs at once.
                suspendCancellableCoroutine<Unit> { cont ->
                    scope.invokeOnClose { cont.resume(Unit) }
                }
            } finally {
                // finally runs block on normal close and also on cancellation, so cleanup such as
                // unregistering listeners always happens.
                block()
            }
        }

        /** Sums the elevation of all parent views into the drawable when its elevation overlay is on. */
        @JvmStatic
        fun applyParentElevation(view: View, drawable: MaterialShapeDrawable) {
            if (drawable.isElevationOverlayEnabled) {
                var parent: ViewParent? = view.parent
                var elevation = 0.0f
                // The walk stops at the first parent that is not a View, such as the view root, or
                // at null. Parents with elevations 2 and 4 add up to 6.
                while (parent is View) {
                    elevation += parent.elevation
                    parent = parent.parent
                }
                val state = drawable
                // Assigns only on change, so an unchanged sum does not touch the drawable.
                if (state.parentAbsoluteElevation != elevation) {
                    state.parentAbsoluteElevation = elevation
                }
            }
        }

        /** Builds a smoothed path through the scaled points, skipping points closer than 2px. */
        @JvmStatic
        fun buildSmoothPath(points: ArrayList<PointF>, scaleX: Float, scaleY: Float, path: Path) {
            // With fewer than two points the path is left untouched, not even reset.
            if (points.size < 2) {
                return
            }
            path.reset()
            val first = points[0]
            var last = PointF(first.x * scaleX, first.y * scaleY)
            path.moveTo(last.x, last.y)
            val size = points.size
            for (i in 1 until size) {
                val point = points[i]
                val scaled = PointF(point.x * scaleX, point.y * scaleY)
                val dx = scaled.x - last.x
                val dy = scaled.y - last.y
                // Compares squared distances, so points within 2 px of the last kept point are
                // skipped. Because the test is negated, a NaN distance counts as far and that
                // point is kept.
                if (!(dy * dy + dx * dx < 4.0f)) {
                    // Each curve uses the last kept point as its control point and ends at the
                    // midpoint to the new point, so the line bends smoothly through the kept
                    // points.
                    path.quadTo(last.x, last.y, (scaled.x + last.x) / 2.0f, (scaled.y + last.y) / 2.0f)
                    last = scaled
                }
            }
            // The last curve stops at a midpoint, so a straight segment reaches the final kept
            // point. With points (0,0), (1,0), (10,0) at scale 1, (1,0) is skipped, then
            // quadTo(0,0, 5,0) and lineTo(10,0) follow.
            path.lineTo(last.x, last.y)
        }

        @JvmStatic
        fun <T> createProxy(type: Class<T>, handler: InvocationHandler?): T? {
            if (handler == null) {
                return null
            }
            // The proxy implements only type, which must be an interface, and is defined in
            // RenderUtils' class loader. Every call on it goes to handler.
            return type.cast(Proxy.newProxyInstance(RenderUtils::class.java.classLoader, arrayOf<Class<*>>(type), handler))
        }

        /** Returns 0 when granted, -1 when the permission is denied and -2 when the app op is denied. */
        @JvmStatic
        fun checkAppOpPermission(context: Context, permission: String): Int {
            val pid = android.os.Process.myPid()
            val uid = android.os.Process.myUid()
            var packageName: String? = context.packageName
            // -1 is PERMISSION_DENIED from the manifest-level check, which is done before any app
            // op is consulted.
            if (context.checkPermission(permission, pid, uid) == -1) {
                return -1
            }
            // A permission with no matching app op counts as granted once the manifest check has
            // passed.
            val op = AppOpsManager.permissionToOp(permission) ?: return 0
            // If the context reports no package name, the first package registered for this uid is
            // used; a uid with no packages is denied.
            if (packageName == null) {
                val packages = context.packageManager.getPackagesForUid(uid)
                if (packages == null || packages.isEmpty()) {
                    return -1
                }
                packageName = packages[0]
            }
            val currentUid = android.os.Process.myUid()
            val currentPackage = context.packageName
            val mode: Int
            // Both uids come from myUid, so this branch depends only on whether packageName still
            // equals the context's own name.
            if (currentUid == uid && currentPackage == packageName) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val appOps = context.getSystemService(AppOpsManager::class.java)
                    val callingUid = Binder.getCallingUid()
                    // On API 29 and later the op is checked for the calling uid and, only if that
                    // is allowed, again for this uid with the context's op package. A missing
                    // AppOpsManager counts as mode 1, which leads to -2.
                    var result = if (appOps == null) 1 else appOps.checkOpNoThrow(op, callingUid, packageName)
                    if (result == 0) {
                        val opPackage = context.opPackageName
                        result = if (appOps != null) appOps.checkOpNoThrow(op, uid, opPackage) else 1
                    }
                    mode = result
                } else {
                    // Before API 29 the op is noted as a proxy operation for packageName, which
                    // also records the access.
                    mode = context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(op, packageName)
                }
            } else {
                mode = context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(op, packageName)
            }
            // Any mode other than 0 (MODE_ALLOWED), including ignored, errored, default or
            // foreground-only, is reported as -2.
            if (mode != 0) {
                return -2
            }
            return 0
        }

        @JvmStatic
        fun scalePathToUnit(
            path: Path,
            radiusValue: Float
        ) {
            // Scales about the origin by radiusValue/64: a value of 96 gives 1.5, so a point at
            // (64, 32) moves to (96, 48).
            val scale = radiusValue / 64.0f
            val matrix = Matrix()
            matrix.postScale(scale, scale)
            path.transform(matrix)
        }

        /** Picks the element at [fraction] (clamped to 0..1) along the list. */
        @JvmStatic
        fun pickByFraction(values: List<*>, fraction: Float): Int {
            // The scaled index is truncated. With 5 entries, a clamped fraction of 0.6 gives 2.4
            // and so index 2, and only exactly 1 reaches the last entry. An empty list throws
            // IndexOutOfBoundsException, and a non-Number entry throws ClassCastException.
            return (values[(d_2.g(fraction, 0.0f, 1.0f) * (values.size - 1)).toInt()] as Number).toInt()
        }

        @JvmStatic
        fun drawBattery(canvas: Canvas, paint: Paint, bounds: RectF, stats: ItemMonitor, showText: Boolean) {
            val shader = paint.shader
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = bounds.width() * 0.045f
            paint.alpha = 100
            // The cap takes a quarter of the height from the right edge, and the body outline ends
            // where the cap starts.
            val capWidth = bounds.height() * 0.25f
            val corner = bounds.height() * 0.24f
            canvas.drawRoundRect(bounds.left, bounds.top, bounds.right - capWidth, bounds.bottom, corner, corner, paint)
            paint.style = Paint.Style.FILL
            val capHalf = bounds.width() * 0.105f
            // A filled half-disc from -90 to +90 degrees bulges to the right, and its height is a
            // fraction of the width.
            canvas.drawArc(
                bounds.right - capWidth, bounds.centerY() - capHalf, bounds.right, bounds.centerY() + capHalf,
                -90.0f, 180.0f, true, paint
            )
            paint.shader = null
            // Clearing the shader lets the plain colour show. Setting the colour also makes the
            // paint opaque again, dropping the alpha of 100.
            paint.color = if (stats.isCharging) Color.parseColor("#34C759") else -1
            val inset = bounds.width() * 0.065f
            val left = bounds.left + inset
            // For bounds 100 x 50: capWidth 12.5, inset 6.5, so levelWidth = 100 - 12.5 - 6.5 -
            // 6.5 = 74.5, and a level of 40 fills 29.8 px from x 6.5.
            val levelWidth = bounds.right - capWidth - inset - left
            val levelCorner = bounds.height() * 0.15f
            paint.setShadowLayer(bounds.width() * 0.04f, 0.0f, 0.0f, Color.parseColor("#20000000"))
            canvas.drawRoundRect(
                left, bounds.top + inset, stats.batteryLevel * levelWidth / 100 + left, bounds.bottom - inset,
                levelCorner, levelCorner, paint
            )
            // The shadow is cleared right after the bar so that the text and later draws on this
            // paint stay unshadowed.
            paint.clearShadowLayer()
            if (showText) {
                paint.textAlign = Paint.Align.CENTER
                paint.color = if (!stats.isCharging) -16777216 else -1
                paint.textSize = bounds.width() * 0.23f
                val text = "${stats.batteryLevel} "
                val centerY = bounds.centerY()
                // Centred over the level area rather than the whole icon. The baseline sits 0.315
                // text sizes below the middle so the glyphs look vertically centred; the string
                // ends in a space.
                canvas.drawText(text, levelWidth / 2 + left, paint.textSize * 0.315f + centerY, paint)
            }
            // Style, colour, text size, alignment and stroke width stay as set here; only the
            // shader is put back.
            paint.shader = shader
        }

        @JvmStatic
        fun drawStandardEmojiBoldJustified(
            canvas: Canvas,
            path: Path,
            paint: Paint,
            width: Float,
            x: Float,
            y: Float
        ) {
            val matrixBounds = RectF()
            path.computeBounds(matrixBounds, true)

            val radiusValue = width / matrixBounds.width()

            val save = canvas.save()
            canvas.translate(x, y)
            try {
                canvas.scale(radiusValue, radiusValue)
                canvas.drawPath(path, paint)
            } finally {
                // Restoring inside finally means a throwing draw cannot leave the translate and
                // scale on the canvas for later callers.
                canvas.restoreToCount(save)
            }

            matrixBounds.height()
            matrixBounds.width()
        }

        /** Fills the rounded rect with diagonal stripes. */
        @JvmStatic
        fun drawStandardStripedRect(
            canvas: Canvas,
            rect: RectF,
            radius: Float,
            stripeStep: Float,
            stripeWidth: Float,
            paint: Paint
        ) {
            val path = Path()
            path.addRoundRect(rect, radius, radius, Path.Direction.CW)
            val save = canvas.save()
            // The clip keeps the stripes inside the rounded rect; restoreToCount below removes the
            // clip again.
            canvas.clipPath(path)
            try {
                // stripeWidth stays on the paint afterwards, which is why callers reset
                // strokeWidth before drawing outlines again.
                paint.strokeWidth = stripeWidth
                // Each line runs one rect-height to the right while going from top to bottom, so
                // starting one height left of the rect and ending one height past it leaves no
                // unstriped corner. For a 100 x 20 rect with step 10, x runs from -20 to 110,
                // giving 14 lines.
                var x = rect.left - rect.height()
                val end = rect.right + rect.height()
                while (x < end) {
                    canvas.drawLine(x, rect.top, x + rect.height(), rect.bottom, paint)
                    // stripeStep must be positive; a step of zero or less never ends the loop.
                    x += stripeStep
                }
            } finally {
                canvas.restoreToCount(save)
            }
        }

        @JvmStatic
        suspend fun drawRamText(
            context: Context,
            canvas: Canvas,
            paint: Paint,
            item: ProgressConfig,
            stats: ItemMonitor
        ) {
            val width = canvas.width.toFloat()
            applyCanvasItemStyle(context, canvas, paint, item, true)
            paint.textAlign = Paint.Align.RIGHT
            val percent = "${stats.ramPercent()}%"
            val baseY = 0.13f * width
            val right = width - 0.205f * width
            paint.textSize = 0.075f * width
            canvas.drawText(percent, right, baseY, paint)
            val rect = Rect()
            paint.getTextBounds(percent, 0, percent.length, rect)
            paint.textSize = 0.055f * width
            val label = context.getString(R.string.ram).lowercase(Locale.ROOT)
            // The label ends 0.015 width before the measured width of the percentage, which was
            // measured at the larger text size just used to draw it.
            canvas.drawText(label, right - rect.width() - 0.015f * width, baseY, paint)
            val margin = 0.065f * width
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 0.003f * width
            val edge = width - margin
            // The pill runs from margin down to width - margin, so its height also comes from
            // width.
            val frame = RectF(edge - 0.095f * width, margin, edge, edge)
            canvas.drawRoundRect(frame, frame.width() / 2.0f, frame.width() / 2.0f, paint)
            val inset = 0.01f * width
            // The top of the fill moves down by the unused share. For an inner height of 96 and 30
            // % RAM, the top sits 96 x 70 / 100 = 67.2 px below the inner top, leaving the lower
            // 30 % filled.
            val fillTop = (frame.height() - inset * 2) * (100 - stats.ramPercent()) / 100 + (frame.top + inset)
            val fill = RectF(frame.left + inset, fillTop, frame.right - inset, frame.bottom - inset)
            drawStandardStripedRect(canvas, fill, fill.width() / 2, width * 0.045f, width * 0.025f, paint)
        }

        @JvmStatic
        suspend fun drawDualCircleGauge(
            context: Context,
            canvas: Canvas,
            paint: Paint,
            item: ProgressConfig,
            stats: ItemMonitor
        ) {
            val width = canvas.width.toFloat()
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 0.03f * width
            applyCanvasItemStyle(context, canvas, paint, item, true)
            val center = 0.29f * width
            val rightCenter = width - center
            val radius = 0.17f * width
            // Tracks are drawn at alpha 60 and the progress arcs at full alpha, both with the
            // primary gradient.
            paint.alpha = 60
            canvas.drawCircle(rightCenter, center, radius, paint)
            canvas.drawCircle(center, center, radius, paint)
            paint.alpha = 255
            val top = center - radius
            val bottom = radius + center
            // Arcs start at 12 o'clock and sweep clockwise 3.6 degrees per percent, so 50 % gives
            // 180 degrees.
            canvas.drawArc(rightCenter - radius, top, rightCenter + radius, bottom, -90.0f, stats.ramPercent() * 3.6f, false, paint)
            // The left centre is (center, center), so top and bottom serve as both the x and y
            // bounds of its oval.
            canvas.drawArc(top, top, bottom, bottom, -90.0f, stats.batteryLevel * 3.6f, false, paint)
            paint.style = Paint.Style.FILL
            paint.textAlign = Paint.Align.CENTER
            paint.textSize = 0.106f * width
            val textY = 0.07f * width + center
            canvas.drawText("${stats.ramPercent()}%", rightCenter, textY, paint)
            canvas.drawText("${stats.batteryLevel}%", center, textY, paint)
            // Switching to the secondary style also replaces the shader with the secondary
            // gradient and resets alpha, so labels and storage text use secondary colours.
            applyCanvasItemStyle(context, canvas, paint, item, false)
            val labelSize = 0.042f * width
            paint.textSize = labelSize
            val labelY = center - labelSize
            canvas.drawText(context.getString(R.string.ram), rightCenter, labelY, paint)
            canvas.drawText(context.getString(R.string.battery), center, labelY, paint)
            val volumes = stats.storageVolumes
            if (volumes.isEmpty()) {
                paint.textSize = labelSize
                // With no volumes, one centred line replaces the storage section.
                canvas.drawText(context.getString(R.string.unable_to_read), width / 2.0f, width * 0.73f, paint)
            } else {
                paint.textAlign = Paint.Align.LEFT
                val first: StorageVolumeInfo = volumes[0]
                // Only the first two volumes are shown; the first is left-aligned at the margin
                // and an optional second is right-aligned against the opposite margin.
                val second: StorageVolumeInfo? = volumes.getOrNull(1)
                paint.textSize = 0.05f * width
                val margin = 0.08f * width
                // The isPrimary flag picks between the main-storage and SD-card labels.
                val firstName = context.getString(if (first.isPrimary) R.string.main_storage else R.string.sd_card)
                val nameY = 0.66f * width
                canvas.drawText(firstName, margin, nameY, paint)
                val firstTotal = context.getString(R.string.total) + ": " + ItemMonitor.formatSize(first.total)
                val firstAvailable = context.getString(R.string.avail) + ": " + ItemMonitor.formatSize(first.available)
                val totalY = 0.75f * width
                canvas.drawText(firstTotal, margin, totalY, paint)
                val availableY = 0.84f * width
                canvas.drawText(firstAvailable, margin, availableY, paint)
                if (second != null) {
                    paint.textAlign = Paint.Align.RIGHT
                    val secondName = context.getString(if (second.isPrimary) R.string.main_storage else R.string.sd_card)
                    val right = width - margin
                    canvas.drawText(secondName, right, nameY, paint)
                    val secondTotal = context.getString(R.string.total) + ": " + ItemMonitor.formatSize(second.total)
                    val secondAvailable = context.getString(R.string.avail) + ": " + ItemMonitor.formatSize(second.available)
                    canvas.drawText(secondTotal, right, totalY, paint)
                    canvas.drawText(secondAvailable, right, availableY, paint)
                }
            }
        }

        @JvmStatic
        suspend fun drawRamCircle(
            context: Context,
            canvas: Canvas,
            paint: Paint,
            item: ProgressConfig,
            stats: ItemMonitor
        ) {
            val width = canvas.width.toFloat()
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 0.03f * width
            applyCanvasItemStyle(context, canvas, paint, item, true)
            val center = 0.234f * width
            val radius = 0.146f * width
            paint.alpha = 60
            val centerY = width - center
            canvas.drawCircle(center, centerY, radius, paint)
            paint.alpha = 255
            canvas.drawArc(center - radius, centerY - radius, center + radius, radius + centerY, -90.0f, 3.6f * stats.ramPercent(), false, paint)
            paint.style = Paint.Style.FILL
            paint.textAlign = Paint.Align.CENTER
            paint.textSize = 0.095f * width
            canvas.drawText("${stats.ramPercent()}%", center, 0.07f * width + centerY, paint)
            // Only the font switches to secondary here; the primary gradient stays on the paint
            // for the label.
            applyTypeface(context, paint, item.secondaryFontName(), item.secondaryFontWeight())
            val labelSize = 0.042f * width
            paint.textSize = labelSize
            // width - center is the ring's centre y, so the label baseline sits one label size
            // above the centre.
            canvas.drawText(context.getString(R.string.ram), center, width - center - labelSize, paint)
        }

        @JvmStatic
        suspend fun drawStorageBars(
            context: Context,
            canvas: Canvas,
            paint: Paint,
            item: ProgressConfig,
            stats: ItemMonitor
        ) {
            val width = canvas.width.toFloat()
            val height = canvas.height.toFloat()
            applyCanvasItemStyle(context, canvas, paint, item, true)
            paint.style = Paint.Style.STROKE
            val stroke = 0.005f * height
            paint.strokeWidth = stroke
            val left = width / 2
            val labelSize = 0.04f * width
            val right = width - labelSize
            val barHeight = 0.075f * width
            val inset = 0.007f * width
            val midY = height / 2
            val frame = RectF(left, midY - barHeight, right, midY)
            val innerWidth = frame.width() - inset * 2
            val corner = barHeight / 2.0f
            canvas.drawRoundRect(frame, corner, corner, paint)
            val ramLeft = frame.left + inset
            // Fill width is the share of the inner width: an inner width of 200 and 40 % give 80
            // px from the inset left edge.
            val fill = RectF(ramLeft, frame.top + inset, stats.ramPercent() * innerWidth / 100 + ramLeft, frame.bottom - inset)
            val stripeStep = 0.036f * width
            val stripeWidth = 0.018f * width
            drawStandardStripedRect(canvas, fill, fill.height() / 2, stripeStep, stripeWidth, paint)
            // The stripe drawing left the stripe width on the paint, so the outline width is set
            // again before the second frame.
            paint.strokeWidth = stroke
            val bottom = height - 0.055f * width
            // frame and fill are reused through set for the storage bar to avoid new allocations.
            frame.set(left, bottom - barHeight, right, bottom)
            canvas.drawRoundRect(frame, corner, corner, paint)
            val storageLeft = frame.left + inset
            fill.set(storageLeft, frame.top + inset, innerWidth * stats.storagePercent() / 100 + storageLeft, frame.bottom - inset)
            drawStandardStripedRect(canvas, fill, fill.height() / 2, stripeStep, stripeWidth, paint)
            paint.style = Paint.Style.FILL
            paint.textAlign = Paint.Align.LEFT
            val valueSize = width * 0.05f
            paint.textSize = valueSize
            val ramText = "${stats.ramPercent()}%"
            val ramY = 0.13f * width
            canvas.drawText(ramText, left, ramY, paint)
            val rect = Rect()
            paint.getTextBounds(ramText, 0, ramText.length, rect)
            paint.textSize = labelSize
            val ramLabel = context.getString(R.string.ram).lowercase(Locale.ROOT)
            val gap = 0.015f * width
            canvas.drawText(ramLabel, rect.width() + left + gap, ramY, paint)
            paint.textSize = valueSize
            val storageText = "${stats.storagePercent()}%"
            // The storage text baseline sits one bar height below the middle, under the RAM bar.
            val storageY = midY + barHeight
            canvas.drawText(storageText, left, storageY, paint)
            paint.getTextBounds(storageText, 0, storageText.length, rect)
            paint.textSize = labelSize
            val storageLabel = context.getString(R.string.storage).lowercase(Locale.ROOT)
            canvas.drawText(storageLabel, left + rect.width() + gap, storageY, paint)
        }

        @JvmStatic
        suspend fun drawStorageBarsAlt(
            context: Context,
            canvas: Canvas,
            paint: Paint,
            item: ProgressConfig,
            stats: ItemMonitor
        ) {
            val width = canvas.width.toFloat()
            val height = canvas.height.toFloat()
            applyCanvasItemStyle(context, canvas, paint, item, true)
            paint.style = Paint.Style.STROKE
            val stroke = 0.005f * height
            paint.strokeWidth = stroke
            val right = width / 2
            val left = 0.04f * width
            val barHeight = 0.075f * width
            val inset = 0.007f * width
            val midY = height / 2
            val frame = RectF(left, midY - barHeight, right, midY)
            val innerWidth = frame.width() - inset * 2
            val corner = barHeight / 2.0f
            canvas.drawRoundRect(frame, corner, corner, paint)
            val ramLeft = frame.left + inset
            val fill = RectF(ramLeft, frame.top + inset, stats.ramPercent() * innerWidth / 100 + ramLeft, frame.bottom - inset)
            val stripeStep = 0.036f * width
            val stripeWidth = 0.018f * width
            drawStandardStripedRect(canvas, fill, fill.height() / 2, stripeStep, stripeWidth, paint)
            paint.strokeWidth = stroke
            val bottom = height - 0.055f * width
            frame.set(left, bottom - barHeight, right, bottom)
            canvas.drawRoundRect(frame, corner, corner, paint)
            val storageLeft = frame.left + inset
            fill.set(storageLeft, frame.top + inset, innerWidth * stats.storagePercent() / 100 + storageLeft, frame.bottom - inset)
            drawStandardStripedRect(canvas, fill, fill.height() / 2, stripeStep, stripeWidth, paint)
            paint.style = Paint.Style.FILL
            paint.textAlign = Paint.Align.LEFT
            val valueSize = width * 0.05f
            paint.textSize = valueSize
            val ramText = "${stats.ramPercent()}%"
            val ramY = 0.13f * width
            canvas.drawText(ramText, left, ramY, paint)
            val rect = Rect()
            paint.getTextBounds(ramText, 0, ramText.length, rect)
            // The label size reuses left, which equals 0.04 width, the same value drawStorageBars
            // uses for its labels.
            paint.textSize = left
            val ramLabel = context.getString(R.string.ram).lowercase(Locale.ROOT)
            val gap = 0.015f * width
            canvas.drawText(ramLabel, rect.width() + left + gap, ramY, paint)
            paint.textSize = valueSize
            val storageText = "${stats.storagePercent()}%"
            val storageY = midY + barHeight
            canvas.drawText(storageText, left, storageY, paint)
            paint.getTextBounds(storageText, 0, storageText.length, rect)
            paint.textSize = left
            val storageLabel = context.getString(R.string.storage).lowercase(Locale.ROOT)
            canvas.drawText(storageLabel, left + rect.width() + gap, storageY, paint)
        }

        @JvmStatic
        suspend fun drawStorageBar(
            context: Context,
            canvas: Canvas,
            paint: Paint,
            item: ProgressConfig,
            stats: ItemMonitor
        ) {
            val width = canvas.width.toFloat()
            val height = canvas.height.toFloat()
            applyCanvasItemStyle(context, canvas, paint, item, true)
            paint.textAlign = Paint.Align.LEFT
            paint.textSize = 0.055f * width
            val baseY = height - 0.04f * width
            val left = 0.05f * width
            val text = "${stats.storagePercent()}%"
            canvas.drawText(text, left, baseY, paint)
            val rect = Rect()
            paint.getTextBounds(text, 0, text.length, rect)
            paint.textSize = 0.031f * width
            val label = context.getString(R.string.storage).lowercase(Locale.ROOT)
            // The label baseline goes up by the measured height of the percentage plus a small
            // gap, so the two lines do not overlap.
            canvas.drawText(label, left, baseY - rect.height() - 0.015f * width, paint)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = height * 0.005f
            val halfWidth = 0.28f * width
            val barHeight = 0.069f * width
            val inset = 0.007f * width
            val centerX = width / 2
            val frame = RectF(centerX - halfWidth, baseY - barHeight, centerX + halfWidth, baseY)
            val innerWidth = frame.width() - inset * 2
            val corner = barHeight / 2.0f
            canvas.drawRoundRect(frame, corner, corner, paint)
            val fillLeft = frame.left + inset
            val fill = RectF(fillLeft, frame.top + inset, innerWidth * stats.storagePercent() / 100 + fillLeft, frame.bottom - inset)
            drawStandardStripedRect(canvas, fill, fill.height() / 2, width * 0.036f, width * 0.018f, paint)
        }

        @JvmStatic
        suspend fun drawBatteryCircle(
            context: Context,
            canvas: Canvas,
            paint: Paint,
            item: ProgressConfig,
            stats: ItemMonitor
        ) {
            val width = canvas.width.toFloat()
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 0.03f * width
            applyCanvasItemStyle(context, canvas, paint, item, true)
            val center = 0.234f * width
            val radius = 0.146f * width
            paint.alpha = 60
            val centerX = width - center
            canvas.drawCircle(centerX, center, radius, paint)
            paint.alpha = 255
            canvas.drawArc(centerX - radius, center - radius, centerX + radius, radius + center, -90.0f, 3.6f * stats.storagePercent(), false, paint)
            paint.style = Paint.Style.FILL
            paint.textAlign = Paint.Align.CENTER
            paint.textSize = 0.095f * width
            canvas.drawText("${stats.storagePercent()}%", centerX, 0.07f * width + center, paint)
            applyTypeface(context, paint, item.secondaryFontName(), item.secondaryFontWeight())
            val labelSize = 0.042f * width
            paint.textSize = labelSize
            canvas.drawText(context.getString(R.string.storage), width - center, center - labelSize, paint)
        }

        @JvmStatic
        suspend fun drawStorageCircle(
            context: Context,
            canvas: Canvas,
            paint: Paint,
            item: ProgressConfig,
            stats: ItemMonitor
        ) {
            val width = canvas.width.toFloat()
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 0.03f * width
            applyCanvasItemStyle(context, canvas, paint, item, true)
            val center = 0.234f * width
            val radius = 0.146f * width
            paint.alpha = 60
            canvas.drawCircle(center, center, radius, paint)
            paint.alpha = 255
            val start = center - radius
            val end = center + radius
            canvas.drawArc(start, start, end, end, -90.0f, stats.storagePercent() * 3.6f, false, paint)
            paint.style = Paint.Style.FILL
            paint.textAlign = Paint.Align.CENTER
            paint.textSize = 0.095f * width
            canvas.drawText("${stats.storagePercent()}%", center, 0.07f * width + center, paint)
            applyTypeface(context, paint, item.secondaryFontName(), item.secondaryFontWeight())
            val labelSize = width * 0.042f
            paint.textSize = labelSize
            canvas.drawText(context.getString(R.string.storage), center, center - labelSize, paint)
        }

        @JvmStatic
        suspend fun drawStorageSummary(
            context: Context,
            canvas: Canvas,
            paint: Paint,
            item: ProgressConfig,
            stats: ItemMonitor,
            stripeStepFactor: Float,
            stripeWidthFactor: Float
        ) {
            val width = canvas.width.toFloat()
            val height = canvas.height.toFloat()
            applyCanvasItemStyle(context, canvas, paint, item, true)
            paint.textSize = 0.041f * width
            val rect = Rect()
            // Measuring all ten digits gives a text height that does not depend on the values
            // shown, so the rows stay put as numbers change.
            paint.getTextBounds("0123456789", 0, 10, rect)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 0.005f * height
            val barHeight = 0.07f * width
            val margin = 0.045f * width
            val gap = 0.015f * width
            // One row is a bar plus the gap plus the digit height.
            val rowHeight = barHeight + gap + rect.height()
            // The middle row is centred vertically. With width and height 400, bar 28, gap 6 and
            // digit height 12, rowHeight is 46, so the middle bottom is (400 + 46) / 2 = 223, the
            // upper bottom 223 - 46 - 12 = 165, and the lower bottom 281.
            val middleBottom = (height + rowHeight) / 2
            val spacing = 0.03f * width
            val right = width / 2 - margin
            val middle = RectF(margin, middleBottom - barHeight, right, middleBottom)
            val corner = barHeight / 2.0f
            canvas.drawRoundRect(middle, corner, corner, paint)
            val upperBottom = middleBottom - rowHeight - spacing
            val upper = RectF(margin, upperBottom - barHeight, right, upperBottom)
            canvas.drawRoundRect(upper, corner, corner, paint)
            val lowerBottom = middleBottom + rowHeight + spacing
            val lower = RectF(margin, lowerBottom - barHeight, right, lowerBottom)
            canvas.drawRoundRect(lower, corner, corner, paint)
            val textX = margin + gap
            val labelX = middle.right - gap
            paint.style = Paint.Style.FILL
            paint.textAlign = Paint.Align.LEFT
            canvas.drawText("${stats.ramPercent()}%", textX, middle.top - gap, paint)
            canvas.drawText("${stats.batteryLevel}%", textX, upper.top - gap, paint)
            canvas.drawText("${stats.storagePercent()}%", textX, lower.top - gap, paint)
            paint.textAlign = Paint.Align.RIGHT
            canvas.drawText(context.getString(R.string.ram).lowercase(Locale.ROOT), labelX, middle.top - gap, paint)
            canvas.drawText(context.getString(R.string.battery).lowercase(Locale.ROOT), labelX, upper.top - gap, paint)
            canvas.drawText(context.getString(R.string.storage).lowercase(Locale.ROOT), labelX, lower.top - gap, paint)
            val inset = 0.01f * width
            val innerWidth = middle.width() - inset * 2
            val middleLeft = middle.left + inset
            // The fill widths below use the middle bar's inner width, which all three bars share
            // since they have the same left and right edges.
            val fill = RectF(middleLeft, middle.top + inset, stats.ramPercent() * innerWidth / 100 + middleLeft, middle.bottom - inset)
            val stripeStep = width * stripeStepFactor
            val stripeWidth = width * stripeWidthFactor
            drawStandardStripedRect(canvas, fill, fill.height() / 2, stripeStep, stripeWidth, paint)
            val lowerLeft = lower.left + inset
            fill.set(lowerLeft, lower.top + inset, stats.storagePercent() * innerWidth / 100 + lowerLeft, lower.bottom - inset)
            drawStandardStripedRect(canvas, fill, fill.height() / 2, stripeStep, stripeWidth, paint)
            val upperLeft = upper.left + inset
            fill.set(upperLeft, upper.top + inset, innerWidth * stats.batteryLevel / 100 + upperLeft, upper.bottom - inset)
            drawStandardStripedRect(canvas, fill, fill.height() / 2, stripeStep, stripeWidth, paint)
        }

        @JvmStatic
        suspend fun drawRamCircleLeft(
            context: Context,
            canvas: Canvas,
            paint: Paint,
            item: ProgressConfig,
            stats: ItemMonitor
        ) {
            val width = canvas.width.toFloat()
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 0.03f * width
            applyCanvasItemStyle(context, canvas, paint, item, true)
            val center = 0.234f * width
            val radius = 0.146f * width
            paint.alpha = 60
            canvas.drawCircle(center, center, radius, paint)
            paint.alpha = 255
            val start = center - radius
            val end = center + radius
            canvas.drawArc(start, start, end, end, -90.0f, stats.ramPercent() * 3.6f, false, paint)
            paint.style = Paint.Style.FILL
            paint.textAlign = Paint.Align.CENTER
            paint.textSize = 0.095f * width
            canvas.drawText("${stats.ramPercent()}%", center, 0.07f * width + center, paint)
            applyTypeface(context, paint, item.secondaryFontName(), item.secondaryFontWeight())
            val labelSize = width * 0.042f
            paint.textSize = labelSize
            canvas.drawText(context.getString(R.string.ram), center, center - labelSize, paint)
        }

        @JvmStatic
        suspend fun drawRamCircleRight(
            context: Context,
            canvas: Canvas,
            paint: Paint,
            item: ProgressConfig,
            stats: ItemMonitor
        ) {
            val width = canvas.width.toFloat()
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 0.03f * width
            applyCanvasItemStyle(context, canvas, paint, item, true)
            val center = 0.234f * width
            val radius = 0.146f * width
            paint.alpha = 60
            val centerX = width - center
            canvas.drawCircle(centerX, center, radius, paint)
            paint.alpha = 255
            canvas.drawArc(centerX - radius, center - radius, centerX + radius, radius + center, -90.0f, 3.6f * stats.ramPercent(), false, paint)
            paint.style = Paint.Style.FILL
            paint.textAlign = Paint.Align.CENTER
            paint.textSize = 0.095f * width
            canvas.drawText("${stats.ramPercent()}%", centerX, 0.07f * width + center, paint)
            applyTypeface(context, paint, item.secondaryFontName(), item.secondaryFontWeight())
            val labelSize = 0.042f * width
            paint.textSize = labelSize
            canvas.drawText(context.getString(R.string.ram), width - center, center - labelSize, paint)
        }

        @JvmStatic
        suspend fun drawCpuLine(
            context: Context,
            canvas: Canvas,
            paint: Paint,
            item: ProgressConfig,
            stats: ItemMonitor
        ) {
            val width = canvas.width.toFloat()
            val height = canvas.height.toFloat()
            applyCanvasItemStyle(context, canvas, paint, item, true)
            paint.textAlign = Paint.Align.LEFT
            val textSize = 0.05f * width
            paint.textSize = textSize
            val margin = 0.034f * width
            val baseY = height - 0.042f * width
            val label = context.getString(R.string.ram).lowercase(Locale.ROOT)
            canvas.drawText(label, margin, baseY, paint)
            val rect = Rect()
            paint.getTextBounds(label, 0, label.length, rect)
            val labelHeight = rect.height()
            val labelWidth = rect.width()
            paint.textAlign = Paint.Align.RIGHT
            val text = "${stats.ramPercent()}%"
            val right = width - margin
            canvas.drawText(text, right, baseY, paint)
            paint.getTextBounds(text, 0, text.length, rect)
            val textWidth = rect.width()
            // Centres the line on the label's glyph height above the shared baseline.
            val lineY = baseY - labelHeight / 2.0f
            applyGradient(canvas, paint, item.secondaryColors())
            // The stroke is as thick as the text size; drawLine strokes whatever the paint style.
            paint.strokeWidth = textSize
            paint.alpha = 50
            val lineStart = labelWidth * 1.5f + margin
            // The line keeps 1.5 label widths clear on the left and 1.5 percentage widths clear on
            // the right. With width 400, a label width of 30 and a text width of 40, it starts at
            // 58.6 and is 267.8 long, so 50 % reaches 192.5.
            val lineLength = right - textWidth * 1.5f - lineStart
            canvas.drawLine(lineStart, lineY, lineStart + lineLength, lineY, paint)
            paint.alpha = 255
            canvas.drawLine(lineStart, lineY, lineLength * stats.ramPercent() / 100 + lineStart, lineY, paint)
        }

        @JvmStatic
        suspend fun drawRamArc(
            context: Context,
            canvas: Canvas,
            paint: Paint,
            item: ProgressConfig,
            stats: ItemMonitor
        ) {
            val width = canvas.width.toFloat()
            applyCanvasItemStyle(context, canvas, paint, item, true)
            paint.textAlign = Paint.Align.CENTER
            paint.textSize = 0.098f * width
            val centerX = width - 0.255f * width
            val baseY = 0.186f * width
            val text = "${stats.ramPercent()}%"
            canvas.drawText(text, centerX, baseY, paint)
            val rect = Rect()
            paint.getTextBounds(text, 0, text.length, rect)
            paint.textSize = 0.042f * width
            paint.textAlign = Paint.Align.LEFT
            val label = context.getString(R.string.ram).lowercase(Locale.ROOT)
            // The label starts half the measured text width right of the centre, since the
            // percentage is centre-aligned, plus a small gap.
            canvas.drawText(label, 0.019f * width + (rect.width() / 2 + centerX), baseY, paint)
            applyGradient(canvas, paint, item.secondaryColors())
            val halfWidth = 0.22f * width
            val centerY = 0.298f * width
            val halfHeight = width * 0.036f
            paint.strokeWidth = 0.003f * width
            paint.style = Paint.Style.STROKE
            val frame = RectF(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight)
            canvas.drawRoundRect(frame, halfHeight, halfHeight, paint)
            val inset = 0.01f * width
            val fillLeft = frame.left + inset
            val fillRight = (frame.width() - inset * 2) * stats.ramPercent() / 100 + fillLeft
            val fill = RectF(fillLeft, frame.top + inset, fillRight, frame.bottom - inset)
            // The stripe spacing equals the bar's half height.
            drawStandardStripedRect(canvas, fill, fill.height() / 2, halfHeight, width * 0.018f, paint)
        }

        @JvmStatic
        suspend fun drawBatteryText(
            context: Context,
            canvas: Canvas,
            paint: Paint,
            item: ProgressConfig,
            stats: ItemMonitor
        ) {
            val width = canvas.width.toFloat()
            applyCanvasItemStyle(context, canvas, paint, item, true)
            paint.textAlign = Paint.Align.RIGHT
            paint.textSize = 0.055f * width
            val margin = 0.065f * width
            val edge = width - margin
            val label = context.getString(R.string.ram).lowercase(Locale.ROOT)
            canvas.drawText(label, edge, edge, paint)
            val rect = Rect()
            paint.getTextBounds(label, 0, label.length, rect)
            val labelSpace = rect.width() * 1.2f
            val text = "${stats.ramPercent()}%"
            paint.textSize = 0.075f * width
            // The percentage ends 1.2 label widths left of the edge, leaving a gap after the
            // label.
            val textX = edge - labelSpace
            canvas.drawText(text, textX, edge, paint)
            paint.getTextBounds(text, 0, text.length, rect)
            val barEnd = textX - rect.width() * 1.5f
            // The bar's vertical centre is half the percentage's glyph height above the baseline,
            // which lines it up with the digits.
            val barY = edge - rect.height() / 2
            val halfHeight = 0.03f * width
            // The fill covers the share of the span from margin to barEnd: a span of 200 at 25 %
            // ends 50 px past the margin.
            val fillRight = (barEnd - margin) * stats.ramPercent() / 100 + margin
            val fill = RectF(margin, barY - halfHeight, fillRight, barY + halfHeight)
            drawStandardStripedRect(canvas, fill, fill.height() / 2, width * 0.036f, width * 0.018f, paint)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 0.003f * width
            val outset = 0.013f * width
            // The outline spans the whole track out to barEnd, padded by 0.013 width, while the
            // fill inside shows only the progress.
            val frame = RectF(fill.left - outset, fill.top - outset, barEnd + outset, fill.bottom + outset)
            canvas.drawRoundRect(frame, frame.height() / 2.0f, frame.height() / 2.0f, paint)
            frame.set(margin, margin, 0.105f * width + margin, width * 0.05f + margin)
            // The icon is 0.105 x 0.05 width at the margin; drawBattery changes style, colour,
            // text size and alignment, and puts back only the shader.
            drawBattery(canvas, paint, frame, stats, true)
        }

        @JvmStatic
        suspend fun drawRamGauge(
            context: Context,
            canvas: Canvas,
            paint: Paint,
            item: ProgressConfig,
            stats: ItemMonitor
        ) {
            val width = canvas.width.toFloat()
            applyCanvasItemStyle(context, canvas, paint, item, true)
            paint.textAlign = Paint.Align.RIGHT
            paint.textSize = 0.055f * width
            val margin = 0.065f * width
            val edge = width - margin
            val baseY = 0.13f * width
            val label = context.getString(R.string.ram).lowercase(Locale.ROOT)
            canvas.drawText(label, edge, baseY, paint)
            val rect = Rect()
            paint.getTextBounds(label, 0, label.length, rect)
            val labelSpace = rect.width() * 1.2f
            val text = "${stats.ramPercent()}%"
            paint.textSize = 0.075f * width
            val textX = edge - labelSpace
            canvas.drawText(text, textX, baseY, paint)
            paint.getTextBounds(text, 0, text.length, rect)
            val barEnd = textX - rect.width() * 1.5f
            val barY = baseY - rect.height() / 2
            val halfHeight = 0.03f * width
            val fillRight = (barEnd - margin) * stats.ramPercent() / 100 + margin
            val fill = RectF(margin, barY - halfHeight, fillRight, barY + halfHeight)
            drawStandardStripedRect(canvas, fill, fill.height() / 2, width * 0.036f, width * 0.018f, paint)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 0.003f * width
            val outset = width * 0.013f
            val frame = RectF(fill.left - outset, fill.top - outset, barEnd + outset, fill.bottom + outset)
            canvas.drawRoundRect(frame, frame.height() / 2.0f, frame.height() / 2.0f, paint)
        }

        @JvmStatic
        suspend fun drawRamTextLeft(
            context: Context,
            canvas: Canvas,
            paint: Paint,
            item: ProgressConfig,
            stats: ItemMonitor
        ) {
            val width = canvas.width.toFloat()
            applyCanvasItemStyle(context, canvas, paint, item, true)
            paint.textAlign = Paint.Align.LEFT
            paint.textSize = 0.075f * width
            val text = "${stats.ramPercent()}%"
            val baseY = 0.13f * width
            val left = 0.205f * width
            canvas.drawText(text, left, baseY, paint)
            val rect = Rect()
            paint.getTextBounds(text, 0, text.length, rect)
            paint.textSize = 0.055f * width
            val label = context.getString(R.string.ram).lowercase(Locale.ROOT)
            canvas.drawText(label, 0.015f * width + (left + rect.width()), baseY, paint)
            val margin = 0.065f * width
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 0.003f * width
            val frame = RectF(margin, margin, 0.095f * width + margin, width - margin)
            canvas.drawRoundRect(frame, frame.width() / 2.0f, frame.width() / 2.0f, paint)
            val inset = 0.01f * width
            // Same fill arithmetic as drawRamText: for an inner height of 96 at 30 % RAM, the top
            // is 67.2 px below the inner top.
            val fillTop = (frame.height() - inset * 2) * (100 - stats.ramPercent()) / 100 + (frame.top + inset)
            val fill = RectF(frame.left + inset, fillTop, frame.right - inset, frame.bottom - inset)
            drawStandardStripedRect(canvas, fill, fill.width() / 2, width * 0.045f, width * 0.025f, paint)
        }
    }
}
