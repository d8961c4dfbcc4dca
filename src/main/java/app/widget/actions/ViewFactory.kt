package app.widget.actions

import android.view.View
import app.editor.BaseEditSection
import app.editor.ContactEditor
import app.editor.TimeItemEditor
import app.editor.ValueCallback
import app.editwidget.ContactPickLambda
import app.ui2.ContactView
import app.ui2.CountdownView
import app.ui2.DeferredInvoker
import com.evratro.colorwidgets.assemblewidget.activity.EditWidgetActivity
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemContact
import listener.ActionClickListener

/**
 * Makes an editor's own row when first needed (the Lazy of ContactEditor and TimeItemEditor):
 * kind 6 the four contact slots, 7 the countdown date, 8 the day counter date.
 */
class ViewFactory(
    private val kind: Int,
    private val activity: EditWidgetActivity,
    private val editor: BaseEditSection,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        6 -> {
            val view = ContactView(activity)
            view.bind(editor.item as ItemContact)
            // A tap on a slot picks its contact, a long tap its shape (DeferredInvoker kind 0, 1).
            val slots = view.bindings
            listOf(slots.a, slots.b, slots.c, slots.d).forEachIndexed { i, slot ->
                (slot as View).setOnClickListener(ActionClickListener(3, DeferredInvoker(ContactPickLambda(activity, 1), i, 0)))
                val longTap = DeferredInvoker(ValueCallback(activity, editor as ContactEditor, view, 0), i, 1)
                slot.setOnLongClickListener { longTap.invoke(); true }
            }
            view
        }
        7 -> {
            val view = CountdownView(activity, 0)
            view.bind(editor.item, WidgetAction(activity, editor as TimeItemEditor, view, 3))
            view
        }
        else -> {
            val view = CountdownView(activity, 1)
            view.bind(editor.item, WidgetAction(activity, editor as TimeItemEditor, view, 4))
            view
        }
    }
}
