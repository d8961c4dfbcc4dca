/*
 * Drives one widget from start to finish. A design is saved in the database and widget 21 is bound
 * with no design. ConfigWidgetActivity is then launched with the configure action for that id, and
 * clicking the first saved design must finish it with RESULT_OK and redraw the widget. The
 * widget's tap intent is next started as ActivityContactPreview, which must list both contacts.
 * Clicking its first row must start a view intent for contact 42. LauncherHost, installed as the
 * AppWidgetManager shadow, supplies the bound widget, its drawn picture and its click intent,
 * while Shots waits on asynchronous work and writes screenshots.
 */
package com.evratro.colorwidgets.assemblewidget.worker

import com.evratro.colorwidgets.assemblewidget.Shots
import android.app.Activity
import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Intent
import app.heart.WidgetListFragment
import com.evratro.colorwidgets.assemblewidget.ConfigWidgetActivity
import com.evratro.colorwidgets.assemblewidget.activity.ActivityContactPreview
import com.evratro.colorwidgets.assemblewidget.item.ItemPhone
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemContact
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import model.SavedWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J14-J16 in the app (MyApp, its Hilt components and app.db): a widget placed on the home screen and
 * configured through ConfigWidgetActivity with a saved multi-contact design (the template with two
 * picked contacts) gets its bitmap; its tap opens ActivityContactPreview, which lists the design's
 * contacts and opens the one picked.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [LauncherHost::class])
class ConfigWidgetFlowTest {

    @Test
    fun configureDrawAndOpenTheContacts() {
        val app: Application = RuntimeEnvironment.getApplication()
        // The third item of the type-8 section is the base design, with both contact slots filled;
        // id 42 is what the final ACTION_VIEW URI must end with.
        val design = (WidgetListFragment.readSections(app).first { it.type == 8 }.items[2] as ItemContact)
            .apply { contact1 = ItemPhone(name = "Ann Lee", id = "42"); contact2 = ItemPhone(name = "Bo", id = "43") }
        // Inserted before the activity starts so its list has a saved design to offer; insertSaved
        // suspends, hence runBlocking.
        runBlocking { RecentOrdersWidgetReceiver.repository(app).widgetDao.insertSaved(SavedWidget(size = 0, type = 8, time = 1, json = Gson().toJson(design))) }
        // A null design writes no widget_table row, so widget 21 starts unconfigured and only the
        // configure step gives it a design.
        LauncherHost.place(21, null)

        val configure = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
            .setClass(app, ConfigWidgetActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 21)
        val activity = Robolectric.buildActivity(ConfigWidgetActivity::class.java, configure).setup().get()
        val recycler = activity.binding.recycler
        // The adapter fills asynchronously; before it has items, position 0 has no view holder to
        // click.
        Shots.until { (recycler.adapter?.itemCount ?: 0) > 0 }
        // An explicit 1080x1920 pass lays out the newly filled list so its first row exists as a
        // view and the screenshot shows rows.
        recycler.measure(1080, 1920)
        recycler.layout(0, 0, 1080, 1920)
        Shots.screen(activity.window.decorView, "ConfigWidgetActivity")
        // WidgetRefreshTask draws the widget on the IO dispatcher.
        LauncherHost.redraw(21) { recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick() }
        // The configure contract: the activity finishes with RESULT_OK and echoes id 21 under
        // "appWidgetId", the value of EXTRA_APPWIDGET_ID.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(21, shadowOf(activity).resultIntent.getIntExtra("appWidgetId", -1))
        Shots.png(LauncherHost.picture(21), "widget_configured_21")

        val tapped = LauncherHost.tap(21)
        assertEquals(ActivityContactPreview::class.java.name, tapped.component?.className)
        val preview = Robolectric.buildActivity(ActivityContactPreview::class.java, tapped).setup().get()
        Shots.until { (preview.binding.recycler.adapter?.itemCount ?: 0) > 0 }
        // One row for each of the two contacts set on the design at the start.
        assertEquals(2, preview.binding.recycler.adapter!!.itemCount)
        val list = preview.binding.recycler
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        Shots.screen(preview.window.decorView, "ActivityContactPreview")
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = shadowOf(preview).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("content://com.android.contacts/contacts/42", opened.dataString)
    }
}
