package com.evratro.colorwidgets.assemblewidget;

import actions.NetworkRequestWrapper;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.evratro.colorwidgets.assemblewidget.worker.WeatherWorker;

import dagger.hilt.android.internal.managers.g_2;

import kotlin.collections.CollectionsKt;

import di.WorkTaskExecutor;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.core.ObjectHolder;

import work.ExistingWorkMode;
import work.NetworkRequirement;
import work.PeriodicRequest;
import work.PeriodicRequestBuilder;
import work.WorkConstraints;

import locale.AppLocaleStore;

import workimpl.WorkChain;
import workimpl.WorkScheduler;

import component.ComponentProvider;

import workmodel.WorkSpec;

public final class MyApp extends Application implements ComponentProvider
{
    public final AppLocaleStore languageHelper = new AppLocaleStore();
    public boolean injected = false;
    public final g_2 componentManager = new g_2(new ObjectHolder((Object)this, 12));

    @Override()
    public final Object generatedComponent() {
        return componentManager.a();
    }

    @Override()
    public final void attachBaseContext(Context base) {
        // English is written as the default language each time a base context is attached, before
        // super.attachBaseContext. apply() updates the in-memory preferences at once, so later
        // reads in this process see it.
        Locale default_LOCALE = Locale.ENGLISH;
        final String string = default_LOCALE.toString();
        base.getSharedPreferences("pref_language", 0).edit().putString("key_default_language", string).apply();
        super.attachBaseContext(com.bumptech.glide.d_2.Y(base));
    }

    @Override()
    public final android.content.Context getApplicationContext() {
        Context applicationContext = super.getApplicationContext();
        return com.bumptech.glide.d_2.Y(applicationContext);
    }

    @Override()
    public final android.content.res.Resources getResources() {
        Resources res = super.getResources();
        return com.bumptech.glide.d_2.Z(this, res);
    }

    /**
     * The flag makes injection run once. This method also calls super.onCreate, so onCreate must
     * call inject() and never call super.onCreate itself.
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
        // Injection and super.onCreate must finish before any work is scheduled.
        inject();
        PeriodicRequestBuilder builder = new PeriodicRequestBuilder(1, WeatherWorker.class);
        WorkSpec spec = builder.workSpec;
        int num2 = WorkSpec.INIT_MARKER;
        // Repeat every 15 minutes
        long l = 900000L;
        spec.intervalDuration = l;
        // 300000 ms is 5 minutes and 900000 ms is 15 minutes.
        long clamped = com.bumptech.glide.d_2.i(l, 300000L, l);
        spec.flexDuration = clamped;
        Object obj = NetworkRequestWrapper.DEFAULT;
        LinkedHashSet localLinkedHashSet = new LinkedHashSet();
        NetworkRequestWrapper edited = new NetworkRequestWrapper(null);
        Set set = CollectionsKt.toSet(localLinkedHashSet);

        Object obj2 = WorkConstraints.DEFAULT;
        // The work needs a connected network. The empty set is passed through
        // CollectionsKt.toSet before use.
        WorkConstraints constraints = new WorkConstraints(edited, NetworkRequirement.CONNECTED, false, false, false, false, -1L, -1L, set);
        spec = builder.workSpec;
        spec.constraints = constraints;
        PeriodicRequest request = (PeriodicRequest)builder.build();
        WorkScheduler manager = WorkScheduler.getInstance((Context)this);
        List list = Collections.singletonList(request);
        // This runs on every process start. The fixed name "WeatherWorker" and KEEP mode decide
        // what happens to a chain that is already scheduled.
        new WorkChain(manager, "WeatherWorker", ExistingWorkMode.KEEP, list, 0).enqueue();
    }
}
