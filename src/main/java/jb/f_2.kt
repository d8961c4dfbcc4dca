/*
 * Two-argument reference to createSegment. Invoke returns a fresh SemaphoreSegment with 0 as the
 * extra constructor argument, and the companion's INSTANCE carries the owner, name and JVM
 * signature metadata.
 */
package jb

import kotlin.jvm.internal.FunctionReferenceImpl

/** Creates a new SemaphoreSegment with id = [id] and [prev] segment reference. */
class f_2(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function2<Long, SemaphoreSegment?, SemaphoreSegment> {
    override fun invoke(id: Long, prev: SemaphoreSegment?) = SemaphoreSegment(id, prev, 0)

    companion object {
        @JvmField
        val INSTANCE = f_2(
            2, SemaphoreKt::class.java, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1
        )
    }
}
