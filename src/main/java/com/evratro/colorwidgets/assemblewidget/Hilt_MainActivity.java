/*
 * Hilt plumbing for an activity that registers a ContextReadyListener with code 2 at construction,
 * builds its ActivityComponentManager lazily and at most once, and routes ViewModel creation
 * through Hilt's activity factory. onCreate fetches the SavedStateHandleHolder from that manager
 * after super.onCreate, and onDestroy clears it. Unlike generatedComponent and componentManager,
 * onCreate and onDestroy are not final here, so subclasses may extend them but must call super to
 * keep the holder set and cleared.
 */
package com.evratro.colorwidgets.assemblewidget;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import listener.ContextReadyListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_MainActivity extends BaseLibActivity implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder viewModelHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    
    public Hilt_MainActivity() {
        super();
        addOnContextAvailableListener(new ContextReadyListener(this, 2));
    }
    
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
    
    public final ActivityComponentManager componentManager() {
        // Fast path: the volatile field is read without locking once a manager exists.
        if (componentManager != null) return componentManager;
        else {
            // The final lock object is copied to a local before synchronizing on it.
            final Object componentManagerLock = this.componentManagerLock;
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
                // Returning inside the lock hands back the one manager, whichever thread created
                // it.
                return componentManager;
            }
        }
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final SavedStateHandleHolder holder = this.componentManager().getSavedStateHandleHolder();
        this.viewModelHolder = holder;
        // Only an invalid holder gets the default creation extras; a valid one keeps the extras it
        // already has.
        if (holder.isInvalid()) {
            holder.setExtras(this.getDefaultViewModelCreationExtras());
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        final SavedStateHandleHolder viewModelHolder = this.viewModelHolder;
        // The null check covers an activity destroyed before onCreate stored the holder.
        if (viewModelHolder != null) {
            viewModelHolder.clear();
        }
    }
}
