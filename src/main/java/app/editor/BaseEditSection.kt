package app.editor

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.emoji2.text.w_2
import androidx.lifecycle.l0_2
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextItemBinding
import app.databinding.ViewAnimatedItem
import app.editwidget.SliderListener
import app.picker.PickerClickListener
import app.ui2.IndexedClickListener
import app.ui2.TabListener
import app.ui2.TextItemClickListener
import app.widget.actions.CoroutineTask
import app.widget.actions.WidgetAction
import app.widget.binding.ItemBinding
import app.widget.render.RenderUtils
import app.widget.ui.TemplateView2
import com.bumptech.glide.d_2
import com.bumptech.glide.f_2
import com.google.android.material.slider.Slider
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.activity.EditWidgetActivity
import com.evratro.colorwidgets.assemblewidget.custom.MyText
import com.evratro.colorwidgets.assemblewidget.custom.PreviewText
import com.evratro.colorwidgets.assemblewidget.custom.ViewSeekbar
import com.evratro.colorwidgets.assemblewidget.item.ItemText
import com.evratro.colorwidgets.assemblewidget.item.widget.BaseItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File
import java.util.ArrayList
import ui.adapter.HomeAdapter
import ui.adapter.ListDiffCallback
import ui.adapter.MaskAdapter
import ui.adapter.SelectionAdapter

/**
 * Central base class for the widget editor panel.
 *
 * Manages:
 * - The currently edited widget item
 * - The linear layout container for editor views
 * - References to the sub-picker adapters (fonts, colors, masks, icons, photos)
 * - References to key UI row views for visibility toggling
 *
 * The helper methods add editor rows to the container.
 */
abstract class BaseEditSection(
    @JvmField val activity: EditWidgetActivity,
    val container: LinearLayout
) {
    /** The widget item currently being edited. Lateinit - must be set before use. */
    lateinit var item: BaseItem

    // Adapters
    var photoPicker: HomeAdapter? = null

    /**
     * Each picker reference stays null until its builder adds the row. Items without that field
     * never get one.
     */
    var font1Picker: SelectionAdapter? = null

    var font2Picker: SelectionAdapter? = null

    var color1Picker: SelectionAdapter? = null

    var color2Picker: SelectionAdapter? = null

    var backgroundColorPicker: SelectionAdapter? = null

    var maskPicker: MaskAdapter? = null

    @JvmField var iconPicker: MaskAdapter? = null

    // Row views - referenced for visibility toggling when background changes
    var blurRow: TemplateView2? = null

    /**
     * These row references are read by refreshPreview. A null reference means the row was not
     * added, and its state update is skipped.
     */
    var colorRow: TemplateView2? = null

    var cornersRow: TemplateView2? = null

    // --- Editor row builders ---

    /**
     * Adds a background alpha (opacity) seek bar.
     */
    fun addBackgroundAlphaSlider() {
        val index = 5
        val e = EditFieldListener(this as BaseEditSection, 4)
        val row = TemplateView2(activity, 0, index)
        val value = item.alphaBg
        val binding = row.binding as ItemBinding
        (binding.title as MyText).setText(R.string.background_alpha)
        (binding.seekbar as ViewSeekbar).setup(value, e)
        container.addView(row)
    }

    /**
     * Adds the background section: corners slider, alpha slider, blur slider
     * and photo picker, then loads the current background photo unless its path
     * contains the app's package name.
     */
    fun addBackgroundSection() {
        // 1. Corners slider
        addCornersSlider()

        // 2. Background alpha slider
        addBackgroundAlphaSlider()

        // 3. Blur background slider
        val docl = TemplateView2(activity, 0, 5)
        // This is the inverse of the listener's times-25 scaling. For example, a stored blur of 12
        // becomes a slider value of 0.48f.
        val bur = item.blur / 25f
        val e2 = EditFieldListener(this as BaseEditSection, 0)
        val bind = docl.binding as ItemBinding
        (bind.title as MyText).setText(R.string.blur_background)
        (bind.seekbar as ViewSeekbar).setup(bur, e2)
        // The row is kept so that refreshPreview can change its state whenever the background
        // photo is set or cleared.
        blurRow = docl
        container.addView(docl)

        // 4. Background photo picker
        photoPicker = HomeAdapter(EditFieldListener(this as BaseEditSection, 6))
        val docp = TemplateView2(activity, 0, 4)
        docp.setupList(R.string.background_photo, photoPicker!!, R.string.gallery, EditorAction(this as BaseEditSection, 2))
        container.addView(docp)

        // 5. Load existing custom background photo if present
        item.background?.let { bg ->
            if (!bg.contains(activity.packageName, false)) {
                loadBackgroundPhoto(bg)
            }
        }
    }

    /**
     * Adds color 1 and color 2 picker rows.
     */
    fun addColorPickers(updatePreview: Boolean) {
        // Color 1
        if (item.color1 != null) {
            // updatePreview is passed through, so a colour change can redraw in place rather than
            // rebuild.
            val cb1 = ColorSelectListener(this as BaseEditSection, updatePreview, 0)
            color1Picker = addColorPicker(R.string.color1, item.color1, cb1)
        }
        // Color 2
        if (item.color2 != null) {
            val cb2 = ColorSelectListener(this as BaseEditSection, updatePreview, 1)
            color2Picker = addColorPicker(R.string.color2, item.color2, cb2)
        }
    }

    /**
     * Adds a background color row with angle gradient buttons and a color picker.
     */
    fun addBackgroundColorRow() {
        // selectAngle marks the stored angle. Each of the eight buttons passes its own index to
        // the same kind-8 listener.
        val docg = TemplateView2(activity, 1, 0.toByte())
        val a = item.angle
        val cb = EditFieldListener(this as BaseEditSection, 8)

        // Colour angle buttons -- parameterised behavior
        docg.selectAngle(a)
        val binding = docg.binding as ViewAnimatedItem
        (binding.angle0 as ImageView).setOnClickListener(IndexedClickListener(docg, cb, 0))
        (binding.angle1 as ImageView).setOnClickListener(IndexedClickListener(docg, cb, 1))
        (binding.angle2 as ImageView).setOnClickListener(IndexedClickListener(docg, cb, 2))
        (binding.angle3 as ImageView).setOnClickListener(IndexedClickListener(docg, cb, 3))
        (binding.angle4 as ImageView).setOnClickListener(IndexedClickListener(docg, cb, 4))
        (binding.angle5 as ImageView).setOnClickListener(IndexedClickListener(docg, cb, 5))
        (binding.angle6 as ImageView).setOnClickListener(IndexedClickListener(docg, cb, 6))
        (binding.angle7 as ImageView).setOnClickListener(IndexedClickListener(docg, cb, 7))
        // The row is kept so that refreshPreview can update it when a background photo is set or
        // cleared.
        colorRow = docg
        container.addView(docg)

        // Background color picker
        backgroundColorPicker = addColorPicker(R.string.background_color, item.colorsBg, EditFieldListener(this as BaseEditSection, 9))
    }

    /**
     * Adds a color picker adapter row using the given adapter and callback.
     * Returns the adapter for later updates.
     */
    fun addColorPicker(titleRes: Int, initialColor: String?, callback: (Any?) -> Unit): SelectionAdapter {
        val k = SelectionAdapter(0, initialColor, callback)
        val docp = TemplateView2(activity, 0, 4)
        // The custom-colour button gets the same callback as the list, so a custom colour goes
        // through the same change check.
        docp.setupList(titleRes, k, R.string.custom_color, WidgetAction(docp, k, callback, 2))
        container.addView(docp)
        return k
    }

    /**
     * Adds font1 and font2 picker rows based on whether the item has font1/font2.
     */
    fun addFontPickers() {
        if (item.font != null) {
            // font is a mutable property, so the null check above does not smart-cast it. The
            // elvis operator keeps the argument non-null.
            val f = item.font ?: ""
            val w = item.weight1
            // Font 1 uses kinds 10 (weight1) and 11 (font). Font 2 uses kinds 12 (weight2, through
            // the else branch) and 1 (font2).
            val cb = EditFieldListener(this as BaseEditSection, 10)
            val fontCb = EditFieldListener(this as BaseEditSection, 11)
            font1Picker = addFontPicker(R.string.font1, f, w, cb, fontCb)
        }
        if (item.font2 != null) {
            val f2 = item.font2 ?: ""
            val w2 = item.weight2
            val cb2 = EditFieldListener(this as BaseEditSection, 12)
            val fontCb2 = EditFieldListener(this as BaseEditSection, 1)
            font2Picker = addFontPicker(R.string.font2, f2, w2, cb2, fontCb2)
        }
    }

    /**
     * Adds a single font picker row with carousel, "see all" button, and weight slider.
     */
    fun addFontPicker(titleRes: Int, fontName: String, weight: Int, weightCb: (Any?) -> Unit, fontCb: (Any?) -> Unit): SelectionAdapter {
        val k = SelectionAdapter(1, fontName, fontCb)
        val docf = TemplateView2(activity, 3, 0.toByte())
        val clickListener = WidgetAction(this as BaseEditSection, k, fontCb, 1)
        val binding = docf.binding as w_2
        (binding.d as MyText).setText(titleRes)
        val list = binding.a as RecyclerView
        list.setAdapter(k)
        // Orientation 0 is horizontal and the list is not reversed, so the fonts form a horizontal
        // carousel.
        list.setLayoutManager(
            LinearLayoutManager(docf.context, 0, false)
        )
        val seeAll = binding.c as MyText
        seeAll.setText(R.string.see_all)
        f_2.b(seeAll, false)
        seeAll.setOnClickListener(PickerClickListener(clickListener, 17))
        // Slider range is 0..9: weight / 100 - 1, clamped
        val slider = binding.b as Slider
        // Weight maps to the slider as weight / 100 - 1. For example, 400 gives 3, 100 gives 0 and
        // 1000 gives 9.
        slider.value = d_2.g(weight / 100f - 1, 0f, 9f)
        slider.addOnSliderTouchListener(SliderListener(weightCb, 2))
        container.addView(docf)
        return k
    }

    /**
     * Adds an icon picker row. Returns early if item has no icon path.
     */
    fun addIconPicker() {
        // Without an icon path no row is added, and iconPicker stays null.
        item.pathIcon ?: return
        iconPicker = MaskAdapter(null, EditFieldListener(this as BaseEditSection, 3), 1)
        val titleCb = TemplateView2(activity, 0, 4)
        titleCb.setupList(R.string.icon, iconPicker!!, R.string.see_all, EditorAction(this as BaseEditSection, 1))
        container.addView(titleCb)
    }

    /**
     * Adds a mask picker row. Returns early if item has no avatar path.
     * Without [isShowPickerListener] the row gets no gallery button.
     */
    fun addMaskPicker(isShowPickerListener: Boolean) {
        // Without an avatar path no row is added, and maskPicker stays null.
        item.pathAvar ?: return
        maskPicker = MaskAdapter(null, EditFieldListener(this as BaseEditSection, 2), 3)
        val docm = TemplateView2(activity, 0, 4)
        val mask = maskPicker
        if (isShowPickerListener) {
            docm.setupList(R.string.mask, mask!!, R.string.gallery, EditorAction(this as BaseEditSection, 0))
        } else {
            docm.setupList(R.string.mask, mask!!, 0, null)
        }
        container.addView(docm)
    }

    // --- Action helpers ---

    /**
     * Adds a corners/rounding slider row.
     */
    fun addCornersSlider() {
        val docs = TemplateView2(activity, 0, 5)
        val rd = item.round
        val cpcb = EditFieldListener(this as BaseEditSection, 5)
        val binding = docs.binding as ItemBinding
        (binding.title as MyText).setText(R.string.corners)
        (binding.seekbar as ViewSeekbar).setup(rd, cpcb)
        cornersRow = docs
        container.addView(docs)
    }

    // --- Text editor rows ---

    /**
     * Adds a textual item row for editing a single text item.
     * @param textItem The text item to edit
     * @param hideSliders Hides the first control and its label
     * @param removable Hides the third and fourth controls and their labels
     * @param isText1 Chooses how the controls are bound; also passed to the change listener
     */
    fun addTextItemRow(
        textItem: ItemText,
        hideSliders: Boolean = false,
        removable: Boolean = false,
        isText1: Boolean = true
    ) {
        val doctab = TemplateView2(activity, 6, 0.toByte())
        // One listener serves every control. isText1 is passed to it as well as choosing how the
        // controls are bound.
        val pcb = ConnectionTimeoutAction(this as BaseEditSection, isText1, 0)
        val binding = doctab.binding as TextItemBinding

        if (isText1) {
            // Stepped bindings use TabListener indices 0 to 3 and plain bindings use 4 to 7. The
            // listener can therefore tell both the control and the binding mode apart.
            binding.control3.bindStepped(textItem.value3, TabListener(textItem, pcb, 0))
            binding.control4.bindStepped(textItem.value4, TabListener(textItem, pcb, 1))
            binding.control1.bindStepped(textItem.value1, TabListener(textItem, pcb, 2))
            binding.control2.bindStepped(textItem.value2, TabListener(textItem, pcb, 3))
        } else {
            binding.control3.bind(textItem.value3, TabListener(textItem, pcb, 4))
            binding.control4.bind(textItem.value4, TabListener(textItem, pcb, 5))
            binding.control1.bind(textItem.value1, TabListener(textItem, pcb, 6))
            binding.control2.bind(textItem.value2, TabListener(textItem, pcb, 7))
        }

        binding.content.setText(textItem.content)
        binding.content.setOnClickListener(TextItemClickListener(doctab, textItem, pcb))
        binding.option1.setOnClickListener(TextItemClickListener(textItem, pcb, doctab, 1))
        binding.option2.setOnClickListener(TextItemClickListener(textItem, pcb, doctab, 2))
        binding.option3.setOnClickListener(TextItemClickListener(textItem, pcb, doctab, 3))
        // Restores the tab stored on the text item, so the row opens on its saved selection.
        doctab.setTabSelection(textItem.selection)

        if (hideSliders) {
            binding.control1.visibility = View.GONE
            binding.label1.visibility = View.GONE
        }

        if (removable) {
            binding.control3.visibility = View.GONE
            binding.control4.visibility = View.GONE
            binding.label3.visibility = View.GONE
            binding.label4.visibility = View.GONE
        }

        container.addView(doctab)
    }

    // --- Background photo loading ---

    /**
     * Loads a background photo path.
     * The cache name joins the last two path segments (query stripped). If that file
     * already exists in bg_photo it becomes the background; otherwise it is fetched
     * in the background.
     */
    fun loadBackgroundPhoto(path: String) {
        // Example: "x/a/b.jpg?s=1" loses its query, splits into ["x", "a", "b.jpg"] and becomes
        // the name "ab.jpg".
        val queryIndex = path.indexOf("?")
        val parts = (if (queryIndex == -1) path else path.substring(0, queryIndex)).split("/")
        // A path with no "/" yields a single segment and therefore an empty name.
        val name = if (parts.size < 2) "" else {
            val residualPath = parts.get(parts.size - 2)
            val end = parts.last()
            residualPath + end
        }

        // An empty name shows an error toast and leaves the background unchanged.
        if (name.isEmpty()) {
            Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show()
            return
        }

        val dir = File(activity.filesDir, "bg_photo")
        // The result of mkdirs is not checked. If the folder is missing, the exists check below
        // fails and the fetch path is taken.
        if (!dir.exists()) dir.mkdirs()
        val file = File(dir, name)

        // A cached file is used directly, with no coroutine and no fetch.
        if (file.exists()) {
            item.background = file.path
            refreshPreview(false)
            return
        }

        // The fetch runs in the activity's lifecycle scope, so it is cancelled along with the
        // activity.
        @Suppress("UNCHECKED_CAST")
        activity.lifecycleScope.launch(
            block = CoroutineTask(this, path, name, dir, null, 4) as suspend CoroutineScope.() -> Unit
        )
    }

    /**
     * Sets the background to the given photo path and refreshes the preview.
     */
    open fun setBackgroundPhoto(path: String?) {
        item.background = path
        refreshPreview(false)
    }

    // --- Icon/mask list updates ---

    /**
     * Updates the mask adapter list with new paths.
     * Uses DiffUtil for efficient list updates.
     */
    open fun updateIconList(items: ArrayList<Any?>) {
        // This works only on maskPicker. It does nothing when the mask row was not added.
        val docmask = maskPicker ?: return
        // The diff must be computed against the old list before it is cleared. Clearing first
        // would diff against the new contents.
        val docdiff = ListDiffCallback(docmask.items, items, 1)
        val diffResult = DiffUtil.calculateDiff(docdiff)
        docmask.items.clear()
        docmask.items.addAll(items)
        // Updates are dispatched after the items are replaced, so the adapter binds the new data.
        diffResult.dispatchUpdatesTo(docmask)
    }

    // --- Preview refresh ---

    /**
     * Refreshes the preview.
     * - If [updatePreview] is true, only redraws the current preview in place.
     * - If false, rebuilds the preview from the item data.
     */
    fun refreshPreview(updatePreview: Boolean) {
        // Update corner/blur/color row visibility based on item state
        cornersRow?.let {
            val arr = item.arrPath
            // The corners row state follows whether arrPath is null or empty.
            f_2.d(it, arr == null || arr.isEmpty())
        }
        blurRow?.let {
            // The blur row and the colour row receive opposite flags from the same background
            // check.
            f_2.b(it, item.background.isNullOrEmpty())
        }
        colorRow?.let {
            f_2.b(it, !item.background.isNullOrEmpty())
        }

        if (updatePreview) {
            // Quick preview update
            val preview = activity.binding.preview as PreviewText
            val view = preview.item
            if (view != null) {
                // The in-place path redraws only when the preview already holds an item. Either
                // way it returns without a full rebuild.
                RenderUtils.createItemGradient(
                    preview.width.toFloat(), preview.height.toFloat(), preview.paint, view, true
                )
                preview.invalidate()
            }
            return
        }

        // Full preview re-creation
        val item = this.item
        val binding = activity.binding
        (binding.preview as PreviewText).refresh(activity.lifecycleScope)
        @Suppress("UNCHECKED_CAST")
        activity.lifecycleScope.launch(
            block = l0_2(activity, item, null, 4) as suspend CoroutineScope.() -> Unit
        )
    }

    companion object {
        /**
         * The text row with its defaults (R8's addTextItemRow$default, called with the mask of
         * the defaulted arguments): no hidden or removed controls, bound in steps.
         */
        @JvmStatic
        fun addTextItemWithSize(section: BaseEditSection, textItem: ItemText, mask: Int) {
            section.addTextItemRow(textItem)
        }
    }
}

// The names the text row reads an ItemText by: value1 rotation, value2 scale, value3 x, value4 y,
// content the text, selection the alignment tab.
private val ItemText.value1: Float get() = r
private val ItemText.value2: Float get() = s
private val ItemText.value3: Float get() = x
private val ItemText.value4: Float get() = y
private val ItemText.content: String get() = text
private val ItemText.selection: Int get() = align
