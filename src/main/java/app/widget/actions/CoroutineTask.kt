/*
 * Runs several unrelated suspend jobs through one two-argument suspend lambda class, choosing the
 * job by caseId and driving each job as a state machine over label. A caller builds an instance
 * with one of three constructors. invoke copies it through create with a fresh completion and
 * starts it with invokeSuspend. When an awaited call suspends, the later resume re-enters
 * invokeSuspend, and label picks the step to continue from. The jobs push a worker's foreground
 * notification, run a block under a mutex, record why work constraints failed, apply a downloaded
 * background to an edit section, and run a block inside a database transaction context; the
 * file-level suppression lets them reach internal library members such as awaitWithin and
 * suspendingTransactionId.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.widget.actions

import android.content.Context
import androidx.work.ForegroundUpdater
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellableContinuation
import androidx.work.impl.awaitWithin
import app.billing.BillingLogger
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import androidx.room.RoomDatabase
import androidx.room.TransactionElement
import app.editor.BaseEditSection
import app.editor.DropboxDownloadCoroutine
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.WorkConstraintsTracker
import kotlinx.coroutines.withContext
import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import app.wallpaper.ConstraintsChecker
import androidx.work.ForegroundInfo
import androidx.work.Logger
import androidx.work.ListenableWorker
import java.io.File
import java.io.Serializable
import java.util.concurrent.atomic.AtomicInteger

/**
 * Star-projected so one alias can stand for completions of any result type; kind 5 casts it back
 * to Continuation<Any?> before resuming it.
 */
private typealias Continuation = kotlin.coroutines.Continuation<*>
/**
 * Matches the erased two-argument invoke, which takes a receiver scope and a completion.
 */
private typealias BinaryFunction = Function2<Any?, Any?, Any?>
// The copies' names for library types: the transaction block is a compiled suspend lambda
// (Serializable, like every Kotlin lambda) and the future a ListenableFuture.
private typealias TransactionBlock = Serializable
private typealias ListenableFuture = com.google.common.util.concurrent.ListenableFuture<*>

/**
 * One suspend lambda holding seven bodies, chosen by caseId (0 to 5, anything else runs the
 * table-observer body). The bodies share input, scope, source and target for their arguments, and
 * reuse scope and input to keep locals across a suspension. Kind 3 and the table-observer body
 * are in RoomWorkCoroutine, which stays out of the build.
 */
class CoroutineTask private constructor(

    val caseId: Int,

    var input: Any?,

    var scope: Any?,

    val source: Any?,

    val target: Any?,

    completion: Continuation?

) : SuspendLambda(2, completion), BinaryFunction {

    // Resume point of the state machine. 0 means the job has not started. Each branch sets the
    // next value just before an awaited call, so resuming with that call's result lands in the
    // matching case. Any value a branch does not expect logs an error and returns null.
    var label: Int = 0

    // Used by kind 5. first becomes input (the database), second becomes source (the continuation
    // to resume) and third becomes target (the transaction block). scope starts null until create
    // fills it with the receiver scope.
    constructor(
        first: Any?,
        second: Any?,
        third: Serializable?,
        completion: Continuation?,
        caseId: Int
    ) : this(caseId, first, null, second, third, completion)

    // Used by kinds 0, 2 and 4. The first two arguments are swapped: first goes to scope and
    // second goes to input. create passes scope and then input back in that same order, so a copy
    // keeps every field; for example, (worker, spec, updater, context) gives scope = worker and
    // input = spec.
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        completion: Continuation?,
        caseId: Int
    ) : this(caseId, second, first, third, fourth, completion)

    // Kind 1 only: source holds the mutex and target holds the block, and the body reads both back
    // from those fields when it starts.
    constructor(
        mutex: Mutex,
        block: BinaryFunction,
        completion: Continuation?
    ) : this(1, null, null, mutex, block as SuspendLambda, completion)

    // Returns a fresh instance with the same captured arguments and the given completion, so each
    // start has its own label and saved locals. value is ignored except in kind 5, which keeps the
    // receiver scope in order to read its dispatcher. Kind 3 and unknown ids throw.
    override fun create(value: Any?, completion: Continuation): kotlin.coroutines.Continuation<Unit> {

        return when (caseId) {

            0 -> CoroutineTask(scope as ListenableWorker, input as WorkSpec, source as ForegroundUpdater, target as Context, completion, 0)

            1 -> CoroutineTask(source as Mutex, (target as SuspendLambda) as BinaryFunction, completion)

            2 -> CoroutineTask(scope as WorkConstraintsTracker, input as WorkSpec, source as AtomicInteger, target as ListenableFuture, completion, 2)

            4 -> CoroutineTask(scope as BaseEditSection, input as String, source as String, target as File, completion, 4)

            5 -> {
                val task = CoroutineTask(input as RoomDatabase, source as CancellableContinuation<*>, target as TransactionBlock, completion, 5)
                // The five-argument constructor leaves scope null, so the receiver is stored here
                // afterwards.
                task.scope = value
                task
            }

            else -> throw IllegalArgumentException("CoroutineTask kind $caseId is in RoomWorkCoroutine")
        }
    }

    // Every kind takes the same path: value must be a CoroutineScope, a copy is made, and the copy
    // starts at once with a successful Unit. The return is either COROUTINE_SUSPENDED or the
    // body's final result.
    override fun invoke(value: Any?, completion: Any?): Any? {

        return when (caseId) {

            else ->
                (create(value as CoroutineScope, completion as Continuation) as CoroutineTask).invokeSuspend(Result.success(Unit))
        }
    }

    override fun invokeSuspend(res: Result<Any?>): Any? {

        return when (caseId) {

            // Kind 0: asks the worker for its ForegroundInfo, hands it to the updater, and then
            // awaits that second future.
            0 -> {

                val workerClassName = (input as WorkSpec).workerClassName
                val worker = scope as ListenableWorker
                val suspended = COROUTINE_SUSPENDED

                val foregroundResult: Any?
                when (label) {
                    0 -> {
                        // getOrThrow rethrows a failure delivered on resume, so an error from the
                        // awaited call surfaces here instead of being read as a value.
                        val result = res.getOrThrow()
                        val foregroundInfoAsync = worker.getForegroundInfoAsync()
                        label = 1
                        // Runs the await with this task as its completion. It either returns the
                        // value directly, and control falls through below, or it returns
                        // COROUTINE_SUSPENDED and the job later resumes with label 1.
                        foregroundResult = suspend { foregroundInfoAsync.awaitWithin(worker) }.startCoroutineUninterceptedOrReturn(this)
                        if (foregroundResult === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        val result = res.getOrThrow()
                        foregroundResult = result
                    }
                    // The setForeground future has finished, and its result ends the job.
                    2 -> {
                        val result = res.getOrThrow()
                        return result
                    }
                    else -> {
                        BillingLogger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                // A null info is logged and ends the job with null, so setForegroundAsync is not
                // called.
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

                val tag = Logger.tagWithPrefix("WorkForeground")
                Logger.get().debug(tag, "Updating notification for $workerClassName")

                val updater = source as ForegroundUpdater
                val context = target as Context
                val id = worker.getId()
                val future = updater.setForegroundAsync(context, id, foregroundInfo)

                label = 2
                // This call's value is the branch result: COROUTINE_SUSPENDED, or the future's
                // result when the future is already complete.
                suspend { future.awaitWithin(worker) }.startCoroutineUninterceptedOrReturn(this)
            }

            // Kind 1: locks the mutex, runs the block inside coroutineScope, and unlocks whether
            // the block returns or throws.
            1 -> {

                val suspended = COROUTINE_SUSPENDED

                val lock: Mutex
                val block: Any?
                when (label) {
                    0 -> {
                        val result = res.getOrThrow()
                        val mutex = source as Mutex
                        lock = mutex
                        block = target as SuspendLambda
                        // The lock and block are saved in scope and input because locals do not
                        // survive a suspension; branch 1 reads them back from there.
                        scope = lock
                        input = block
                        label = 1
                        // If lock returns without suspending, control falls through and runs the
                        // block right away.
                        if (suspend { mutex.lock() }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        block = (input as SuspendLambda) as BinaryFunction
                        lock = scope as Mutex
                        val result = res.getOrThrow()
                    }
                    // Resumed after the block: the mutex is unlocked on both success and failure
                    // before the result or the error leaves.
                    2 -> {
                        lock = scope as Mutex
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
                    // input is cleared so this task no longer keeps a reference to the block while
                    // it runs.
                    input = null
                    label = 2
                    suspend { coroutineScope(lifecycleBlock as suspend CoroutineScope.() -> Any?) }.startCoroutineUninterceptedOrReturn(this)
                } catch (e: Throwable) {
                    lock.unlock(null)
                    throw e
                }
                // A suspended block keeps the lock held; branch 2 releases it when the job
                // resumes.
                if (outcome === suspended) {
                    return suspended
                }

                lock.unlock(null)
                Unit
            }

            // Kind 2: watches constraint states for the spec and stops at the first
            // ConstraintsNotMet. That state's reason is stored in the AtomicInteger, and then the
            // future is cancelled with interruption allowed.
            2 -> {

                val suspended = COROUTINE_SUSPENDED

                val checkResult: Any?
                when (label) {
                    0 -> {
                        val result = res.getOrThrow()
                        label = 1
                        // first() suspends until a not-met state arrives and then stops collecting
                        // the tracking flow.
                        checkResult = suspend { (scope as WorkConstraintsTracker).track(input as WorkSpec).filterIsInstance<ConstraintsState.ConstraintsNotMet>().first().reason }.startCoroutineUninterceptedOrReturn(this)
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

                // The reason arrives as a boxed value, so it is unboxed through Number.
                val intValue = (checkResult as Number).toInt()
                (source as AtomicInteger).set(intValue)
                (target as ListenableFuture).cancel(true)

                Unit
            }

            // Kind 4: downloads the file named by the key on the IO dispatcher, then applies the
            // result as the section item's background.
            4 -> {

                val fileKey = input as String
                val section = scope as BaseEditSection
                // The activity is read before the suspension and checked after it, because the
                // screen may close while the download runs.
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
                        // Runs the download on Dispatchers.IO. When the job resumes, label 1 reads
                        // the downloaded value from res.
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

                // A null result means no local file was produced.
                val file = downloaded as File?

                if (!activity.isFinishing && !activity.isDestroyed) {
                    // Without a local copy the remote file is used directly
                    if (file == null) {
                        section.item.background = "https://dl.dropboxusercontent.com/scl/fi/$fileKey"
                    } else {
                        section.item.background = file.path
                    }
                    // The preview is refreshed only inside the liveness check, after the
                    // background is set.
                    section.refreshPreview(false)
                }

                Unit
            }

            // Kind 5: runs the transaction block in a context tied to the caller's dispatcher,
            // then resumes the waiting continuation with the block's result.
            5 -> {

                val suspended = COROUTINE_SUSPENDED

                val continuation: Continuation
                val blockResult: Any?
                when (label) {
                    0 -> {
                        val result = res.getOrThrow()
                        // The dispatcher comes from the receiver scope that create stored; the
                        // cast requires the context's interceptor to be a CoroutineDispatcher.
                        val element = (scope as CoroutineScope).coroutineContext.get(ContinuationInterceptor)
                        val dispatcher = element as CoroutineDispatcher
                        val database = input as RoomDatabase
                        val transactionElement = TransactionElement(dispatcher)
                        val transactionContext = (dispatcher as AbstractCoroutineContextElement).plus(transactionElement)
                        val threadLocal = database.suspendingTransactionId
                        // Adds a TransactionElement, and while the block runs, sets the database's
                        // suspendingTransactionId thread-local to that element's identity hash.
                        val context = transactionContext.plus(threadLocal.asContextElement(System.identityHashCode(transactionElement)))
                        continuation = source as CancellableContinuation<*>
                        val block = target as TransactionBlock
                        // scope is reused to keep the continuation across the suspension,
                        // replacing the receiver scope, which is no longer needed.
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

                (continuation as kotlin.coroutines.Continuation<Any?>).resumeWith(Result.success(blockResult))

                // The outer continuation has already received the block's result, so this job
                // itself completes with Unit.
                Unit
            }

            else -> throw IllegalArgumentException("CoroutineTask kind $caseId is in RoomWorkCoroutine")
        }
    }
}
