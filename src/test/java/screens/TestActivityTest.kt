package screens

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.location.LocationManager
import androidx.appcompat.app.AlertDialog
import com.evratro.colorwidgets.assemblewidget.Shots
import com.evratro.colorwidgets.assemblewidget.TestActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The developer screen: a font picked in its dialog (font.json's names) redraws the previewed day counter in it; the device's location fix is named and the preview redrawn. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TestActivityTest {
    @Test
    fun aFontAndTheLocationFixRedrawThePreview() {
        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        fun preview(name: String): Bitmap {
            assertTrue(Shots.until { !activity.isLoading })
            return Shots.png((activity.binding.b.drawable as BitmapDrawable).bitmap, name)
        }
        val plain = preview("test-preview")

        activity.binding.e.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list = dialog.listView
        assertEquals("Pacifico", list.adapter.getItem(9))
        list.performItemClick(list, 9, 9L)
        assertEquals("Pacifico", activity.binding.e.text.toString())
        assertTrue(activity.item.json!!.contains("\"font\":\"Pacifico\""))
        val font = preview("test-preview-font")
        assertFalse(plain.sameAs(font))

        // Network location on; the user allows the location; the device's fix reaches the screen through Play services' fused location and is named (no geocoder answer here: its coordinates) and the preview redrawn.
        val locations = activity.getSystemService(LocationManager::class.java)
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        val asked = shadowOf(activity).lastRequestedPermission
        shadowOf(activity.application).grantPermissions(*asked.requestedPermissions)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val fix = Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 48.85; longitude = 2.35; time = System.currentTimeMillis() }
        shadowOf(locations).simulateLocation(fix)
        assertTrue(Shots.until { activity.binding.d.text.toString() == "48.850, 2.350" })
        assertNotSame(font, preview("test-preview-location"))
    }
}
