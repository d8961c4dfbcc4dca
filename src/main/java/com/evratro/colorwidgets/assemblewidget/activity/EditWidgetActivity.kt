package com.evratro.colorwidgets.assemblewidget.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import app.editor.BaseEditSection
import app.editor.ClockEditor
import app.editor.ContactEditor
import app.editor.IconWeatherEditor
import app.editor.NoteEditor
import app.editor.PhotoEditor
import app.editor.TimeItemEditor
import app.editor.GeneralEditor
import app.di.ObserverWrapper
import app.editwidget.ActivityResultHandler
import app.editwidget.ContactPickLambda
import app.editwidget.EditActions
import app.editwidget.EditWidgetClickListener
import app.editwidget.EditWidgetViewModelSupplier
import app.editwidget.TimePickerLambda
import app.editwidget.loadEditWidget
import app.editwidget.PreviewRefresher
import app.widget.clock.ClockDrawHelper
import app.widget.update.WidgetViewModel
import com.evratro.colorwidgets.assemblewidget.BaseLibActivity
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.item.ItemDrawNote
import com.evratro.colorwidgets.assemblewidget.item.ItemPhone
import com.evratro.colorwidgets.assemblewidget.item.widget.BaseItem
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch
import model.SavedWidget
import java.io.File
import java.util.Calendar

/**
 * The widget editor. Its starters put the design JSON under "data_intent" (a Widgets-tab template or
 * a My store design, whose row goes under "data_widget") and, when it edits a widget on the
 * launcher, that widget's id under "widget_id". The type in the JSON picks the editor that fills
 * the rows under the preview.
 */
@Suppress("UNCHECKED_CAST")
class EditWidgetActivity : Hilt_EditWidgetActivity() {

    /** The views of activity_edit_widget the editors and callbacks reach. */
    class Binding(
        @JvmField val root: View,
        @JvmField val preview: View,
        @JvmField val previewText: View,
        @JvmField val previewImage: View,
        @JvmField val container: LinearLayout,
        @JvmField val back: View,
        @JvmField val save: View,
    )

    lateinit var binding: Binding
    lateinit var baseEdit: BaseEditSection

    /** The launcher widget this design is for, 0 for a design from the lists. */
    @JvmField var widgetId: Int = 0
    /** The row the design was opened from (My store's data_widget: a save replaces it), then the design each save writes. */
    @JvmField var currentWidget: SavedWidget? = null
    /** The row written by the last save; it is the current row from then on. */
    var selectedWidget: SavedWidget?
        get() = currentWidget
        set(value) { currentWidget = value }
    /** Where the save dialog is anchored. */
    lateinit var anchor: View

    @JvmField val adManager: Lazy<Any> = lazy(EditActions(this, 0))
    @JvmField val widgetState: Lazy<Any> = ViewModelLazy(
        WidgetViewModel::class,
        { EditWidgetViewModelSupplier(this, 1).invoke() as androidx.lifecycle.ViewModelStore },
        { EditWidgetViewModelSupplier(this, 0).invoke() as androidx.lifecycle.ViewModelProvider.Factory },
        { EditWidgetViewModelSupplier(this, 2).invoke() as androidx.lifecycle.viewmodel.CreationExtras },
    )

    // What a gallery pick is for (EditorAction sets it as imageSlot, the result handler reads it
    // as pickMode): 0 the background (cropped aspectX:aspectY), 1 the avatar, 3 a contact's
    // avatar, anything else a photo of the photo widget.
    @JvmField var imageSlot: Int = 0
    var pickMode: Int
        get() = imageSlot
        set(value) {
            imageSlot = value
        }
    @JvmField var contactSlot: Int = 0
    @JvmField var phoneIndex: Int = 0
    @JvmField var pickedPhone: ItemPhone? = null
    @JvmField var pendingPath: String? = null
    @JvmField var aspectX: Float = 1f
    @JvmField var aspectY: Float = 1f
    lateinit var backgroundPickFile: File
    lateinit var avatarPickFile: File

    @JvmField val imagePicker: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent(), ActivityResultHandler(this, 0) as ActivityResultCallback<android.net.Uri?>)
    @JvmField val cropLauncher: ActivityResultLauncher<android.content.Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1) as ActivityResultCallback<androidx.activity.result.ActivityResult>)
    @JvmField val editLauncher: ActivityResultLauncher<android.content.Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 2) as ActivityResultCallback<androidx.activity.result.ActivityResult>)
    @JvmField val contactPicker: ActivityResultLauncher<android.content.Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 3) as ActivityResultCallback<androidx.activity.result.ActivityResult>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_edit_widget, null)
        setContentView(root)
        val b = Binding(
            root,
            root.findViewById(R.id.preview),
            root.findViewById(R.id.preview),
            root.findViewById(R.id.im_preview),
            root.findViewById(R.id.ll_edit),
            root.findViewById(R.id.im_back),
            root.findViewById(R.id.tv_save),
        )
        binding = b
        BaseLibActivity.applyEdgeToEdgeInsets(this, root)
        anchor = b.save

        backgroundPickFile = ClockDrawHelper.getPickPhotoDir(this)
        avatarPickFile = File(filesDir, "pick_avatar").apply { if (!exists()) mkdirs() }

        widgetId = intent.getIntExtra("widget_id", 0)
        val json = intent.getStringExtra("data_intent") ?: "{}"
        val saved = intent.getStringExtra("data_widget")
        if (saved != null) currentWidget = Gson().fromJson(saved, SavedWidget::class.java)
        val type = try {
            JsonParser.parseString(json).asJsonObject.get("type")?.asInt ?: 0
        } catch (e: Exception) {
            0
        }
        baseEdit = createEditor(type, json, b.container)
        b.previewText.post(PreviewRefresher(this, 0))
        // A background crops to the widget's shape: square for size 0, 25:12 otherwise.
        if (baseEdit.item.size != 0) {
            aspectX = 25f
            aspectY = 12f
        }

        b.back.setOnClickListener(EditWidgetClickListener(this, 0))
        b.save.setOnClickListener(EditWidgetClickListener(this, 1))
        lifecycleScope.launch { loadEditWidget() }
        // Each save's write event runs the after-save step (placed widget refresh, interstitial, saved dialog).
        (widgetState.value as WidgetViewModel).widgetUpdateEvent.asLiveData().observe(this, ObserverWrapper(ContactPickLambda(this, 0), 1))
    }

    /** The editor of each widget type (1 weather .. 10 day counter). */
    private fun createEditor(type: Int, json: String, container: LinearLayout): BaseEditSection = when (type) {
        1 -> IconWeatherEditor(this, container, json)
        2 -> ClockEditor(this, container, json)
        5 -> PhotoEditor(this, container, json)
        6 -> NoteEditor(this, container, json)
        8 -> ContactEditor(this, container, json)
        9 -> TimeItemEditor(this, container, json, 0)
        10 -> TimeItemEditor(this, container, json, 3)
        else -> GeneralEditor(this, container, json, type)
    }

    /**
     * Picks a date (from [time]); with [withTime] TimePickerLambda then asks the hour and minute.
     * The callback gets the chosen time in milliseconds.
     */
    fun showTimePicker(time: Long, withTime: Boolean, callback: Function1<*, *>) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        val picker = MaterialDatePicker.Builder.datePicker()
            .setSelection(time)
            .build()
        val next = TimePickerLambda(withTime, this, callback, calendar)
        picker.addOnPositiveButtonClickListener { selection -> next.invoke(selection) }
        picker.show(supportFragmentManager, "material_date")
    }

    /** The lines the draw screen sends back. */
    class NoteListTypeToken : TypeToken<ArrayList<ItemDrawNote>>()

    companion object {
        const val REQUEST_CODE: Int = 1001
    }
}
