/*
 * Sets up per-activity Hilt injection on top of BaseLibActivity. The constructor registers a
 * context-available listener. onCreate takes the SavedStateHandleHolder from the lazily built
 * ActivityComponentManager and keeps it so that onDestroy can clear it. generatedComponent and the
 * default view model factory go through that same manager.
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

public abstract class Hilt_ActivityContactPreview extends BaseLibActivity implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder hiltComponentManager;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The holder is stored only in onCreate, so this field is still null if the activity is
        // destroyed before onCreate assigned it; the check skips clearing in that case.
        SavedStateHandleHolder iSaveStateHandle = this.hiltComponentManager;
        if (iSaveStateHandle != null) {
            iSaveStateHandle.clear();
        }
    }

    /**
     * Built on first use by componentManager(). It is volatile so that a thread seeing it non-null
     * also sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_ActivityContactPreview() {
        addOnContextAvailableListener(new ContextReadyListener(this, 4));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
            // Double-checked locking: the outer check keeps later calls lock-free, and the inner
            // check under the lock stops two racing first callers from each creating a manager.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the activity's usual factory so Hilt-aware view models can be created, keeping the
        // usual factory as the delegate for the rest.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
