package com.evratro.colorwidgets.assemblewidget.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import dao.AppDao
import dao.AppDao_Impl
import delegate.AppOpenDelegate
import kotlin.reflect.KClass

class AppDatabase_Impl : AppDatabase() {
    /**
     * Built on the first dao() call and then reused, so every caller shares one AppDao_Impl.
     */
    private val lazyDao = lazy<AppDao> {
        AppDao_Impl(this)
    }

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = ArrayList()

    /**
     * The names save_table and widget_table are passed here.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, LinkedHashMap(), LinkedHashMap(), "save_table","widget_table")

    override fun createOpenDelegate(): RoomOpenDelegate = AppOpenDelegate(this)

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = LinkedHashSet()

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val map = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        map[AppDao::class] = emptyList()
        return map
    }

    override fun dao(): AppDao = lazyDao.value
}
