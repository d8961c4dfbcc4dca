package app.widget.clock

import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.os.Bundle
import android.provider.ContactsContract
import android.text.TextUtils
import android.widget.RemoteViews

import androidx.core.content.ContextCompat

import app.compat.MultiTypeHandler
import app.monitor.ItemMonitor
import app.calendar.util.WidgetHelper
import app.weather.draw.WidgetDrawing

import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evratro.colorwidgets.assemblewidget.ConfigWidgetActivity
import com.evratro.colorwidgets.assemblewidget.MainActivity
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.activity.ActivityContactPreview
import com.evratro.colorwidgets.assemblewidget.database.item_weather.WeatherModel
import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather
import com.evratro.colorwidgets.assemblewidget.item.widget.BaseItem
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemContact

import database.DatabaseBuilder

import graphics.PathSegment


import util.BillingLogger
import util.PathLogger

import java.io.Closeable
import java.util.ArrayList

// Only part of ClockDrawHelper is here: the location permission check, the widget update
// flow, and the ad, closeable, path, database and background helpers.
// Members used here, declared in other parts:
//   suspend fun renderItemBitmapDefaults(context: Context, saved: SavedWidget, size: Int, list: List<BaseItem>, monitor: ItemMonitor, model: WeatherModel?, weather: ItemSettingWeather?, flags: Int): Bitmap?
object ClockDrawHelper {

    private const val WIDGET_IMAGE_MAX_DIMENSION = 128

    @JvmField
    var BORDER_RATIO = 0.035f

    // ============================================================
    // Location permission helper
    // ============================================================

    fun hasLocationPermission(context: Context): Boolean {
        // Both coarse and fine must be granted. Coarse alone returns false.
        val permissions = arrayListOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        return permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    // ============================================================
    // Draw + update widget
    // ============================================================

    suspend fun updateWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        repository: MultiTypeHandler,
        listItem: List<BaseItem>,
        appSetting: ItemMonitor,
        weatherModel: WeatherModel?,
        item: ItemSettingWeather?
    ) {
        val entityWidgetLauncher = repository.widgetDao.getEntityWidgetLauncher(appWidgetId)
        var type = 0
        var extra: String? = null
        // The bitmap is null when there is no launcher entry, no widget data, or the render fails.
        // Each of these shows the placeholder.
        val bitmap = entityWidgetLauncher?.let { e ->
            repository.widgetDao.getDataAppWidget(e.appWidgetId)?.let { dataAppWidget ->
                type = dataAppWidget.type
                extra = dataAppWidget.json
                // The render size is the screen width, but never less than 500 px. A width of 1080
                // gives 1080, and 480 gives 500.
                val size = if (context.resources.displayMetrics.widthPixels > 500) context.resources.displayMetrics.widthPixels else 500
                renderItemBitmapDefaults(context, dataAppWidget, size, listItem, appSetting, weatherModel, item, WIDGET_IMAGE_MAX_DIMENSION)
            }
        }
        val remoteViews = RemoteViews(context.packageName, R.layout.layout_widget)

        var intent: Intent? = null
        if (bitmap != null) {
            remoteViews.setImageViewBitmap(R.id.im_widget, bitmap)
            // Nếu type là contact (8)
            if (type == 8) {
                // Malformed extra JSON yields no contact, and the tap falls back to MainActivity.
                val contact = try {
                    Gson().fromJson<ItemContact>(extra, object : TypeToken<ItemContact>() {}.type)
                } catch (_: Exception) {
                    null
                }
                if (contact != null) {
                    // A multi value of 0 opens the single contact's own entry. Otherwise the
                    // preview screen receives the launcher's widget id.
                    if (contact.multi == 0) {
                        val uri = contact.contact1?.id?.takeIf { it.isNotEmpty() }?.let {
                            ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, it.toLong())
                        }
                        intent = uri?.let { Intent(Intent.ACTION_VIEW).apply { data = it } }
                    } else {
                        intent = Intent(context, ActivityContactPreview::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            putExtra("data_intent", entityWidgetLauncher?.appWidgetId)
                        }
                    }
                }
            }
            if (intent == null) {
                intent = Intent(context, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
            }
        } else {
            // Widget trống / lỗi → placeholder, bấm vào để cấu hình
            remoteViews.setImageViewResource(R.id.im_widget, R.drawable.im_empty_widget)
            intent = Intent(context, ConfigWidgetActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtras(Bundle().apply { putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId) })
                putExtra("data_intent", true)
            }
        }
        // Using appWidgetId as the request code keeps one PendingIntent per widget.
        // FLAG_UPDATE_CURRENT replaces the extras of that widget's existing intent.
        val pending = PendingIntent.getActivity(
            context, appWidgetId, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        remoteViews.setOnClickPendingIntent(R.id.im_widget, pending)
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        // The bitmap is recycled only after updateAppWidget has taken the views that hold it.
        bitmap?.recycle()
    }

    // Closes the closeable; a failure while closing is attached to the given cause, if any.
    fun closeWithCause(closeable: Closeable?, cause: Throwable?) {
        if (closeable != null) {
            if (cause == null) {
                // With no primary cause, a close failure propagates to the caller unchanged.
                closeable.close()
                return
            }
            try {
                closeable.close()
            } catch (closeException: Throwable) {
                // The original cause stays the primary error, and the close failure rides along as
                // suppressed.
                cause.addSuppressed(closeException)
            }
        }
    }

    fun validateAdParams(context: Context?, instanceId: String?): AdError? {
        // The Activity check runs first, so a non-Activity context reports 102 even when the id is
        // also empty.
        if (context !is Activity) {
            return AdError(
                102,
                "IronSource requires an Activity context to load ads.",
                "com.google.ads.mediation.ironsource"
            )
        }
        if (TextUtils.isEmpty(instanceId)) {
            return AdError(101, "Missing or invalid instance ID.", "com.google.ads.mediation.ironsource")
        }
        return null
    }

    fun truncateFloats(floats: FloatArray, size: Int): FloatArray? {
        if (size < 0) {
            BillingLogger.fail()
            return null
        }
        if (floats.size < 0) {
            throw ArrayIndexOutOfBoundsException()
        }
        // If size is larger than the input, the extra slots stay 0. Copying 3 values at size 5
        // gives [a, b, c, 0, 0].
        val result = FloatArray(size)
        System.arraycopy(floats, 0, result, 0, minOf(size, floats.size))
        return result
    }

    fun parsePathData(pathData: String): Array<PathSegment>? {
        val segments = ArrayList<PathSegment>()
        var start = 0
        // The first character is the segment's own command letter, so the search for the next
        // letter starts one past it.
        var end = 1
        while (end < pathData.length) {
            // Move to the next command letter; 'e' and 'E' belong to numbers
            while (end < pathData.length) {
                val c = pathData[end]
                // A character stops the scan when it lies in 'A'..'Z' or 'a'..'z': each product is
                // zero or negative only between its two bounds. 'e' and 'E' are excluded because
                // they are exponents, so "1e-5" stays one number.
                if (((c.code - 90) * (c.code - 65) <= 0 || (c.code - 122) * (c.code - 97) <= 0) && c != 'e' && c != 'E') {
                    break
                }
                end++
            }
            val segment = pathData.substring(start, end).trim { it <= ' ' }
            if (segment.isNotEmpty()) {
                val values = if (segment[0] != 'z' && segment[0] != 'Z') {
                    try {
                        // Each number takes at least one character, so the count can never exceed
                        // the segment length. truncateFloats later trims the array to the count.
                        val floats = FloatArray(segment.length)
                        val length = segment.length
                        var count = 0
                        var position = 1
                        while (position < length) {
                            var isExponent = false
                            var secondDot = false
                            var foundSeparator = false
                            var endWithNegOrDot = false
                            var numberEnd = position
                            while (numberEnd < segment.length) {
                                val prevExponent = isExponent
                                isExponent = false
                                when (segment[numberEnd]) {
                                    ' ', ',' -> foundSeparator = true
                                    '-' -> if (numberEnd != position && !prevExponent) {
                                        foundSeparator = true
                                        endWithNegOrDot = true
                                    }
                                    '.' -> if (!secondDot) {
                                        secondDot = true
                                    } else {
                                        foundSeparator = true
                                        endWithNegOrDot = true
                                    }
                                    'E', 'e' -> isExponent = true
                                }
                                if (foundSeparator) {
                                    break
                                }
                                numberEnd++
                            }
                            if (position < numberEnd) {
                                floats[count] = segment.substring(position, numberEnd).toFloat()
                                count++
                            }
                            // A '-' or '.' that ended a number also starts the next one, so it is
                            // not skipped. A space or comma is skipped.
                            position = if (endWithNegOrDot) numberEnd else numberEnd + 1
                        }
                        truncateFloats(floats, count)
                    } catch (e: NumberFormatException) {
                        PathLogger.logError("error in parsing \"$segment\"", e)
                        // One unparsable number rejects the whole path, not just its segment.
                        return null
                    }
                } else {
                    FloatArray(0)
                }
                segments.add(PathSegment(segment[0], values))
            }
            start = end
            end++
        }
        // A lone command letter at the very end, such as the 'z' in "M0 0z", is never reached
        // inside the loop, so it is added here with no values.
        if (end - start == 1 && start < pathData.length) {
            segments.add(PathSegment(pathData[start], FloatArray(0)))
        }
        return segments.toTypedArray()
    }

    fun createPath(pathData: String): Path? {
        val path = Path()
        val segments = parsePathData(pathData)
        return try {
            PathSegment.applyToPath(segments, path)
            path
        } catch (e: RuntimeException) {
            PathLogger.logError("Error in parsing $pathData", e)
            null
        }
    }

    fun buildDatabase(context: Context, klass: Class<*>, name: String?): DatabaseBuilder? {
        if (name.isNullOrEmpty()) {
            BillingLogger.failWith("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
        } else if (name != ":memory:") {
            return DatabaseBuilder(context, klass, name)
        } else {
            BillingLogger.failWith("Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
        }
        return null
    }

    fun drawBackground(context: Context, canvas: Canvas, p: Paint, item: BaseItem, weatherModel: WeatherModel?) {
        val width = canvas.width
        val height = canvas.height
        if (item.alphaBg > 0f) {
            val background = item.background
            var bitmap: Bitmap? = null
            if (background.isNullOrEmpty()) {
                if (weatherModel != null) {
                    val listWeatherColor = WidgetDrawing.getGradientForTime(weatherModel)
                    // The weather gradient starts a third of the way across, so the left third is
                    // clamped to the first colour.
                    p.shader = LinearGradient(width / 3f, 0f, width.toFloat(), height.toFloat(), listWeatherColor.toIntArray(), null, Shader.TileMode.CLAMP)
                    // alphaBg is scaled to 0..255 and capped. 0.5 gives 127, and 1.5 gives 382,
                    // which is capped to 255.
                    p.alpha = (item.alphaBg * 255).toInt().coerceAtMost(255)
                    canvas.drawPaint(p)
                    p.shader = null
                } else {
                    val listColor = com.bumptech.glide.f_2.e0(item.colorsBg)
                    val right = width.toFloat()
                    val bottom = height.toFloat()
                    // Angle 0 runs top to bottom, 2 right to left, 4 bottom to top, and 6 left to
                    // right. Odd values run diagonally, and any unlisted value runs top-left to
                    // bottom-right.
                    p.shader = when (item.angle) {
                        0 -> LinearGradient(0f, 0f, 0f, bottom, listColor.toIntArray(), null, Shader.TileMode.CLAMP)
                        1 -> LinearGradient(right, 0f, 0f, bottom, listColor.toIntArray(), null, Shader.TileMode.CLAMP)
                        2 -> LinearGradient(right, 0f, 0f, 0f, listColor.toIntArray(), null, Shader.TileMode.CLAMP)
                        3 -> LinearGradient(right, bottom, 0f, 0f, listColor.toIntArray(), null, Shader.TileMode.CLAMP)
                        4 -> LinearGradient(0f, bottom, 0f, 0f, listColor.toIntArray(), null, Shader.TileMode.CLAMP)
                        5 -> LinearGradient(0f, bottom, right, 0f, listColor.toIntArray(), null, Shader.TileMode.CLAMP)
                        6 -> LinearGradient(0f, 0f, right, 0f, listColor.toIntArray(), null, Shader.TileMode.CLAMP)
                        else -> LinearGradient(0f, 0f, right, bottom, listColor.toIntArray(), null, Shader.TileMode.CLAMP)
                    }
                    p.alpha = (item.alphaBg * 255).toInt().coerceAtMost(255)
                    canvas.drawPaint(p)
                    p.shader = null
                }
            } else {
                try {
                    // A background that contains the package name is used as given. Any other
                    // value is a file key appended to a fixed download base.
                    val uriImage = if (item.background!!.contains(context.packageName, false)) {
                        item.background!!
                    } else {
                        "https://dl.dropboxusercontent.com/scl/fi/${item.background!!}"
                    }
                    // get() blocks until the load completes, so this must run off the main thread.
                    bitmap = Glide.with(context.applicationContext).asBitmap().load(uriImage).submit().get()
                } catch (e: Exception) {
                    // A failed load leaves the background undrawn
                }
                if (bitmap != null) {
                    val resizedBitmap = if (item.blur == 0) bitmap else WidgetHelper.blurBitmap(context, bitmap, item.blur)
                    val bitmapWidth = resizedBitmap.width.toFloat()
                    val bitmapHeight = resizedBitmap.height.toFloat()
                    // The larger ratio fills the canvas and crops the overflow, centred. A 500x250
                    // canvas with a 100x100 image gives scale 5 and a shift of (0, -125).
                    val scale = maxOf(width / bitmapWidth, height / bitmapHeight)
                    val matrix = Matrix()
                    matrix.postScale(scale, scale)
                    matrix.postTranslate((width - (bitmapWidth * scale)) / 2f, (height - (bitmapHeight * scale)) / 2f)
                    p.flags = Paint.FILTER_BITMAP_FLAG
                    p.alpha = (item.alphaBg * 255).toInt().coerceAtMost(255)
                    canvas.drawBitmap(resizedBitmap, matrix, p)
                    p.flags = Paint.ANTI_ALIAS_FLAG
                    // Only the blurred copy is recycled. The loaded bitmap itself is left alone.
                    if (resizedBitmap != bitmap && !resizedBitmap.isRecycled) resizedBitmap.recycle()
                }
            }
        }
        // The alpha is reset even when nothing was drawn, so later drawing with this paint is
        // opaque.
        p.alpha = 255
    }
}
