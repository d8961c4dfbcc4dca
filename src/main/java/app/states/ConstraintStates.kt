package app.states

import androidx.core.view.accessibility.AccessibilityViewCommand as ViewAction
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import com.bumptech.glide.load.resource.bytes.BytesResource as ByteArrayResource
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder as ResourceTransformer
import androidx.appcompat.app.AlertDialog as AppAlertDialog
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.Collections
import com.bumptech.glide.load.Options as TranscodeOptions
import com.bumptech.glide.load.engine.Resource as HeldResource

/**
 * Holds a value and an int whose meaning depends on the constructor used: parsed constraint
 * states, dialog parameters, bitmap compression settings or a billing request type.
 */
class ConstraintStates : ResourceTransformer<Bitmap, ByteArray>, ViewAction {
    @JvmField
    var data: Any? = null

    @JvmField
    var defaultId: Int = 0

    /**
     * The kind picks the preset; marker has no effect. For example, kind 3 gives (1, a one-element
     * list holding null), kind 4 gives (255, null), and any other kind gives JPEG at quality 100.
     */
    constructor(kind: Int, marker: Boolean) {
        when (kind) {
            3 -> {
                defaultId = 1
                data = Collections.singletonList<Any?>(null)
            }
            4 -> {
                defaultId = 255
                data = null
            }
            else -> {
                val compressFormat = Bitmap.CompressFormat.JPEG
                data = compressFormat
                defaultId = 100
            }
        }
    }

    constructor(data: Any?, defaultConfigRes: Int) {
        this.data = data
        this.defaultId = defaultConfigRes
    }

    /**
     * Uses the theme resolved from 0, so the default dialog theme.
     */
    constructor(context: Context) : this(context, 0)

    /**
     * The builder resolves the theme, while defaultId keeps themeRes as passed.
     */
    constructor(context: Context, themeRes: Int) {
        data = AppAlertDialog.Builder(context, themeRes)
        defaultId = themeRes
    }

    constructor()

    fun buildDialog(): AppAlertDialog {
        // The builder applies the parameters set on it (title, icon, buttons, list, view).
        val alertDialog = (data as AppAlertDialog.Builder).create()
        // The dialog is always cancelable, also by an outside touch, and any cancel or dismiss
        // listener is cleared.
        alertDialog.setCancelable(true)
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.setOnCancelListener(null)
        alertDialog.setOnDismissListener(null)
        return alertDialog
    }

    /**
     * Passes defaultId to the bottom sheet and always reports the click as handled.
     */
    override fun perform(view: View, arguments: ViewAction.CommandArguments?): Boolean {
        (this.data as BottomSheetBehavior<*>).setState(this.defaultId)
        return true
    }

    /**
     * Compresses with data as the format and defaultId as the quality (0–100), e.g. JPEG at 100
     * from the preset constructor. The source is recycled afterwards, so its bitmap must not be
     * used after this call.
     */
    override fun transcode(resource: HeldResource<Bitmap>, options: TranscodeOptions): HeldResource<ByteArray> {
        val byteArrayOutputStream = ByteArrayOutputStream()
        resource.get().compress(data as Bitmap.CompressFormat, defaultId, byteArrayOutputStream)
        resource.recycle()
        return ByteArrayResource(byteArrayOutputStream.toByteArray())
    }

    companion object {
        /** Deletes the database file unless it is in-memory or its name is blank. */
        @JvmStatic
        fun deleteDatabaseFile(file: String) {
            // An in-memory database has no file; the match ignores case.
            if (!file.equals(":memory:", ignoreCase = true)) {
                // Trims characters up to ' ' from both ends, like String.trim, only to detect a
                // blank name. For example, "  " returns here, while " a.db " is kept and deleted
                // under its untrimmed name.
                var length = file.length - 1
                var start = 0
                var startFound = false
                while (start <= length) {
                    val whitespace = file[if (!startFound) start else length] <= ' '
                    if (!startFound) {
                        if (!whitespace) {
                            startFound = true
                        } else {
                            start++
                        }
                    } else if (!whitespace) {
                        break
                    } else {
                        length--
                    }
                }
                if (file.subSequence(start, length + 1).toString().length == 0) return
                Log.w("SupportSQLite", "deleting the database file: " + file)
                // A failed delete is only logged.
                try {
                    SQLiteDatabase.deleteDatabase(File(file))
                } catch (e2: Exception) {
                    Log.w("SupportSQLite", "delete failed: ", e2)
                }
            }
        }
    }
}
