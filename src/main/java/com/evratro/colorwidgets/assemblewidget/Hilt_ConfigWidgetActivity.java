/*
 * Hilt plumbing for an activity: it creates one ActivityComponentManager per instance on first
 * use, sends the default ViewModel factory through Hilt, and ties a SavedStateHandleHolder to the
 * activity lifecycle. A ContextReadyListener is registered in the constructor to run once a
 * context is available. onCreate must run super first, then takes the holder from the component
 * manager, and onDestroy clears it.
 */
package com.evratro.colorwidgets.assemblewidget;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import listener.ContextReadyListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_ConfigWidgetActivity extends BaseLibActivity implements GeneratedComponentManagerHolder
{
    public SavedStateHandleHolder viewModelHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_ConfigWidgetActivity() {
        addOnContextAvailableListener(new ContextReadyListener(this, 1));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the volatile read lets later calls skip the lock, and the second
     * null check under the lock stops two racing threads from each creating a manager.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the superclass factory passed here.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModelHolder = componentManager().getSavedStateHandleHolder();
        // An invalid holder is given the activity's default creation extras so it can build
        // SavedStateHandles for ViewModels.
        if (viewModelHolder.isInvalid()) {
            viewModelHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // viewModelHolder is assigned only in onCreate, so it stays null if onCreate never
        // completed.
        if (viewModelHolder != null) {
            viewModelHolder.clear();
        }
    }
}
