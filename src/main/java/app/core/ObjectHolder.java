package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.emoji2.text.p;
import androidx.emoji2.text.r_2;
import androidx.emoji2.text.z_2;

import loaders.FetcherFactory;
import loaders.LoaderRegistry;
import loaders.SetForegroundRunnable;
import loaders.UriLoader;
import loaders.WallpaperAdapter;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.bumptech.glide.load.data.j_2;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.internal.api.AdViewParentApi;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzjd;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.evratro.colorwidgets.assemblewidget.database.item_weather.WeatherModel;
import com.evratro.colorwidgets.assemblewidget.item.ItemSettingWeather;

import app.calendar.util.ItemSettingWeatherStore;
import app.calendar.util.WeatherModelStore;

import composition.CompositionParser;
import composition.ParseResult;

import actionbar.MenuCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;

import menu.CascadingPopup;
import menu.DelayedMenuRunnable;
import menu.MenuEntry;
import menu.MenuHoverListener;
import menu.MenuItemModel;
import menu.MenuModel;

import widget.MenuModeListener;
import widget.MenuSelectionListener;
import widget.PopupCallback;

import logging.Logger2;

import viewcompat.ViewCompatState;
import viewcompat.ViewWrapper;

import viewcommands.ViewCommand;

import presenter.Presenter;

import ads.NativeAdHolder;

import targets.CachedTarget;
import targets.DefaultTargets;
import targets.Target;
import targets.TargetResolver;

import result.ParcelableType;
import result.ResultCallback;

import factory.ObjectFactory;

import holders.ValueHolder;

import sources.DataSource;

import text.TextViewHelper;

import config.NetworkConfig;

/**
 * Which interface methods are usable depends on the runtime type held in value, so each method
 * casts value to the type it needs.
 */
public final class ObjectHolder implements p, WallpaperAdapter, FetcherFactory, AdViewParentApi, MenuModeListener, MenuHoverListener, MenuSelectionListener, PopupCallback, TargetResolver, ResultCallback, ViewCommand, ObjectFactory, MediaViewListener {
    public static ObjectHolder instance;
    public final int kind;
    public Object value;

    public ObjectHolder(int kind) {
        this.kind = kind;
    }

    public ObjectHolder(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    public ObjectHolder(TaggedHolder taggedHolder, NetworkConfig networkConfig) {
        this.kind = 0;
        this.value = taggedHolder;
    }

    public ObjectHolder(View view) {
        this.kind = 19;
        // From API 30 the view is wrapped in ViewWrapper, and on older versions in TaggedHolder.
        if (Build.VERSION.SDK_INT >= 30) {
            ViewWrapper viewWrapper = new ViewWrapper(view, 20);
            viewWrapper.view = view;
            this.value = viewWrapper;
        } else {
            this.value = new TaggedHolder(view, 20);
        }
    }

    public ObjectHolder(TextView textView) {
        this.kind = 8;
        this.value = new TextViewHelper(textView);
    }

    public ObjectHolder(Context context, int kind) {
        this.kind = kind;
        // Kind 20 stores the zza result. Every other kind stores the "prefs_key" preferences,
        // which loadWeather and loadSettings read.
        switch (kind) {
            case 20:
                this.value = zza.zza(context).zzb();
                break;
            default:
                this.value = context.getSharedPreferences("prefs_key", 0);
                break;
        }
    }

    /**
     * Only the first call's context is used. Later calls return the same instance, whatever
     * context they pass.
     */
    public static ObjectHolder getInstance(Context context) {
        if (instance == null) {
            instance = new ObjectHolder(context, 20);
        }
        return instance;
    }

    public ParseResult parseAnimation(Context context, String str, InputStream inputStream, String str2, String str3) throws IOException {
        TaggedHolder taggedHolder = (TaggedHolder) this.value;
        // A missing content type is treated as JSON.
        String str6 = str2 == null ? "application/json" : str2;
        FileFormat fileFormat;
        ParseResult parseResult;
        // Zip is checked before gzip, and anything unmatched is parsed as JSON. The query string
        // is stripped before the extension test, so "a.lottie?x=1" is treated as zip.
        if (str6.contains("application/zip") || str6.contains("application/x-zip") || str6.contains("application/x-zip-compressed") || str.split("\\?")[0].endsWith(".lottie")) {
            Logger2.debug();
            fileFormat = FileFormat.ZIP;
            // With a cache key, the stream is written to a cache file first and parsed from that
            // file. Without one, it is parsed directly and nothing is cached.
            if (str3 != null) {
                File file = taggedHolder.writeToCache(str, inputStream, fileFormat);
                parseResult = CompositionParser.fromZipStream(context, new ZipInputStream(new FileInputStream(file)), str);
            } else {
                parseResult = CompositionParser.fromZipStream(context, new ZipInputStream(inputStream), null);
            }
        } else if (str6.contains("application/gzip") || str6.contains("application/x-gzip") || str.split("\\?")[0].endsWith(".tgs")) {
            Logger2.debug();
            fileFormat = FileFormat.GZIP;
            if (str3 != null) {
                File file = taggedHolder.writeToCache(str, inputStream, fileFormat);
                parseResult = CompositionParser.fromJsonStream(new GZIPInputStream(new FileInputStream(file)), str);
            } else {
                parseResult = CompositionParser.fromJsonStream(new GZIPInputStream(inputStream), null);
            }
        } else {
            Logger2.debug();
            fileFormat = FileFormat.JSON;
            if (str3 != null) {
                File file = taggedHolder.writeToCache(str, inputStream, fileFormat);
                parseResult = CompositionParser.fromJsonStream(new FileInputStream(file.getAbsolutePath()), str);
            } else {
                parseResult = CompositionParser.fromJsonStream(inputStream, null);
            }
        }
        // Drop the temporary suffix from the cache file once parsing succeeded.
        if (str3 != null && parseResult.value != null) {
            String strCacheFileName = TaggedHolder.cacheFileName(str, fileFormat, true);
            File file = new File(taggedHolder.getNetworkCacheDir(), strCacheFileName);
            File file2 = new File(file.getAbsolutePath().replace(".temp", ""));
            boolean zRenameTo = file.renameTo(file2);
            file2.toString();
            Logger2.debug();
            // A failed rename is only logged, and the parsed result is still returned.
            if (!zRenameTo) {
                Logger2.warning("Unable to rename cache file " + file.getAbsolutePath() + " to " + file2.getAbsolutePath() + ".");
            }
        }
        return parseResult;
    }

    @Override
    public Target resolveTarget(int i) {
        // Id 5 always maps to NONE. Every other id shares one lazily created CachedTarget kept in
        // value.
        if (i == 5) {
            return DefaultTargets.NONE;
        }
        if (((CachedTarget) this.value) == null) {
            this.value = new CachedTarget();
        }
        return (CachedTarget) this.value;
    }

    @Override
    public boolean dismissView(View view) {
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) this.value;
        if (behavior.v(view)) {
            boolean z2 = view.getLayoutDirection() == 1;
            int i2 = behavior.d;
            // Slides the view off by its full width. With a width of 300, the offset is -300 when
            // d is 0 in right-to-left layout or d is 1 in left-to-right layout, and +300
            // otherwise.
            int i = (i2 == 0 && z2) || (i2 == 1 && !z2) ? -view.getWidth() : view.getWidth();
            WeakHashMap weakHashMap = ViewCompatState.viewMap;
            view.offsetLeftAndRight(i);
            // Zero alpha leaves the view invisible at its new position.
            view.setAlpha(0.0f);
            return true;
        }
        return false;
    }

    @Override
    public void handleOfferResult(Object obj) {
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) this.value;
        ParcelableType parcelableType = (ParcelableType) obj;
        Bundle bundleE;
        if (parcelableType.data == null) {
            bundleE = null;
        } else {
            bundleE = parcelableType.data.getExtras();
        }
        int i = parcelableType.resultCode;
        // Any result other than RESULT_OK (-1) gets error details added, creating a bundle if the
        // result carried no extras.
        if (i != -1) {
            if (bundleE == null) {
                bundleE = new Bundle();
            }
            zzc.zzo("ProxyBillingActivityV2", "External offer flow finished with resultCode: " + i);
            bundleE.putInt("INTERNAL_LOG_ERROR_REASON", zzjd.ERROR_IN_ACTIVITY_RESULT.zza());
            bundleE.putString("INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS", "External offer flow finished with error resultCode: " + i);
        }
        int i2 = zzc.zzi(parcelableType.data, "ProxyBillingActivityV2").a;
        ResultReceiver resultReceiver = activity.h;
        if (resultReceiver != null) {
            resultReceiver.send(i2, bundleE);
        } else {
            zzc.zzo("ProxyBillingActivityV2", "External offer flow result receiver is null");
        }
        if (i2 != 0) {
            zzc.zzo("ProxyBillingActivityV2", "External offer flow finished with billing responseCode: " + i2);
        }
        // The activity is finished on every path, even when no receiver exists to be told the
        // result.
        activity.finish();
    }

    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        return false;
    }

    @Override
    public void cancelPendingMessages(MenuModel menu, MenuItem menuItem) {
        ((CascadingPopup) this.value).handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public Object createPresenter() {
        ValueHolder valueHolder = (ValueHolder) this.value;
        // value must be a ValueHolder whose first element is a DataSource and whose second is an
        // r_2.
        return new Presenter((DataSource) valueHolder.first, (r_2) valueHolder.second);
    }

    @Override
    public Object g() {
        return this;
    }

    @Override
    public boolean h(CharSequence charSequence, int i, int i2, z_2 item) {
        if (TextUtils.equals(charSequence.subSequence(i, i2), (String) this.value)) {
            // Keeps only the low two bits of c and sets the 4 bit. For example, c = 11 gives (11 &
            // 3) | 4 = 7.
            item.c = (item.c & 3) | 4;
            return false;
        }
        return true;
    }

    @Override
    public void openOverflowMenu(MenuModel menu) {
        MenuCallback menuCallback = (MenuCallback) this.value;
        boolean showing = menuCallback.toolbar.view.isMenuShowing();
        Window.Callback callback = menuCallback.windowCallback;
        // An overflow menu that is already showing is closed rather than reopened.
        if (showing) {
            callback.onPanelClosed(108, menu);
            return;
        }
        // The menu opens only when onPreparePanel accepts it.
        if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu);
        }
    }

    @Override
    public SetForegroundRunnable createLoader(LoaderRegistry loaderRegistry) {
        switch (this.kind) {
            // Kind 4 expects value to hold an AssetManager. Every other kind expects Resources.
            case 4:
                return new UriLoader(0, (AssetManager) this.value, this);
            default:
                return new UriLoader((Resources) this.value, loaderRegistry.build(Uri.class, AssetFileDescriptor.class));
        }
    }

    @Override
    public com.bumptech.glide.load.data.d_2 createDataFetcher(AssetManager assetManager, String str) {
        return new j_2(assetManager, str, 1);
    }

    @Override
    public void postDelayedItem(MenuModel menu, MenuItemModel item) {
        CascadingPopup popup = (CascadingPopup) this.value;
        // Clears every pending runnable, whatever its token, before scheduling a new one.
        popup.handler.removeCallbacksAndMessages(null);
        ArrayList arrayList = popup.entries;
        int size = arrayList.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            } else if (menu == ((MenuEntry) arrayList.get(i)).menu) {
                break;
            } else {
                i++;
            }
        }
        // If menu has no entry, nothing is scheduled.
        if (i == -1) {
            return;
        }
        int i2 = i + 1;
        // With entries [A, B, C] and menu B, i is 1 and the next entry is C. For the last entry it
        // is null.
        MenuEntry nextEntry = i2 < arrayList.size() ? (MenuEntry) arrayList.get(i2) : null;
        // Using menu as the token lets cancelPendingMessages drop this runnable. The delay is
        // measured on the uptime clock, 200 ms from now.
        popup.handler.postAtTime(new DelayedMenuRunnable(this, nextEntry, item, menu), menu, SystemClock.uptimeMillis() + 200);
    }

    public WeatherModel loadWeather() {
        SharedPreferences sharedPreferences = (SharedPreferences) this.value;
        // A missing key, a null parse and any parse exception all return the same default model,
        // so the caller never gets null.
        if (sharedPreferences.contains("weather_key")) {
            String string = sharedPreferences.getString("weather_key", "");
            try {
                com.google.gson.Gson gson = new com.google.gson.Gson();
                WeatherModelStore weatherModelStore = new WeatherModelStore();
                Object parsed = gson.fromJson(string, weatherModelStore.getType());
                if (parsed == null) {
                    return new WeatherModel(null, null, null, null, null, 31, null);
                }
                return (WeatherModel) parsed;
            } catch (Exception unused) {
                return new WeatherModel(null, null, null, null, null, 31, null);
            }
        }
        return new WeatherModel(null, null, null, null, null, 31, null);
    }

    @Override // com.facebook.ads.MediaViewListener
    public void onComplete(MediaView mediaView) {
        MediationNativeAdCallback mediationNativeAdCallback = ((NativeAdHolder) this.value).callback;
        // The completion event is dropped when no mediation callback is attached.
        if (mediationNativeAdCallback != null) {
            mediationNativeAdCallback.onVideoComplete();
        }
    }

    @Override // com.facebook.ads.MediaViewListener
    public void onEnterFullscreen(MediaView mediaView) {
    }

    @Override // com.facebook.ads.MediaViewListener
    public void onExitFullscreen(MediaView mediaView) {
    }

    @Override // com.facebook.ads.MediaViewListener
    public void onFullscreenBackground(MediaView mediaView) {
    }

    @Override // com.facebook.ads.MediaViewListener
    public void onFullscreenForeground(MediaView mediaView) {
    }

    @Override // com.facebook.ads.MediaViewListener
    public void onPause(MediaView mediaView) {
    }

    @Override // com.facebook.ads.MediaViewListener
    public void onPlay(MediaView mediaView) {
    }

    @Override // com.facebook.ads.MediaViewListener
    public void onVolumeChange(MediaView mediaView, float f) {
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        AdView.access$001((AdView) this.value, configuration);
    }

    public ItemSettingWeather loadSettings() {
        SharedPreferences sharedPreferences = (SharedPreferences) this.value;
        // A missing key, a null parse and any parse exception all return the same default
        // settings, so the caller never gets null.
        if (sharedPreferences.contains("key_setting")) {
            String string = sharedPreferences.getString("key_setting", "");
            try {
                com.google.gson.Gson gson = new com.google.gson.Gson();
                ItemSettingWeatherStore itemSettingWeatherStore = new ItemSettingWeatherStore();
                Object parsed = gson.fromJson(string, itemSettingWeatherStore.getType());
                if (parsed == null) {
                    return new ItemSettingWeather(false, 0, 0, 0, 0, false, false, 127, null);
                }
                return (ItemSettingWeather) parsed;
            } catch (Exception unused) {
                return new ItemSettingWeather(false, 0, 0, 0, 0, false, false, 127, null);
            }
        }
        return new ItemSettingWeather(false, 0, 0, 0, 0, false, false, 127, null);
    }
}
