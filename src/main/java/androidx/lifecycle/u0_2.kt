package androidx.lifecycle

import a2.d_2
import a2.e_2
import android.os.Bundle

class u0_2(
    @JvmField val a: e_2,
    owner: g1_2
) : d_2 {

    @JvmField val d: Lazy<Any?> = lazy(t0_2(owner, 0))
    @JvmField var b = false
    @JvmField var c: Bundle? = null

    /**
     * Saved entries whose state is Bundle.EMPTY are left out. Resetting b lets the next b() read
     * the registry again.
     */
    override fun a(): Bundle {
        val bundle = Bundle()
        c?.let { bundle.putAll(it) }
        for ((key, value) in (d.value as v0_2).d) {
            val bundle2 = (value as r0_2).e.a()
            if (bundle2 != Bundle.EMPTY) {
                bundle.putBundle(key as String, bundle2)
            }
        }
        b = false
        return bundle
    }

    /**
     * Returns at once until a() resets b. Registry values are added after c, so they win on
     * duplicate keys.
     */
    fun b() {
        if (b) return
        val bundle = a.a("androidx.lifecycle.internal.SavedStateHandlesProvider")
        val merged = Bundle()
        c?.let { merged.putAll(it) }
        bundle?.let { merged.putAll(it) }
        c = merged
        b = true
        // Creates the lazily held value if it does not exist yet.
        d.value as v0_2
    }
}
