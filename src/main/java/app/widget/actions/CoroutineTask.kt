@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.widget.actions

import android.content.Context
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.ForegroundUpdater
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellableContinuation
import androidx.work.impl.awaitWithin
import app.billing.BillingLogger
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.TransactionElement
import app.editor.BaseEditSection
import app.editor.DropboxDownloadCoroutine
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.WorkConstraintsTracker as TaskExecutor
import kotlinx.coroutines.withContext
import androidx.room.ObservedTableStates
import androidx.work.impl.model.WorkSpec
import androidx.room.ObservedTableVersions
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex as MutexBase
import kotlinx.coroutines.sync.Mutex as SuspendMutex
import app.wallpaper.ConstraintsChecker
import java.util.concurrent.locks.ReentrantLock
import androidx.work.ForegroundInfo
import androidx.work.Logger as Logger2
import androidx.work.ListenableWorker as WorkerWrapper
import java.io.File
import java.io.Serializable
import java.util.concurrent.atomic.AtomicInteger

private typealias Continuation = kotlin.coroutines.Continuation<*>
private typealias BinaryFunction = Function2<Any?, Any?, Any?>
private typealias ChannelProducer = FlowCollector<Any?>
// The copies' names for library types: the worker is a ListenableWorker, the constraint tracker a
// WorkConstraintsTracker (imported under the names above), the transaction block a compiled
// suspend lambda (Serializable, like every Kotlin lambda) and the future a ListenableFuture.
private typealias TransactionBlock = Serializable
private typealias ListenableFuture = com.google.common.util.concurrent.ListenableFuture<*>

/**
 * One suspend lambda holding seven bodies, chosen by caseId (0 to 5, anything else runs the
 * table-observer body). The bodies share input, scope, source and target for their arguments, and
 * reuse scope and input to keep locals across a suspension.
 */
class CoroutineTask private constructor(

    val caseId: Int,

    var input: Any?,

    var scope: Any?,

    val source: Any?,

    val target: Any?,

    completion: Continuation?

) : SuspendLambda(2, completion), BinaryFunction {

    /**
     * Resume point inside the selected body. It is set before each call that may suspend, so the
     * next invokeSuspend continues after that call. Values not handled by a body are logged and
     * yield null.
     */
    var label: Int = 0

    /**
     * Always caseId 3. spec goes to input, delegate to scope, worker to source and tracker to
     * target, which is the layout case 3 reads back.
     */
    constructor(
        worker: ConstraintTrackingWorker,
        delegate: WorkerWrapper,
        tracker: TaskExecutor,
        spec: WorkSpec,
        completion: Continuation?
    ) : this(3, spec, delegate, worker, tracker, completion)

    /**
     * Leaves scope null. Cases 5 and the default set scope from the receiver in create.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Serializable?,
        completion: Continuation?,
        caseId: Int
    ) : this(caseId, first, null, second, third, completion)

    /**
     * The first two arguments are swapped: first goes to scope and second to input.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        completion: Continuation?,
        caseId: Int
    ) : this(caseId, second, first, third, fourth, completion)

    /**
     * Always caseId 1. The mutex is kept in source and the block in target.
     */
    constructor(
        mutex: SuspendMutex,
        block: BinaryFunction,
        completion: Continuation?
    ) : this(1, null, null, mutex, block as SuspendLambda, completion)

    /**
     * Builds a fresh instance from the same arguments, so each invocation starts at label 0 with
     * its own state.
     */
    override fun create(value: Any?, completion: Continuation): kotlin.coroutines.Continuation<Unit> {

        return when (caseId) {

            0 -> CoroutineTask(scope as WorkerWrapper, input as WorkSpec, source as ForegroundUpdater, target as Context, completion, 0)

            1 -> CoroutineTask(source as SuspendMutex, (target as SuspendLambda) as BinaryFunction, completion)

            2 -> CoroutineTask(scope as TaskExecutor, input as WorkSpec, source as AtomicInteger, target as ListenableFuture, completion, 2)

            3 -> CoroutineTask(source as ConstraintTrackingWorker, scope as WorkerWrapper, target as TaskExecutor, input as WorkSpec, completion)

            4 -> CoroutineTask(scope as BaseEditSection, input as String, source as String, target as File, completion, 4)

            5 -> {
                // The receiver is stored in scope after construction, because this constructor
                // leaves scope null.
                val task = CoroutineTask(input as RoomDatabase, source as CancellableContinuation<*>, target as TransactionBlock, completion, 5)
                task.scope = value
                task
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val task = CoroutineTask(input as InvalidationTracker, source as IntArray, target as Array<String>, completion, 6)
                task.scope = value
                task
            }
        }
    }

    override fun invoke(value: Any?, completion: Any?): Any? {

        return when (caseId) {

            // Every case starts its body with a Unit result. Whatever invokeSuspend returns,
            // including the suspension marker, goes back to the caller.
            0, 1, 2, 3, 4, 5 ->
                (create(value as CoroutineScope, completion as Continuation) as CoroutineTask).invokeSuspend(Result.success(Unit))

            else -> {
                (create(value as ChannelProducer, completion as Continuation) as CoroutineTask).invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }
        }
    }

    override fun invokeSuspend(res: Result<Any?>): Any? {

        return when (caseId) {

            0 -> {

                val workerClassName = (input as WorkSpec).workerClassName
                val worker = scope as WorkerWrapper
                val suspended = COROUTINE_SUSPENDED

                val foregroundResult: Any?
                when (label) {
                    0 -> {
                        val result = res.getOrThrow()
                        val foregroundInfoAsync = worker.getForegroundInfoAsync()
                        label = 1
                        // The label is already 1, so a suspended await resumes in the branch below
                        // with the ForegroundInfo as the result.
                        foregroundResult = suspend { foregroundInfoAsync.awaitWithin(worker) }.startCoroutineUninterceptedOrReturn(this)
                        if (foregroundResult === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        val result = res.getOrThrow()
                        foregroundResult = result
                    }
                    2 -> {
                        val result = res.getOrThrow()
                        return result
                    }
                    else -> {
                        BillingLogger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                // Null ForegroundInfo is logged and ends the body with null, without touching the
                // notification.
                val foregroundInfo = foregroundResult as ForegroundInfo?
                if (foregroundInfo == null) {
                    BillingLogger.error(
                        "%s%s%s".format(
                            "Worker was marked important (",
                            workerClassName,
                            ") but did not provide ForegroundInfo"
                        )
                    )
                    return null
                }

                val tag = Logger2.tagWithPrefix("WorkForeground")
                Logger2.get().debug(tag, "Updating notification for $workerClassName")

                val updater = source as ForegroundUpdater
                val context = target as Context
                val id = worker.getId()
                // The update is queued on the executor's serialExecutor, so it runs in order with
                // the other work posted there.
                val future = updater.setForegroundAsync(context, id, foregroundInfo)

                label = 2
                // This value becomes the body's result. The suspension marker propagates, and a
                // later resume returns through label 2.
                suspend { future.awaitWithin(worker) }.startCoroutineUninterceptedOrReturn(this)
            }

            1 -> {

                val suspended = COROUTINE_SUSPENDED

                val lock: MutexBase
                val block: Any?
                when (label) {
                    0 -> {
                        val result = res.getOrThrow()
                        val mutex = source as SuspendMutex
                        lock = mutex
                        block = target as SuspendLambda
                        // The mutex and block are moved into scope and input so they survive
                        // suspension while waiting for the lock.
                        scope = lock
                        input = block
                        label = 1
                        if (suspend { mutex.lock() }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        block = (input as SuspendLambda) as BinaryFunction
                        lock = scope as MutexBase
                        val result = res.getOrThrow()
                    }
                    2 -> {
                        lock = scope as MutexBase
                        try {
                            val result = res.getOrThrow()
                        } catch (e: Throwable) {
                            lock.unlock(null)
                            throw e
                        }
                        lock.unlock(null)
                        return Unit
                    }
                    else -> {
                        BillingLogger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                // The lock is held while the block runs and released on every exit
                val outcome = try {
                    val lifecycleBlock = block as BinaryFunction
                    scope = lock
                    // The block is dropped once it starts. From here on only the lock has to be
                    // kept in scope.
                    input = null
                    label = 2
                    suspend { coroutineScope(lifecycleBlock as suspend CoroutineScope.() -> Any?) }.startCoroutineUninterceptedOrReturn(this)
                } catch (e: Throwable) {
                    lock.unlock(null)
                    throw e
                }
                // The lock stays held while the block is suspended. The label 2 branch releases it
                // when the block finishes or fails.
                if (outcome === suspended) {
                    return suspended
                }

                lock.unlock(null)
                Unit
            }

            2 -> {

                val suspended = COROUTINE_SUSPENDED

                val checkResult: Any?
                when (label) {
                    0 -> {
                        val result = res.getOrThrow()
                        label = 1
                        checkResult = suspend { (scope as TaskExecutor).track(input as WorkSpec).filterIsInstance<ConstraintsState.ConstraintsNotMet>().first().reason }.startCoroutineUninterceptedOrReturn(this)
                        if (checkResult === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        val result = res.getOrThrow()
                        checkResult = result
                    }
                    else -> {
                        BillingLogger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                // The check result must be a Number. It is stored before the future is cancelled,
                // so the value is already set when the cancellation happens.
                val intValue = (checkResult as Number).toInt()
                (source as AtomicInteger).set(intValue)
                (target as ListenableFuture).cancel(true)

                Unit
            }

            3 -> {

                when (label) {
                    0 -> {
                        val result = res.getOrThrow()
                        label = 1
                        // Its result is returned as it is, so a suspension marker propagates and
                        // the resume comes back through label 1.
                        ConstraintTrackingWorker::class.java.getDeclaredMethod("runWorker", WorkerWrapper::class.java, TaskExecutor::class.java, WorkSpec::class.java, kotlin.coroutines.Continuation::class.java).apply { isAccessible = true }.invoke(
                            source as ConstraintTrackingWorker,
                            scope as WorkerWrapper,
                            target as TaskExecutor,
                            input as WorkSpec,
                            this
                        )
                    }
                    1 -> {
                        val result = res.getOrThrow()
                        result
                    }
                    else -> {
                        BillingLogger.error("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }

            4 -> {

                val fileKey = input as String
                val section = scope as BaseEditSection
                val activity = section.activity
                val suspended = COROUTINE_SUSPENDED

                val downloaded: Any?
                when (label) {
                    0 -> {
                        val result = res.getOrThrow()
                        val defaultDispatcher = Dispatchers
                        val dispatcher = Dispatchers.IO
                        val download = DropboxDownloadCoroutine(
                            fileKey,
                            source as String,
                            target as File,
                            null
                        )
                        label = 1
                        // The download runs on the IO dispatcher. The activity may finish while it
                        // runs, so its state is checked afterwards.
                        downloaded = suspend { withContext(dispatcher, download as suspend CoroutineScope.() -> Any?) }.startCoroutineUninterceptedOrReturn(this)
                        if (downloaded === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        val result = res.getOrThrow()
                        downloaded = result
                    }
                    else -> {
                        BillingLogger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                val file = downloaded as File?

                if (!activity.isFinishing && !activity.isDestroyed) {
                    // Without a local copy the remote file is used directly
                    if (file == null) {
                        section.item.background = "https://dl.dropboxusercontent.com/scl/fi/$fileKey"
                    } else {
                        section.item.background = file.path
                    }
                    section.refreshPreview(false)
                }

                Unit
            }

            5 -> {

                val suspended = COROUTINE_SUSPENDED

                val continuation: Continuation
                val blockResult: Any?
                when (label) {
                    0 -> {
                        val result = res.getOrThrow()
                        // The dispatcher comes from the caller's context. Building the transaction
                        // context from it keeps the block on the same dispatcher.
                        val element = (scope as CoroutineScope).coroutineContext.get(ContinuationInterceptor)
                        val dispatcher = element as CoroutineDispatcher
                        val database = input as RoomDatabase
                        val transactionElement = TransactionElement(dispatcher)
                        val transactionContext = (dispatcher as AbstractCoroutineContextElement).plus(transactionElement)
                        val threadLocal = database.suspendingTransactionId
                        // The thread-local element binds the database's transactionThreadLocal to
                        // the transaction context.
                        val context = transactionContext.plus(threadLocal.asContextElement(System.identityHashCode(transactionElement)))
                        continuation = source as CancellableContinuation<*>
                        val block = target as TransactionBlock
                        // The continuation is parked in scope, where the label 1 branch reads it
                        // back after a suspension.
                        scope = continuation
                        label = 1
                        blockResult = suspend { withContext(context, block as suspend CoroutineScope.() -> Any?) }.startCoroutineUninterceptedOrReturn(this)
                        if (blockResult === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        continuation = scope as Continuation
                        val result = res.getOrThrow()
                        blockResult = result
                    }
                    else -> {
                        BillingLogger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                // The outer caller gets the block's result through this continuation, not through
                // this method's return value.
                (continuation as kotlin.coroutines.Continuation<Any?>).resumeWith(Result.success(blockResult))

                Unit
            }

            else -> {

                val tags = source as IntArray
                val table = input as InvalidationTracker
                val suspended = COROUTINE_SUSPENDED

                val failure: Throwable
                if (label == 3) {
                    // Collecting never completes normally
                    failure = try {
                        val result = res.getOrThrow()
                        throw IllegalStateException()
                    } catch (e: Throwable) {
                        e
                    }
                } else {
                    val collector: ChannelProducer
                    var syncNeeded = false
                    var contextResult: Any? = null
                    when (label) {
                        0 -> {
                            val result = res.getOrThrow()
                            collector = scope as ChannelProducer
                            val observer = table.tableObserver

                            val lock = observer.lock

                            lock.lock()

                            try {

                                var added = false
                                for (tag in tags) {
                                    // Postfix: the count before increment is compared. A table
                                    // going from 0 to 1 observer marks a pending sync, for example
                                    // count 0 becomes 1 and the check is true. Duplicate tags are
                                    // counted twice and released twice below.
                                    if (observer.counts[tag]++ == 0L) {
                                        observer.pendingSync = true
                                        added = true
                                    }
                                }
                                // A sync also runs when one was already pending or forced, even if
                                // no new table was added.
                                syncNeeded = added || observer.pendingSync || observer.forceSync

                            } finally {
                                lock.unlock()
                            }

                            if (syncNeeded) {
                                scope = collector
                                label = 1
                                // The context is fetched only when a sync is needed. Otherwise
                                // contextResult stays null and the sync step is skipped.
                                contextResult = table.database.getCoroutineScope().coroutineContext
                                if (contextResult === suspended) {
                                    return suspended
                                }
                            }
                        }
                        1 -> {
                            collector = scope as ChannelProducer
                            val result = res.getOrThrow()
                            contextResult = result
                            syncNeeded = true
                        }
                        2 -> {
                            collector = scope as ChannelProducer
                            val result = res.getOrThrow()
                        }
                        else -> {
                            BillingLogger.error("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }

                    if (syncNeeded) {
                        scope = collector
                        label = 2
                        if (suspend { withContext(contextResult as CoroutineContext) { table.sync() } }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                            return suspended
                        }
                    }

                    failure = try {
                        val emitted = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
                        val events = table.invalidationEvents
                        @Suppress("UNCHECKED_CAST")
                        val runnable = InvalidationRunnable(emitted, collector, target as Array<String>, tags)
                        // scope is cleared so the collector is not held while collecting.
                        scope = null
                        label = 3
                        suspend { events.collect(runnable) }.startCoroutineUninterceptedOrReturn(this)
                        // The collect result is not used. This body only leaves the collection by
                        // an exception, which then reaches the release below.
                        return suspended
                    } catch (e: Throwable) {
                        e
                    }
                }

                // Release the table references taken when collecting started
                val observer = table.tableObserver

                val lock = observer.lock

                lock.lock()

                try {

                    var removed = false
                    for (tag in tags) {
                        // Mirrors the increment: a count going from 1 to 0 marks a pending sync,
                        // because that table has no observers left.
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

                // The failure that ended collection, including cancellation, is rethrown after the
                // counts are released.
                throw failure
            }
        }
    }
}

/*
 * Room 2.7.0 keeps the observer counts and table versions the table-observer body works on inside
 * InvalidationTracker's private TriggerBasedInvalidationTracker: its ObservedTableStates (lock,
 * tableObserversCount, needsSync) and ObservedTableVersions. These read those fields in place.
 */
private fun Any.privateField(name: String): Any? =
    javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

private val InvalidationTracker.trackerImpl: Any
    get() = InvalidationTracker::class.java.getDeclaredField("implementation").apply { isAccessible = true }.get(this)

private val InvalidationTracker.tableObserver: ObservedTableStates
    get() = trackerImpl.privateField("observedTableStates") as ObservedTableStates

private val InvalidationTracker.invalidationEvents: ObservedTableVersions
    get() = trackerImpl.privateField("observedTableVersions") as ObservedTableVersions

private val ObservedTableStates.lock: ReentrantLock
    get() = privateField("lock") as ReentrantLock

private val ObservedTableStates.counts: LongArray
    get() = privateField("tableObserversCount") as LongArray

private var ObservedTableStates.pendingSync: Boolean
    get() = privateField("needsSync") as Boolean
    set(value) = javaClass.getDeclaredField("needsSync").let { it.isAccessible = true; it.setBoolean(this, value) }

/** ObservedTableStates has no separate forced flag; forceNeedSync() sets needsSync itself. */
private val ObservedTableStates.forceSync: Boolean
    get() = false

/**
 * The collector of the table versions: each new versions array is compared with the last one
 * seen (kept in emitted) and the names of the observed tables whose version changed are emitted.
 * The first array has nothing to compare with, so every observed name is emitted.
 */
private class InvalidationRunnable(
    private val emitted: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    private val collector: ChannelProducer,
    private val tableNames: Array<String>,
    private val tableIds: IntArray
) : FlowCollector<IntArray> {

    override suspend fun emit(value: IntArray) {
        val previous = emitted.element as IntArray?
        val changed = tableIds.indices
            .filter { previous == null || previous[tableIds[it]] != value[tableIds[it]] }
            .map { tableNames[it] }
            .toSet()
        emitted.element = value
        if (changed.isNotEmpty()) {
            collector.emit(changed)
        }
    }
}
