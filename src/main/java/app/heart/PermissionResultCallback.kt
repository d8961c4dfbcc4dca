/*
 * Handles a multi-permission request result for WidgetListFragment. Kind 0 treats location as
 * granted when either fine or coarse access is, then reruns requestPermission with the pending
 * request code and action, or explains the denial in a dialog that offers settings; any other kind
 * runs the pending action regardless of the result.
 */
package app.heart

import android.app.AlertDialog
import androidx.activity.result.ActivityResultCallback
import com.evratro.colorwidgets.assemblewidget.R

class PermissionResultCallback(
    private val fragment: WidgetListFragment,
    private val kind: Int
) : ActivityResultCallback<Map<String, Boolean>> {

    override fun onActivityResult(result: Map<String, Boolean>) {
        val map = result
        when (kind) {
            0 -> {
                // A key missing from the map counts as denied.
                val fineLocation = map["android.permission.ACCESS_FINE_LOCATION"] == true
                val coarseLocation = map["android.permission.ACCESS_COARSE_LOCATION"] == true
                if (fineLocation || coarseLocation) {
                    val action = fragment.pendingAction
                    if (action != null) {
                        fragment.requestPermission(fragment.pendingRequestCode, action)
                    }
                } else if (fragment.isAdded) {
                    AlertDialog.Builder(fragment.requireContext())
                        .setTitle(fragment.getString(R.string.no_pre_location))
                        .setMessage(fragment.getString(R.string.location_content))
                        .setPositiveButton(R.string.setting, SettingsClickListener(fragment, 0))
                        .setNegativeButton(fragment.getString(android.R.string.cancel), null)
                        .show()
                }
            }
            else -> {
                fragment.pendingAction?.invoke()
            }
        }
    }
}
