/*
 * Acts as builder and view-model component at once: the saved-state handle and lifecycle setters
 * ignore their arguments, and build returns this. Hilt's view-model factory reads its map from
 * here. WidgetViewModel is the only entry, and there are no assisted factories.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;

public final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder, GeneratedComponent,
        dagger.hilt.android.components.ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    /**
     * Must be set before getHiltViewModelMap is used, because the map holds this field's value at
     * the time of the call.
     */
    public DatabaseProvider provider;

    @Override
    public ViewModelComponentBuilder savedStateHandle(androidx.lifecycle.SavedStateHandle handle) {
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle lifecycle) {
        return this;
    }

    @Override
    public ViewModelComponentBuilder build() {
        return this;
    }

    @Override
    public java.util.Map getHiltViewModelMap() {
        // The one @HiltViewModel, keyed by class name (LazyClassKeyMap), made by the provider.
        return dagger.internal.LazyClassKeyMap.of(java.util.Collections.singletonMap("app.widget.update.WidgetViewModel", provider));
    }

    @Override
    public java.util.Map getHiltViewModelAssistedMap() {
        return java.util.Collections.emptyMap();
    }
}
