/*
 * Tells DiffUtil how an old and a new list relate, with a mode that picks which stored field
 * serves as each side and how contents are compared. Every override reads the fields directly when
 * the mode is 0 and crosswise for any other mode, so a new override must follow the same pairing.
 */
package ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.evratro.colorwidgets.assemblewidget.item.ItemTimeShow

class ListDiffCallback : DiffUtil.Callback {
    /**
     * Mode 1 stores the lists swapped, but every override swaps them back, so firstList is always
     * the old side. For example, with 3 and 5 entries, getOldListSize() returns 3 and getNewListSize() returns 5.
     */
    constructor(firstList: ArrayList<Any?>, secondList: ArrayList<Any?>, mode: Int) : super() {
        this.mode = mode
        when (mode) {
            1 -> {
                newList = firstList
                oldList = secondList
            }
            else -> {
                oldList = firstList
                newList = secondList
            }
        }
    }

    val oldList: List<Any?>
    val newList: ArrayList<Any?>

    val mode: Int

    // Old list size
    override fun getOldListSize(): Int {
        when (mode) {
            0 -> {
                return oldList.size
            }
            else -> {
                return newList.size
            }
        }
    }

    // New list size
    override fun getNewListSize(): Int {
        when (mode) {
            0 -> {
                return newList.size
            }
            else -> {
                return oldList.size
            }
        }
    }

    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        when (mode) {
            0 -> {
                // DiffUtil only asks areContentsTheSame about pairs accepted here, so in mode 0
                // the name test below runs only for entries that are already equal.
                return oldList[oldItemPosition] == newList[newItemPosition]
            }
            else -> {
                return newList[oldItemPosition] == oldList[newItemPosition]
            }
        }
    }

    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        when (mode) {
            0 -> {
                // Entries must be ItemTimeShow or null; two null entries, or two entries with null
                // names, count as unchanged.
                return (oldList[oldItemPosition] as ItemTimeShow?)?.name ==
                        (newList[newItemPosition] as ItemTimeShow?)?.name
            }
            else -> {
                return newList[oldItemPosition] == oldList[newItemPosition]
            }
        }
    }
}
