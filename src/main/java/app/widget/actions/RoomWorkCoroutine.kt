/*
 * Holds two coroutine bodies behind one two-argument suspend lambda, chosen by caseId. Case 3
 * makes one call into ConstraintTrackingWorker with the spec, wrapper and executor, and returns
 * what it gives back or what it later resumes with. The other body watches tables: under the
 * observer's lock it raises each tag's count, fetches a database context and runs a
 * WallpaperLoadTask there when a sync is due, then collects invalidation events through an
 * InvalidationRunnable. When collecting ends by throwing, it lowers the same counts under the lock
 * and rethrows. Progress across suspensions is kept in label and scope, and invoke must run create
 * before invokeSuspend.
 */
package app.widget.actions

import androidx.work.impl.workers.ConstraintTrackingWorker
import app.async.CoroutineBuilders
import app.async.CoroutineScope
import app.billing.BillingLogger
import app.channels.ChannelProducer
import app.context.Continuation
import app.context.CoroutineContext
import app.core.UnitValue
import app.coroutines.SuspendLambda
import app.database.InvalidationTracker
import app.executor.TaskExecutor
import app.functions.BinaryFunction
import app.intrinsics.CoroutineSingletons
import app.invalidation.InvalidationRunnable
import app.model.WorkSpec
import app.persistence.DatabaseContexts
import app.wallpaper.WallpaperLoadTask
import app.work.WorkerWrapper
import java.io.Serializable

/**
 * The library bodies that R8 merged into CoroutineTask, moved here as the first commit had them:
 * kind 3 is work-runtime's ConstraintTrackingWorker runWorker lambda, the default kind Room's
 * table-observer flow body. It stays out of the build: they reach members that work-runtime 2.10.0
 * and Room 2.7.0 keep private (ConstraintTrackingWorker.runWorker, InvalidationTracker's
 * TriggerBasedInvalidationTracker with its ObservedTableStates and ObservedTableVersions).
 */
class RoomWorkCoroutine private constructor(

    val caseId: Int,

    var input: Any?,

    var scope: Any?,

    val source: Any?,

    val target: Any?,

    completion: Continuation?

) : SuspendLambda(2, completion), BinaryFunction {

    /**
     * Resume point of the state machine. Each step sets it before a call that may suspend, so the
     * next invokeSuspend continues at the following step.
     */
    var label: Int = 0

    /**
     * Stores spec in input, delegate in scope, worker in source and tracker in target; create
     * reads the fields back in that same mapping.
     */
    constructor(
        worker: ConstraintTrackingWorker,
        delegate: WorkerWrapper,
        tracker: TaskExecutor,
        spec: WorkSpec,
        completion: Continuation?
    ) : this(3, spec, delegate, worker, tracker, completion)

    /**
     * Leaves scope null; create fills it with the coroutine's receiver.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Serializable?,
        completion: Continuation?,
        caseId: Int
    ) : this(caseId, first, null, second, third, completion)

    /**
     * Each call builds a fresh instance whose label starts at 0, so one lambda can be started many
     * times. Every non-3 case yields an instance with caseId 6.
     */
    override fun create(value: Any?, completion: Continuation): Continuation {

        return when (caseId) {

            3 -> RoomWorkCoroutine(source as ConstraintTrackingWorker, scope as WorkerWrapper, target as TaskExecutor, input as WorkSpec, completion)

            else -> {
                @Suppress("UNCHECKED_CAST")
                val task = RoomWorkCoroutine(input as InvalidationTracker, source as IntArray, target as Array<String>, completion, 6)
                task.scope = value
                task
            }
        }
    }

    /**
     * For the observing body, starting from label 0 either suspends or throws, so the suspended
     * marker is returned here.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {

        return when (caseId) {

            3 ->
                (create(value as CoroutineScope, completion as Continuation) as RoomWorkCoroutine).invokeSuspend(UnitValue.INSTANCE)

            else -> {
                (create(value as ChannelProducer, completion as Continuation) as RoomWorkCoroutine).invokeSuspend(UnitValue.INSTANCE)
                CoroutineSingletons.COROUTINE_SUSPENDED
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {

        return when (caseId) {

            3 -> {

                when (label) {
                    // Label is set to 1 before the call, so a suspension resumes in branch 1. A
                    // value returned without suspending is passed straight back.
                    0 -> {
                        com.bumptech.glide.f_2.n0(result)
                        label = 1
                        ConstraintTrackingWorker.b(
                            source as ConstraintTrackingWorker,
                            scope as WorkerWrapper,
                            target as TaskExecutor,
                            input as WorkSpec,
                            this
                        )
                    }
                    1 -> {
                        com.bumptech.glide.f_2.n0(result)
                        result
                    }
                    else -> {
                        BillingLogger.error("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }

            else -> {

                val tags = source as IntArray
                val table = input as InvalidationTracker
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED

                val failure: Throwable
                // Label 3 means collection came back, which is treated as a failure so the release
                // block below still runs.
                if (label == 3) {
                    // Collecting never completes normally
                    failure = try {
                        com.bumptech.glide.f_2.n0(result)
                        throw androidx.fragment.app.h0_2()
                    } catch (e: Throwable) {
                        e
                    }
                } else {
                    val collector: ChannelProducer
                    var syncNeeded = false
                    var contextResult: Any? = null
                    when (label) {
                        0 -> {
                            com.bumptech.glide.f_2.n0(result)
                            collector = scope as ChannelProducer
                            val observer = table.tableObserver

                            val lock = observer.lock

                            lock.lock()

                            try {

                                // A tag whose count rises from 0 marks a pending sync. Example:
                                // tags [2, 5] with counts 0 and 3 become 1 and 4, pendingSync
                                // turns true and syncNeeded is true.
                                var added = false
                                for (tag in tags) {
                                    if (observer.counts[tag]++ == 0L) {
                                        observer.pendingSync = true
                                        added = true
                                    }
                                }
                                syncNeeded = added || observer.pendingSync || observer.forceSync

                            } finally {
                                lock.unlock()
                            }

                            if (syncNeeded) {
                                // Locals do not survive a suspension, so the collector is parked
                                // in scope and read back in branches 1 and 2.
                                scope = collector
                                label = 1
                                contextResult = DatabaseContexts.getContext(table.database, false, this)
                                if (contextResult === suspended) {
                                    return suspended
                                }
                            }
                        }
                        // Resumed after getContext: the result is the context, and syncNeeded is
                        // forced true so the withContext step runs.
                        1 -> {
                            collector = scope as ChannelProducer
                            com.bumptech.glide.f_2.n0(result)
                            contextResult = result
                            syncNeeded = true
                        }
                        // Resumed after withContext: goes straight to collecting.
                        2 -> {
                            collector = scope as ChannelProducer
                            com.bumptech.glide.f_2.n0(result)
                        }
                        else -> {
                            BillingLogger.error("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }

                    if (syncNeeded) {
                        scope = collector
                        // Label 2 makes a resume skip to collecting once the WallpaperLoadTask has
                        // run in the fetched context.
                        label = 2
                        if (CoroutineBuilders.withContext(contextResult as CoroutineContext, WallpaperLoadTask(table, null, 9), this) === suspended) {
                            return suspended
                        }
                    }

                    failure = try {
                        val emitted = kotlin.jvm.internal.m_2()
                        val events = table.invalidationEvents
                        @Suppress("UNCHECKED_CAST")
                        val runnable = InvalidationRunnable(emitted, collector, target as Array<String>, tags)
                        // The collector now lives in the runnable, so scope is cleared before
                        // collection starts.
                        scope = null
                        label = 3
                        events.collect(runnable, this)
                        // Returns the suspended marker whatever collect returned; the end of
                        // collection arrives as a resume at label 3.
                        return suspended
                    } catch (e: Throwable) {
                        e
                    }
                }

                // Release the table references taken when collecting started
                val observer = table.tableObserver

                val lock = observer.lock

                // Uses the same lock as the counting step, so increments and decrements of the
                // counts never interleave.
                lock.lock()

                try {

                    var removed = false
                    for (tag in tags) {
                        // A tag whose count drops from 1 to 0 marks a pending sync. Example: a
                        // count of 1 becomes 0 and pendingSync turns true.
                        if (observer.counts[tag]-- == 1L) {
                            observer.pendingSync = true
                            removed = true
                        }
                    }
                    if (!removed && !observer.pendingSync) {
                        val forceSync = observer.forceSync
                    }

                } finally {
                    lock.unlock()
                }

                // This body never returns a value normally: every path that reaches the release
                // block ends by rethrowing.
                throw failure
            }
        }
    }
}
