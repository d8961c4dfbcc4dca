package stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

/** The SDK stand-ins serve no ad but answer, so the app's ad steps go on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdsStandInsTest {

    @Test
    public void interstitialLoadAnswersAsFailed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final LoadAdError[] failed = new LoadAdError[1];
        final boolean[] loaded = new boolean[1];
        InterstitialAd.load(activity, "unit", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                loaded[0] = true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                failed[0] = error;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loaded[0]);
        assertEquals(AdRequest.ERROR_CODE_NO_FILL, failed[0].getCode());
    }

    @Test
    public void initializationCompletesAndConsentAllowsRequests() {
        Context context = RuntimeEnvironment.getApplication();
        final boolean[] done = new boolean[1];
        MobileAds.initialize(context, status -> done[0] = true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done[0]);
        assertTrue(UserMessagingPlatform.getConsentInformation(context).canRequestAds());
    }

    public static class LocalizedActivity extends LocalizationActivity {
    }

    @Test
    public void localizationActivityShowsTheSavedLanguage() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("pref_language", 0).edit().putString("key_language", "fr").commit();
        LocalizedActivity activity = Robolectric.buildActivity(LocalizedActivity.class).setup().get();
        assertEquals("fr", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(new Locale("fr"), activity.getCurrentLanguage());
        activity.setLanguage("ja");
        assertEquals("ja", context.getSharedPreferences("pref_language", 0).getString("key_language", null));
    }
}
