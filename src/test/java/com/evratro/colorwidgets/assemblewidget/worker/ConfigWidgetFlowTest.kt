package com.evratro.colorwidgets.assemblewidget.worker

import com.evratro.colorwidgets.assemblewidget.Shots
import android.app.Activity
import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import app.widget.clock.ClockDrawHelper
import com.evratro.colorwidgets.assemblewidget.ConfigWidgetActivity
import com.evratro.colorwidgets.assemblewidget.R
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
 * J14-J16 in the app (MyApp, its Hilt components and app.db): a widget configured through
 * ConfigWidgetActivity with a saved contact design gets its bitmap from the receiver; its tap
 * target, ActivityContactPreview, lists the design's contacts and opens the one picked.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ConfigWidgetFlowTest {

    @Test
    fun configureDrawAndOpenTheContacts() {
        val app: Application = RuntimeEnvironment.getApplication()
        val repository = RecentOrdersWidgetReceiver.repository(app)
        val design = ItemContact(multi = 1, contact1 = ItemPhone(name = "Ann Lee", id = "42"), contact2 = ItemPhone(name = "Bo", id = "43"))
        runBlocking { repository.widgetDao.insertSaved(SavedWidget(size = 0, type = 8, time = 1, json = Gson().toJson(design))) }

        val configure = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
            .setClass(app, ConfigWidgetActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 21)
        val activity = Robolectric.buildActivity(ConfigWidgetActivity::class.java, configure).setup().get()
        // Robolectric keeps widgets per AppWidgetManager instance; the app asks the activity's one.
        val manager = AppWidgetManager.getInstance(activity)
        val info = AppWidgetProviderInfo()
        info.provider = ComponentName(app, RecentOrdersWidgetReceiver::class.java)
        info.initialLayout = R.layout.layout_widget
        shadowOf(manager).addBoundWidget(21, info)
        val recycler = activity.binding.recycler
        Shots.until { (recycler.adapter?.itemCount ?: 0) > 0 }
        recycler.measure(1080, 1920)
        recycler.layout(0, 0, 1080, 1920)
        Shots.screen(activity.window.decorView, "ConfigWidgetActivity")
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Shots.until { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(21, shadowOf(activity).resultIntent.getIntExtra("appWidgetId", -1))

        // WidgetRefreshTask draws the widget on the IO dispatcher.
        Shots.until { shadowOf(manager).getViewFor(21)?.findViewById<ImageView>(R.id.im_widget)?.drawable is BitmapDrawable }
        assertTrue((shadowOf(manager).getViewFor(21).findViewById<ImageView>(R.id.im_widget).drawable as BitmapDrawable).bitmap.width > 0)
        // The receiver recycles its bitmap once pushed (a real host holds a copy): the PNG is the same render of widget 21's row.
        val row = runBlocking { repository.widgetDao.getDataAppWidget(21) }!!
        Shots.png(runBlocking { ClockDrawHelper.renderItemBitmap(activity, row, maxOf(500, activity.resources.displayMetrics.widthPixels)) }, "widget_configured_21")

        val preview = Robolectric.buildActivity(ActivityContactPreview::class.java, Intent().putExtra("data_intent", 21)).setup().get()
        Shots.until { (preview.binding.recycler.adapter?.itemCount ?: 0) > 0 }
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
