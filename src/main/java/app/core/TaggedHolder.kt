package app.core

import accessibility.ViewCommand
import android.content.Context
import android.content.res.AssetManager
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkDatabase
import bottomsheet.EdgeToEdgeCallback
import bottomsheet.SheetDialog
import cachesetup.CacheDirProvider
import caching.ModelCache
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.internal.play_billing.zzc
import com.evratro.colorwidgets.assemblewidget.R
import compat.ContextColors
import delegate.WindowDelegate
import di.ComponentModule
import app.di.SingletonComponentImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import geometry.InsetValues
import handlers.MainThreadCallback
import keys.CacheKeyUpdater
import loading.AssetFetcherFactory
import loading.AssetLoader
import loading.Loader
import loading.LoaderFactory
import loading.LoaderRegistry
import results.ActivityResultData
import results.ResultCallback
import scrolling.ScrollCallback
import sqlite.Connection
import sqlite.Driver
import sqliteconnection.FrameworkConnection
import sqliteframework.FrameworkOpenHelper
import text.PathNames
import textinput.ContextHelper
import textinput.EditTextHelper
import toggles.EnabledProvider
import tokens.StartStopToken
import urlloading.UrlLoader
import viewcompat.InsetsBuilder
import viewcompat.InsetsBuilder29
import viewcompat.InsetsBuilder30
import viewcompat.InsetsBuilder31
import viewcompat.InsetsBuilder34
import viewcompat.InsetsBuilderBase
import viewcompat.InsetsDispatch
import viewcompat.InsetsListener
import viewcompat.InsetsWrapper
import viewcompat.RootInsetsCompat
import widgets.SelectionCallback
import widgets.StateCallback
import widgets.ViewUtils
import widgets.ViewUtilsApi29
import workids.GenerationalId
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * Generic tagged storage. `kind` selects behaviour; `payload` is the single
 * held value. Behaviour sites branch `when/if(kind)` and cast `payload` locally.
 */
class TaggedHolder : LoaderFactory, AssetFetcherFactory, Driver, CacheKeyUpdater, InsetsListener,
    StateCallback, SelectionCallback, ViewCommand, ScrollCallback, ResultCallback, EnabledProvider {

    /**
     * Fixed at construction. Every cast of `payload` below assumes the matching kind, so a call
     * made on the wrong kind fails with a ClassCastException.
     */
    @JvmField
    val kind: Int

    @JvmField
    var payload: Any? = null

    constructor(p: Any?, k: Int) { kind = k; payload = p }

    /** Zero-initialized ctors (kind, 0): allocate/seed per kind. */
    constructor(k: Int, @Suppress("UNUSED_PARAMETER") z: Byte) {
        kind = k
        when (k) {
            7 -> payload = ModelCache(2)
            9 -> payload = ByteBuffer.allocate(4)
            19 -> {
                payload = Any()
                Handler(Looper.getMainLooper(), MainThreadCallback(this, 1))
            }
            21 -> payload = LinkedHashMap<Any?, Any?>()
            24 -> {}
            else -> payload = HashMap<Any?, Any?>()
        }
    }

    constructor(context: Context) {
        kind = 2
        payload = ContextHelper(context)
    }

    constructor(database: WorkDatabase) {
        kind = 1
        payload = database
    }

    constructor(helper: FrameworkOpenHelper) {
        kind = 8
        payload = helper
    }

    constructor(text: EditText) { kind = 6; payload = EditTextHelper(text) }

    constructor(component: SingletonComponentImpl, @Suppress("UNUSED_PARAMETER") module: ComponentModule) {
        kind = 13
        payload = component
    }

    constructor(size: Int) {
        kind = 23
        payload = MutableStateFlow(IntArray(size))
    }

    /**
     * With no configured name, only ":memory:" is accepted. With a name, the request matches
     * either the full path or just the last path segment, so an absolute path and a bare file name
     * of the same database both open.
     */
    override fun open(fileName: String): Connection? {
        val helper = payload as FrameworkOpenHelper
        val databaseName = helper.getDatabaseName()
        if (databaseName == null) {
            if (fileName != ":memory:") {
                error(
                    "This driver is configured to open an in-memory database but a file-based named '" +
                        fileName + "' was requested."
                )
                // Reached only if `error` returns instead of throwing.
                return null
            }
        } else if (databaseName != fileName &&
            PathNames.lastSegment(databaseName) != PathNames.lastSegment(fileName)
        ) {
            throw IllegalArgumentException(
                "This driver is configured to open a database named '" + helper.getDatabaseName() +
                    "' but '" + fileName + "' was requested."
            )
        }
        return FrameworkConnection(helper.getDatabase())
    }

    override fun onStateChanged(state: Int) {}

    override fun perform(view: View): Boolean {
        val pager = view as ViewPager2
        val holder = payload as androidx.emoji2.text.w_2
        // One page before the current one, applied to `holder.d` only when its `r` flag is set. It
        // always reports the command as handled.
        val target = pager.currentItem - 1
        val targetPager = holder.d as ViewPager2
        if (targetPager.r) {
            targetPager.b(target)
        }
        return true
    }

    override fun onResult(result: Any?) {
        val activity = payload as ProxyBillingActivityV2
        val activityResult = result as ActivityResultData
        val data = activityResult.data
        // The receiver gets the billing response code before any logging, whatever the activity
        // result was.
        val responseCode = zzc.zzi(data, "ProxyBillingActivityV2").a
        val receiver = activity.g
        if (receiver != null) {
            receiver.send(responseCode, data?.extras)
        }
        val resultCode = activityResult.resultCode
        // -1 is Activity.RESULT_OK. Anything else, or a non-zero billing response, is logged. The
        // activity is finished in every case.
        if (resultCode != -1 || responseCode != 0) {
            zzc.zzo(
                "ProxyBillingActivityV2",
                "External offer dialog finished with resultCode: " + resultCode +
                    " and billing's responseCode: " + responseCode
            )
        }
        activity.finish()
    }

    /**
     * A null value skips the key bytes too, so nothing is hashed for that entry.
     */
    override fun update(keyBytes: ByteArray, value: Any?, digest: MessageDigest) {
        val number = value as Int? ?: return
        digest.update(keyBytes)
        val buffer = payload as ByteBuffer
        // One buffer is shared by every call on this holder, so resetting the position and writing
        // the Int must happen together. For example, 1 becomes the bytes 00 00 00 01, because
        // ByteBuffer defaults to big-endian.
        synchronized(buffer) {
            (buffer as Buffer).position(0)
            digest.update(buffer.putInt(number).array())
        }
    }

    override fun onApplyInsets(view: View, insets: InsetsWrapper): InsetsWrapper {
        var result = insets
        when (kind) {
            10 -> {
                val originalTop = insets.insetTop()
                // Kind 10 only. It positions the action-mode view below the system top inset and
                // may cover that inset with a status guard view.
                val delegate = payload as WindowDelegate
                val context = delegate.context
                var newTop = insets.insetTop()
                val actionModeView = delegate.actionModeView
                val showStatusGuard: Boolean
                // Without an action-mode view that has margin params, no guard is shown and the
                // insets pass through with their top unchanged.
                if (actionModeView != null && actionModeView.layoutParams is ViewGroup.MarginLayoutParams) {
                    val layoutParams = delegate.actionModeView.layoutParams as ViewGroup.MarginLayoutParams
                    val marginsChanged: Boolean
                    if (delegate.actionModeView.isShown) {
                        // The two rects are allocated once and reused on every inset pass.
                        if (delegate.tempRect1 == null) {
                            delegate.tempRect1 = Rect()
                            delegate.tempRect2 = Rect()
                        }
                        val insetsRect = delegate.tempRect1
                        val localRect = delegate.tempRect2
                        insetsRect.set(insets.insetLeft(), insets.insetTop(), insets.insetRight(), insets.insetBottom())
                        val subDecor = delegate.subDecor
                        if (Build.VERSION.SDK_INT >= 29) {
                            ViewUtilsApi29.computeFitSystemWindows(subDecor, insetsRect, localRect)
                        } else {
                            // Older platforms only expose computeFitSystemWindows through reflection
                            if (!ViewUtils.initialized) {
                                // Set before the lookup, so a missing method is looked up once and
                                // never retried.
                                ViewUtils.initialized = true
                                try {
                                    val method = View::class.java.getDeclaredMethod(
                                        "computeFitSystemWindows", Rect::class.java, Rect::class.java
                                    )
                                    ViewUtils.computeFitSystemWindowsMethod = method
                                    if (!method.isAccessible) {
                                        ViewUtils.computeFitSystemWindowsMethod.isAccessible = true
                                    }
                                } catch (e: NoSuchMethodException) {
                                    Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                                }
                            }
                            val method = ViewUtils.computeFitSystemWindowsMethod
                            if (method != null) {
                                try {
                                    method.invoke(subDecor, insetsRect, localRect)
                                } catch (e: Exception) {
                                    Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                                }
                            }
                        }
                        val top = insetsRect.top
                        val left = insetsRect.left
                        val right = insetsRect.right
                        val rootInsets = RootInsetsCompat.getRootInsets(delegate.subDecor)
                        val guardLeft = if (rootInsets == null) 0 else rootInsets.insetLeft()
                        val guardRight = if (rootInsets == null) 0 else rootInsets.insetRight()
                        if (layoutParams.topMargin == top && layoutParams.leftMargin == left &&
                            layoutParams.rightMargin == right
                        ) {
                            marginsChanged = false
                        } else {
                            layoutParams.topMargin = top
                            layoutParams.leftMargin = left
                            layoutParams.rightMargin = right
                            marginsChanged = true
                        }
                        // The guard is created lazily, only when there is a top inset. It starts
                        // GONE, and its visibility is decided below from `showStatusGuard`. Its
                        // height tracks the action-mode view's top margin.
                        if (top > 0 && delegate.statusGuard == null) {
                            val guard = View(context)
                            delegate.statusGuard = guard
                            guard.visibility = View.GONE
                            val params = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                layoutParams.topMargin,
                                Gravity.TOP or Gravity.LEFT
                            )
                            params.leftMargin = guardLeft
                            params.rightMargin = guardRight
                            delegate.subDecor.addView(delegate.statusGuard, -1, params)
                        } else {
                            val guard = delegate.statusGuard
                            if (guard != null) {
                                val guardParams = guard.layoutParams as ViewGroup.MarginLayoutParams
                                val height = guardParams.height
                                val topMargin = layoutParams.topMargin
                                if (height != topMargin || guardParams.leftMargin != guardLeft ||
                                    guardParams.rightMargin != guardRight
                                ) {
                                    guardParams.height = topMargin
                                    guardParams.leftMargin = guardLeft
                                    guardParams.rightMargin = guardRight
                                    delegate.statusGuard.layoutParams = guardParams
                                }
                            }
                        }
                        val guard = delegate.statusGuard
                        showStatusGuard = guard != null
                        // The background is chosen only when the guard is about to become visible,
                        // so it follows the light or dark status bar flag at that moment.
                        if (showStatusGuard && guard.visibility != View.VISIBLE) {
                            val statusGuard = delegate.statusGuard
                            // 0x2000: light status bar flag
                            statusGuard.setBackgroundColor(
                                if ((statusGuard.windowSystemUiVisibility and 0x2000) != 0)
                                    ContextColors.getColor(context, R.color.abc_decor_view_status_guard_light)
                                else
                                    ContextColors.getColor(context, R.color.abc_decor_view_status_guard)
                            )
                        }
                        // When the guard covers the status bar, the top inset is consumed (0) so
                        // content below does not pad for it again. In overlay mode the top inset
                        // is kept.
                        if (!delegate.overlayActionMode && showStatusGuard) {
                            newTop = 0
                        }
                    } else if (layoutParams.topMargin != 0) {
                        layoutParams.topMargin = 0
                        marginsChanged = true
                        showStatusGuard = false
                    } else {
                        showStatusGuard = false
                        marginsChanged = false
                    }
                    if (marginsChanged) {
                        delegate.actionModeView.layoutParams = layoutParams
                    }
                } else {
                    showStatusGuard = false
                }
                val guardView = delegate.statusGuard
                if (guardView != null) {
                    guardView.visibility = if (showStatusGuard) View.VISIBLE else View.GONE
                }
                // New insets are built only when the top changed. Left, right and bottom are
                // carried over as they were.
                if (originalTop != newTop) {
                    val left = insets.insetLeft()
                    val right = insets.insetRight()
                    val bottom = insets.insetBottom()
                    val sdk = Build.VERSION.SDK_INT
                    // The builder matches the running API level, since each level builds platform
                    // insets differently.
                    val builder: InsetsBuilder = if (sdk >= 34) {
                        InsetsBuilder34(insets)
                    } else if (sdk >= 31) {
                        InsetsBuilder31(insets)
                    } else if (sdk >= 30) {
                        InsetsBuilder30(insets)
                    } else if (sdk >= 29) {
                        InsetsBuilder29(insets)
                    } else {
                        InsetsBuilderBase(insets)
                    }
                    builder.setSystemInsets(InsetValues.of(left, newTop, right, bottom))
                    result = builder.build()
                }
                // The view's default inset handling still runs. The result is re-wrapped only when
                // that handling changed the insets.
                val platformInsets = result.toWindowInsets()
                if (platformInsets != null) {
                    val applied = InsetsDispatch.onApplyWindowInsets(view, platformInsets)
                    if (!applied.equals(platformInsets)) {
                        result = InsetsWrapper.wrap(view, applied)
                    }
                }
                return result
            }
            else -> {
                val dialog = payload as SheetDialog
                val callback = dialog.edgeToEdgeCallback
                if (callback != null) {
                    // The previous callback is removed before a new one replaces it, so only one
                    // edge-to-edge callback is ever registered per inset pass.
                    dialog.behavior.Y.remove(callback)
                }
                val created = EdgeToEdgeCallback(dialog.bottomSheet, insets)
                dialog.edgeToEdgeCallback = created
                created.setWindow(dialog.window)
                val behavior = dialog.behavior
                val newCallback = dialog.edgeToEdgeCallback
                val callbacks = behavior.Y
                // Guards against adding the same callback twice.
                if (!callbacks.contains(newCallback)) {
                    callbacks.add(newCallback)
                }
                return insets
            }
        }
    }

    override fun onItemSelected(position: Int) {}

    override fun isEnabled(): Boolean = true

    override fun onScrolled(position: Int, offset: Float) {}

    override fun create(mgr: AssetManager, s: String): com.bumptech.glide.load.data.d_2 =
        com.bumptech.glide.load.data.j_2(mgr, s, 0)

    /**
     * Collecting never completes normally, hence the Nothing return type.
     */
    suspend fun invokeSuspend(collector: FlowCollector<IntArray>): Nothing {
        val state = payload as MutableStateFlow<IntArray>
        state.collect(collector)
    }

    /**
     * Kind 3 loads from assets. Every other kind loads URLs through the ModelCache in `payload`.
     */
    override fun create(f: LoaderRegistry): Loader = when (kind) {
        3 -> AssetLoader(0, payload as AssetManager, this)
        else -> UrlLoader(payload as ModelCache)
    }

    /**
     * Only final (non-temp) names are checked, in JSON, ZIP, GZIP order, and the first existing
     * file wins.
     */
    fun findCachedFile(url: String): File? {
        val jsonFile = File(cacheDirectory(), cacheFileName(url, FileExtension.JSON, false))
        if (jsonFile.exists()) {
            return jsonFile
        }
        val zipFile = File(cacheDirectory(), cacheFileName(url, FileExtension.ZIP, false))
        if (zipFile.exists()) {
            return zipFile
        }
        val gzipFile = File(cacheDirectory(), cacheFileName(url, FileExtension.GZIP, false))
        if (gzipFile.exists()) {
            return gzipFile
        }
        return null
    }

    fun hideKeyboard() {
        // A null target makes this a no-op.
        val target = payload as View?
        if (target != null) {
            (target.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(target.windowToken, 0)
        }
    }

    /**
     * An empty set changes nothing and skips the update loop.
     */
    fun incrementAt(indices: Set<Int>) {
        if (!indices.isEmpty()) {
            val state = payload as MutableStateFlow<IntArray>
            var current: Any?
            var updated: IntArray
            // The array is rebuilt from a fresh read on every attempt until the compare-and-set
            // wins, so concurrent increments are not lost. For example, [0, 2, 5] with indices {1}
            // becomes [0, 3, 5]. Indices outside the array are ignored.
            do {
                current = state.value
                val counts = current as IntArray
                val length = counts.size
                updated = IntArray(length)
                for (i in 0 until length) {
                    updated[i] = if (indices.contains(i)) counts[i] + 1 else counts[i]
                }
            } while (!state.compareAndSet(current, updated))
        }
    }

    fun cacheDirectory(): File {
        val context = (payload as CacheDirProvider).appContext
        val file = File(context.cacheDir, "lottie_network_cache")
        // A plain file holding the directory's name would make `mkdirs` fail, so it is deleted
        // first.
        if (file.isFile) {
            file.delete()
        }
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    @Suppress("UNCHECKED_CAST")
    fun removeAll(workSpecId: String): List<StartStopToken> {
        val tokens = payload as LinkedHashMap<GenerationalId, StartStopToken>
        val matching = LinkedHashMap<GenerationalId, StartStopToken>()
        // Matches are collected first and removed afterwards, because removing while iterating the
        // map would throw ConcurrentModificationException.
        for ((id, token) in tokens) {
            if (id.workSpecId == workSpecId) {
                matching[id] = token
            }
        }
        for (id in matching.keys) {
            tokens.remove(id)
        }
        // Returned in the map's insertion order.
        return matching.values.toList()
    }

    @Suppress("UNCHECKED_CAST")
    fun remove(id: GenerationalId): StartStopToken? =
        (payload as LinkedHashMap<GenerationalId, StartStopToken>).remove(id)

    @Suppress("UNCHECKED_CAST")
    fun tokenFor(id: GenerationalId): StartStopToken {
        val tokens = payload as LinkedHashMap<GenerationalId, StartStopToken>
        var token = tokens[id]
        if (token == null) {
            token = StartStopToken(id)
            tokens[id] = token
        }
        return token
    }

    @Throws(IOException::class)
    fun writeTempCacheFile(url: String, stream: InputStream, extension: FileExtension): File {
        // Written under the temp name, which the lookup in `findCachedFile` does not check.
        val fileName = cacheFileName(url, extension, true)
        val file = File(cacheDirectory(), fileName)
        try {
            val output: OutputStream = FileOutputStream(file)
            try {
                val buffer = ByteArray(1024)
                while (true) {
                    val read = stream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                output.flush()
            } finally {
                output.close()
            }
        } finally {
            // The input stream is closed even if opening or writing the output fails.
            stream.close()
        }
        return file
    }

    companion object {
        @JvmStatic var instance: TaggedHolder? = null

        @JvmStatic fun cacheFileName(url: String, ext: FileExtension, isTemp: Boolean): String {
            var filename = ext.extension
            if (isTemp) filename = ".temp$filename"
            var cacheKey = url.replace("\\W+".toRegex(), "")

            // Limit extension augmented cache name to a max of 255 bytes.
            val maxFileNameLength = 242 - (filename.length)

            // If the cache key is short enough, just use it.
            return if (cacheKey.length <= maxFileNameLength) {
                "lottie_cache_$cacheKey$filename"
            } else {

                // If the cache key is too long, we need to get a hash code
                // representation of it and use that.
                val md: MessageDigest
                try {
                    md = MessageDigest.getInstance("MD5")
                } catch (ignored: NoSuchAlgorithmException) {
                    // MD5 was not available but the length of url is too long. Just cut off the length.
                    // This isn't optimal but it's unlikely.
                    cacheKey = cacheKey.substring(0, maxFileNameLength)
                    return "lottie_cache_$cacheKey$filename"
                }
                // MD5 yields 16 bytes, which become 32 hex chars, well under the limit.
                val hashBytes = md.digest(cacheKey.toByteArray())
                val digest = StringBuilder()
                for (i in hashBytes.indices) {
                    digest.append(String.format("%02x", hashBytes[i]))
                }
                "lottie_cache_$digest$filename"
            }
        }
    }
}
