/*
 * Function reference to SemaphoreKt.createSegment, usable as a two-argument function. Invoke
 * constructs the segment directly, passing 0 as the third constructor argument, and INSTANCE holds
 * a ready-made reference.
 */
package jb

import kotlin.jvm.internal.FunctionReferenceImpl

/** Creates a new SemaphoreSegment with id = [id] and [prev] segment reference. */
class e_2(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function2<Long, SemaphoreSegment?, SemaphoreSegment> {
    override fun invoke(id: Long, prev: SemaphoreSegment?) = SemaphoreSegment(id, prev, 0)

    companion object {
        @JvmField
        val INSTANCE = e_2(
            2, SemaphoreKt::class.java, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1
        )
    }
}
