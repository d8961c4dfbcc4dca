package com.evratro.colorwidgets.assemblewidget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import java.util.function.BooleanSupplier
import org.robolectric.Shadows.shadowOf

/** What the tests share: PNGs of what they show, in target/screens/, and waiting for the app's background work. */
object Shots {

    /** Writes [bitmap] to target/screens/<name>.png and hands it back. */
    @JvmStatic
    fun png(bitmap: Bitmap, name: String): Bitmap {
        val dir = File("target/screens")
        dir.mkdirs()
        FileOutputStream(File(dir, "$name.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return bitmap
    }

    /** Draws [root] as it is laid out to target/screens/<name>.png; nothing while it has no size. */
    @JvmStatic
    fun screen(root: View, name: String): Bitmap? {
        if (root.width <= 0 || root.height <= 0) return null
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        return png(bitmap, name)
    }

    /** Lays [root] out at [width] x [height] pixels (height 0: as tall as it wants), then [screen]. */
    @JvmStatic
    fun screen(root: View, name: String, width: Int, height: Int): Bitmap? {
        val tall = if (height > 0) View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY) else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), tall)
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        return screen(root, name)
    }

    /**
     * Runs the main looper while the app's work on its own threads (IO, Room, Glide, downloads)
     * goes on, until [done] holds or [steps] steps of 100 ms (50 ms of real time each) have passed;
     * answers [done].
     */
    @JvmStatic
    @JvmOverloads
    fun until(steps: Int = 300, done: BooleanSupplier): Boolean {
        for (i in 0 until steps) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done.asBoolean) return true
            Thread.sleep(50)
        }
        return done.asBoolean
    }
}
