package app.core

import androidx.core.view.accessibility.AccessibilityViewCommand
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
import com.airbnb.lottie.network.LottieNetworkCacheProvider
import com.airbnb.lottie.network.FileExtension
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.internal.play_billing.zzc
import com.evratro.colorwidgets.assemblewidget.R
import app.di.ApplicationComponentImpl
import app.di.SingletonComponentImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import com.bumptech.glide.load.Option.CacheKeyUpdater
import com.bumptech.glide.load.model.AssetUriLoader.AssetFetcherFactory
import com.bumptech.glide.load.model.AssetUriLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteDriver
import androidx.room.driver.SupportSQLiteConnection
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.emoji2.viewsintegration.EmojiEditTextHelper
import androidx.work.impl.StartStopToken
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import androidx.work.impl.model.WorkGenerationalId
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
class TaggedHolder : ModelLoaderFactory<Any, Any>, AssetFetcherFactory<Any>, SQLiteDriver, CacheKeyUpdater<Any?>,
    AccessibilityViewCommand, ActivityResultCallback<ActivityResult>, dagger.hilt.android.internal.builders.ViewModelComponentBuilder {

    /**
     * Fixed at construction and chooses which cast of payload each method expects. For example,
     * kind 8 holds a SupportSQLiteOpenHelper, kind 21 a LinkedHashMap of tokens and kind 23 a
     * MutableStateFlow of counters. A method called on a holder of another kind fails at its cast
     * with a ClassCastException.
     */
    @JvmField
    val kind: Int

    /**
     * The single value held, typed per kind. Kind 24 from the seeding constructor leaves it null.
     */
    @JvmField
    var payload: Any? = null

    constructor(p: Any?, k: Int) { kind = k; payload = p }

    /** Zero-initialized ctors (kind, 0): allocate/seed per kind. */
    constructor(k: Int, @Suppress("UNUSED_PARAMETER") z: Byte) {
        kind = k
        // Seeds payload from kind: 7 gets a two-entry ModelCache, which build() reads in its
        // non-asset branch; 9 gets the four-byte buffer that update() reuses; 19 gets a bare Any;
        // 21 gets the insertion-ordered map used by tokenFor, remove and removeAll; 24 stays null;
        // every other kind gets an empty HashMap.
        when (k) {
            7 -> payload = ModelCache<Any, Any>(2)
            9 -> payload = ByteBuffer.allocate(4)
            19 -> {
                payload = Any()
            }
            21 -> payload = LinkedHashMap<Any?, Any?>()
            24 -> {}
            else -> payload = HashMap<Any?, Any?>()
        }
    }

    /**
     * Kind 1 holds the WorkDatabase itself.
     */
    constructor(database: WorkDatabase) {
        kind = 1
        payload = database
    }

    /**
     * Kind 8 holds the helper that open() checks names against and wraps.
     */
    constructor(helper: SupportSQLiteOpenHelper) {
        kind = 8
        payload = helper
    }

    /**
     * Kind 6 holds a new EmojiEditTextHelper bound to the given field.
     */
    constructor(text: EditText) { kind = 6; payload = EmojiEditTextHelper(text) }

    /**
     * Kind 13 keeps only the singleton component; the second argument is ignored.
     */
    constructor(component: SingletonComponentImpl, @Suppress("UNUSED_PARAMETER") module: ApplicationComponentImpl) {
        kind = 13
        payload = component
    }

    /**
     * Kind 23 starts with size zeroed counters, one for each index from 0 to size-1, which
     * incrementAt changes and invokeSuspend streams.
     */
    constructor(size: Int) {
        kind = 23
        payload = MutableStateFlow(IntArray(size))
    }

    override fun open(fileName: String): SQLiteConnection {
        val helper = payload as SupportSQLiteOpenHelper
        val databaseName = helper.databaseName
        // A null database name means the helper is in-memory, so only the ":memory:" name is
        // accepted.
        if (databaseName == null) {
            if (fileName != ":memory:") {
                error(
                    "This driver is configured to open an in-memory database but a file-based named '" +
                        fileName + "' was requested."
                )
            }
        } else if (databaseName != fileName &&
            databaseName.substringAfterLast(File.separatorChar) != fileName.substringAfterLast(File.separatorChar)
        ) {
            // Names pass when they are equal or when their last path segments are equal. For
            // example, "/data/x/app.db" matches "app.db", because a name with no separator keeps
            // its whole text, but "a.db" against "b.db" throws.
            throw IllegalArgumentException(
                "This driver is configured to open a database named '" + helper.databaseName +
                    "' but '" + fileName + "' was requested."
            )
        }
        // Once the name check passes, the fileName is not used further; the connection wraps the
        // helper's writable database.
        return SupportSQLiteConnection(helper.writableDatabase)
    }

    fun onStateChanged(state: Int) {}

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val pager = view as ViewPager2
        val holder = payload as androidx.emoji2.text.w_2
        // The target is one below the current item of the view passed in, for example 3 gives 2.
        // It is applied to the pager read from the holder's d field, which may be a different
        // pager.
        val target = pager.currentItem - 1
        val targetPager = holder.d as ViewPager2
        // When that pager has user input turned off nothing moves, but the command still reports
        // true.
        if (targetPager.isUserInputEnabled) {
            targetPager.setCurrentItem(target, true)
        }
        return true
    }

    override fun onActivityResult(result: ActivityResult) {
        val activity = payload as ProxyBillingActivityV2
        val activityResult = result as ActivityResult
        val data = activityResult.data
        // The response code is read from the result intent, which may be null.
        val responseCode = zzc.zzi(data, "ProxyBillingActivityV2").a
        val receiver = activity.g
        if (receiver != null) {
            // The receiver gets the response code and the intent's extras (null when there is no
            // intent) before any logging.
            receiver.send(responseCode, data?.extras)
        }
        val resultCode = activityResult.resultCode
        // Logs unless the result code is -1 (RESULT_OK) and the response code is 0.
        if (resultCode != -1 || responseCode != 0) {
            zzc.zzo(
                "ProxyBillingActivityV2",
                "External offer dialog finished with resultCode: " + resultCode +
                    " and billing's responseCode: " + responseCode
            )
        }
        // Finishes the activity in every case, whether or not a receiver was set.
        activity.finish()
    }

    override fun update(keyBytes: ByteArray, value: Any, digest: MessageDigest) {
        // A null value returns before anything is fed to the digest, so the key bytes are skipped
        // too.
        val number = value as Int? ?: return
        digest.update(keyBytes)
        val buffer = payload as ByteBuffer
        // The four-byte buffer is shared by all calls on this holder, hence the lock. Position is
        // reset to 0 so putInt writes at the start; otherwise the second call would overflow. The
        // int is written big-endian, so 1 adds bytes 00 00 00 01 after the key.
        synchronized(buffer) {
            (buffer as Buffer).position(0)
            digest.update(buffer.putInt(number).array())
        }
    }

    fun onItemSelected(position: Int) {}

    fun isEnabled(): Boolean = true

    fun onScrolled(position: Int, offset: Float) {}

    /**
     * Passed as the fetcher factory by the kind-3 branch of build(); each asset path gets a
     * file-descriptor fetcher.
     */
    @Suppress("UNCHECKED_CAST")
    override fun buildFetcher(mgr: AssetManager, s: String): DataFetcher<Any> =
        FileDescriptorAssetPathFetcher(mgr, s) as DataFetcher<Any>

    /**
     * Collecting a StateFlow never completes normally, hence the Nothing return; it ends only by
     * cancellation or a collector exception.
     */
    suspend fun invokeSuspend(collector: FlowCollector<IntArray>): Nothing {
        val state = payload as MutableStateFlow<IntArray>
        state.collect(collector)
    }

    @Suppress("UNCHECKED_CAST")
    override fun build(f: MultiModelLoaderFactory): ModelLoader<Any, Any> = when (kind) {
        3 -> AssetUriLoader(payload as AssetManager, this) as ModelLoader<Any, Any>
        else -> HttpGlideUrlLoader(payload as ModelCache<GlideUrl, GlideUrl>) as ModelLoader<Any, Any>
    }

    override fun teardown() {}

    /** Kind 13 is the view-model component builder: it builds the view-model component of the singleton in payload. */
    override fun savedStateHandle(handle: androidx.lifecycle.SavedStateHandle) = this

    /**
     * Both setters ignore their argument and return this, so builder calls can be chained in any
     * order before build().
     */
    override fun viewModelLifecycle(lifecycle: dagger.hilt.android.ViewModelLifecycle) = this

    /**
     * Each call makes a new builder whose provider wraps the singleton component in payload.
     */
    override fun build(): dagger.hilt.android.components.ViewModelComponent =
        app.di.ViewModelComponentBuilder().also { it.provider = app.di.DatabaseProvider(payload as SingletonComponentImpl, 1) }

    /**
     * Looks for JSON, then ZIP, then GZIP, and returns the first that exists. Only non-temp names
     * are checked, so a file still being written by writeTempCacheFile is never returned. Each
     * lookup calls cacheDirectory(), which may create the directory.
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
        // A null payload makes this a no-op; flag 0 means no hide conditions are set.
        val target = payload as View?
        if (target != null) {
            (target.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(target.windowToken, 0)
        }
    }

    fun incrementAt(indices: Set<Int>) {
        if (!indices.isEmpty()) {
            val state = payload as MutableStateFlow<IntArray>
            var current: Any?
            var updated: IntArray
            // Optimistic retry: read the array, build a new one, and swap it in only if no other
            // writer replaced it meanwhile. For example, [0,2,5] with {1,3} gives [0,3,5], and
            // index 3 is ignored because it is out of range. A fresh array is built each time so
            // the stored reference changes. An empty set returns without emitting.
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
        val file = (payload as LottieNetworkCacheProvider).cacheDir
        // A plain file at the directory path is deleted so the directory can be made there. The
        // results of delete and mkdirs are not checked, so the returned path may still not exist.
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
        // Matches are gathered first and removed in a second pass, because removing while
        // iterating the map would throw ConcurrentModificationException. Tokens come back in
        // insertion order.
        val tokens = payload as LinkedHashMap<WorkGenerationalId, StartStopToken>
        val matching = LinkedHashMap<WorkGenerationalId, StartStopToken>()
        for ((id, token) in tokens) {
            if (id.workSpecId == workSpecId) {
                matching[id] = token
            }
        }
        for (id in matching.keys) {
            tokens.remove(id)
        }
        return matching.values.toList()
    }

    @Suppress("UNCHECKED_CAST")
    fun remove(id: WorkGenerationalId): StartStopToken? =
        (payload as LinkedHashMap<WorkGenerationalId, StartStopToken>).remove(id)

    @Suppress("UNCHECKED_CAST")
    fun tokenFor(id: WorkGenerationalId): StartStopToken {
        val tokens = payload as LinkedHashMap<WorkGenerationalId, StartStopToken>
        var token = tokens[id]
        if (token == null) {
            token = StartStopToken(id)
            tokens[id] = token
        }
        return token
    }

    @Throws(IOException::class)
    fun writeTempCacheFile(url: String, stream: InputStream, extension: FileExtension): File {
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
                // MD5 gives 16 bytes, and "%02x" prints each as two hex digits (a negative byte as
                // its unsigned value), so long keys always become 32 characters.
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
