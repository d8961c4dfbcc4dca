package com.evratro.colorwidgets.assemblewidget;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.pm.ProviderInfo;
import androidx.startup.InitializationProvider;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The host's part of the start: Android installs the manifest's content providers (here WorkManager's
 * androidx.startup InitializationProvider) before Application.onCreate; Robolectric does not, so this
 * shadow, named in robolectric.properties, does it and then runs MyApp's own onCreate.
 */
@Implements(MyApp.class)
public class ShadowMyApp extends ShadowApplication {
    @RealObject MyApp app;

    @Implementation
    protected void onCreate() {
        ProviderInfo info = new ProviderInfo();
        info.authority = app.getPackageName() + ".androidx-startup";
        info.name = InitializationProvider.class.getName();
        info.packageName = app.getPackageName();
        new InitializationProvider().attachInfo(app, info);
        reflector(MyAppReflector.class, app).onCreate();
    }

    @ForType(MyApp.class)
    interface MyAppReflector {
        @Direct
        void onCreate();
    }
}
