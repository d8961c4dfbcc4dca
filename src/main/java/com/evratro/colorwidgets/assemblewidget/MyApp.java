/*
 * Application class that owns the Hilt ApplicationComponentManager and sends its base context,
 * application context and resources through com.bumptech.glide.d_2 helpers. Before the base
 * context is attached it records English as the default language in shared preferences. onCreate
 * first runs inject, which performs the one-time component access and calls Application.onCreate,
 * then schedules WeatherWorker as unique periodic work that repeats every 15 minutes and needs a
 * connected network.
 */
package com.evratro.colorwidgets.assemblewidget;

import androidx.work.impl.utils.NetworkRequestCompat;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.evratro.colorwidgets.assemblewidget.worker.WeatherWorker;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import kotlin.collections.CollectionsKt;

import di.WorkTaskExecutor;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.core.ObjectHolder;

import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.Constraints;

import locale.AppLocaleStore;

import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import androidx.work.impl.model.WorkSpec;

public final class MyApp extends Application implements GeneratedComponentManagerHolder
{
    public final AppLocaleStore languageHelper = new AppLocaleStore();
    public boolean injected = false;
    /**
     * Created eagerly together with the application, unlike the activities' managers, which are
     * built on first use.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ObjectHolder((Object)this, 12));

    @Override()
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override()
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override()
    public final void attachBaseContext(Context base) {
        Locale default_LOCALE = Locale.ENGLISH;
        final String string = default_LOCALE.toString();
        // Every attach overwrites key_default_language with "en" (Locale.ENGLISH.toString()), and
        // apply() writes to disk asynchronously.
        base.getSharedPreferences("pref_language", Context.MODE_PRIVATE).edit().putString("key_default_language", string).apply();
        super.attachBaseContext(com.bumptech.glide.d_2.Y(base));
    }

    @Override()
    public final android.content.Context getApplicationContext() {
        Context applicationContext = super.getApplicationContext();
        // Callers never get the raw application context, only what d_2.Y returns for it.
        return com.bumptech.glide.d_2.Y(applicationContext);
    }

    @Override()
    public final android.content.res.Resources getResources() {
        Resources res = super.getResources();
        return com.bumptech.glide.d_2.Z(this, res);
    }

    /**
     * The injected flag limits the component access to one time. The cast forces the generated
     * component to be built and throws ClassCastException if it is not a WorkTaskExecutor.
     * Application.onCreate is called from here, so onCreate must not call super again.
     */
    public final void inject() {
        if (!injected) {
            injected = true;
            ((WorkTaskExecutor)generatedComponent()).getClass();
        }
        super.onCreate();
    }

    @Override()
    public final void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Context base = this;
        com.bumptech.glide.d_2.Y(base);
    }

    @Override()
    public final void onCreate() {
        inject();
        // The builder is constructed with a 15-minute repeat interval.
        PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(WeatherWorker.class, 15, TimeUnit.MINUTES);
        WorkSpec spec = builder.getWorkSpec$work_runtime_release();
        // Repeat every 15 minutes
        long l = 900000L;
        // Writing the builder's WorkSpec directly replaces the interval stored by the builder
        // constructor.
        spec.intervalDuration = l;
        long clamped = com.bumptech.glide.d_2.i(l, 300000L, l);
        spec.flexDuration = clamped;
        LinkedHashSet localLinkedHashSet = new LinkedHashSet();
        NetworkRequestCompat edited = new NetworkRequestCompat(null);
        Set set = CollectionsKt.toSet(localLinkedHashSet);

        // The work needs a connected network. The empty set is passed through
        // CollectionsKt.toSet before use.
        Constraints constraints = new Constraints(edited, NetworkType.CONNECTED, false, false, false, false, -1L, -1L, set);
        // The spec is fetched again and given the constraints before build(), so the built request
        // carries them.
        spec = builder.getWorkSpec$work_runtime_release();
        spec.constraints = constraints;
        PeriodicWorkRequest request = (PeriodicWorkRequest)builder.build();
        WorkManagerImpl manager = WorkManagerImpl.getInstance((Context)this);
        List list = Collections.singletonList(request);
        // Unique work named "WeatherWorker" with KEEP: if work under that name is already pending
        // or running, this request is dropped, so running onCreate at each process start neither
        // duplicates nor restarts the schedule.
        new WorkContinuationImpl(manager, "WeatherWorker", ExistingWorkPolicy.KEEP, list).enqueue();
    }
}
