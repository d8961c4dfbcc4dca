/*
 * Runs one of several suspend jobs chosen by an integer type against a state object, which must be
 * the class that type expects. Types 2 and 3 load a list off the main thread, append it to a
 * fragment's items, then hide an error panel or show it with a message picked by network state.
 * Type 4 downloads an image for an activity and passes the bitmap on from the main dispatcher.
 * Other types delegate to a worker, a Room invalidation tracker, a Default-dispatcher job or an
 * awaited Deferred.
 */
package app.wallpaper

import android.view.View
import android.graphics.BitmapFactory
import android.widget.LinearLayout
import android.widget.TextView
import androidx.emoji2.text.w_2
import androidx.lifecycle.q_2
import androidx.work.impl.workers.ConstraintTrackingWorker
import kotlinx.coroutines.Deferred
import com.bumptech.glide.c_2
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.activity.ShowWallpaperActivity
import com.evratro.colorwidgets.assemblewidget.custom.MyText
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import app.net.HostSetting
import androidx.room.InvalidationTracker
import network.NetworkUtils
import wallpaper.ListLoadJob
import wallpapers.WallpaperCategoryFragment
import wallpapers.WallpaperListFragment

/** Coroutine body whose work is chosen by [type] and applied to [state]. */
class WallpaperLoadTask(
    private val state: Any?,
    private val type: Int
) : suspend (CoroutineScope) -> Any? {

    /** The form its callers use: (state, completion, type); the completion is not kept. */
    constructor(state: Any?, completion: Continuation<*>?, type: Int) : this(state, type)

    override suspend fun invoke(scope: CoroutineScope): Any? {

        // Any connection, read or decode failure is caught below and only printed, so the activity
        // receives nothing in that case.
        suspend fun DropBoxTask(activity: ShowWallpaperActivity) {
            try {
                var path = activity.path
                path = path.replace("www.dropbox", "dl.dropboxusercontent")

                val url = URL(HostSetting.url(path))
                val connection = url.openConnection() as HttpURLConnection
                val bitmap = try {
                    connection.connect()
                    val input = connection.inputStream
                    input.use { BitmapFactory.decodeStream(it) }
                } finally {
                    connection.disconnect()
                }

                // Switches to the main dispatcher only after the network work has finished.
                withContext(Dispatchers.Main) { suspendCoroutineUninterceptedOrReturn<Any?> { q_2(activity, bitmap, null, 3).invoke(this, it) } }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Only type 0 and the fallback return a value, the others Unit; any unlisted type, such as
        // 1, falls to else and needs a Deferred.
        return when (type) {
            0 -> {
                (state as ConstraintTrackingWorker).doWork()
            }
            2 -> {
                val fragment = state as WallpaperCategoryFragment
                // ListLoadJob runs on the IO dispatcher, and this coroutine resumes afterwards to
                // update the views.
                val collection = withContext(Dispatchers.IO, ListLoadJob(2, null))
                c_2.A(fragment)
                // Items are appended rather than replaced, so repeated runs accumulate, and the
                // whole adapter is refreshed.
                if (!collection.isEmpty()) {
                    fragment.items.addAll(collection)
                    fragment.adapter.notifyDataSetChanged()
                    (fragment.binding.b as LinearLayout).setVisibility(View.GONE)
                } else {
                    (fragment.binding.b as LinearLayout).setVisibility(View.VISIBLE)
                    val textView: TextView = fragment.binding.d as MyText
                    val context = fragment.requireContext()
                    // A connected device blames the empty result on the server, otherwise on the
                    // missing connection.
                    textView.setText(if (NetworkUtils.isConnected(context)) R.string.error_server else R.string.error_internet)
                }
                Unit
            }
            3 -> {
                val fragment = state as WallpaperListFragment
                // Same flow as type 2, but the list comes from a BackgroundJob given this
                // fragment.
                val collection = withContext(Dispatchers.IO, BackgroundJob(fragment, null, 2))
                c_2.A(fragment)
                if (!collection.isEmpty()) {
                    fragment.items.addAll(collection)
                    fragment.adapter.notifyDataSetChanged()
                    (fragment.binding.b as LinearLayout).setVisibility(View.GONE)
                } else {
                    (fragment.binding.b as LinearLayout).setVisibility(View.VISIBLE)
                    val textView: TextView = fragment.binding.d as MyText
                    val context = fragment.requireContext()
                    textView.setText(if (NetworkUtils.isConnected(context)) R.string.error_server else R.string.error_internet)
                }
                Unit
            }
            4 -> {
                DropBoxTask(state as ShowWallpaperActivity)
                Unit
            }
            5 -> {
                // The job's result is discarded; only its completion matters.
                withContext(Dispatchers.Default, BackgroundJob(state as w_2, null, 4))
                Unit
            }
            9 -> {
                (state as InvalidationTracker).refreshVersionsSync()
                Unit
            }
            else -> (state as Deferred<*>).await()
        }

    }
}
