package screens

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Looper
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.activity.HelpActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** The help screen: six pages whose images decode; a page change shows its text and picture and moves the dot. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HelpActivityTest {

    @Test
    fun sixPagesAndTheirTexts() {
        val activity = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        assertEquals(6, activity.binding.pager.adapter!!.itemCount)
        activity.binding.pager.setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.help_2), activity.binding.text.text.toString())
        assertEquals(1, activity.binding.dots.selectedIndex)
        assertEquals(6, activity.binding.dots.dotCount)
        // Glide decodes on its own threads and posts to the main looper: idle it until the page has its picture.
        val image = (activity.binding.pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView as ImageView
        repeat(50) { if (image.drawable == null) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) } }
        assertNotNull(image.drawable)
        val root = activity.window.decorView
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        File("target/screens").apply { mkdirs() }.resolve("HelpActivity-page.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun helpImagesDecode() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        for (i in 1..6) {
            val bitmap = context.assets.open("help/$i.webp").use { BitmapFactory.decodeStream(it) }
            assertNotNull("help/$i.webp", bitmap)
            assertEquals(360, bitmap.width)
        }
    }
}
