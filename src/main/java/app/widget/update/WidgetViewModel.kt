package app.widget.update

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.compat.MultiTypeHandler
import app.wallpaper.WorkerCoroutine
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.SavedWidget
import model.WidgetConfig
import javax.inject.Inject

/**
 * The saved designs (My store) and the designs of the home screen widgets, over the DAO that
 * repository wraps (SingletonComponentImpl.database()).
 */
@HiltViewModel
class WidgetViewModel @Inject constructor(val repository: MultiTypeHandler) : ViewModel() {

    /** Every saved design, newest first; emits again after each change of save_table. */
    val heartItems: Flow<List<SavedWidget>> = repository.widgetDao.getAllSaved()

    /** The saved designs as a state: the empty list until the first read. */
    val uiState: StateFlow<List<SavedWidget>> = heartItems.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val updates = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Emits after each write, so that a collector can redraw the home screen widgets. */
    val widgetUpdateEvent: SharedFlow<Unit> = updates.asSharedFlow()

    /** Inserts or replaces widget in save_table (a new row when its id is 0). */
    suspend fun saveWidget(widget: SavedWidget) {
        repository.widgetDao.insertSaved(widget)
        updates.emit(Unit)
    }

    /** Records which design the home screen widget config.appWidgetId shows. */
    suspend fun saveConfig(config: WidgetConfig) {
        repository.widgetDao.insertCache(config)
        updates.emit(Unit)
    }

    /** Removes widget's row from save_table and deletes the row's thumbnail file (WorkerCoroutine variant 3). */
    fun deleteWidget(widget: SavedWidget): Job = viewModelScope.launch {
        val thumbnail = repository.widgetDao.getSaved(widget.id)?.thumbnail
        repository.widgetDao.deleteSaved(widget.id)
        thumbnail?.let { withContext(Dispatchers.IO, WorkerCoroutine(it, null, 3) as suspend CoroutineScope.() -> Unit) }
        updates.emit(Unit)
    }
}
