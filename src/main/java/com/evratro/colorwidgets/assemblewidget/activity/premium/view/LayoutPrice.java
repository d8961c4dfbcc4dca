/*
 * Shows one purchasable plan as a selectable card. The constructor inflates the card layout and
 * builds the binding from its required children, failing if any child is absent. A product is
 * attached through setKey, setPrice or setProductDetails, and all three store it for
 * getProductDetails. setKey and setPrice also fill in the billing period suffix and the formatted
 * price, while bindPriceInfo fills the same views from a caller-supplied price string.
 * setSelectedStyle switches the card between its chosen and not-chosen look.
 */
package com.evratro.colorwidgets.assemblewidget.activity.premium.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.a1;

import com.android.billingclient.api.ProductDetails.OneTimePurchaseOfferDetails;
import com.android.billingclient.api.ProductDetails.PricingPhase;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails;

import com.bumptech.glide.c_2;
import com.google.android.gms.internal.measurement.a_2;
import com.evratro.colorwidgets.assemblewidget.R;

import java.util.ArrayList;

import app.datastore.update.BuilderUtil;

public final class LayoutPrice extends ConstraintLayout {
    public final a1 binding;
    /**
     * String resource written to binding.b after a price is shown successfully. It is read by
     * setPrice and bindPriceInfo, so callers assign it before calling either.
     */
    public int priceResId;
    /**
     * Last product handed to setProductDetails, setKey or setPrice; null until one of them runs,
     * and setPrice(null) sets it back to null.
     */
    public ProductDetails productDetails;

    public LayoutPrice(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_price, this, false);
        addView(view);
        // missingId is updated just before each lookup, so on failure it names the first required
        // child that was absent.
        int missingId = R.id.im_choose;
        ImageView imChoose = (ImageView) c_2.v(view, R.id.im_choose);
        if (imChoose != null) {
            missingId = R.id.space;
            // The Space is checked for presence only and is not passed into the binding.
            if ((Space) c_2.v(view, R.id.space) != null) {
                missingId = R.id.tv_content;
                TextView tvContent = (TextView) c_2.v(view, R.id.tv_content);
                if (tvContent != null) {
                    missingId = R.id.tv_price;
                    TextView tvPrice = (TextView) c_2.v(view, R.id.tv_price);
                    if (tvPrice != null) {
                        missingId = R.id.tv_time;
                        TextView tvTime = (TextView) c_2.v(view, R.id.tv_time);
                        if (tvTime != null) {
                            missingId = R.id.tv_title;
                            TextView tvTitle = (TextView) c_2.v(view, R.id.tv_title);
                            if (tvTitle != null) {
                                this.binding = new a1(imChoose, tvContent, tvPrice, tvTime, tvTitle);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returned null; the message names the resource id held in
        // missingId at that point.
        a_2.p("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        throw null;
    }

    public final ProductDetails getProductDetails() {
        return this.productDetails;
    }

    public final void setSelectedStyle(boolean isSelected) {
        a1 layoutPriceBinding = this.binding;
        // Colors are ARGB ints: -16777216 is 0xFF000000 (opaque black) and -1 is 0xFFFFFFFF
        // (opaque white). The selected card gets dark text, and the unselected card gets light
        // text.
        if (isSelected) {
            ((ImageView) layoutPriceBinding.a).setImageResource(R.drawable.ic_choose);
            setBackgroundResource(R.drawable.img_bg_choose);
            ((TextView) layoutPriceBinding.c).setTextColor(-16777216);
            ((TextView) layoutPriceBinding.d).setTextColor(Color.parseColor("#444444"));
            ((TextView) layoutPriceBinding.e).setTextColor(-16777216);
            ((TextView) layoutPriceBinding.b).setTextColor(-16777216);
            return;
        }
        ((ImageView) layoutPriceBinding.a).setImageResource(R.drawable.ic_not_choose);
        setBackgroundResource(R.drawable.img_bg_not_choose);
        ((TextView) layoutPriceBinding.c).setTextColor(-1);
        ((TextView) layoutPriceBinding.d).setTextColor(Color.parseColor("#DBDBDB"));
        ((TextView) layoutPriceBinding.e).setTextColor(-1);
        ((TextView) layoutPriceBinding.b).setTextColor(-1);
    }

    public final void setProductDetails(ProductDetails productDetails) {
        this.productDetails = productDetails;
    }

    /**
     * Fills the card from a product id and a ready-made price string. The id picks the period
     * suffix. For example, "com.evratro.colorwidgets_year" selects R.string.yearly, and any id
     * other than the week, month or year ids selects R.string.lifetime. productId must be non-null
     * whenever priceText is non-null, because hashCode is called on it.
     */
    public final void bindPriceInfo(String productId, String priceText) {
        a1 binding = this.binding;
        // A null price shows only the error string in binding.b; the suffix and price views keep
        // their previous text.
        if (priceText != null) {
            TextView myText = (TextView) binding.d;
            String rIdCurrency;
            // String switch on the product id, compiled down to its hash codes
            switch (productId.hashCode()) {
                case 1401945757:
                    if (productId.equals("com.evratro.colorwidgets_week")) {
                        rIdCurrency = BuilderUtil.concat("/", getContext().getString(R.string.weekly));
                        break;
                    }
                    rIdCurrency = BuilderUtil.concat("/", getContext().getString(R.string.lifetime));
                    break;
                case 1402005222:
                    if (productId.equals("com.evratro.colorwidgets_year")) {
                        rIdCurrency = BuilderUtil.concat("/", getContext().getString(R.string.yearly));
                        break;
                    }
                    rIdCurrency = BuilderUtil.concat("/", getContext().getString(R.string.lifetime));
                    break;
                case 501717239:
                    if (productId.equals("com.evratro.colorwidgets_month")) {
                        rIdCurrency = BuilderUtil.concat("/", getContext().getString(R.string.monthly));
                        break;
                    }
                    rIdCurrency = BuilderUtil.concat("/", getContext().getString(R.string.lifetime));
                    break;
                // Ids that match none of the three hashes fall here. Ids that share a hash but
                // fail the equals check reach the same lifetime suffix through the fallbacks
                // above.
                default:
                    rIdCurrency = BuilderUtil.concat("/", getContext().getString(R.string.lifetime));
                    break;
            }
            myText.setText(rIdCurrency);
            ((TextView) binding.c).setText(priceText);
            ((TextView) binding.b).setText(this.priceResId);
            return;
        }
        ((TextView) binding.b).setText(R.string.error_price);
    }

    /**
     * Stores the product and writes a subscription-style suffix. The year id gives yearly, the
     * month id gives monthly, and every other id gives weekly. productDetails must be non-null,
     * since its fields are read straight away. Unlike setPrice, it never writes binding.b.
     */
    public final void setKey(ProductDetails productDetails) {
        ArrayList list = productDetails.subscriptionOfferDetails;
        this.productDetails = productDetails;

        String productId = productDetails.productId;

        a1 layoutPriceBinding = this.binding;
        ((TextView) layoutPriceBinding.d).setText(productId.equals("com.evratro.colorwidgets_year") ? BuilderUtil.concat("/", getContext().getString(R.string.yearly))
                : productId.equals("com.evratro.colorwidgets_month") ? BuilderUtil.concat("/", getContext().getString(R.string.monthly))
                : BuilderUtil.concat("/", getContext().getString(R.string.weekly)));

        // Only the first pricing phase of the first subscription offer is shown. With no offers,
        // or an empty phase list, the price view keeps its old text.
        if (list != null && !list.isEmpty()) {
            SubscriptionOfferDetails offer = (SubscriptionOfferDetails) list.get(0);
            ArrayList phases = offer.pricingPhases.pricingPhaseList;
            if (!phases.isEmpty()) {
                ((TextView) layoutPriceBinding.c).setText(((PricingPhase) offer.pricingPhases.pricingPhaseList.get(0)).formattedPrice);
            }
        }
    }

    /**
     * Same suffix choice as bindPriceInfo, but the price is taken from the product itself. A null
     * product stores null and shows the error string in binding.b.
     */
    public final void setPrice(ProductDetails productDetails) {
        this.productDetails = productDetails;
        final a1 layoutPriceBinding = this.binding;
        if (productDetails != null) {
            ArrayList list = productDetails.subscriptionOfferDetails;
            String productId = productDetails.productId;
            String str;

            final TextView myText = (TextView) layoutPriceBinding.d;
            final TextView myText2 = (TextView) layoutPriceBinding.c;
            switch (productId.hashCode()) {
                case 1401945757:
                    if (productId.equals("com.evratro.colorwidgets_week")) {
                        str = BuilderUtil.concat("/", getContext().getString(R.string.weekly));
                        myText.setText(str);
                        break;
                    }
                    str = BuilderUtil.concat("/", getContext().getString(R.string.lifetime));
                    myText.setText(str);
                    break;
                case 1402005222:
                    if (productId.equals("com.evratro.colorwidgets_year")) {
                        str = BuilderUtil.concat("/", getContext().getString(R.string.yearly));
                        myText.setText(str);
                        break;
                    }
                    str = BuilderUtil.concat("/", getContext().getString(R.string.lifetime));
                    myText.setText(str);
                    break;
                case 501717239:
                    if (productId.equals("com.evratro.colorwidgets_month")) {
                        str = BuilderUtil.concat("/", getContext().getString(R.string.monthly));
                        myText.setText(str);
                        break;
                    }
                    str = BuilderUtil.concat("/", getContext().getString(R.string.lifetime));
                    myText.setText(str);
                    break;
                default:
                    str = BuilderUtil.concat("/", getContext().getString(R.string.lifetime));
                    myText.setText(str);
                    break;
            }

            // The one-time offer price is used only when there are no subscription offers at all.
            // If offers exist but the first one has no phases, the price view is left unchanged.
            if (list != null && !list.isEmpty()) {
                SubscriptionOfferDetails offer = (SubscriptionOfferDetails) list.get(0);
                ArrayList phases = offer.pricingPhases.pricingPhaseList;
                if (!phases.isEmpty()) {
                    myText2.setText(((PricingPhase) offer.pricingPhases.pricingPhaseList.get(0)).formattedPrice);
                }
            } else if (productDetails.getOneTimePurchaseOfferDetails() != null) {
                OneTimePurchaseOfferDetails oneTimeOffer = productDetails.getOneTimePurchaseOfferDetails();
                myText2.setText(oneTimeOffer.formattedPrice);
            }
            ((TextView) layoutPriceBinding.b).setText(this.priceResId);
            return;
        }
        ((TextView) layoutPriceBinding.b).setText(R.string.error_price);
    }
}
