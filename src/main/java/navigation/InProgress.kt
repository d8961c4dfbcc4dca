package navigation

import core.NavigationUpdate

/**
 * Navigation update that is still in progress.
 *
 * @property latestEvent the latest navigation event
 */
class InProgress(val latestEvent: NavigationEvent) : NavigationUpdate() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only latestEvent is compared, since the direction never varies between instances.
        if (other == null || javaClass != other.javaClass) return false
        other as InProgress
        return latestEvent == other.latestEvent
    }

    // The direction is fixed at -1.
    override fun hashCode(): Int = latestEvent.hashCode() - 31

    override fun toString(): String = "InProgress(latestEvent=$latestEvent, direction=-1)"
}
