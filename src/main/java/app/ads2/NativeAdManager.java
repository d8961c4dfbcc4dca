/*
 * Holds one native ad and renders it into a NativeView. The constructor reads the stored ad
 * configuration from "item_ads_1" in the "premium" preferences and keeps its language native
 * settings. bindView remembers the view and hides it when the hidden flag is set; otherwise, once
 * nativeAd is present, it inflates a big, medium or small template chosen by the view's layoutType
 * and places the ad in it. BannerAdListener kind 2 sets hidden and calls bindView when a load
 * fails.
 */
package app.ads2;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.gson.Gson;
import com.sdk.myads.nativetemplates.TemplateView;
import com.evratro.colorwidgets.assemblewidget.R;
import com.evratro.colorwidgets.assemblewidget.admob.admob.NativeView;
import com.evratro.colorwidgets.assemblewidget.admob.item.ItemAds;
import com.evratro.colorwidgets.assemblewidget.admob.item.ItemConfig;

import app.ads.AdsItemStore;
import app.core.ObjectHolder;

public final class NativeAdManager {
    public final Context context;
    public final ItemConfig itemConfig;
    public final ObjectHolder consentInfo;
    public boolean active;
    /**
     * The last view passed to bindView, kept so a later load failure can re-bind it.
     */
    public NativeView view;
    public NativeAd nativeAd;
    /**
     * Once true, bindView hides the view and never inflates; this class never sets it back to
     * false.
     */
    public boolean hidden;

    public NativeAdManager(Context context) {
        this.context = context;

        ObjectHolder instance = ObjectHolder.getInstance(context);
        this.consentInfo = instance;

        SharedPreferences sp = context.getSharedPreferences("premium", Context.MODE_PRIVATE);
        sp.getClass();

        ItemAds itemAds;
        if (sp.contains("item_ads_1")) {
            String json = sp.getString("item_ads_1", "");
            itemAds = (ItemAds) (new Gson()).fromJson(json, (new AdsItemStore()).getType());
            if (itemAds == null)
                itemAds = new ItemAds();
        } else {
            itemAds = new ItemAds();
        }

        this.itemConfig = itemAds.findLanguageNativeConfig();
    }

    public void bindView(NativeView nativeView) {
        if (nativeView != null) {
            // Stored even when hidden or when there is no ad, so a later call can render into the
            // same view.
            this.view = nativeView;

            if (this.hidden) {
                nativeView.setVisibility(View.GONE);
                return;
            }

            NativeAd ad = this.nativeAd;
            // With no ad yet, the view keeps its current children; only a later bindView call
            // renders the ad.
            if (ad != null) {
                // Layout position 0 = big, 1 = medium, khác = small
                Context ctx = nativeView.getContext();
                Object serviceName = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                serviceName.getClass();
                LayoutInflater inflater = (LayoutInflater) serviceName;

                View rawView = null;
                int position = nativeView.layoutType;
                if (position != 0) {
                    if (position != 1) {
                        rawView = inflater.inflate(R.layout.native_ads_small, null);
                    } else {
                        rawView = inflater.inflate(R.layout.native_ads_medium, null);
                    }
                } else {
                    rawView = inflater.inflate(R.layout.native_ads_big, null);
                }
                rawView.getClass();

                // The cast requires the root of each of the three layouts to be a TemplateView;
                // any other root throws ClassCastException.
                TemplateView templateView = (TemplateView) rawView;

                // Bind ad with template view
                templateView.setNativeAd(ad);
                // Remove all existing views before adding new one
                nativeView.removeAllViews();
                // Because of the preceding removeAllViews, each bind leaves exactly one template
                // child, never a stack.
                nativeView.addView(templateView);
            }
        }
    }
}
