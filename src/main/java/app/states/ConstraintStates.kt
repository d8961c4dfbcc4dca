/*
 * Bundles a value and an int whose role is set by the constructor used, and each role is read back
 * by a different method. The context constructors make data an AlertDialog.Builder for
 * buildDialog. The (data, int) form lets perform apply defaultId as a BottomSheetBehavior state.
 * The (kind, marker) form mostly prepares compression settings for transcode. Each method casts
 * data without checking, so an instance only works with the method that matches its constructor.
 */
package app.states

import androidx.core.view.accessibility.AccessibilityViewCommand
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import com.bumptech.glide.load.resource.bytes.BytesResource
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import androidx.appcompat.app.AlertDialog
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.Collections
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource

/**
 * Holds a value and an int whose meaning depends on the constructor used: parsed constraint
 * states, dialog parameters, bitmap compression settings or a billing request type.
 */
class ConstraintStates : ResourceTranscoder<Bitmap, ByteArray>, AccessibilityViewCommand {
    /**
     * Every method below casts this to the type its constructor stored, so calling a method with a
     * mismatched instance throws ClassCastException.
     */
    @JvmField
    var data: Any? = null

    @JvmField
    var defaultId: Int = 0

    /**
     * marker is never read and only kind picks the branch; any kind other than 3 or 4 yields JPEG
     * at quality 100, which is the setup transcode expects.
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

    constructor(context: Context) : this(context, 0)

    /**
     * The builder resolves the theme, while defaultId keeps themeRes as passed.
     */
    constructor(context: Context, themeRes: Int) {
        data = AlertDialog.Builder(context, themeRes)
        defaultId = themeRes
    }

    constructor()

    fun buildDialog(): AlertDialog {
        // The builder applies the parameters set on it (title, icon, buttons, list, view).
        val alertDialog = (data as AlertDialog.Builder).create()
        // Back press and outside touch both cancel, and listeners are cleared, so a caller needing
        // one must set it on the returned dialog.
        alertDialog.setCancelable(true)
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.setOnCancelListener(null)
        alertDialog.setOnDismissListener(null)
        return alertDialog
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        (this.data as BottomSheetBehavior<*>).setState(this.defaultId)
        return true
    }

    override fun transcode(resource: Resource<Bitmap>, options: Options): Resource<ByteArray> {
        val byteArrayOutputStream = ByteArrayOutputStream()
        resource.get().compress(data as Bitmap.CompressFormat, defaultId, byteArrayOutputStream)
        // The bitmap is recycled only after compress has written every byte into the stream, so
        // the returned resource rests on the copied array alone.
        resource.recycle()
        return BytesResource(byteArrayOutputStream.toByteArray())
    }

    companion object {
        /** Deletes the database file unless it is in-memory or its name is blank. */
        @JvmStatic
        fun deleteDatabaseFile(file: String) {
            if (!file.equals(":memory:", ignoreCase = true)) {
                // Finds the first and last characters above a space, as String.trim does; for "
                // a.db " start stops at 2 and length at 5, giving "a.db", while an all-space name
                // ends with start past length.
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
                // Blank names return here without logging, and File below still receives the name
                // as passed, not the trimmed form.
                if (file.subSequence(start, length + 1).toString().length == 0) return
                Log.w("SupportSQLite", "deleting the database file: " + file)
                try {
                    SQLiteDatabase.deleteDatabase(File(file))
                } catch (e2: Exception) {
                    Log.w("SupportSQLite", "delete failed: ", e2)
                }
            }
        }
    }
}
