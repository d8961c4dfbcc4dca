package app.states

import access.ViewAction
import android.content.Context
import android.content.res.XmlResourceParser
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.util.Log
import android.util.SparseArray
import android.util.Xml
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ListAdapter
import androidx.appcompat.app.AlertController.RecycleListView
import billing.BillingClientCore
import billing.BillingResults
import billing.OverrideCallback
import bytes.ByteArrayResource
import cache.CachedValue
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzjd
import com.google.android.gms.internal.play_billing.zzp
import com.google.android.gms.internal.play_billing.zzr
import com.google.android.material.bottomsheet.BottomSheetBehavior
import convert.ResourceTransformer
import dialog.AppAlertDialog
import dialog.DialogParams
import dialog.ItemClickHandler
import dialog.ItemListAdapter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.Collections
import options.TranscodeOptions
import org.xmlpull.v1.XmlPullParserException
import resource.HeldResource
import runner.TaskRunner
import task.TokenTask
import work.WorkToken

/**
 * Holds a value and an int whose meaning depends on the constructor used: parsed constraint
 * states, dialog parameters, bitmap compression settings or a billing request type.
 */
class ConstraintStates : ResourceTransformer, zzr, ViewAction {
    @JvmField
    var data: Any? = null

    @JvmField
    var defaultId: Int = 0

    /**
     * Reads a StateSet from the parser's current position until the matching StateSet end tag or
     * end of document. A parse error is logged and keeps the states read so far.
     */
    constructor(context: Context, xmlResourceParser: XmlResourceParser) {
        defaultId = -1
        data = SparseArray<State>()
        // Attribute index 0 is the only one read, as the default id; it stays -1 when absent.
        val obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), StyleableAttrs.stateSet)
        val indexCount = obtainStyledAttributes.indexCount
        for (i in 0 until indexCount) {
            val index = obtainStyledAttributes.getIndex(i)
            if (index == 0) {
                this.defaultId = obtainStyledAttributes.getResourceId(index, this.defaultId)
            }
        }
        // Recycled before the loop, because only the start tag's attributes are needed.
        obtainStyledAttributes.recycle()
        try {
            var eventType = xmlResourceParser.eventType
            var constraintStateSet: State? = null
            // Event codes follow XmlPullParser: 1 END_DOCUMENT, 2 START_TAG, 3 END_TAG.
            while (eventType != 1) {
                if (eventType != 2) {
                    if (eventType == 3 && "StateSet" == xmlResourceParser.name) {
                        break
                    }
                } else {
                    when (xmlResourceParser.name) {
                        "State" -> {
                            // A later State with the same id replaces the earlier one in the
                            // SparseArray.
                            val constraintStateSet2 = State(context, xmlResourceParser)
                            constraintStateSet = constraintStateSet2
                            (data as SparseArray<State>).put(constraintStateSet2.id, constraintStateSet2)
                        }
                        "Variant" -> {
                            val variant = Variant(context, xmlResourceParser)
                            // A Variant belongs to the most recent State; one that comes before
                            // any State is dropped.
                            if (constraintStateSet != null) {
                                constraintStateSet.variants.add(variant)
                            }
                        }
                        // Known tags that need no handling of their own.
                        "LayoutDescription", "StateSet" -> {}
                    }
                }
                eventType = xmlResourceParser.next()
            }
        } catch (e2: XmlPullParserException) {
            Log.e("ConstraintLayoutStates", "Error parsing XML resource", e2)
        } catch (e3: IOException) {
            Log.e("ConstraintLayoutStates", "Error parsing XML resource", e3)
        }
    }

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

    constructor(taskRunner: TaskRunner, defaultConfigRes: Int) {
        this.data = taskRunner
        this.defaultId = defaultConfigRes
    }

    /**
     * Uses the theme resolved from 0, so the default dialog theme.
     */
    constructor(context: Context) : this(context, AppAlertDialog.resolveTheme(0, context))

    /**
     * The wrapper gets the resolved theme, while defaultId keeps themeRes as passed; buildDialog
     * uses that value for the dialog.
     */
    constructor(context: Context, themeRes: Int) {
        data = DialogParams(ContextThemeWrapper(context, AppAlertDialog.resolveTheme(themeRes, context)))
        defaultId = themeRes
    }

    constructor()

    fun buildDialog(): AppAlertDialog {
        val alertParams = data as DialogParams
        val alertDialog = AppAlertDialog(alertParams.context, defaultId)
        val view = alertParams.customTitleView
        val alertController = alertDialog.controller
        // A custom title view takes the place of both the title and the icon.
        if (view != null) {
            alertController.customTitleView = view
        } else {
            val charSequence = alertParams.title
            if (charSequence != null) {
                alertController.title = charSequence
                val topPanel = alertController.titleView
                if (topPanel != null) {
                    topPanel.setText(charSequence)
                }
            }
            val drawable = alertParams.icon
            if (drawable != null) {
                alertController.icon = drawable
                val icon = alertController.iconView
                if (icon != null) {
                    icon.setVisibility(0)
                    alertController.iconView.setImageDrawable(drawable)
                }
            }
        }
        val positiveText = alertParams.positiveButtonText
        if (positiveText != null) {
            // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
            alertController.setButton(-1, positiveText, alertParams.positiveButtonListener)
        }
        val negativeText = alertParams.negativeButtonText
        if (negativeText != null) {
            alertController.setButton(-2, negativeText, alertParams.negativeButtonListener)
        }
        if (alertParams.adapter != null) {
            val listView = alertParams.inflater.inflate(alertController.listLayout, null) as RecycleListView
            val listLayout = if (alertParams.isSingleChoice) alertController.singleChoiceItemLayout else alertController.listItemLayout
            val listAdapter = alertParams.adapter
            if (listAdapter == null) {
                alertController.adapter = ItemListAdapter(alertParams.context, listLayout, android.R.id.text1, null)
            } else {
                alertController.adapter = listAdapter as ListAdapter
            }
            alertController.checkedItem = alertParams.checkedItem
            if (alertParams.onClickListener != null) {
                listView.setOnItemClickListener(ItemClickHandler(alertParams, alertController))
            }
            if (alertParams.isSingleChoice) {
                // 1 is ListView.CHOICE_MODE_SINGLE.
                listView.setChoiceMode(1)
            }
            alertController.listView = listView
        }
        val panel = alertParams.view
        if (panel != null) {
            alertController.view = panel
            alertController.viewSpacingSpecified = false
        }
        // The dialog is always cancelable, also by an outside touch, and any cancel or dismiss
        // listener is cleared.
        alertDialog.setCancelable(true)
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.setOnCancelListener(null)
        alertDialog.setOnDismissListener(null)
        val keyListener = alertParams.onKeyListener
        if (keyListener != null) {
            alertDialog.setOnKeyListener(keyListener)
        }
        return alertDialog
    }

    /**
     * Passes defaultId to the bottom sheet and always reports the click as handled.
     */
    override fun onClick(view: View): Boolean {
        (this.data as BottomSheetBehavior<*>).H(this.defaultId)
        return true
    }

    fun hasData(): Boolean {
        // Throws ClassCastException when data is set but is not a CachedValue.
        return (this.data as CachedValue?) != null
    }

    /**
     * Compresses with data as the format and defaultId as the quality (0–100), e.g. JPEG at 100
     * from the preset constructor. The source is recycled afterwards, so its bitmap must not be
     * used after this call.
     */
    override fun transform(resource: HeldResource, options: TranscodeOptions): HeldResource {
        val byteArrayOutputStream = ByteArrayOutputStream()
        (resource.get() as Bitmap).compress(data as Bitmap.CompressFormat, defaultId, byteArrayOutputStream)
        resource.recycle()
        return ByteArrayResource(byteArrayOutputStream.toByteArray())
    }

    fun bindItems(step: WorkToken, primary: Int, secondary: Int) {
        (this.data as TaskRunner).enqueue(TokenTask(step), primary, secondary)
    }

    /**
     * Returns the constraint id of the first variant that matches (-1, -1), otherwise the state's
     * own id, or -1 for an unknown state.
     */
    fun findStateId(stateId: Int): Int {
        var matchIndex = -1
        val stateList = data as SparseArray<State>
        // For -1 the first stored state is used, and -1 is returned when none of its variants
        // match, not the state's own id.
        if (-1 == stateId) {
            val state: State?
            if (stateId == -1) {
                state = stateList.valueAt(0)
            } else {
                state = stateList.get(-1)
            }
            if (state != null) {
                val variants = state.variants
                var index = 0
                while (index < variants.size) {
                    val isMatch = variants[index].matches(-1.0f, -1.0f)
                    if (!isMatch) {
                        index++
                    } else {
                        matchIndex = index
                        break
                    }
                }
                return if (-1 == matchIndex) {
                    -1
                } else if (matchIndex == -1) {
                    state.constraintId
                } else {
                    variants[matchIndex].constraintId
                }
            }
        } else {
            val state = stateList.get(stateId)
            if (state != null) {
                val variants = state.variants
                var index = 0
                while (index < variants.size) {
                    val isMatch = variants[index].matches(-1.0f, -1.0f)
                    if (!isMatch) {
                        index++
                    } else {
                        matchIndex = index
                        break
                    }
                }
                return if (matchIndex == -1) {
                    state.constraintId
                } else {
                    variants[matchIndex].constraintId
                }
            }
        }
        return -1
    }

    override fun zza(callback: zzp): Any {
        val billingClient = data as BillingClientCore
        val requestType = defaultId
        try {
            // A null service throws here and takes the same failure path as a failing call.
            val service = billingClient.overrideService!!
            // Types 1 and any unlisted value map to QUERY_PRODUCT_DETAILS_ASYNC.
            val param = when (requestType) {
                2 -> "LAUNCH_BILLING_FLOW"
                3 -> "ACKNOWLEDGE_PURCHASE"
                4 -> "CONSUME_ASYNC"
                5 -> "IS_FEATURE_SUPPORTED"
                6 -> "START_CONNECTION"
                else -> "QUERY_PRODUCT_DETAILS_ASYNC"
            }
            service.zza(billingClient.context.packageName, param, OverrideCallback(callback))
        } catch (e: Exception) {
            // Logs failure code 28 and completes the callback with 0, so the caller still gets an
            // answer.
            billingClient.logFailure(28, zzjd.BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION, BillingResults.serviceCallFailed)
            zzc.zzp("BillingClientTesting", "An error occurred while retrieving billing override.", e)
            callback.zzb(0)
        }
        // The same label is returned whether or not the call succeeded.
        return "billingOverrideService.getBillingOverride"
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
