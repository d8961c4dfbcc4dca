/*
 * Runs one of two suspending jobs, picked by the constructor used: mode 0 loads a saved widget row
 * and fills the contact preview list, and mode 1 fetches a downloadable typeface. run() dispatches
 * on mode. The contact path finishes the activity whenever no phones can be shown. The typeface
 * path suspends until the font callback resumes it on a shared background looper.
 */
package app.editwidget

import android.content.Context
import android.graphics.Typeface
import androidx.recyclerview.widget.LinearLayoutManager
import widget.render.WeightTypefaceCallback
import com.google.gson.Gson
import com.evratro.colorwidgets.assemblewidget.activity.ActivityContactPreview
import com.evratro.colorwidgets.assemblewidget.item.ItemPhone
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemContact
import dao.AppDao_Impl as WidgetDao
import dao.WidgetQuery
import androidx.room.util.performSuspending
import model.SavedWidget
import android.os.Handler
import android.os.HandlerThread
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import com.evratro.colorwidgets.assemblewidget.R
import solar.ActionLambda
import ui.adapter.HomeAdapter
import java.util.Collections
import java.util.concurrent.Executors

class ContactPreviewLoader private constructor(private val mode: Int, private val weight: Int, private val target: String? = null, private val context: Context) {

    /**
     * Mode 0: here weight is passed to WidgetQuery to find the saved row, not used as a font
     * weight.
     */
    constructor(preview: ActivityContactPreview, weight: Int) : this(0, weight, null, preview)

    constructor(name: String, weight: Int, context: Context) : this(1, weight, name, context)

    suspend fun run() = if (mode == 0) loadContacts() else loadTypeface()

    companion object {
        /** One thread for all font results. */
        private val fontThread by lazy { HandlerThread("fonts").apply { start() } }
    }

    private suspend fun loadContacts() {
        // Only valid in mode 0, where the constructor stores the preview activity as context; in
        // mode 1 this cast would throw.
        val activity = context as ActivityContactPreview
        val w = performSuspending((activity.viewModel.repository.widgetDao as WidgetDao).database, true, false, WidgetQuery(weight, 1)) as SavedWidget?
        if (w == null) {
            activity.finish()
            return
        }
        when (w.type) {
            8 -> {
                // A malformed JSON string leaves item null, which yields no phones and so finishes
                // the activity below.
                var item = try {
                    Gson().fromJson<ItemContact>(w.json, ItemContactListTypeToken().type)
                } catch (_: Exception) {
                    null
                }

                val data = ArrayList<ItemPhone>()
                var i = 0
                // Probes slots 0 to 3 and keeps only the non-null phones, so the list holds zero
                // to four entries.
                while (i < 4) {
                    val x = item?.getPhone(i)
                    if (x != null) {
                        data.add(x)
                    }
                    i++
                }
                if (data.isEmpty()) {
                    activity.finish()
                } else {
                    val adapter = HomeAdapter(data, ActionLambda(activity, 13), 0.toInt())
                    activity.binding.recycler.adapter = adapter
                    activity.binding.recycler.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                }
            }


            else -> {
                activity.finish()
            }
        }
    }

    private suspend fun loadTypeface(): Typeface? {
        // For example, target "Abc" with weight 700 gives
        // name=Abc&weight=700&width=100.0&italic=0.0&besteffort=true.
        val key = "name=$target&weight=$weight&width=100.0&italic=0.0&besteffort=true"
        val request = FontRequest("com.google.android.gms.fonts", "com.google.android.gms", key, R.array.com_google_android_gms_fonts_certs)
        return suspendCancellableCoroutine { continuation ->
            val callback = WeightTypefaceCallback(continuation, weight)
            // The result is delivered on the font thread; the library fetches on its own executor.
            val handler = Handler(fontThread.looper)
            // Weight 700 passes 1 and weight 400 passes 0; only weights above 400 pass 1.
            val resultFlags = if (weight > 400) 1 else 0
            FontsContractCompat.requestFont(context.applicationContext, request, resultFlags, false, -1, handler, callback)
        }
    }
}
