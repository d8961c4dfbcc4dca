/*
 * Checks under Robolectric, with a plain Application, that the AttrIds arrays hold exactly the
 * generated R.attr ids in this order, and that the resources map those ids back to the declared
 * attribute names.
 */
package app.di

import android.app.Application
import com.evratro.colorwidgets.assemblewidget.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The literal attribute ids in AttrIds name the app's declared attributes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AttrIdsTest {

    @Test
    fun literalIdsAreTheDeclaredAttributes() {
        assertArrayEquals(intArrayOf(R.attr.settingDivider, R.attr.settingIcon, R.attr.settingMode, R.attr.settingTitle), AttrIds.primaryAttrs)
        assertArrayEquals(intArrayOf(R.attr.textWeight), AttrIds.secondaryAttrs)
        val res = RuntimeEnvironment.getApplication().resources
        // Index 3 is the last primary id, and its entry name ties that literal to settingTitle.
        assertEquals("settingTitle", res.getResourceEntryName(AttrIds.primaryAttrs[3]))
        assertEquals("textWeight", res.getResourceEntryName(AttrIds.secondaryAttrs[0]))
    }
}
