/*
 * One suspend lambda class holds six unrelated background blocks, chosen by variant and working on
 * captured. They log a constraint change, test a sharing command, download and parse a JSON item
 * list, delete a file, download ad settings into preferences, and refresh cached weather. invoke
 * builds a fresh copy through create and runs invokeSuspend on it once with Unit. No branch
 * suspends; each block returns its value directly.
 */
package app.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.emoji2.text.w_2;

import app.ads.AdsItemStore;
import app.calendar.util.WidgetHelper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import com.google.gson.Gson;
import com.evratro.colorwidgets.assemblewidget.ActivitySplash;
import com.evratro.colorwidgets.assemblewidget.admob.item.ItemAds;
import com.evratro.colorwidgets.assemblewidget.database.item_weather.WeatherModel;
import com.evratro.colorwidgets.assemblewidget.worker.WeatherWorker;

import androidx.work.impl.constraints.ConstraintsState;

import kotlinx.coroutines.flow.SharingCommand;

import kotlin.jvm.functions.Function2;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;

import remote.ItemListType;
import remote.RemoteSource;

import kotlinx.coroutines.CoroutineScope;

import kotlin.text.StringsKt;

import app.calendar.util.WeatherModelStore;

import app.widget.clock.ClockDrawHelper;

import androidx.work.ListenableWorker.Result;
import androidx.work.Logger;

import androidx.work.impl.model.WorkSpec;

public final class WorkerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Selects which suspend block this lambda runs.
    public final int variant;
    /**
     * Value the block works on: a WorkSpec, SharingCommand, RemoteSource, file path, w_2 holder or
     * WeatherWorker, depending on variant.
     */
    public Object captured;

    public WorkerCoroutine(Object obj, Continuation continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.captured = obj;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                return new WorkerCoroutine((WorkSpec) this.captured, continuation, 0);
            case 1:
                WorkerCoroutine workerCoroutine = new WorkerCoroutine(2, continuation);
                workerCoroutine.captured = obj;
                return workerCoroutine;
            case 2:
                return new WorkerCoroutine((RemoteSource) this.captured, continuation, 2);
            case 3:
                return new WorkerCoroutine((String) this.captured, continuation, 3);
            case 4:
                return new WorkerCoroutine((w_2) this.captured, continuation, 4);
            default:
                return new WorkerCoroutine((WeatherWorker) this.captured, continuation, 5);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        switch (i) {
            case 0:
                WorkerCoroutine workerCoroutine = (WorkerCoroutine) create((ConstraintsState) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                workerCoroutine.invokeSuspend(unit);
                return unit;
            case 1:
                return ((WorkerCoroutine) create((SharingCommand) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((WorkerCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 3:
                WorkerCoroutine workerCoroutine2 = (WorkerCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                workerCoroutine2.invokeSuspend(unit2);
                return unit2;
            case 4:
                WorkerCoroutine workerCoroutine3 = (WorkerCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit3 = Unit.INSTANCE;
                workerCoroutine3.invokeSuspend(unit3);
                return unit3;
            default:
                return ((WorkerCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Result workResult;
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        boolean defaultValue = false;
        switch (i) {
            case 0:
                kotlin.ResultKt.throwOnFailure(obj);
                String tag = ConstraintsChecker.TAG;
                WorkSpec workSpec = (WorkSpec) this.captured;
                Logger.get().debug(tag, "Constraints changed for " + workSpec);
                return unit;
            case 1:
                kotlin.ResultKt.throwOnFailure(obj);
                // Returns true for every command except START, for example STOP gives true and
                // START gives false.
                return (SharingCommand) this.captured != SharingCommand.START ? true : defaultValue;
            case 2:
                kotlin.ResultKt.throwOnFailure(obj);
                String sourceUrl = ((RemoteSource) this.captured).url;
                // A null URL becomes an empty string; otherwise one host substring is replaced in
                // plain text before the fetch.
                String urlText = WidgetHelper.fetchUrlText(sourceUrl != null ? StringsKt.replace(sourceUrl, "www.dropbox", "dl.dropboxusercontent", false) : "");
                ArrayList arrayList = (ArrayList) new Gson().fromJson(urlText, new ItemListType().getType());
                // A null parse result is swapped for an empty list so callers never get null, but
                // a parse exception is not caught here and propagates.
                return arrayList == null ? new ArrayList() : arrayList;
            case 3:
                kotlin.ResultKt.throwOnFailure(obj);
                File file = new File((String) this.captured);
                if (file.exists()) {
                    // The result of delete is ignored, so a failed delete passes silently.
                    file.delete();
                }
                return unit;
            case 4:
                // The context is read from the captured w_2 object and cast to ActivitySplash.
                Context context = (ActivitySplash) ((w_2) this.captured).a;
                kotlin.ResultKt.throwOnFailure(obj);
                String text = WidgetHelper.fetchUrlText("https://dl.dropboxusercontent.com/scl/fi/YOUR_WIDGET_FILE_ID/Widget.json?rlkey=YOUR_WIDGET_RLKEY&dl=0");
                // An empty response skips parsing; inside the try any exception is swallowed, so
                // the second fetch below always runs.
                if (text.length() > 0) {
                    try {
                        AdsItemStore adsItemStore = new AdsItemStore();
                        Type type = adsItemStore.getType();
                        ItemAds itemAds = (ItemAds) new Gson().fromJson(text, type);
                        if (itemAds != null) {
                            SharedPreferences premiumPrefs = context.getSharedPreferences("premium", 0);
                            SharedPreferences.Editor adsEditor = premiumPrefs.edit();
                            // The parsed object is serialized back to JSON under "item_ads_1", and
                            // the current time is saved under "time_fist" only after a successful
                            // parse.
                            adsEditor.putString("item_ads_1", new Gson().toJson(itemAds));
                            adsEditor.apply();
                            SharedPreferences premiumPrefs2 = context.getSharedPreferences("premium", 0);
                            long firstTime = System.currentTimeMillis();
                            SharedPreferences.Editor firstTimeEditor = premiumPrefs2.edit();
                            firstTimeEditor.putLong("time_fist", firstTime);
                            firstTimeEditor.apply();
                        }
                    } catch (Exception unused) {
                    }
                }
                // This second response is stored raw under "other_apps" whether or not it is empty
                // or valid.
                String urlText2 = WidgetHelper.fetchUrlText("https://dl.dropboxusercontent.com/scl/fi/YOUR_OTHER_ADS_FILE_ID/other_ads_all.json?rlkey=YOUR_OTHER_ADS_RLKEY&dl=0");
                SharedPreferences.Editor edit = context.getSharedPreferences("premium", 0).edit();
                edit.putString("other_apps", urlText2);
                edit.apply();
                return unit;
            default:
                WeatherWorker weatherWorker = (WeatherWorker) this.captured;
                kotlin.ResultKt.throwOnFailure(obj);
                try {
                    WeatherModel weatherModel = null;
                    Context applicationContext = weatherWorker.getApplicationContext();
                    SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("prefs_key", Context.MODE_PRIVATE);
                    sharedPreferences.getClass();
                    // Refreshes only when more than 3600000 ms, one hour, have passed since the
                    // last saved update; a stored time of 10:00 checked at 10:30 gives 1800000 and
                    // skips to Success with no fetch. A missing key reads as 0, so the first run
                    // always fetches, and abs also treats a future timestamp as elapsed time.
                    if (Math.abs(System.currentTimeMillis() - sharedPreferences.getLong("my_time_update", 0L)) > 3600000) {
                        Context applicationContext2 = weatherWorker.getApplicationContext();
                        SharedPreferences sharedPreferences2 = applicationContext2.getSharedPreferences("prefs_key", Context.MODE_PRIVATE);
                        sharedPreferences2.getClass();
                        // Unset coordinates default to 0.0 and are widened from float to double
                        // before the request.
                        double lat = sharedPreferences2.getFloat("my_lat", 0.0f);
                        Context applicationContext3 = weatherWorker.getApplicationContext();
                        SharedPreferences sharedPreferences3 = applicationContext3.getSharedPreferences("prefs_key", Context.MODE_PRIVATE);
                        sharedPreferences3.getClass();
                        String fetchWeatherForecast = WidgetHelper.fetchWeatherForecast(lat, sharedPreferences3.getFloat("my_lng", 0.0f));
                        try {
                            // A parse failure leaves weatherModel null, so neither the timestamp
                            // nor the raw JSON is saved and the next run retries.
                            weatherModel = (WeatherModel) new Gson().fromJson(fetchWeatherForecast, new WeatherModelStore().getType());
                        } catch (Exception unused2) {
                        }
                        if (weatherModel != null) {
                            Context applicationContext4 = weatherWorker.getApplicationContext();
                            SharedPreferences sharedPreferences4 = applicationContext4.getSharedPreferences("prefs_key", Context.MODE_PRIVATE);
                            long updateTime = System.currentTimeMillis();
                            SharedPreferences.Editor updateEditor = sharedPreferences4.edit();
                            updateEditor.putLong("my_time_update", updateTime);
                            updateEditor.apply();
                            SharedPreferences.Editor weatherEditor = sharedPreferences4.edit();
                            weatherEditor.putString("weather_key", fetchWeatherForecast);
                            weatherEditor.apply();
                        }
                        Context applicationContext5 = weatherWorker.getApplicationContext();
                        // The widget update is sent even when parsing failed, so widgets redraw
                        // from whatever weather data is already stored.
                        ClockDrawHelper.INSTANCE.sendWidgetUpdate(applicationContext5);
                        workResult = new Result.Success();
                    } else {
                        workResult = new Result.Success();
                    }
                } catch (Exception unused3) {
                    workResult = new Result.Failure();
                }
                return workResult;
        }
    }

    /**
     * Two-argument constructor that create uses for variant 1, leaving captured to be set
     * afterwards.
     */
    public WorkerCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
        this.variant = 1;
    }
}
