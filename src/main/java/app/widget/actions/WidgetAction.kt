/*
 * Bundles several unrelated deferred actions into one function object. The constructor stores
 * three untyped values and a branch number, and invoke casts those values to the types that branch
 * expects, then runs it. Branch 1 opens a selection dialog from an edit section's adapter. Branch
 * 2 builds a color picker dialog from a wheel plus lightness and alpha sliders. Branches 3 and 4
 * open a time picker for a countdown or day-counter item, and any other number unregisters a
 * network callback when a flag says it is registered. A value that does not match its branch fails
 * with ClassCastException only when invoke runs.
 */
package app.widget.actions

import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.net.ConnectivityManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import android.net.ConnectivityManager.NetworkCallback
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.activity.EditWidgetActivity
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemCountdown
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemDayCounter
import app.states.ConstraintStates
import app.runtime.TaskRunner
import app.heart.TabSelectionHandler
import app.editor.BaseEditSection
import app.editor.NoOpDialogClickListener
import app.editor.TimeItemEditor
import app.widget.ui.TemplateView2
import app.widget.ui.TextChangeWatcher
import app.ui2.CountdownView
import ui.adapter.SelectionAdapter
import dialogs.SelectionDialog
import androidx.work.Logger
import colorpicker.ColorPickerView
import colorpicker.ColorPickerStyleable
import pickerdialog.PickerHolder
import pickerdialog.ConfirmListener
import slider.LightnessSlider
import slider.AlphaSlider
import constraints.ConstraintTags
import androidx.work.impl.model.WorkProgress
import java.util.UUID

// One action class for several callers; branch selects which action runs.
public class WidgetAction(val receiver: Any?, val arg: Any?, val extra: Any?, val branch: Int) : () -> Any? {
    /**
     * Callers get null only from branch 0 and Unit from every other branch, so the result tells
     * whether the no-op branch ran.
     */
    override fun invoke(): Any? {
        when (branch) {
            0 -> {
                return null
            }
            1 -> {
                // The as casts throw ClassCastException here, not at construction, if branch 1 was
                // given a different receiver, arg or extra type.
                val section = receiver as BaseEditSection
                val adapter = arg as SelectionAdapter
                val callback = extra as Function1<*, *>
                // The dialog gets the adapter's current items and selection, and the adapter and
                // callback are passed on together in the runner it receives.
                SelectionDialog(
                    section.activity,
                    adapter.items,
                    adapter.selected,
                    TaskRunner(2, adapter, callback)
                ).show()
                return Unit
            }
            2 -> {
                val view = receiver as TemplateView2
                val adapter = arg as SelectionAdapter
                val callback = extra as Function1<*, *>
                val c = view.context
                // The holder collects the wheel and both sliders as they are created, so the
                // confirm listener built below can take one object for all three.
                val pickerHolder = PickerHolder(0)
                // Five empty slots that nothing in this branch fills, so each lookup by index
                // below starts from null.
                val colors = Array<Int?>(5, { null })
                // Adding 0.5 before toInt rounds the pixel size to the nearest whole number, e.g.
                // 12.6 becomes 13.1 and then 13, instead of truncating to 12.
                val margin = (c.resources.getDimension(R.dimen.default_slider_margin) + 0.5f).toInt()
                val topMargin = (c.resources.getDimension(R.dimen.default_margin_top) + 0.5f).toInt()
                val dialogStates = ConstraintStates(c, 0)
                val dialogBuilder = dialogStates.data as androidx.appcompat.app.AlertDialog.Builder
                val parentLayout = LinearLayout(c)
                parentLayout.orientation = LinearLayout.VERTICAL
                parentLayout.gravity = Gravity.CENTER_HORIZONTAL
                parentLayout.setPadding(margin, topMargin, margin, 0)
                // Height 0 with weight 1 lets the wheel take whatever vertical space the
                // fixed-height sliders added later leave over.
                val wheelParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0
                )
                wheelParams.weight = 1f
                run {
                    val colorWheel = ColorPickerView(c)
                    colorWheel.density = 8
                    colorWheel.ratio = 1f
                    colorWheel.opacity = 1f
                    colorWheel.colors = Array(5) { null }
                    colorWheel.selectedIndex = 0
                    colorWheel.wheelPaint = (e_2.T().payload as Paint)
                        .also { paint -> paint.color = Color.TRANSPARENT }
                    colorWheel.borderPaint = (e_2.T().payload as Paint)
                        .also { paint -> paint.color = Color.TRANSPARENT }
                    colorWheel.fillPaint = e_2.T().payload as Paint
                    colorWheel.listeners = ArrayList()
                    colorWheel.observers = ArrayList()
                    colorWheel.textWatcher = TextChangeWatcher(colorWheel,1)
                    // With a null attribute set only theme defaults can supply values, and each
                    // getter's second argument applies when an attribute is absent, e.g. density
                    // falls back to 10.
                    val attributes = c.obtainStyledAttributes(null, ColorPickerStyleable.ATTRS)
                    colorWheel.density = attributes.getInt(3, 10)
                    colorWheel.initialColor = attributes.getInt(4, -1)
                    colorWheel.defaultColor = attributes.getInt(10, -1)
                    val wheelType =
                        attributes.getInt(12, 0)
                    // An attribute value of 1 selects renderer type 2, and any other value,
                    // including the default 0, selects type 1.
                    val type = if (wheelType == 1) 2 else 1
                    val wheelStyle = d_2.f0(type)
                    colorWheel.styleRes1 = attributes.getResourceId(1, 0)
                    colorWheel.styleRes2 = attributes.getResourceId(6, 0)
                    colorWheel.setRenderer(wheelStyle)
                    colorWheel.setDensity(colorWheel.density)
                    colorWheel.setColor(colorWheel.initialColor, true)
                    // Recycling comes after the last read, since a recycled TypedArray must not be
                    // read again.
                    attributes.recycle()
                    pickerHolder.wheel = colorWheel
                    parentLayout.addView(colorWheel, wheelParams)
                    // The layout is attached to the builder before the sliders are added, and they
                    // still show because they are added to this same LinearLayout instance.
                    dialogBuilder.setView(parentLayout)
                    dialogBuilder.setTitle("Choose color")
                }
                // These calls come after the attribute-driven setup, so renderer type 1 and
                // density 12 are the last values set on the wheel.
                val wheelPainter = d_2.f0(1)
                (pickerHolder.wheel!!)?.setRenderer(wheelPainter)
                (pickerHolder.wheel!!).setDensity(12)
                val positiveText = "ok"
                // The sliders are stored in this same holder only after the listener is built, so
                // the listener is given the holder itself rather than its current contents.
                val confirm = ConfirmListener(pickerHolder, TabSelectionHandler(4, adapter, callback))
                dialogBuilder.setPositiveButton(positiveText, confirm)
                val negativeText = "cancel"
                dialogBuilder.setNegativeButton(negativeText, NoOpDialogClickListener())
                val context = dialogBuilder.context
                // Start index: half the count of leading non-null colors
                var selectedColorIndex = 0
                // With colors all null the loop breaks at index 0 and the start index stays 0. If
                // the first three slots were filled, index would reach 3, giving 3 / 2 = 1.
                run {
                    var index = 0
                    while (index < colors.size) {
                        if (colors[index] != null) {
                            index++
                            selectedColorIndex = index / 2
                        } else {
                            break
                        }
                    }
                }
                (pickerHolder.wheel!!).colors = colors
                // Falls back to white when the chosen slot is null, which is the case for slot 0
                // of the empty array above.
                selectedColorIndex.let { s ->
                    (pickerHolder.wheel!!).selectedIndex = s
                    (pickerHolder.wheel!!).setColor(colors[s] ?: Color.WHITE, true)
                }
                (pickerHolder.wheel!!).setShowBorder(true)
                // Width matches the parent and height comes from the slider dimension, so the
                // slider stacks under the wheel at a fixed height.
                val height = (context.resources.getDimension(R.dimen.default_slider_height) + 0.5f).toInt()
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    height
                )
                // Its clear paint uses PorterDuff CLEAR, which erases destination pixels wherever
                // it draws, so its white color is not what appears.
                pickerHolder.lightnessSlider =
                    LightnessSlider(context).apply {
                        trackPaint = e_2.T().payload as Paint
                        thumbPaint = e_2.T().payload as Paint
                        clearPaint = (e_2.T().payload as Paint).apply {
                            color = Color.WHITE
                            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                        }
                    }
                (pickerHolder.lightnessSlider!!).layoutParams = layoutParams
                // Sliders are added after the wheel, so the vertical order is wheel, lightness
                // slider, alpha slider.
                parentLayout.addView(pickerHolder.lightnessSlider as View)
                (pickerHolder.wheel!!).setLightnessSlider(pickerHolder.lightnessSlider as LightnessSlider)
                // Repeats the start-index loop for the lightness slider, and with the empty array
                // it again yields 0.
                var selectedColorIndex1 = 0
                run {
                    var index = 0
                    while (index < colors.size) {
                        if (colors[index] != null) {
                            index++
                            selectedColorIndex1 = index / 2
                        } else {
                            break
                        }
                    }
                }
                // No fallback applies here, so the slider receives colors[n] as is, which is null
                // for the empty array.
                selectedColorIndex1.let { n -> (pickerHolder.lightnessSlider as LightnessSlider).setColor(colors[n]) }
                (pickerHolder.lightnessSlider as LightnessSlider).setShowBorder(true)
                val sliderHeight = (context.resources.getDimension(R.dimen.default_slider_height) + 0.5f).toInt()
                val alphaSliderLayoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    sliderHeight
                )
                // Besides the same CLEAR-mode paint, the alpha slider gets a checker paint and a
                // border paint that the lightness slider does not use.
                pickerHolder.alphaSlider =
                    AlphaSlider(context).apply {
                        trackPaint = e_2.T().payload as Paint
                        thumbPaint = e_2.T().payload as Paint
                        checkerPaint = e_2.T().payload as Paint
                        clearPaint = (e_2.T().payload as Paint).apply {
                            color = Color.WHITE
                            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                        }
                        borderPaint = e_2.T().payload as Paint
                    }
                (pickerHolder.alphaSlider!!).layoutParams = alphaSliderLayoutParams
                parentLayout.addView(pickerHolder.alphaSlider as View)
                (pickerHolder.wheel!!).setAlphaSlider(pickerHolder.alphaSlider as AlphaSlider)
                // This is a third copy of the start-index loop, and its labeled break has the same
                // effect as the plain break above.
                var selectedColorIndex2 = 0
                kotlin.run {
                    var index = 0
                    loop@ while (index < colors.size) {
                        if (colors[index] != null) {
                            index++
                            selectedColorIndex2 = index / 2
                        } else {
                            break@loop
                        }
                    }
                }
                selectedColorIndex2.let { n -> (pickerHolder.alphaSlider as AlphaSlider)?.setColor(colors[n]) }
                (pickerHolder.alphaSlider as AlphaSlider).setShowBorder(true)
                // The dialog is shown last, after the wheel and both sliders are configured and
                // added to the layout.
                dialogStates.buildDialog().show()
                return Unit
            }
            3 -> {
                val activity = receiver as EditWidgetActivity
                val editor = arg as TimeItemEditor
                val countdownView = extra as CountdownView
                // Countdown items open the picker with true. If the editor's item is another type,
                // the cast throws ClassCastException.
                activity.showTimePicker((editor.item as ItemCountdown).time, true, TaskRunner(3, editor, countdownView))
                return Unit
            }
            4 -> {
                val activity = receiver as EditWidgetActivity
                val editor = arg as TimeItemEditor
                val countdownView = extra as CountdownView
                // Same as branch 3, except the item must be an ItemDayCounter and the flag passed
                // is false.
                activity.showTimePicker((editor.item as ItemDayCounter).time, false, TaskRunner(4, editor, countdownView))
                return Unit
            }
            else -> {
                // Every branch number outside 0 to 4, negative ones included, lands here. The flag
                // is a shared mutable holder, so its value is read when invoke runs, not when this
                // action was created.
                val registered = receiver as kotlin.jvm.internal.Ref.BooleanRef
                val connectivityManager = arg as ConnectivityManager
                val networkCallback = extra as NetworkCallback
                // Unregistering happens only when the flag is set. Otherwise the manager is left
                // untouched, and Unit is still returned.
                if (registered.element) {
                    Logger.get().info(ConstraintTags.TAG, "NetworkRequestConstraintController unregister callback")
                    connectivityManager.unregisterNetworkCallback(networkCallback)
                }
                return Unit
            }
        }
    }
}
