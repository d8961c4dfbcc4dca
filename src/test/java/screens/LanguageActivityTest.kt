/*
 * Picks French and then Spanish in LanguageActivity, opened each time from the Settings tab of one
 * MainActivity. After Done, it checks that MainActivity comes back in that language, with each
 * fragment class present once, only SettingFragment visible and tab 3 still selected. MainActivity
 * is paused and stopped while the picker runs, so its restart and resume follow a language saved
 * while it was in the background.
 */
package screens

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.settings.SettingFragment
import com.evratro.colorwidgets.assemblewidget.MainActivity
import com.evratro.colorwidgets.assemblewidget.Shots
import com.evratro.colorwidgets.assemblewidget.activity.LanguageActivity
import locale.AppLocaleStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The language picker from the Settings tab: a row, then Done, saves the language; MainActivity comes back in it with one fragment per tab, on Settings. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LanguageActivityTest {

    /** A finger's tap at the middle of [view], through its window as the screen delivers it. */
    private fun tap(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Down and up share one timestamp and go to the root view in window coordinates: a
            // 100x40 view at (20, 500) is touched at (70, 520).
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        // The click that ACTION_UP triggers is posted, so the looper must run before the caller
        // checks its effect.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun frenchThenSpanishFromTheSettingsTab() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().binding.tabBar.tabs[3].performClick()
        // French and Spanish are the fourth and fifth rows.
        for ((row, code) in listOf(3 to "fr", 4 to "es")) {
            shadowOf(Looper.getMainLooper()).idle()
            main.get().settingFragment.value.binding.vLanguage.performClick()
            // Robolectric only records the start, so the picker is built from that intent. Reading
            // the intent consumes it, so the second pass gets the new one.
            val language = Robolectric.buildActivity(LanguageActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
            main.pause().stop()
            shadowOf(Looper.getMainLooper()).idle()
            // The !! throws if that row was not laid out on the 640 dp screen.
            language.binding.list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(View.VISIBLE, language.binding.loading.visibility)
            Shots.screen(language.window.decorView, "language-$code")
            tap(language.binding.done)
            assertEquals(code, AppLocaleStore.savedLocale(language)!!.language)

            main.restart().resume()
            shadowOf(Looper.getMainLooper()).idle()
            // Fetched again because a relocalised activity may be a new instance.
            val again = main.get()
            Shots.screen(again.window.decorView, "language-$code-main")
            assertEquals(code, again.resources.configuration.locales[0].language)
            val fragments = again.supportFragmentManager.fragments
            // Equal sizes mean no class occurs twice: two SettingFragments would give 2 against 1.
            assertEquals(fragments.size, fragments.map { it.javaClass }.toSet().size)
            assertEquals(listOf(SettingFragment::class.java), fragments.filter { it.isVisible }.map { it.javaClass })
            assertEquals(3, again.binding.tabBar.selected)
        }
    }
}
