package com.evratro.colorwidgets.assemblewidget.worker

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Parcel
import android.widget.ImageView
import android.widget.RemoteViews
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.Shots
import kotlinx.coroutines.runBlocking
import model.WidgetConfig
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager

/**
 * The launcher's side of the app's widgets (@Config(shadows = [LauncherHost::class])): one host, as
 * the system's one widget service: widgets are placed on the application's AppWidgetManager, which
 * shows what any instance updates; the views reach it as a parcel, as on a device, so a widget keeps
 * its picture after the receiver recycles its bitmap.
 */
@Implements(AppWidgetManager::class)
class LauncherHost : ShadowAppWidgetManager() {

    @Implementation
    override fun updateAppWidget(appWidgetId: Int, views: RemoteViews) {
        val host = shadowOf(manager) as LauncherHost
        if (host !== this) return host.updateAppWidget(appWidgetId, views)
        val parcel = Parcel.obtain()
        views.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        super.updateAppWidget(appWidgetId, RemoteViews.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }

    companion object {
        val manager: AppWidgetManager get() = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())

        /** Places widget [id]; a [design] (widget JSON) becomes its row in widget_table. */
        fun place(id: Int, design: String?) {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(manager).addBoundWidget(id, AppWidgetProviderInfo().apply {
                provider = ComponentName(app, RecentOrdersWidgetReceiver::class.java)
                initialLayout = R.layout.layout_widget
            })
            if (design != null) runBlocking { RecentOrdersWidgetReceiver.repository(app).widgetDao.insertCache(WidgetConfig(id, design)) }
        }

        fun image(id: Int): ImageView? = shadowOf(manager).getViewFor(id)?.findViewById(R.id.im_widget)

        fun picture(id: Int): Bitmap = (image(id)!!.drawable as BitmapDrawable).bitmap

        /** Taps widget [id] on the home screen: the intent of the activity it starts. */
        fun tap(id: Int): Intent {
            image(id)!!.performClick()
            return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        }

        /** Runs [cause] and waits until each of [ids] is drawn anew. */
        fun redraw(vararg ids: Int, cause: () -> Unit) {
            val before = ids.map { image(it)?.drawable }
            cause()
            assertTrue(Shots.until { ids.indices.all { image(ids[it])?.drawable.let { d -> d != null && d !== before[it] } } })
        }

        /** APPWIDGET_UPDATE for [ids], sent from the app's base context as the launcher sends it. */
        fun update(vararg ids: Int) = redraw(*ids) {
            val base = RuntimeEnvironment.getApplication().baseContext
            base.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(base, RecentOrdersWidgetReceiver::class.java)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids))
        }
    }
}
