/*
 * Tells Room how to build and check database version 1. createAllTables runs on a fresh database,
 * onOpen runs after every open, and onValidateSchema compares the real tables with the entities.
 * Room checks the identity hash stored in room_master_table against IDENTITY_HASH to tell whether
 * the schema on disk is this one.
 */
package delegate

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.evratro.colorwidgets.assemblewidget.database.AppDatabase_Impl

/**
 * Creates, drops and checks the schema of AppDatabase version 1 (save_table and widget_table),
 * as Room generates it for AppDatabase_Impl.
 */
class AppOpenDelegate(private val database: AppDatabase_Impl) :
    RoomOpenDelegate(1, IDENTITY_HASH, LEGACY_IDENTITY_HASH) {

    override fun createAllTables(connection: SQLiteConnection) {
        // The AUTOINCREMENT key is what lets the DAO's nullif(?, 0) insert get a new id; it also
        // keeps ids of deleted rows from being handed out again.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `save_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `size` INTEGER NOT NULL, `type` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `time` INTEGER NOT NULL, `thumbnail` TEXT, `json` TEXT)")
        // widget_table is keyed by appWidgetId, so there is at most one row per home screen
        // widget.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `widget_table` (`appWidgetId` INTEGER NOT NULL, `data` TEXT, `time` INTEGER NOT NULL, PRIMARY KEY(`appWidgetId`))")
        // room_master_table holds the identity hash that Room reads back on later opens.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row id 42 is Room's fixed slot for the hash, and INSERT OR REPLACE keeps exactly one
        // such row.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
    }

    /**
     * Drops only the two entity tables; room_master_table is left in place.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `save_table`")
        connection.execSQL("DROP TABLE IF EXISTS `widget_table`")
    }

    /**
     * No extra work on creation.
     */
    override fun onCreate(connection: SQLiteConnection) {
    }

    /**
     * Starts table-change tracking on this connection. Without it the getAllSaved flow would not
     * re-emit after writes.
     */
    override fun onOpen(connection: SQLiteConnection) {
        database.initInvalidationTracker(connection)
    }

    /**
     * No migration hooks are needed at version 1.
     */
    override fun onPreMigrate(connection: SQLiteConnection) {
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    /**
     * Builds the expected TableInfo for each entity and compares it with the live table, returning
     * at the first mismatch with both descriptions. Column arguments are name, SQL type, not-null
     * and primary-key position, where 1 marks the key column and 0 marks the others. Neither table
     * has foreign keys or indices, so both sets are empty.
     */
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val saveColumns = LinkedHashMap<String, TableInfo.Column>()
        saveColumns["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        saveColumns["size"] = TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        saveColumns["type"] = TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        saveColumns["premium"] = TableInfo.Column("premium", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        saveColumns["time"] = TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        saveColumns["thumbnail"] = TableInfo.Column("thumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        saveColumns["json"] = TableInfo.Column("json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        val saveInfo = TableInfo("save_table", saveColumns, LinkedHashSet(), LinkedHashSet())
        val saveExisting = TableInfo.read(connection, "save_table")
        // A mismatch stops here, so widget_table is only checked once save_table matches.
        if (saveInfo != saveExisting) {
            return ValidationResult(false, "save_table(model.SavedWidget).\n Expected:\n$saveInfo\n Found:\n$saveExisting")
        }
        val widgetColumns = LinkedHashMap<String, TableInfo.Column>()
        widgetColumns["appWidgetId"] = TableInfo.Column("appWidgetId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        widgetColumns["data"] = TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        widgetColumns["time"] = TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        val widgetInfo = TableInfo("widget_table", widgetColumns, LinkedHashSet(), LinkedHashSet())
        val widgetExisting = TableInfo.read(connection, "widget_table")
        if (widgetInfo != widgetExisting) {
            return ValidationResult(false, "widget_table(model.WidgetConfig).\n Expected:\n$widgetInfo\n Found:\n$widgetExisting")
        }
        // Both tables match their entities.
        return ValidationResult(true, null)
    }

    /**
     * The two hashes are passed to the RoomOpenDelegate constructor; the current one is also
     * written into room_master_table.
     */
    private companion object {
        const val IDENTITY_HASH = "5b0f5a5c9e3f4d6a8c2e1b7d9f0a3c4e"
        const val LEGACY_IDENTITY_HASH = "5b0f5a5c9e3f4d6a8c2e1b7d9f0a3c4e"
    }
}
