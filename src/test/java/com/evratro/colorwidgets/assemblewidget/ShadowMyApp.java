/*
 * Replaces MyApp.onCreate under Robolectric. It first attaches the androidx.startup provider so
 * its initializers run. It then installs a fake Play services package that exposes FontProvider
 * under the fonts authority and registers that provider. Only then does it call MyApp's real
 * onCreate, so the app's own start code finds both already in place.
 */
package com.evratro.colorwidgets.assemblewidget;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.util.Base64;
import androidx.startup.InitializationProvider;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import standin.FontProvider;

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
        // attachInfo calls the provider's onCreate, which is where the androidx.startup
        // initializers run.
        new InitializationProvider().attachInfo(app, info);
        ProviderInfo fonts = new ProviderInfo();
        fonts.authority = "com.google.android.gms.fonts";
        fonts.packageName = "com.google.android.gms";
        fonts.name = FontProvider.class.getName();
        PackageInfo gms = new PackageInfo();
        gms.packageName = fonts.packageName;
        gms.providers = new ProviderInfo[] {fonts};
        // The package carries the first certificate from the app's font-certificate array, so a
        // font request that checks the provider package against those certificates finds a match.
        String cert = app.getResources().getStringArray(R.array.com_google_android_gms_fonts_certs_prod)[0];
        gms.signatures = new Signature[] {new Signature(Base64.decode(cert, Base64.DEFAULT))};
        Shadows.shadowOf(app.getPackageManager()).installPackage(gms);
        // Registers FontProvider with the content resolver under the fonts authority, so font
        // queries reach it.
        Robolectric.buildContentProvider(FontProvider.class).create(fonts);
        // @Direct calls MyApp's real onCreate; calling app.onCreate() would dispatch back into
        // this shadow and recurse.
        reflector(MyAppReflector.class, app).onCreate();
    }

    @ForType(MyApp.class)
    interface MyAppReflector {
        @Direct
        void onCreate();
    }
}
