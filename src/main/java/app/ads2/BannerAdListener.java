/*
 * Routes AdMob load events to one of three owners chosen by kind: 0 treats the owner as a
 * BannerCollapsible, 1 as a BannerManager, 2 as a NativeAdManager. When an ad loads, kinds 0 and 1
 * remove the owner's collapsedView placeholder if it is attached, and kind 0 also fades the ad
 * view in. When loading fails, kind 1 removes the placeholder too, while kind 2 marks the native
 * manager hidden and re-binds its current view. The owner must have the type that matches kind, or
 * the cast throws ClassCastException.
 */
package app.ads2;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.evratro.colorwidgets.assemblewidget.admob.admob.BannerCollapsible;
import com.evratro.colorwidgets.assemblewidget.admob.admob.BannerManager;

public final class BannerAdListener extends AdListener {

    /**
     * Kind 2 does nothing beyond super when an ad loads, and kind 0 does nothing beyond super when
     * loading fails; any value outside 0 to 2 only ever reaches super.
     */
    public final int kind;
    public final Object owner;

    public BannerAdListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {
        switch (this.kind) {
            case 0:
                BannerCollapsible bannerCollapsible = (BannerCollapsible) this.owner;
                super.onAdLoaded();
                View newCollapsedView = bannerCollapsible.collapsedView;
                // indexOfChild returns -1 when the view is not a direct child, so removal is
                // skipped if the placeholder was never added or is already gone, for example on a
                // second load.
                if (newCollapsedView != null && bannerCollapsible.indexOfChild(newCollapsedView) != -1) {
                    bannerCollapsible.removeView(newCollapsedView);
                }

                View banner = bannerCollapsible.adView;
                if (banner != null) {
                    // Alpha starts at 0 and animates to 1 over 300 ms, so the banner fades in
                    // rather than appearing at once.
                    banner.setAlpha(0f);
                    banner.animate().alpha(1f).setDuration(300).start();
                }
                break;
            case 1:
                BannerManager managerSelf = (BannerManager) this.owner;
                super.onAdLoaded();
                View collapsedView = managerSelf.collapsedView;
                // Throws NullPointerException when the manager has no collapsedView, unlike kind
                // 0, which skips a null view.
                collapsedView.getClass();
                if (managerSelf.indexOfChild(collapsedView) != -1) {
                    managerSelf.removeView(managerSelf.collapsedView);
                }
                break;
            default:
                super.onAdLoaded();
                break;
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        switch (this.kind) {
            case 1:
                adError.getClass();
                BannerManager managerSelf = (BannerManager) this.owner;
                super.onAdFailedToLoad(adError);

                View collapsedView = managerSelf.collapsedView;
                collapsedView.getClass();
                if (managerSelf.indexOfChild(collapsedView) != -1) {
                    managerSelf.removeView(managerSelf.collapsedView);
                }
                break;
            case 2:
                adError.getClass();
                // Unlike the other branches, this one does not call super.
                NativeAdManager managerSelf2 = (NativeAdManager) this.owner;

                // Update state: ad failed to load, re-bind to hide/fallback
                managerSelf2.hidden = true;
                // bindView sees hidden and sets the view to GONE; if no view has been bound yet,
                // bindView returns without doing anything, and the flag takes effect on the next
                // bind.
                managerSelf2.bindView(managerSelf2.view);
                break;
            default:
                super.onAdFailedToLoad(adError);
        }
    }
}
