/*
 * Builds the sheet's content in code: a padded vertical list of two texts, where a tap reports
 * that text's index to the listener and then dismisses the sheet. If no listener is set, a tap
 * only dismisses.
 */
package app.picker

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.custom.MyText
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Offered for a paid weather icon style when the user is not premium: option 0 goes premium,
 * option 1 closes. The choice goes to [listener].
 */
class SelectOptionBottomSheet : BottomSheetDialogFragment() {
    /**
     * Set by the caller after creating the sheet. It is held in no saved state, so a sheet the
     * system recreates reports no choice.
     */
    var listener: ((Int) -> Any?)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val density = context.resources.displayMetrics.density
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        // 16dp in pixels, truncated: at density 2.75 this is 44 px.
        val pad = (16 * density).toInt()
        layout.setPadding(pad, pad, pad, pad)
        // The list position is the option number: 0 for the premium text, 1 for cancel.
        listOf(R.string.premium, android.R.string.cancel).forEachIndexed { i, text ->
            val option = MyText(context, null)
            option.setText(text)
            option.setTextColor(Color.BLACK)
            option.textSize = 16f
            option.setPadding(pad, pad, pad, pad)
            option.setOnClickListener {
                listener?.invoke(i)
                // Allowing state loss means a tap that lands after the host has saved its state
                // still closes the sheet instead of throwing.
                dismissAllowingStateLoss()
            }
            layout.addView(option)
        }
        return layout
    }
}
