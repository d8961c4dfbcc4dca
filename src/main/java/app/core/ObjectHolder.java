/*
 * One class serves many unrelated callback and factory roles: each instance holds an untyped value
 * plus an int kind, and every method casts value to the type it expects. These are TaggedHolder
 * for animation parsing, SharedPreferences for loadWeather and loadSettings,
 * ProxyBillingActivityV2 for activity results, String for h, AssetManager or Resources for the
 * Glide loaders, FacebookRtbNativeAd, AdView, and Context for get. The constructor used decides
 * which methods may be called. Calling a method whose cast does not match the held value throws
 * ClassCastException. kind only selects behaviour in the Context constructor (20 versus any other
 * kind) and in build (4 versus any other kind).
 */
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

import androidx.emoji2.text.TypefaceEmojiRasterizer;

import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ResourceLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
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

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.network.FileExtension;


import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;

import androidx.appcompat.view.menu.MenuBuilder;

import com.airbnb.lottie.utils.Logger;

import com.google.ads.mediation.facebook.rtb.FacebookRtbNativeAd;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

import com.airbnb.lottie.network.LottieNetworkFetcher;

import app.di.SingletonComponentImpl;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

public final class ObjectHolder implements ModelLoaderFactory, AssetUriLoader.AssetFetcherFactory, AdViewParentApi, ActivityResultCallback, MediaViewListener, ComponentSupplier {
    /**
     * Shared kind-20 holder, set by the first getInstance call and reused afterwards.
     */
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

    /**
     * Kind 0 holds the TaggedHolder that parseAnimation uses to write and locate cache files;
     * networkConfig is not stored.
     */
    public ObjectHolder(TaggedHolder taggedHolder, LottieNetworkFetcher networkConfig) {
        this.kind = 0;
        this.value = taggedHolder;
    }

    /**
     * Kind 8 holds an EmojiTextViewHelper bound to the given TextView.
     */
    public ObjectHolder(TextView textView) {
        this.kind = 8;
        this.value = new EmojiTextViewHelper(textView);
    }

    /**
     * Kind 20 stores the object obtained from the context through zza. Any other kind stores the
     * private "prefs_key" preferences, which loadWeather and loadSettings cast value to.
     */
    public ObjectHolder(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 20:
                this.value = zza.zza(context).zzb();
                break;
            default:
                this.value = context.getSharedPreferences("prefs_key", Context.MODE_PRIVATE);
                break;
        }
    }

    /**
     * After the first call, later calls return the same holder, and the context they pass is
     * ignored.
     */
    public static ObjectHolder getInstance(Context context) {
        if (instance == null) {
            instance = new ObjectHolder(context, 20);
        }
        return instance;
    }

    /**
     * Parses an animation from a response stream. str is the URL and cache key, str2 the content
     * type (null counts as "application/json"), and a non-null str3 turns on caching through the
     * held TaggedHolder. With caching, the stream is first written to a temporary cache file, then
     * parsed from that file with str as the cache key. Without caching, it is parsed straight from
     * the stream with a null key.
     */
    public LottieResult parseAnimation(Context context, String str, InputStream inputStream, String str2, String str3) throws IOException {
        TaggedHolder taggedHolder = (TaggedHolder) this.value;
        String str6 = str2 == null ? "application/json" : str2;
        FileExtension fileFormat;
        LottieResult parseResult;
        // Zip is tested before gzip, and anything else falls through to JSON. The URL check drops
        // the query first, so "anim.lottie?v=1" splits to "anim.lottie" and is treated as zip even
        // when the content type says JSON.
        if (str6.contains("application/zip") || str6.contains("application/x-zip") || str6.contains("application/x-zip-compressed") || str.split("\\?")[0].endsWith(".lottie")) {
            Logger.debug("Handling zip response.");
            fileFormat = FileExtension.ZIP;
            if (str3 != null) {
                File file = taggedHolder.writeTempCacheFile(str, inputStream, fileFormat);
                parseResult = LottieCompositionFactory.fromZipStreamSync(context, new ZipInputStream(new FileInputStream(file)), str);
            } else {
                parseResult = LottieCompositionFactory.fromZipStreamSync(context, new ZipInputStream(inputStream), null);
            }
        } else if (str6.contains("application/gzip") || str6.contains("application/x-gzip") || str.split("\\?")[0].endsWith(".tgs")) {
            Logger.debug("Handling gzip response.");
            fileFormat = FileExtension.GZIP;
            if (str3 != null) {
                File file = taggedHolder.writeTempCacheFile(str, inputStream, fileFormat);
                parseResult = LottieCompositionFactory.fromJsonInputStreamSync(new GZIPInputStream(new FileInputStream(file)), str);
            } else {
                parseResult = LottieCompositionFactory.fromJsonInputStreamSync(new GZIPInputStream(inputStream), null);
            }
        } else {
            Logger.debug("Received json response.");
            fileFormat = FileExtension.JSON;
            if (str3 != null) {
                File file = taggedHolder.writeTempCacheFile(str, inputStream, fileFormat);
                parseResult = LottieCompositionFactory.fromJsonInputStreamSync(new FileInputStream(file.getAbsolutePath()), str);
            } else {
                parseResult = LottieCompositionFactory.fromJsonInputStreamSync(inputStream, null);
            }
        }
        // Drop the temporary suffix from the cache file once parsing succeeded.
        if (str3 != null && parseResult.getValue() != null) {
            // Rebuilds the cache file name for this URL and format, then derives the final name by
            // removing ".temp" from the absolute path. String.replace removes every occurrence,
            // including any in directory names. When parsing fails, this block is skipped and the
            // temporary file stays where it is.
            String strCacheFileName = TaggedHolder.cacheFileName(str, fileFormat, true);
            File file = new File(taggedHolder.cacheDirectory(), strCacheFileName);
            File file2 = new File(file.getAbsolutePath().replace(".temp", ""));
            boolean zRenameTo = file.renameTo(file2);
            file2.toString();
            Logger.debug("Copying temp file to real file (" + file2 + ")");
            // A failed rename is only logged; the parsed result is still returned.
            if (!zRenameTo) {
                Logger.warning("Unable to rename cache file " + file.getAbsolutePath() + " to " + file2.getAbsolutePath() + ".");
            }
        }
        return parseResult;
    }

    /**
     * Handles the result of the external offer flow for the held ProxyBillingActivityV2. Result
     * code -1 (Activity.RESULT_OK) passes the intent extras through unchanged. Any other code adds
     * error-reason extras, creating a Bundle when the intent had none. The response code taken
     * from the result data by zzc.zzi is sent with the bundle to the activity's receiver h, when
     * it is set. The activity is finished in every case, including when no receiver exists.
     */
    @Override
    public void onActivityResult(Object obj) {
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) this.value;
        ActivityResult parcelableType = (ActivityResult) obj;
        Bundle bundleE;
        if (parcelableType.getData() == null) {
            bundleE = null;
        } else {
            bundleE = parcelableType.getData().getExtras();
        }
        int i = parcelableType.getResultCode();
        if (i != -1) {
            if (bundleE == null) {
                bundleE = new Bundle();
            }
            zzc.zzo("ProxyBillingActivityV2", "External offer flow finished with resultCode: " + i);
            bundleE.putInt("INTERNAL_LOG_ERROR_REASON", zzjd.ERROR_IN_ACTIVITY_RESULT.zza());
            bundleE.putString("INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS", "External offer flow finished with error resultCode: " + i);
        }
        int i2 = zzc.zzi(parcelableType.getData(), "ProxyBillingActivityV2").a;
        ResultReceiver resultReceiver = activity.h;
        if (resultReceiver != null) {
            resultReceiver.send(i2, bundleE);
        } else {
            zzc.zzo("ProxyBillingActivityV2", "External offer flow result receiver is null");
        }
        if (i2 != 0) {
            zzc.zzo("ProxyBillingActivityV2", "External offer flow finished with billing responseCode: " + i2);
        }
        activity.finish();
    }

    /**
     * Never handles a menu item; always returns false.
     */
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        return false;
    }

    public Object g() {
        return this;
    }

    /**
     * Compares the characters from i up to i2 with the String held in value. For example, with
     * value "©" and text "a©b", i=1 and i2=2 match, so the emoji is marked excluded and false is
     * returned; any mismatch returns true without touching item.
     */
    public boolean h(CharSequence charSequence, int i, int i2, TypefaceEmojiRasterizer item) {
        if (TextUtils.equals(charSequence.subSequence(i, i2), (String) this.value)) {
            // Marks the emoji as excluded.
            item.setExclusion(true);
            return false;
        }
        return true;
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory loaderRegistry) {
        switch (this.kind) {
            case 4:
                return new AssetUriLoader((AssetManager) this.value, this);
            default:
                return new ResourceLoader((Resources) this.value, loaderRegistry.build(Uri.class, AssetFileDescriptor.class));
        }
    }

    @Override
    public void teardown() {
    }

    @Override
    public com.bumptech.glide.load.data.DataFetcher buildFetcher(AssetManager assetManager, String str) {
        return new StreamAssetPathFetcher(assetManager, str);
    }

    /**
     * Reads the JSON stored under "weather_key" and converts it with Gson, using the type from
     * WeatherModelStore. A missing key, a JSON null, and any parse exception all produce a fresh
     * default WeatherModel, so callers never receive null.
     */
    public WeatherModel loadWeather() {
        SharedPreferences sharedPreferences = (SharedPreferences) this.value;
        if (sharedPreferences.contains("weather_key")) {
            String string = sharedPreferences.getString("weather_key", "");
            try {
                com.google.gson.Gson gson = new com.google.gson.Gson();
                WeatherModelStore weatherModelStore = new WeatherModelStore();
                Object parsed = gson.fromJson(string, weatherModelStore.getType());
                if (parsed == null) {
                    return new WeatherModel();
                }
                return (WeatherModel) parsed;
            } catch (Exception unused) {
                return new WeatherModel();
            }
        }
        return new WeatherModel();
    }

    @Override // com.facebook.ads.MediaViewListener
    public void onComplete(MediaView mediaView) {
        MediationNativeAdCallback mediationNativeAdCallback = ((FacebookRtbNativeAd) this.value).callback;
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

    /**
     * Same pattern as loadWeather, for the "key_setting" entry and the type from
     * ItemSettingWeatherStore; every failure path yields a default ItemSettingWeather.
     */
    public ItemSettingWeather loadSettings() {
        SharedPreferences sharedPreferences = (SharedPreferences) this.value;
        if (sharedPreferences.contains("key_setting")) {
            String string = sharedPreferences.getString("key_setting", "");
            try {
                com.google.gson.Gson gson = new com.google.gson.Gson();
                ItemSettingWeatherStore itemSettingWeatherStore = new ItemSettingWeatherStore();
                Object parsed = gson.fromJson(string, itemSettingWeatherStore.getType());
                if (parsed == null) {
                    return new ItemSettingWeather();
                }
                return (ItemSettingWeather) parsed;
            } catch (Exception unused) {
                return new ItemSettingWeather();
            }
        }
        return new ItemSettingWeather();
    }

    /**
     * Builds a new component on every call; nothing is cached in this holder.
     */
    @Override
    public Object get() {
        // Kind 12 is MyApp's component supplier: the app's singleton component, built from the
        // application held in value.
        return new SingletonComponentImpl(new ApplicationContextModule((Context) this.value));
    }
}
