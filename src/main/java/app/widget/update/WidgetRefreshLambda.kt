package app.widget.update

import android.widget.Toast
import app.heart.WidgetListFragment
import com.bumptech.glide.c_2
import com.evratro.colorwidgets.assemblewidget.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import model.SavedWidget
import model.WidgetConfig
import kotlin.coroutines.Continuation

/**
 * A suspend block (CoroutineScope receiver) whose work kind selects:
 * 0 saves a WidgetConfig through a WidgetViewModel, 1 saves a design (SavedWidget) through it,
 * 2 is the Main-thread end of a weather fetch that failed, 10 runs a Room transaction block.
 * The Continuation arguments of the constructors are unused (callers pass null).
 */
class WidgetRefreshLambda private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : suspend (CoroutineScope) -> Any? {

    constructor(viewModel: WidgetViewModel, config: WidgetConfig, completion: Continuation<*>?, kind: Int) :
        this(kind, viewModel, config)

    constructor(viewModel: WidgetViewModel, widget: SavedWidget) : this(1, viewModel, widget)

    /** mode is the fetch's mode; the failure is the same for every mode. */
    constructor(fragment: WidgetListFragment, mode: Int, callback: () -> Unit, completion: Continuation<*>?) :
        this(2, fragment, callback)

    constructor(block: Function1<Continuation<Any?>, Any?>, completion: Continuation<*>?, kind: Int) :
        this(kind, block, null)

    /** Runs the block in a scope of the caller's context. */
    suspend fun run(): Any? = coroutineScope { invoke(this) }

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            0 -> (first as WidgetViewModel).saveConfig(second as WidgetConfig)
            1 -> (first as WidgetViewModel).saveWidget(second as SavedWidget)
            2 -> {
                // The weather could not be had: as on success (q_2 kind 1) the loading dialog goes and
                // the pending action is cleared, but it does not run; the user is told when the
                // fragment still shows.
                val fragment = first as WidgetListFragment
                c_2.dismissLoadingDialog(fragment)
                fragment.pendingAction = null
                if (fragment.isAdded) {
                    Toast.makeText(fragment.requireContext(), R.string.error_internet, Toast.LENGTH_SHORT).show()
                }
            }
            else -> return (first as suspend () -> Any?).invoke()
        }
        return Unit
    }
}
