package com.evratro.colorwidgets.assemblewidget

import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.ActivityOwnerAccessor
import app.di.ConfigWidgetInvoker
import app.di.ObserverWrapper
import app.di.collectConfigOnLifecycle
import app.widget.update.WidgetViewModel
import kotlinx.coroutines.launch
import ui.adapter.WallpaperAdapter as WidgetAdapter

/**
 * The configuration screen of a home screen widget: the launcher opens it when the widget is
 * added (APPWIDGET_CONFIGURE), and a tap on an empty widget opens it again (extra data_intent).
 * It lists the saved designs; the picked one is linked to widgetId in widget_table
 * (ConfigWidgetInvoker kind 0), and once that is written the widget is drawn and the result
 * (appWidgetId) is returned (kind 1).
 */
class ConfigWidgetActivity : Hilt_ConfigWidgetActivity() {

    companion object {
        @JvmField
        var stable = 0
    }

    /** The views of activity_config_widget. */
    class Binding(
        @JvmField val root: View,
        @JvmField val recycler: RecyclerView,
        @JvmField val llEmpty: View
    )

    lateinit var binding: Binding

    @JvmField
    var widgetId = AppWidgetManager.INVALID_APPWIDGET_ID

    /** The host sends no update after a configuration, so the widget is drawn from here. */
    @JvmField
    var shouldRefresh = true

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val viewModelLazy: Lazy<WidgetViewModel> = ViewModelLazy(
        WidgetViewModel::class,
        ActivityOwnerAccessor(this, 1) as () -> ViewModelStore,
        ActivityOwnerAccessor(this, 0) as () -> ViewModelProvider.Factory,
        ActivityOwnerAccessor(this, 2) as () -> CreationExtras
    )

    val viewModel: WidgetViewModel
        get() = viewModelLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Backing out leaves the launcher's new widget unplaced.
        setResult(RESULT_CANCELED)
        widgetId = intent.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            ?: AppWidgetManager.INVALID_APPWIDGET_ID
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }
        val root = layoutInflater.inflate(R.layout.activity_config_widget, null)
        setContentView(root)
        binding = Binding(root, root.findViewById(R.id.recycler), root.findViewById(R.id.ll_empty))
        BaseLibActivity.applyEdgeToEdgeInsets(this, root)

        val adapter = WidgetAdapter(ConfigWidgetInvoker(this, 0))
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
        // The saved designs are collected while the screen is started; each write event finishes it.
        lifecycleScope.launch { collectConfigOnLifecycle(adapter) }
        viewModel.widgetUpdateEvent.asLiveData().observe(this, ObserverWrapper(ConfigWidgetInvoker(this, 1), 0))
    }
}
