/*
 * A no-argument action for the language screen: mode 0 shows the loading view and returns Unit,
 * and other modes build and return a new NativeAdManager for the activity.
 */
package app.editwidget

import android.view.View
import app.ads2.NativeAdManager
import com.evratro.colorwidgets.assemblewidget.activity.LanguageActivity

class LanguageScreenAction(private val activity: LanguageActivity, private val mode: Int) : () -> Any {

    override fun invoke(): Any {
        when (mode) {
            0 -> {
                activity.binding.loading.visibility = View.VISIBLE
            }

            else -> {
                return NativeAdManager(activity)
            }
        }
        return Unit
    }
}
