/*
 * Runs one of eight coroutine bodies, chosen by the index f, packaged as a two-argument suspend
 * function. invoke calls create to build a fresh instance with the same index and arguments. It
 * then drives that copy's invokeSuspend with a successful Unit result, so each call runs in a new
 * instance rather than this one. The bodies register a lifecycle observer, update screens after
 * background work, download and unpack a zip archive, block on a dispatcher until a launched job
 * finishes, or compare two data store states. g holds the receiver and h the argument that each
 * body reads.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package androidx.lifecycle

import android.view.View
import android.app.WallpaperManager
import android.graphics.Bitmap
import android.widget.RelativeLayout
import android.widget.Toast
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.activity.DrawActivity
import com.evratro.colorwidgets.assemblewidget.activity.ShowWallpaperActivity
import com.evratro.colorwidgets.assemblewidget.item.ItemIconWeather
import app.heart.WidgetListFragment
import app.calendar.util.WidgetHelper
import app.wallpaper.WallpaperLoadTask
import app.coroutines.SuspendLambda
import app.datastore.update.BuilderUtil
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

// Several suspend blocks share this class; f selects the block to run.
class q_2 : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Index of the body to run. It is fixed per instance and carried into every instance that
     * create builds.
     */
    @JvmField val f: Int
    /**
     * Argument read by the body. Depending on f, it is a lifecycle scope, a callback, a list, a
     * bitmap, a target folder or a state.
     */
    @JvmField val h: Any?
    @JvmField var g: Any? = null

    /**
     * Builds the index 6 body, whose argument is the block later handed to l0_2. g stays null
     * until create fills it with the scope.
     */
    constructor(block: Function2<Any?, Any?, Any?>, completion: Continuation<*>?) : super(2, completion as Continuation<Any?>?) {
        f = 6
        h = block
    }

    /**
     * Builds bodies that need both a receiver and an argument up front; indices 1 to 4 use this.
     */
    constructor(receiver: Any?, argument: Any?, completion: Continuation<*>?, index: Int) : super(2, completion as Continuation<Any?>?) {
        f = index
        g = receiver
        h = argument
    }

    /**
     * Builds bodies whose receiver comes later: create stores the value it is given into g right
     * after this call.
     */
    constructor(argument: Any?, completion: Continuation<*>?, index: Int) : super(2, completion as Continuation<Any?>?) {
        f = index
        h = argument
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved before the check.
     * The separator is appended so that a sibling with a shared prefix does not match: with folder
     * /data/w and target /data/wx/a, the test is against /data/w/ and returns false.
     */
    private fun isInsideFolder(folder: File, target: File): Boolean {
        val folderPath = folder.canonicalPath
        val targetPath = target.canonicalPath
        return targetPath == folderPath ||
            targetPath.startsWith(if (folderPath.endsWith(File.separator)) folderPath else folderPath + File.separator)
    }

    /**
     * For indices 0, 5, 6 and 7, the incoming value becomes the new instance's receiver. For 1 to
     * 4, the receiver and argument are copied from this instance and the value is ignored. Any
     * index outside 0 to 6 yields an instance with index 7.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (f) {
            0 -> {
                val task = q_2(h, completion, 0)
                task.g = value
                task
            }
            1 -> q_2(g, h, completion, 1)
            2 -> q_2(g, h, completion, 2)
            3 -> q_2(g, h, completion, 3)
            4 -> q_2(g, h, completion, 4)
            5 -> {
                val task = q_2(h, completion, 5)
                task.g = value
                task
            }
            6 -> {
                val task = q_2(h as Function2<Any?, Any?, Any?>, completion)
                task.g = value
                task
            }
            else -> {
                val task = q_2(h, completion, 7)
                task.g = value
                task
            }
        }
    }

    /**
     * Indices 0 to 3 discard the body's result and return Unit. Indices 4, 6 and 7 return whatever
     * invokeSuspend returned, such as the Boolean from deleting the archive or the state
     * comparison.
     */
    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        return when (f) {
            0 -> {
                (create(receiver, continuation as Continuation<*>) as q_2).invokeSuspend(Result.success(Unit))
                Unit
            }
            1 -> {
                (create(receiver, continuation as Continuation<*>) as q_2).invokeSuspend(Result.success(Unit))
                Unit
            }
            2 -> {
                (create(receiver, continuation as Continuation<*>) as q_2).invokeSuspend(Result.success(Unit))
                Unit
            }
            3 -> {
                (create(receiver, continuation as Continuation<*>) as q_2).invokeSuspend(Result.success(Unit))
                Unit
            }
            4 -> (create(receiver, continuation as Continuation<*>) as q_2).invokeSuspend(Result.success(Unit))
            5 -> {
                (create(receiver, continuation as Continuation<*>) as q_2).invokeSuspend(Result.success(Unit))
                throw NullPointerException()
            }
            6 -> (create(receiver, continuation as Continuation<*>) as q_2).invokeSuspend(Result.success(Unit))
            else -> (create(receiver, continuation as Continuation<*>) as q_2).invokeSuspend(Result.success(Unit))
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (f) {
            0 -> {
                // Rethrows the failure if the coroutine resumed with one; every body starts this
                // way.
                result.getOrThrow()
                val scope = g as CoroutineScope
                val impl = h as LifecycleCoroutineScopeImpl
                val lifecycle = impl.lifecycle
                // Lifecycle.State orders DESTROYED below INITIALIZED, so only a destroyed
                // lifecycle reaches the else branch. There, the scope's Job is cancelled instead
                // of adding an observer to a lifecycle that has already ended.
                if (lifecycle.currentState.compareTo(Lifecycle.State.INITIALIZED) >= 0) {
                    lifecycle.addObserver(impl)
                } else {
                    val context = scope.coroutineContext
                    val job = context[Job]
                    job?.cancel(null)
                }
                Unit
            }
            1 -> {
                result.getOrThrow()
                val fragment = g as WidgetListFragment
                com.bumptech.glide.c_2.A(fragment)
                // pendingAction is cleared before the stored action runs, so anything the action
                // writes back into pendingAction is kept.
                fragment.pendingAction = null
                val action = h as Function0<*>
                action.invoke()
                Unit
            }
            2 -> {
                result.getOrThrow()
                val activity = g as DrawActivity
                val list = h as ArrayList<*>
                activity.adapter.setData(list)
                Unit
            }
            3 -> {
                result.getOrThrow()
                val activity = g as ShowWallpaperActivity
                (activity.binding.e as RelativeLayout).visibility = View.GONE
                val toast = Toast.makeText(activity, R.string.complete, Toast.LENGTH_SHORT)
                toast.show()
                val instance = WallpaperManager.getInstance(activity)
                val bmp = h as Bitmap
                instance.setBitmap(bmp)
                Unit
            }
            4 -> {
                result.getOrThrow()
                val item = g as ItemIconWeather
                var link = item.link
                link = link.replace("www.dropbox", "dl.dropboxusercontent")
                val widget = h as File
                // downloadFile receives the item name plus .zip and the widget folder, and the
                // file it returns is opened as the archive.
                val out = BuilderUtil.concat(item.name, ".zip")
                val outputFile = WidgetHelper.downloadFile(link, out, widget)
                val zipIn = ZipInputStream(BufferedInputStream(FileInputStream(outputFile)))
                var error: Throwable? = null
                try {
                    var entry: ZipEntry? = zipIn.nextEntry
                    while (entry != null) {
                        // Each entry name is resolved against the widget folder. If its canonical
                        // path lies outside that folder, an IOException stops the whole
                        // extraction.
                        val target = File(widget, entry.name)
                        if (!isInsideFolder(widget, target)) {
                            throw IOException("Entry is outside of the target folder: " + entry.name)
                        }
                        if (entry.isDirectory) {
                            target.mkdirs()
                        } else {
                            // Parent folders are created first, because an archive may list a file
                            // before its directory entry, or without one.
                            val parent = target.parentFile
                            parent?.mkdirs()
                            val stream = FileOutputStream(target)
                            var streamError: Throwable? = null
                            try {
                                zipIn.copyTo(stream)
                            } catch (e: Throwable) {
                                streamError = e
                                throw e
                            } finally {
                                // After a successful copy, a close error propagates. After a
                                // failed copy, a close error is attached as suppressed, so the
                                // original exception stays the one thrown.
                                if (streamError == null) stream.close() else try { stream.close() } catch (e: Throwable) { streamError.addSuppressed(e) }
                            }
                        }
                        zipIn.closeEntry()
                        entry = zipIn.nextEntry
                    }
                } catch (e: Throwable) {
                    error = e
                    throw e
                } finally {
                    // The archive stream follows the same close rule as each output file.
                    if (error == null) zipIn.close() else try { zipIn.close() } catch (e: Throwable) { error.addSuppressed(e) }
                }
                // Reached only when every entry was extracted, so a failed extraction leaves the
                // downloaded archive on disk. The Boolean from delete, or null, becomes this
                // body's result.
                outputFile?.delete()
            }
            5 -> {
                result.getOrThrow()
                val scope = g as CoroutineScope
                throw NullPointerException()
            }
            6 -> {
                result.getOrThrow()
                val context = (g as CoroutineScope).coroutineContext
                // The scope's interceptor must be a CoroutineDispatcher; otherwise this cast
                // throws ClassCastException.
                var dispatcher: CoroutineDispatcher = context[ContinuationInterceptor] as CoroutineDispatcher
                val parentJob = CompletableDeferred<Any?>()
                val completionHandler = l0_2(parentJob, h as Function2<Any?, Any?, Any?>, null)
                // UNDISPATCHED starts the block on the current thread at once, running until its
                // first suspension. parentJob is passed to that block and is what the loop below
                // waits on.
                GlobalScope.launch(dispatcher, CoroutineStart.UNDISPATCHED, completionHandler)
                // Waits on the dispatcher until the job has finished, retrying after interrupts.
                while (!parentJob.isCompleted) {
                    try {
                        return runBlocking(dispatcher, WallpaperLoadTask(parentJob, null, 10))
                    } catch (e: InterruptedException) {
                    }
                }
                // Reached only when parentJob was already complete before the loop. getCompleted
                // returns its value or rethrows its failure.
                parentJob.getCompleted()
            }
            else -> {
                result.getOrThrow()
                val current = g as androidx.datastore.core.State<*>
                val y_ = h as androidx.datastore.core.State<*>
                // Yields true only when both states are the same instance and that instance is
                // neither Data nor Final. For example, two distinct objects give false, and so
                // does one Data object compared with itself.
                if (y_ is androidx.datastore.core.Data<*> || y_ is androidx.datastore.core.Final<*> || current !== y_) {
                    false
                } else {
                    true
                }
            }
        }
    }
}
