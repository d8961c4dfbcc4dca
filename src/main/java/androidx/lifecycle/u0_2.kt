/*
 * Collects the saved state of the SavedStateHandles tied to one owner and supplies it to a
 * SavedStateRegistry. b() takes this provider's restored bundle from the registry, merges it into
 * c and forces the lazy view model that holds the handles. saveState() builds the outgoing bundle
 * from c plus each handle's current state, then clears b so the next b() call merges again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package androidx.lifecycle

import androidx.savedstate.SavedStateRegistry
import android.os.Bundle

class u0_2(
    @JvmField val a: SavedStateRegistry,
    owner: ViewModelStoreOwner
) : SavedStateRegistry.SavedStateProvider {

    /**
     * Fetched lazily, so the owner's view model is not looked up until b() or saveState() needs
     * it.
     */
    @JvmField val d: Lazy<Any?> = lazy { owner.savedStateHandlesVM }
    @JvmField var b = false
    @JvmField var c: Bundle? = null

    override fun saveState(): Bundle {
        val bundle = Bundle()
        // Restored entries are copied first, so a handle's current state under the same key
        // replaces the restored one.
        c?.let { bundle.putAll(it) }
        for ((key, value) in (d.value as SavedStateHandlesVM).handles) {
            val bundle2 = (value as SavedStateHandle).savedStateProvider().saveState()
            // Handles whose provider returns Bundle.EMPTY add no entry.
            if (bundle2 != Bundle.EMPTY) {
                bundle.putBundle(key as String, bundle2)
            }
        }
        b = false
        return bundle
    }

    fun b() {
        if (b) return
        // The registry hands out a restored bundle for a key only once and returns null
        // afterwards, or when nothing was restored; a null adds nothing to the merge.
        val bundle = a.consumeRestoredStateForKey("androidx.lifecycle.internal.SavedStateHandlesProvider")
        val merged = Bundle()
        c?.let { merged.putAll(it) }
        // Entries from the registry are added after those already in c, so on a shared key the
        // registry's value wins.
        bundle?.let { merged.putAll(it) }
        c = merged
        b = true
        // Creates the lazily held value if it does not exist yet.
        d.value as SavedStateHandlesVM
    }
}
