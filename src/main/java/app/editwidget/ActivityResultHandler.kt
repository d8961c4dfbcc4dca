/*
 * Handles the results of the edit activity's launchers, and kind says which result type to expect.
 * Kind 0 takes a picked image Uri and starts a uCrop crop. Kind 1 takes the crop result and stores
 * the cropped file. Kind 2 reads a drawn-note list back as JSON, and any other kind reads a picked
 * contact. The branches share state through fields on the activity: pickMode chooses the behaviour
 * inside kinds 0 and 1, pendingPath carries the crop destination from kind 0 to kind 1, and
 * pickedPhone with phoneIndex carries a contact from the contact branch through the later image
 * steps.
 */
package app.editwidget

import android.app.Activity
import android.net.Uri
import app.editor.ContactEditor
import app.editor.NoteEditor
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.gson.Gson
import com.evratro.colorwidgets.assemblewidget.activity.EditWidgetActivity
import com.evratro.colorwidgets.assemblewidget.item.ItemDrawNote
import com.evratro.colorwidgets.assemblewidget.item.ItemPhone
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemNote
import com.yalantis.ucrop.UCrop
import java.io.File

class ActivityResultHandler(private val activity: EditWidgetActivity, private val kind: Int) :
    ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        val a = activity
        when (kind) {
            0 -> {
                // A null Uri means no image was chosen. Any result that is not a Uri makes this
                // cast throw.
                val uri = result as Uri?
                if (uri != null) {
                    val options = UCrop.Options()
                    options.withMaxResultSize(900, 900)
                    // pickMode sets both the crop shape and the folder. Mode 0 uses the activity's
                    // aspectX:aspectY into backgroundPickFile, and modes 1 and 3 crop a square
                    // avatar into avatarPickFile. Any other mode crops a background photo, square
                    // when the item list is empty and 25:12 otherwise, with a photo_ prefix on the
                    // file name.
                    val file = when (a.pickMode) {
                        0 -> {
                            options.withAspectRatio(a.aspectX, a.aspectY)
                            File(a.backgroundPickFile, System.currentTimeMillis().toString() + ".png")
                        }
                        1, 3 -> {
                            options.withAspectRatio(1f, 1f)
                            File(a.avatarPickFile, System.currentTimeMillis().toString() + ".png")
                        }
                        else -> {
                            if (a.baseEdit.item.size == 0) options.withAspectRatio(1f, 1f)
                            else options.withAspectRatio(25f, 12f)
                            File(a.backgroundPickFile, "photo_" + System.currentTimeMillis() + ".png")
                        }
                    }
                    // Saved before the crop starts, because kind 1 takes the file location from
                    // this field rather than from the result intent.
                    a.pendingPath = file.path
                    a.cropLauncher.launch(UCrop.of(uri, Uri.fromFile(file)).withOptions(options).getIntent(a))
                } else if (a.pickMode == 3) {
                    val phone = a.pickedPhone
                    if (phone != null) {
                        (a.baseEdit as ContactEditor).updatePhone(a.phoneIndex, phone)
                    }
                }
            }
            1 -> {
                val activityResult = result as ActivityResult
                // The crop counts only with RESULT_OK and a non-null data intent. Otherwise the
                // item is left unchanged.
                if (activityResult.resultCode == Activity.RESULT_OK && activityResult.data != null) {
                    when (a.pickMode) {
                        1 -> {
                            // The !! throws if kind 0 did not set pendingPath beforehand.
                            a.baseEdit.item.avatar = a.pendingPath!!
                            a.baseEdit.refreshPreview(false)
                        }
                        3 -> {
                            val phone = a.pickedPhone
                            if (phone != null) {
                                // The cropped file becomes this contact's avatar before the
                                // contact is written back at phoneIndex.
                                phone.avatar = a.pendingPath
                                (a.baseEdit as ContactEditor).updatePhone(a.phoneIndex, phone)
                            }
                        }
                        else -> a.baseEdit.setBackgroundPhoto(a.pendingPath)
                    }
                }
            }
            2 -> {
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val intent = activityResult.data
                    if (intent != null) {
                        // The draw screen returns the note strokes as JSON under data_intent, the
                        // same key EditActions uses to send the item there.
                        val json = intent.getStringExtra("data_intent")
                        if (json != null && json.isNotEmpty()) {
                            try {
                                // NoteListTypeToken supplies the full generic list type that Gson
                                // needs. Malformed JSON, and a failed cast to NoteEditor or
                                // ItemNote, both land in the catch below and leave the note
                                // unchanged.
                                val list = Gson().fromJson<ArrayList<ItemDrawNote>>(
                                    json,
                                    EditWidgetActivity.NoteListTypeToken().type,
                                )
                                if (list != null) {
                                    (a.baseEdit as NoteEditor).let { editor ->
                                        (editor.item as ItemNote).arrDraw = list
                                        // The draw view is bound to the updated item so it shows
                                        // the new strokes, and then the preview is refreshed.
                                        editor.getDrawView().bind(editor.item)
                                        editor.refreshPreview(false)
                                    }
                                }
                            } catch (e: Exception) {
                                // 数据无效时忽略
                            }
                        }
                    }
                }
            }
            else -> {
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val intent = activityResult.data
                    val data: Uri? = if (intent != null) intent.data else null
                    if (data != null) {
                        // All columns are requested, but only _id and display_name are read.
                        val cursor = a.contentResolver.query(data, null, null, null, null)
                        // use closes the cursor when done. A null cursor leaves picked null.
                        val picked: ItemPhone? = cursor?.use {
                            val phone = ItemPhone()
                            // An empty cursor yields a blank ItemPhone rather than null, so the
                            // image pick below still runs.
                            if (!cursor.moveToFirst()) {
                                return@use phone
                            }
                            val contactId = cursor.getString(cursor.getColumnIndexOrThrow("_id"))
                            // A missing id or name yields null, which clears pickedPhone and stops
                            // the flow.
                            if (contactId == null) {
                                return@use null
                            }
                            val displayName = cursor.getString(cursor.getColumnIndexOrThrow("display_name"))
                            if (displayName == null) {
                                return@use null
                            }
                            phone.id = contactId
                            phone.name = displayName
                            phone
                        }
                        // Assigned even when null, so a contact from an earlier pick does not stay
                        // around.
                        a.pickedPhone = picked
                        if (picked != null && a.baseEdit is ContactEditor) {
                            // Mode 3 makes the next image pick and crop attach an avatar to this
                            // contact instead of the item.
                            a.pickMode = 3
                            a.imagePicker.launch("image/*")
                        }
                    }
                }
            }
        }
    }
}
