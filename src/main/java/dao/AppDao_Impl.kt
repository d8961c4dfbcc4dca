/*
 * Implements AppDao on one RoomDatabase. Reads go through performSuspending as read-only calls
 * outside a transaction, and each write runs inside a transaction. The single-row reads are handed
 * to WidgetQuery with a kind number, and the two inserts are handed to TaskRunner. getAllSaved is
 * a flow that reruns its query whenever Room reports save_table as changed.
 */
package dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.runtime.TaskRunner
import kotlinx.coroutines.flow.Flow
import model.SavedWidget
import model.WidgetConfig

/**
 * AppDao as Room 2.7 generates it: reads and writes go through DBUtil on the database's
 * connection pool, inserts through the two adapters (insertSaved as TaskRunner kind 7, insertCache
 * as kind 6), and values are bound as parameters.
 */
class AppDao_Impl(__db: RoomDatabase) : AppDao {

    /**
     * The database that every call here runs on; its invalidation tracker drives the getAllSaved
     * flow.
     */
    @JvmField
    val database: RoomDatabase = __db

    @JvmField
    val savedAdapter: EntityInsertAdapter<SavedWidget> = object : EntityInsertAdapter<SavedWidget>() {
        // nullif(?, 0) binds an id of 0 as NULL, so the AUTOINCREMENT key picks a fresh id; any
        // other id replaces the row with that key. For example, id 0 adds a new row, while id 5
        // overwrites row 5.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `save_table` (`id`,`size`,`type`,`premium`,`time`,`thumbnail`,`json`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

        // Parameter indexes are 1-based and follow the column list above; a null thumbnail or json
        // is bound as SQL NULL.
        override fun bind(statement: SQLiteStatement, entity: SavedWidget) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindLong(2, entity.size.toLong())
            statement.bindLong(3, entity.type.toLong())
            statement.bindLong(4, entity.premium.toLong())
            statement.bindLong(5, entity.time)
            entity.thumbnail.let { if (it == null) statement.bindNull(6) else statement.bindText(6, it) }
            entity.json.let { if (it == null) statement.bindNull(7) else statement.bindText(7, it) }
        }
    }

    @JvmField
    val cacheAdapter: EntityInsertAdapter<WidgetConfig> = object : EntityInsertAdapter<WidgetConfig>() {
        // appWidgetId is widget_table's primary key, so a second insertCache for the same widget
        // replaces that widget's row.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `widget_table` (`appWidgetId`,`data`,`time`) VALUES (?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: WidgetConfig) {
            statement.bindLong(1, entity.appWidgetId.toLong())
            entity.data.let { if (it == null) statement.bindNull(2) else statement.bindText(2, it) }
            statement.bindLong(3, entity.time)
        }
    }

    /**
     * The flow is not a transaction and watches only save_table. Each emission is a freshly built
     * list, newest time first, and the statement is closed in finally even when reading a row
     * throws.
     */
    override fun getAllSaved(): Flow<List<SavedWidget>> =
        createFlow(database, false, arrayOf("save_table")) { connection ->
            val statement = connection.prepare("SELECT * FROM save_table ORDER BY time DESC")
            try {
                val list = ArrayList<SavedWidget>()
                while (statement.step()) {
                    list.add(WidgetQuery.readSavedWidget(statement))
                }
                list
            } finally {
                statement.close()
            }
        }

    /**
     * WidgetQuery kind 2 returns the save_table row with this id, or null; the cast narrows its
     * Any? result.
     */
    override suspend fun getSaved(id: Int): SavedWidget? =
        performSuspending(database, true, false, WidgetQuery(id, 2)) as SavedWidget?

    override suspend fun insertSaved(savedWidget: SavedWidget) {
        // Runs as a write inside a transaction; TaskRunner receives kind 7, this DAO and the
        // entity.
        performSuspending(database, false, true, TaskRunner(7, this, savedWidget))
    }

    override suspend fun deleteSaved(id: Int) {
        // The id is bound as a parameter, and an id that matches no row deletes nothing without an
        // error.
        performSuspending(database, false, true) { connection ->
            val statement = connection.prepare("DELETE FROM save_table WHERE id = ?")
            try {
                statement.bindLong(1, id.toLong())
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    override suspend fun insertCache(config: WidgetConfig) {
        // Same pattern as insertSaved, with TaskRunner kind 6 for the widget_table row.
        performSuspending(database, false, true, TaskRunner(6, this, config))
    }

    /**
     * WidgetQuery kind 0 reads the widget_table row; kind 1, below, turns that same row into a
     * SavedWidget.
     */
    override suspend fun getEntityWidgetLauncher(appWidgetId: Int): WidgetConfig? =
        performSuspending(database, true, false, WidgetQuery(appWidgetId, 0)) as WidgetConfig?

    override suspend fun getDataAppWidget(appWidgetId: Int): SavedWidget? =
        performSuspending(database, true, false, WidgetQuery(appWidgetId, 1)) as SavedWidget?

    override suspend fun deleteCache(appWidgetId: Int) {
        performSuspending(database, false, true) { connection ->
            val statement = connection.prepare("DELETE FROM widget_table WHERE appWidgetId = ?")
            try {
                statement.bindLong(1, appWidgetId.toLong())
                statement.step()
            } finally {
                statement.close()
            }
        }
    }
}
