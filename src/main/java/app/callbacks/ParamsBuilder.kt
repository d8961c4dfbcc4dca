package app.callbacks

import android.content.ComponentName
import android.content.Intent
import app.picker.SelectOptionBottomSheet
import com.evratro.colorwidgets.assemblewidget.activity.EditWidgetActivity

/**
 * The choice of the paid-icon sheet (kind 3): option 0 opens the premium screen; any other option
 * only closes the sheet.
 */
class ParamsBuilder(
    private val kind: Int,
    private val dialog: SelectOptionBottomSheet,
    private val activity: EditWidgetActivity,
) : (Int) -> Any? {
    override fun invoke(option: Int): Any? {
        if (option == 0) {
            activity.startActivity(
                Intent().setComponent(
                    ComponentName(activity, "com.evratro.colorwidgets.assemblewidget.activity.premium.PremiumActivity")
                )
            )
        }
        return Unit
    }
}
