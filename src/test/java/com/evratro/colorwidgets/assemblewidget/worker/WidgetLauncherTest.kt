package com.evratro.colorwidgets.assemblewidget.worker

import com.evratro.colorwidgets.assemblewidget.Shots
import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.provider.ContactsContract
import android.widget.ImageView
import org.robolectric.RuntimeEnvironment
import app.calendar.util.WidgetHelper
import app.compat.MultiTypeHandler
import app.widget.clock.ClockDrawHelper
import com.evratro.colorwidgets.assemblewidget.ConfigWidgetActivity
import com.evratro.colorwidgets.assemblewidget.MainActivity
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.activity.ActivityContactPreview
import com.evratro.colorwidgets.assemblewidget.item.ItemPhone
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemContact
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import model.WidgetConfig
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * The home screen widget (issue 8) through RecentOrdersWidgetReceiver.updateAll ->
 * ClockDrawHelper.updateWidget on the app's own database (MyApp's singleton component): which screen a tap opens for each
 * kind of design, and the empty state of a widget with no design. The minute tick: re-arming and
 * the photo change.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class WidgetLauncherTest {

    private lateinit var context: Context
    private lateinit var repository: MultiTypeHandler
    private lateinit var manager: AppWidgetManager

    @Before
    fun open() {
        context = RuntimeEnvironment.getApplication()
        repository = RecentOrdersWidgetReceiver.repository(context)
        manager = AppWidgetManager.getInstance(context)
    }

    private fun place(id: Int) {
        val info = AppWidgetProviderInfo()
        info.provider = ComponentName(context, RecentOrdersWidgetReceiver::class.java)
        info.initialLayout = R.layout.layout_widget
        shadowOf(manager).addBoundWidget(id, info)
    }

    private fun configure(id: Int, json: String) = runBlocking {
        repository.widgetDao.insertCache(WidgetConfig(id, json))
    }

    private fun update(vararg ids: Int) = runBlocking {
        RecentOrdersWidgetReceiver.updateAll(context, manager, ids, repository)
    }

    /** The tap's PendingIntent of widget id, if one was made for an intent equal to probe. */
    private fun tapFor(id: Int, probe: Intent): PendingIntent? =
        PendingIntent.getActivity(context, id, probe, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)

    private fun widgetImage(id: Int): ImageView = shadowOf(manager).getViewFor(id).findViewById(R.id.im_widget)

    /**
     * The widget's bitmap as the receiver set it, written to target/screens/<name>.png. The
     * receiver recycles its bitmap once the views are pushed (a real host has its own copy by
     * then); here the host holds that very bitmap, so the PNG is the same render again
     * (ClockDrawHelper.renderItemBitmap of the widget's design at the receiver's width).
     */
    private fun savePng(id: Int, name: String): Bitmap {
        val drawable = widgetImage(id).drawable
        assertTrue(drawable is BitmapDrawable)
        var bitmap = (drawable as BitmapDrawable).bitmap
        if (bitmap.isRecycled) {
            val design = runBlocking { repository.widgetDao.getDataAppWidget(id) }!!
            val width = maxOf(500, context.resources.displayMetrics.widthPixels)
            bitmap = runBlocking { ClockDrawHelper.renderItemBitmap(context, design, width) }
        }
        return Shots.png(bitmap, name)
    }

    private fun contact(multi: Int) = Gson().toJson(
        ItemContact(multi = multi, contact1 = ItemPhone(name = "Ann Lee", id = "42"), contact2 = ItemPhone(name = "Bo", id = "43"))
    )

    @Test
    fun singleContactTapOpensTheContact() {
        place(11)
        configure(11, contact(0))
        update(11)
        val bitmap = savePng(11, "widget_contact_single")
        assertTrue(bitmap.width >= 500)
        val view = Intent(Intent.ACTION_VIEW, ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 42))
        assertNotNull(tapFor(11, view))
        assertNull(tapFor(11, Intent(context, ActivityContactPreview::class.java)))
        assertNull(tapFor(11, Intent(context, MainActivity::class.java)))
    }

    @Test
    fun multiContactTapOpensThePreviewWithTheWidgetId() {
        place(12)
        configure(12, contact(1))
        update(12)
        savePng(12, "widget_contact_multi")
        val pending = tapFor(12, Intent(context, ActivityContactPreview::class.java))
        assertNotNull(pending)
        assertEquals(12, shadowOf(pending).savedIntent.getIntExtra("data_intent", -1))
        assertNull(tapFor(12, Intent(context, MainActivity::class.java)))
    }

    @Test
    fun otherDesignTapOpensTheApp() {
        place(13)
        configure(13, "{\"type\":6,\"size\":0}")
        update(13)
        savePng(13, "widget_note")
        assertNotNull(tapFor(13, Intent(context, MainActivity::class.java)))
        assertNull(tapFor(13, Intent(context, ConfigWidgetActivity::class.java)))
    }

    @Test
    fun widgetWithoutDesignShowsTheEmptyStateAndOpensTheConfiguration() {
        place(14)
        update(14)
        val image = widgetImage(14)
        // Drawables from one resource share their constant state.
        assertEquals(context.getDrawable(R.drawable.im_empty_widget)!!.constantState, image.drawable.constantState)
        val pending = tapFor(14, Intent(context, ConfigWidgetActivity::class.java))
        assertNotNull(pending)
        val intent = shadowOf(pending).savedIntent
        assertEquals(14, intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
        assertTrue(intent.getBooleanExtra("data_intent", false))
        assertNull(tapFor(14, Intent(context, MainActivity::class.java)))
    }

    @Test
    fun minuteTickReArmsAndChangesThePhoto() {
        place(15)
        configure(15, "{\"type\":5,\"size\":0,\"count\":0,\"arrPhotos\":[\"a.png\",\"b.png\"]}")
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        WidgetHelper.scheduleMinuteTick(context)
        val alarm = alarms.nextScheduledAlarm
        assertNotNull(alarm)
        assertEquals(0L, alarm!!.triggerAtTime % 60_000L)
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis())
        assertEquals("com.evratro.colorwidgets.assemblewidget.MINUTE_TICK", shadowOf(alarm.operation).savedIntent.action)
        WidgetHelper.cancelMinuteTick(context)
        assertNull(alarms.nextScheduledAlarm)

        // The alarm goes off: MinuteTickReceiver re-arms it, moves the photo on and redraws the widget.
        alarm.operation!!.send()
        val count = { JSONObject(runBlocking { repository.widgetDao.getEntityWidgetLauncher(15) }!!.data!!).getInt("count") }
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (count() == 1 && shadowOf(manager).getViewFor(15)?.findViewById<ImageView>(R.id.im_widget)?.drawable is BitmapDrawable) break
            Thread.sleep(30)
        }
        assertNotNull(alarms.nextScheduledAlarm)
        assertEquals(1, count())
        savePng(15, "widget_photo_tick")

        context.getSharedPreferences("prefs_key", Context.MODE_PRIVATE).edit().putInt("time_photo_change", 5).commit()
        assertTrue(MinuteTickReceiver.isPhotoChangeDue(context, 10))
        assertTrue(!MinuteTickReceiver.isPhotoChangeDue(context, 11))
    }
}
