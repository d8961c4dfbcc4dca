/*
 * Handles values from HeartFragment's flows by kind: kind 0 treats each value as the new list,
 * passes its non-emptiness to f_2.b and diffs it into the adapter; any other kind sends a widget
 * update.
 */
package app.heart

import androidx.recyclerview.widget.DiffUtil
import app.widget.clock.ClockDrawHelper
import com.bumptech.glide.f_2
import kotlinx.coroutines.flow.FlowCollector
import ui.adapter.WeatherDiffCallback

class HeartCollector(
    private val fragment: HeartFragment,
    private val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<Nothing>
                f_2.b(fragment.binding.linearLayout, list.isNotEmpty())
                val adapter = fragment.adapter
                // Computed before the items are cleared, so the old contents are compared against
                // the new list.
                val diffResult = DiffUtil.calculateDiff(WeatherDiffCallback(adapter.items, list))
                adapter.items.apply {
                    clear()
                    addAll(list)
                }
                diffResult.dispatchUpdatesTo(adapter)
            }
            else -> {
                val context = fragment.requireContext()
                ClockDrawHelper.sendWidgetUpdate(context)
            }
        }
    }
}
