/*
 * Compares an old and a new list for DiffUtil, reading the first constructor argument as old and
 * the second as new. The mode only changes how areContentsTheSame tests a pair that was already
 * matched. The two-argument constructor fixes the mode at 2, which is the SavedWidget id
 * comparison.
 */
package ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.evratro.colorwidgets.assemblewidget.item.ItemIconWeather
import model.SavedWidget

/**
 * Sizes and areItemsTheSame() behave the same in every mode, and only areContentsTheSame() varies. It compares ItemIconWeather
 * names in mode 0, whole entries with == in mode 1, and SavedWidget ids in mode 2 or any other
 * value.
 */
class WeatherDiffCallback : DiffUtil.Callback {
    constructor(list: List<Any?>, otherList: List<Any?>, mode: Int) : super() {
        this.mode = mode
        oldList = list
        newList = otherList
    }

    /**
     * Always uses mode 2, so any entries that DiffUtil matches must be non-null SavedWidget
     * objects.
     */
    constructor(list: ArrayList<Any?>, otherList: List<Any?>) : super() {
        mode = 2
        oldList = list
        newList = otherList
    }

    val oldList: List<Any?>
    val newList: List<Any?>

    val mode: Int

    // New list size
    override fun getNewListSize(): Int {
        when (mode) {
            0 -> {
                return newList.size
            }
            1 -> {
                return newList.size
            }
            else -> {
                return newList.size
            }
        }
    }

    // Old list size
    override fun getOldListSize(): Int {
        when (mode) {
            0 -> {
                return oldList.size
            }
            1 -> {
                return oldList.size
            }
            else -> {
                return oldList.size
            }
        }
    }

    /**
     * Entries count as the same item only when they are equal by ==, and areContentsTheSame is
     * then asked only about such pairs.
     */
    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        when (mode) {
            0 -> {
                return oldList[oldItemPosition] == newList[newItemPosition]
            }
            1 -> {
                return oldList[oldItemPosition] == newList[newItemPosition]
            }
            else -> {
                return oldList[oldItemPosition] == newList[newItemPosition]
            }
        }
    }

    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        when (mode) {
            0 -> {
                // Null entries are allowed in mode 0; two nulls, or two null names, compare as
                // equal.
                return (oldList[oldItemPosition] as ItemIconWeather?)?.name ==
                        (newList[newItemPosition] as ItemIconWeather?)?.name
            }
            1 -> {
                return oldList[oldItemPosition] == newList[newItemPosition]
            }
            else -> {
                // A null entry or any other type throws here. Two widgets with the same id count
                // as unchanged even if their other fields differ.
                return (oldList[oldItemPosition] as SavedWidget).id ==
                        (newList[newItemPosition] as SavedWidget).id
            }
        }
    }
}
