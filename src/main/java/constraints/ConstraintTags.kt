package constraints

import androidx.work.Logger

/** The log tag of WorkManager's network-request constraint controller (its TAG is private there). */
object ConstraintTags {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("NetworkRequestConstraintController")
}
