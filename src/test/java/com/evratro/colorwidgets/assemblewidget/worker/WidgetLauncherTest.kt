/*
 * Places widgets with LauncherHost and drives them along the paths the launcher and the alarm
 * manager use, then checks pictures, tap intents and alarms. template(type) turns the first item
 * of a WidgetListFragment section into design JSON. render(id) redraws a stored design with
 * ClockDrawHelper at the width of what reached the launcher, so a pixel comparison shows whether
 * the receiver added text over the bare design. The tests cover a contact, a template and an empty
 * widget; three text designs; and the minute alarm that re-arms itself, redraws a clock and moves
 * a photo widget on.
 */
package com.evratro.colorwidgets.assemblewidget.worker

import com.evratro.colorwidgets.assemblewidget.Shots
import android.app.AlarmManager
import android.appwidget.AppWidgetManager
import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.provider.ContactsContract
import org.robolectric.RuntimeEnvironment
import app.heart.WidgetListFragment
import app.widget.clock.ClockDrawHelper
import com.evratro.colorwidgets.assemblewidget.ConfigWidgetActivity
import com.evratro.colorwidgets.assemblewidget.MainActivity
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.item.ItemPhone
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemContact
import com.evratro.colorwidgets.assemblewidget.worker.LauncherHost.Companion.picture
import com.evratro.colorwidgets.assemblewidget.worker.LauncherHost.Companion.place
import com.evratro.colorwidgets.assemblewidget.worker.LauncherHost.Companion.tap
import com.evratro.colorwidgets.assemblewidget.worker.LauncherHost.Companion.update
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The home screen widget as the launcher and the system drive it: APPWIDGET_UPDATE from
 * the app's base context and the minute alarm fired by the alarm manager reach
 * RecentOrdersWidgetReceiver / MinuteTickReceiver, which draw each placed widget's design from the
 * app's database (LauncherHost shows what reached the launcher).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [LauncherHost::class])
class WidgetLauncherTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * first throws NoSuchElementException when no section has the type.
     */
    private fun template(type: Int) = Gson().toJson(WidgetListFragment.readSections(context).first { it.type == type }.items[0])

    /** Widget id's design drawn as the editor's preview draws it (without the text the editor lays over it). */
    private fun render(id: Int): Bitmap = runBlocking {
        // The width is taken from the launcher's picture so both bitmaps share a size for sameAs;
        // the widget must therefore be placed and drawn first.
        ClockDrawHelper.renderItemBitmap(context, RecentOrdersWidgetReceiver.repository(context).widgetDao.getDataAppWidget(id)!!, picture(id).width)
    }

    @Test
    fun anUpdateDrawsEachPlacedWidgetFromItsDesign() {
        // Widget 11 is a single contact, 13 a template and 14 has no row, so one update covers
        // three drawing paths.
        place(11, Gson().toJson(ItemContact(contact1 = ItemPhone(name = "Ann Lee", id = "42"))))
        place(13, template(6))
        place(14, null)
        update(11, 13, 14)
        assertTrue(Shots.png(picture(11), "widget_contact_single").width >= 500)
        // A contact widget's tap views the contact itself: id 42 becomes the last segment of the
        // Contacts URI.
        assertEquals(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 42), tap(11).data)
        assertEquals(MainActivity::class.java.name, tap(13).component!!.className)
        // No design: the empty state (drawables from one resource share their constant state), tapped to configure.
        assertEquals(context.getDrawable(R.drawable.im_empty_widget)!!.constantState, LauncherHost.image(14)!!.drawable.constantState)
        val configure = tap(14)
        assertEquals(ConfigWidgetActivity::class.java.name, configure.component!!.className)
        assertEquals(14, configure.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
        assertTrue(configure.getBooleanExtra("data_intent", false))
    }

    @Test
    fun theNoteCountdownAndDayCounterShowTheirText() {
        place(16, template(6))
        // The JSON is edited as an object so only itemText.text changes and the template's other
        // fields stay as they are.
        place(17, JSONObject(template(9)).put("itemText", JSONObject().put("text", "Exam day")).toString())
        place(18, JSONObject(template(10)).put("itemText", JSONObject().put("text", "Days together")).toString())
        update(16, 17, 18)
        // Each picture must differ from the bare design render, which lacks the text.
        for (id in 16..18) assertFalse("widget $id shows its text", Shots.png(picture(id), "widget_text_$id").sameAs(render(id)))
    }

    @Test
    fun minuteTickReArmsRedrawsTheClockAndChangesThePhoto() {
        // A hand-written photo design with two photos and count 0, so one tick must move count to
        // 1.
        place(15, "{\"type\":5,\"size\":0,\"count\":0,\"arrPhotos\":[\"a.png\",\"b.png\"]}")
        place(19, template(2))
        update(15, 19) // arms the tick
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        val alarm = alarms.peekNextScheduledAlarm()!!
        // The alarm falls on a whole minute, in the future.
        assertEquals(0L, alarm.triggerAtTime % 60_000L)
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis())
        assertEquals("com.evratro.colorwidgets.assemblewidget.MINUTE_TICK", shadowOf(alarm.operation).savedIntent.action)

        // The alarm goes off: MinuteTickReceiver re-arms it, moves the photo on and redraws both widgets.
        val before = render(19)
        LauncherHost.redraw(15, 19) { alarms.fireAlarm(alarm) }
        val clock = Shots.png(picture(19), "widget_clock_tick")
        assertTrue("the clock shows the minute of the tick", clock.sameAs(before) || clock.sameAs(render(19)))
        // Firing consumed the alarm, so a scheduled one here means the receiver re-armed it.
        assertNotNull(alarms.peekNextScheduledAlarm())
        val design = runBlocking { RecentOrdersWidgetReceiver.repository(context).widgetDao.getEntityWidgetLauncher(15) }!!
        assertEquals(1, JSONObject(design.data!!).getInt("count"))
        Shots.png(picture(15), "widget_photo_tick")

        // With an interval of 5, minute 10 is due and minute 11 is not.
        context.getSharedPreferences("prefs_key", Context.MODE_PRIVATE).edit().putInt("time_photo_change", 5).commit()
        assertTrue(MinuteTickReceiver.isPhotoChangeDue(context, 10))
        assertTrue(!MinuteTickReceiver.isPhotoChangeDue(context, 11))
    }
}
