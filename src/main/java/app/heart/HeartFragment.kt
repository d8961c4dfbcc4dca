/*
 * Lists saved designs from an activity-scoped WidgetViewModel. onCreateView builds the binding by
 * hand; onViewCreated attaches the adapter and layout manager, then starts two view-lifecycle
 * collectors, one feeding heartItems into the adapter and one forwarding widgetUpdateEvent.
 */
package app.heart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.widget.update.WidgetViewModel
import app.calendar.util.WidgetHelper
import model.SavedWidget
import models.WidgetSheetData
import solar.ActionLambda
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.c_2
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.custom.MyText
import a4.ItemBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import ui.adapter.WallpaperAdapter as WidgetAdapter

@AndroidEntryPoint
class HeartFragment : Fragment() {

    /**
     * Shared with the host activity, so its other fragments observe the same heartItems and
     * events.
     */
    private val viewModelHeart: WidgetViewModel by activityViewModels()

    lateinit var binding: ItemBinding

    /**
     * Clicks are ignored once the fragment has no context. A saved design opens its bottom sheet
     * (ActionLambda kind 8) with its type's label as the title.
     */
    val adapter = WidgetAdapter { item ->
        context?.let {
            if (item != null) {
                // The cast throws if the adapter hands back anything other than a SavedWidget; a
                // null json is replaced by an empty string before the sheet data is built.
                val widget = item as SavedWidget
                ActionLambda(this, 8).invoke(WidgetSheetData(it.getString(WidgetHelper.getCategoryLabelRes(widget.type)), widget.id, widget.json ?: ""))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_heart, container, false)
        // id always holds the view being looked up, so a failed lookup leaves it naming the
        // missing view for the error below.
        var id = R.id.animationView
        val lottieAnimationView = c_2.v(view, id) as LottieAnimationView?
        if (lottieAnimationView != null) {
            id = R.id.ll_empty
            val ll_empty = c_2.v(view, id) as LinearLayout?
            if (ll_empty != null) {
                id = R.id.rv_heart
                val rv_heart = c_2.v(view, id) as RecyclerView?
                if (rv_heart != null) {
                    id = R.id.tv_empty
                    val tvEmpty = c_2.v(view, id) as MyText?
                    if (tvEmpty != null) {
                        // The root is cast to RelativeLayout; the animation view and tv_empty are
                        // only checked for presence and are not kept in the binding.
                        val relativeLayout = view as RelativeLayout
                        this.binding = ItemBinding(
                            rootView = relativeLayout,
                            linearLayout = ll_empty,
                            recyclerView = rv_heart
                        )
                        return relativeLayout
                    }
                }
            }
        }
        // Reached when any required child is absent; the message carries that child's resource
        // name.
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        val rvHeart = binding.recyclerView
        rvHeart.layoutManager = LinearLayoutManager(requireContext())
        // Each collection gets its own coroutine because collect suspends until its flow ends, so
        // a shared block would not reach the second while the first flow is active.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and reruns with a fresh collector
            // when it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModelHeart.heartItems.collect(HeartCollector(this@HeartFragment, 0))
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModelHeart.widgetUpdateEvent.collect(HeartCollector(this@HeartFragment, 1))
            }
        }
    }
}
