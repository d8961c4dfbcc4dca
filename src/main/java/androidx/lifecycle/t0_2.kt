/*
 * Packs three zero-argument producers into one function class, with e choosing which runs and f
 * holding its input. Index 0 forwards the input to s0_2.f, and index 1 builds a
 * LocalizationActivityDelegate for the given activity. Any other index gets a File from the
 * input's a function and records its absolute path in a set shared by all instances, guarded by a
 * shared lock.
 */
package androidx.lifecycle

import com.akexorcist.localizationactivity.ui.LocalizationActivity
import java.io.File

/**
 * f is cast to a different type in each branch, so its type must match e or the cast throws.
 */
class t0_2(@JvmField val f: Any?, @JvmField val e: Int) : kotlin.jvm.internal.Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return when (e) {
            0 -> s0_2.f(f as g1_2)
            1 -> com.akexorcist.localizationactivity.core.LocalizationActivityDelegate(f as LocalizationActivity)
            else -> {
                val file = (f as z0.x_2).a.invoke() as File
                val path = file.absolutePath
                // Only one store may be active per file path.
                synchronized(z0.x_2.j) {
                    val activeFiles = z0.x_2.i_2
                    // The check and the insert happen under one lock, so two callers with the same
                    // path cannot both pass. The second caller gets an IllegalStateException, and
                    // the path stays recorded.
                    if (activeFiles.contains(path)) {
                        val message = "There are multiple DataStores active for the same file: $file. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
                        throw IllegalStateException(message.toString())
                    }
                    // The path remains in the set after this call returns, so a later call for the
                    // same file is refused.
                    activeFiles.add(path)
                }
                file
            }
        }
    }
}
