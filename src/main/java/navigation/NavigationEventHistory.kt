package navigation

import androidx.navigationevent.NavigationEvent

/**
 * Holds the merged navigation event history and the current position in it.
 *
 * @property mergedHistory the list of navigation events.
 * @property currentIndex the index of the current entry in [mergedHistory], or -1 when the
 *   list is empty.
 */
class NavigationEventHistory(
    val mergedHistory: List<NavigationEvent> = emptyList(),
    val currentIndex: Int = -1,
) {
    /**
     * Every instance keeps currentIndex at -1 exactly when the list is empty and within bounds
     * otherwise; a list of 3 accepts 0 to 2 only, and a list of 3 with -1 is rejected.
     */
    init {
        val validIndex =
            if (mergedHistory.isEmpty()) {
                currentIndex == -1
            } else {
                currentIndex >= 0 && currentIndex < mergedHistory.size
            }
        require(validIndex) {
            "Invalid 'NavigationEventHistory' state: " +
                " 'currentIndex' must be within the bounds of 'mergedHistory' (or -1 if empty)." +
                " Received: currentIndex = '$currentIndex', bounds = '${mergedHistory.indices}'."
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means a subclass instance never equals a plain
        // NavigationEventHistory.
        if (other == null || javaClass != other.javaClass) return false
        other as NavigationEventHistory
        if (currentIndex != other.currentIndex) return false
        if (mergedHistory != other.mergedHistory) return false
        return true
    }

    /**
     * Uses the same two fields as equals, so equal histories hash equally.
     */
    override fun hashCode(): Int = currentIndex * 31 + mergedHistory.hashCode()

    override fun toString(): String =
        "NavigationEventHistory(currentIndex=$currentIndex, mergedHistory=$mergedHistory)"
}
