package screens

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evratro.colorwidgets.assemblewidget.MainActivity
import com.evratro.colorwidgets.assemblewidget.activity.LanguageActivity
import locale.AppLocaleStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.adapter.SelectorAdapter

/** The language picker: 13 languages; a pick is saved through the localization stand-in and relocalises the next screen. */
@RunWith(RobolectricTestRunner::class)

class LanguageActivityTest {

    @Test
    fun pickingFrenchRelocalisesMain() {
        val context = RuntimeEnvironment.getApplication()
        val intent = Intent(context, LanguageActivity::class.java).putExtra("isStartFromSplash", true)
        val activity = Robolectric.buildActivity(LanguageActivity::class.java, intent).setup().get()
        val list: RecyclerView = activity.binding.list
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        assertEquals(13, list.adapter!!.itemCount)
        // French is the fourth row.
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.binding.loading.visibility)
        assertEquals("fr", (list.adapter as SelectorAdapter).selected)

        activity.binding.done.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("fr", AppLocaleStore.savedLocale(context)!!.language)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertEquals("fr", main.resources.configuration.locales[0].language)
    }
}
