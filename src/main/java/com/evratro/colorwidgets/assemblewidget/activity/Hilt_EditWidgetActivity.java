/*
 * Wires per-activity Hilt injection into a BaseLibActivity subclass. A listener is added at
 * construction so injection can run once the context exists. The single ActivityComponentManager
 * is created lazily and shared by onCreate, generatedComponent and the view model factory. The
 * SavedStateHandleHolder fetched in onCreate is cleared again in onDestroy.
 */
package com.evratro.colorwidgets.assemblewidget.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import listener.ContextReadyListener;

import com.evratro.colorwidgets.assemblewidget.BaseLibActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_EditWidgetActivity extends BaseLibActivity implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManager;
    /**
     * Guards the one-time creation of componentManager so concurrent first calls cannot build two
     * managers.
     */
    public final Object componentManagerLock;
    public SavedStateHandleHolder hiltComponentManager;
    public boolean injected;

    public Hilt_EditWidgetActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // The listener is added in the constructor so it is in place before the activity's context
        // becomes available, which happens ahead of onCreate.
        addOnContextAvailableListener(new ContextReadyListener(this, 5));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder comes from the shared manager, so componentManager() must be able to build it
        // here even if nothing has called it earlier.
        SavedStateHandleHolder iSaveStateHandle = this.componentManager().getSavedStateHandleHolder();
        this.hiltComponentManager = iSaveStateHandle;
        // Creation extras are only handed over while the holder has none yet
        if (iSaveStateHandle.isInvalid()) {
            iSaveStateHandle.setExtras(this.getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The second null check matters: a thread that waited on the lock would otherwise
                // overwrite a manager another thread had just stored.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate never stored a holder; clearing is skipped then.
        SavedStateHandleHolder iSaveStateHandle = this.hiltComponentManager;
        if (iSaveStateHandle != null) {
            iSaveStateHandle.clear();
        }
    }
}
