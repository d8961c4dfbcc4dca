package app.di

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.evratro.colorwidgets.assemblewidget.ConfigWidgetActivity
import eb.t_2
import ui.adapter.WallpaperAdapter as WidgetAdapter

// The view model's state flow never completes, so collecting it never returns.
internal suspend fun ConfigWidgetActivity.collectConfig(model: WidgetAdapter): Nothing {
    // A new t_2 collector, bound to this activity and the given model, is built on every call.
    viewModel.uiState.collect(t_2(2, this, model))
}

internal suspend fun ConfigWidgetActivity.collectConfigOnLifecycle(model: WidgetAdapter) {
    repeatOnLifecycle(Lifecycle.State.STARTED) { collectConfig(model) }
}
