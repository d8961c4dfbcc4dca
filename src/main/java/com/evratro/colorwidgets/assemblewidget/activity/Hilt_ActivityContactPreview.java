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
 * Both the component manager and the holder it hands out are created lazily in onCreate.
 */
public abstract class Hilt_ActivityContactPreview extends BaseLibActivity implements ComponentProvider {
    public i hiltComponentManager;

    @Override
    public final void onDestroy() {
        // The holder's b field is cleared after super.onDestroy(), so it does not outlive this
        // activity.
        super.onDestroy();
        i iSaveStateHandle = this.hiltComponentManager;
        if (iSaveStateHandle != null) {
            iSaveStateHandle.b = null;
        }
    }

    public volatile b_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_ActivityContactPreview() {
        // Registered in the constructor so the listener is in place before the first context
        // becomes available.
        addOnContextAvailableListener(new ContextAvailableListener(this, 4));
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
     * Double-checked locking: the field is volatile, so a manager built under the lock is fully
     * visible to unsynchronized readers. At most one instance is ever created.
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

}
