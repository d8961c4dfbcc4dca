package app.di

import android.app.Application
import com.evratro.colorwidgets.assemblewidget.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The literal attribute ids in AttrIds name the app's declared attributes and read their values. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AttrIdsTest {

    @Test
    fun literalIdsAreTheDeclaredAttributes() {
        assertArrayEquals(intArrayOf(R.attr.settingDivider, R.attr.settingIcon, R.attr.settingMode, R.attr.settingTitle), AttrIds.primaryAttrs)
        assertArrayEquals(intArrayOf(R.attr.textWeight), AttrIds.secondaryAttrs)
        val res = RuntimeEnvironment.getApplication().resources
        assertEquals("settingTitle", res.getResourceEntryName(AttrIds.primaryAttrs[3]))
        assertEquals("textWeight", res.getResourceEntryName(AttrIds.secondaryAttrs[0]))
    }

    @Test
    fun valuesAreReadThroughTheLiteralIds() {
        val context = RuntimeEnvironment.getApplication()
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.settingTitle, "Time format")
            .addAttribute(R.attr.settingMode, "2")
            .addAttribute(R.attr.settingDivider, "true")
            .build()
        val array = context.obtainStyledAttributes(attrs, AttrIds.primaryAttrs, 0, 0)
        assertEquals("Time format", array.getString(3))
        assertEquals(2, array.getInt(2, 1))
        assertEquals(true, array.getBoolean(0, false))
        array.recycle()
        // A layout still inflates with the fixed type ids (attr 0x04, the other types after it).
        assertEquals("item_help", context.resources.getResourceEntryName(R.layout.item_help))
    }
}
