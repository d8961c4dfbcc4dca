package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import model.SavedWidget
import model.WidgetConfig

/**
 * The app's DAO over save_table (saved designs) and widget_table (which design each home screen
 * widget shows). AppDao_Impl implements it the way Room generates it.
 */
@Dao
interface AppDao {

    /** Every saved design, newest first; emits again whenever save_table changes. */
    @Query("SELECT * FROM save_table ORDER BY time DESC")
    fun getAllSaved(): Flow<List<SavedWidget>>

    @Query("SELECT * FROM save_table WHERE id = :id")
    suspend fun getSaved(id: Int): SavedWidget?

    /** Inserts or replaces the design (a new row when id is 0). */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSaved(savedWidget: SavedWidget)

    @Query("DELETE FROM save_table WHERE id = :id")
    suspend fun deleteSaved(id: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCache(config: WidgetConfig)

    @Query("SELECT * FROM widget_table WHERE appWidgetId = :appWidgetId")
    suspend fun getEntityWidgetLauncher(appWidgetId: Int): WidgetConfig?

    @Query("DELETE FROM widget_table WHERE appWidgetId = :appWidgetId")
    suspend fun deleteCache(appWidgetId: Int)

    /**
     * The design shown by the home screen widget appWidgetId, as a SavedWidget whose size, type
     * and premium come from its json (BaseItem fields "size", "type", "premium"). Null when the
     * widget has no row; json that does not parse keeps those fields at 0.
     */
    suspend fun getDataAppWidget(appWidgetId: Int): SavedWidget?
}
