package androidx.lifecycle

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
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

// Several suspend blocks share this class; f selects the block to run.
class q_2 : ja.i, qa.p {

    @JvmField val f: Int
    @JvmField val h: Any?
    @JvmField var g: Any? = null

    constructor(block: qa.p, completion: ha.c_2?) : super(2, completion) {
        f = 6
        h = block
    }

    constructor(receiver: Any?, argument: Any?, completion: ha.c_2?, index: Int) : super(2, completion) {
        f = index
        g = receiver
        h = argument
    }

    constructor(argument: Any?, completion: ha.c_2?, index: Int) : super(2, completion) {
        f = index
        h = argument
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. The added separator stops
     * a sibling such as "/data/w2/x" from matching folder "/data/w", since it does not start with
     * "/data/w/".
     */
    private fun isInsideFolder(folder: File, target: File): Boolean {
        val folderPath = folder.canonicalPath
        val targetPath = target.canonicalPath
        return targetPath == folderPath ||
            targetPath.startsWith(if (folderPath.endsWith(File.separator)) folderPath else folderPath + File.separator)
    }

    /**
     * Indices 1 to 4 copy both receiver and argument. Indices 0, 5, 6 and 7 keep h and store the
     * incoming value in g. Any unknown index is treated as 7.
     */
    override fun create(value: Any?, completion: ha.c_2): ha.c_2 {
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
                val task = q_2(h as qa.p, completion)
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
     * Indices 0 to 3 drop the block's result and return Unit. Indices 4, 6 and 7 return the
     * block's result. Index 5 never returns normally.
     */
    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        return when (f) {
            0 -> {
                (create(receiver, continuation as ha.c_2) as q_2).invokeSuspend(Unit)
                Unit
            }
            1 -> {
                (create(receiver, continuation as ha.c_2) as q_2).invokeSuspend(Unit)
                Unit
            }
            2 -> {
                (create(receiver, continuation as ha.c_2) as q_2).invokeSuspend(Unit)
                Unit
            }
            3 -> {
                (create(receiver, continuation as ha.c_2) as q_2).invokeSuspend(Unit)
                Unit
            }
            4 -> (create(receiver, continuation as ha.c_2) as q_2).invokeSuspend(Unit)
            5 -> {
                (create(receiver, continuation as ha.c_2) as q_2).invokeSuspend(Unit)
                throw NullPointerException()
            }
            6 -> (create(receiver, continuation as ha.c_2) as q_2).invokeSuspend(Unit)
            else -> (create(receiver, continuation as ha.c_2) as q_2).invokeSuspend(Unit)
        }
    }

    public override fun invokeSuspend(result: Any?): Any? {
        return when (f) {
            0 -> {
                com.bumptech.glide.f_2.n0(result)
                val scope = g as bb.v_2
                val impl = h as LifecycleCoroutineScopeImpl
                val lifecycle = impl.a
                // Compared by enum order, so INITIALIZED or any later state passes impl to the
                // lifecycle. Otherwise only the job in the scope's context, when one is present,
                // is acted on.
                if ((lifecycle as x_2).d.compareTo(o_2.INITIALIZED) >= 0) {
                    lifecycle.a(impl)
                } else {
                    val context = scope.l()
                    val job = context.o(bb.t_2.b) as bb.y0_2?
                    job?.f(null)
                }
                Unit
            }
            1 -> {
                com.bumptech.glide.f_2.n0(result)
                val fragment = g as WidgetListFragment
                com.bumptech.glide.c_2.A(fragment)
                // Cleared before the action runs, so an action that sets a new pendingAction keeps
                // it.
                fragment.pendingAction = null
                val action = h as qa.a_2
                action.invoke()
                Unit
            }
            2 -> {
                com.bumptech.glide.f_2.n0(result)
                val activity = g as DrawActivity
                val list = h as ArrayList<*>
                activity.adapter.setData(list)
                Unit
            }
            3 -> {
                com.bumptech.glide.f_2.n0(result)
                val activity = g as ShowWallpaperActivity
                (activity.binding.e as RelativeLayout).visibility = 8
                val toast = Toast.makeText(activity, R.string.complete, 0)
                toast.show()
                val instance = WallpaperManager.getInstance(activity)
                val bmp = h as Bitmap
                instance.setBitmap(bmp)
                Unit
            }
            4 -> {
                com.bumptech.glide.f_2.n0(result)
                val item = g as ItemIconWeather
                var link = item.link
                link = za.l_2.i1(link, "www.dropbox", "dl.dropboxusercontent")
                val widget = h as File
                val out = w.e_2.b(item.name, ".zip")
                val outputFile = WidgetHelper.downloadFile(link, out, widget)
                val zipIn = ZipInputStream(BufferedInputStream(FileInputStream(outputFile)))
                var error: Throwable? = null
                try {
                    var entry: ZipEntry? = zipIn.nextEntry
                    while (entry != null) {
                        val target = File(widget, entry.name)
                        // Each entry is checked before anything is written, so a name like "../x"
                        // fails with IOException. The archive is still closed, but the downloaded
                        // file is not deleted on that path.
                        if (!isInsideFolder(widget, target)) {
                            throw IOException("Entry is outside of the target folder: " + entry.name)
                        }
                        if (entry.isDirectory) {
                            target.mkdirs()
                        } else {
                            val parent = target.parentFile
                            parent?.mkdirs()
                            val stream = FileOutputStream(target)
                            var streamError: Throwable? = null
                            try {
                                a.a_2.r(zipIn, stream)
                            } catch (e: Throwable) {
                                streamError = e
                                throw e
                            } finally {
                                a7.b_2.h(stream, streamError)
                            }
                        }
                        zipIn.closeEntry()
                        entry = zipIn.nextEntry
                    }
                } catch (e: Throwable) {
                    error = e
                    throw e
                } finally {
                    a7.b_2.h(zipIn, error)
                }
                // Reached only when every entry was extracted without an exception.
                outputFile?.delete()
            }
            5 -> {
                com.bumptech.glide.f_2.n0(result)
                val scope = g as bb.v_2
                throw NullPointerException()
            }
            6 -> {
                com.bumptech.glide.f_2.n0(result)
                val context = (g as bb.v_2).l()
                var dispatcher: bb.s_2 = context.o(ha.d_2.a) as bb.s_2
                val parentJob = bb.m_2(true)
                parentJob.G(null)
                val completionHandler = l0_2(parentJob, h as qa.p, null)
                bb.y_2.n(bb.t0_2.a, dispatcher, bb.w_2.UNDISPATCHED, completionHandler)
                // Waits on the dispatcher until the job has finished, retrying after interrupts.
                while (bb.g1_2.a_5.get(parentJob) is bb.v0_2) {
                    try {
                        return bb.y_2.s(dispatcher, WallpaperLoadTask(parentJob, null, 10))
                    } catch (e: InterruptedException) {
                    }
                }
                parentJob.z()
            }
            else -> {
                com.bumptech.glide.f_2.n0(result)
                val current = g as z0.y_2
                val y_ = h as z0.y_2
                // True only when both values are the same object and that object is neither a
                // z0.a_2 nor a z0.f_2.
                if (y_ is z0.a_2 || y_ is z0.f_2 || current !== y_) {
                    false
                } else {
                    true
                }
            }
        }
    }
}
