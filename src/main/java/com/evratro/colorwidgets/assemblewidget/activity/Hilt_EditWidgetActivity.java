package com.evratro.colorwidgets.assemblewidget.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import callbacks.ContextAvailableListener;

import com.evratro.colorwidgets.assemblewidget.BaseLibActivity;

import components.ComponentProvider;

import dagger.hilt.android.internal.managers.b_2;
import dagger.hilt.android.internal.managers.i;

import helpers.ResultSuspender;

/**
 * Same pattern as the contact preview activity, with a different listener tag.
 */
public abstract class Hilt_EditWidgetActivity extends BaseLibActivity implements ComponentProvider {
    public volatile b_2 componentManager;
    public final Object componentManagerLock;
    public i hiltComponentManager;
    public boolean injected;

    /**
     * The lock and flag are set before the listener is registered, so both already exist if it
     * fires.
     */
    public Hilt_EditWidgetActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new ContextAvailableListener(this, 5));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        i iSaveStateHandle = this.getComponentManager().c();
        this.hiltComponentManager = iSaveStateHandle;
        // Creation extras are only handed over while the holder has none yet
        if (iSaveStateHandle.b == null) {
            iSaveStateHandle.e(this.getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().a();
    }

    /**
     * Double-checked locking on a volatile field. The lock makes sure only one manager is built,
     * even when called from several threads.
     */
    public final b_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new b_2(this, 0);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ResultSuspender.wrapViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onDestroy() {
        // Runs after the superclass teardown. Clearing b is skipped when onCreate never assigned
        // the holder.
        super.onDestroy();
        i iSaveStateHandle = this.hiltComponentManager;
        if (iSaveStateHandle != null) {
            iSaveStateHandle.b = null;
        }
    }
}
