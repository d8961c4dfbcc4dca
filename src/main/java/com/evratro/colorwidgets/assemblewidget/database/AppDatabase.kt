package com.evratro.colorwidgets.assemblewidget.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import dao.AppDao
import model.SavedWidget
import model.WidgetConfig

/**
 * The app's Room database "app.db" (built in app/di/DatabaseProvider): saved designs in
 * save_table and the design of each home screen widget in widget_table. AppDatabase_Impl is its
 * implementation.
 */
@Database(entities = [SavedWidget::class, WidgetConfig::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun dao(): AppDao

    override fun clearAllTables() {
        performClear(false, "save_table", "widget_table")
    }

    /** Lets AppOpenDelegate start the invalidation tracker on a newly opened connection. */
    fun initInvalidationTracker(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }
}
