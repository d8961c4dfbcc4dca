package com.evratro.colorwidgets.assemblewidget.database

import androidx.emoji2.text.g_2
import dao.AppDao
import dao.AppDao_Impl
import delegate.AppOpenDelegate
import u1.f_2

class AppDatabase_Impl : AppDatabase() {
    /**
     * Built on the first dao() call and then reused, so every caller shares one AppDao_Impl.
     */
    private val lazyDao = lazy<AppDao> {
        AppDao_Impl(this)
    }

    override fun c(autoMigrationSpecs: LinkedHashMap<Any?, Any?>): List<Any?> = ArrayList()

    /**
     * The names save_table and widget_table are passed here.
     */
    override fun d(): f_2 = f_2(this, LinkedHashMap(), LinkedHashMap(), "save_table","widget_table")

    override fun e(): g_2 = AppOpenDelegate(this)

    override fun i(): Set<Any?> = LinkedHashSet()

    override fun j(): LinkedHashMap<Any?, Any?> {
        val map = LinkedHashMap<Any?, Any?>()
        map[AppDao::class] = emptyList<Any?>()
        return map
    }

    override fun dao(): AppDao = lazyDao.value
}
