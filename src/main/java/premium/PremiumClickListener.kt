/*
 * Handles clicks on the premium screen: action 0 goes back, actions 1 to 3 pass the clicked view
 * to the activity's selectOption, and any other value starts a Google Play Billing purchase for
 * the product held by the activity's vPick price layout. The purchase path reads that layout's
 * ProductDetails, builds one ProductDetailsParams with an offer token, wraps it in
 * BillingFlowParams and launches the flow through the BillingManager's client. Before launching,
 * it installs a new MultiTypeHandler on the BillingManager, and that handler's target is where a
 * failed launch shows its error toast.
 */
package premium

import android.text.TextUtils
import android.view.View
import android.widget.Toast

import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.activity.premium.PremiumActivity
import com.evratro.colorwidgets.assemblewidget.activity.premium.view.LayoutPrice

import app.compat.MultiTypeHandler


import logging.BillingLogger

import builder.ParamsBuilder


import billing.BillingManager

import com.android.billingclient.api.BillingClient as a_2
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams as b_2
import com.android.billingclient.api.BillingFlowParams as c_2
import com.android.billingclient.api.BillingResult as d_2
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails as h_2
import com.android.billingclient.api.ProductDetails as i


/**
 * Click handler for the premium screen; [action] selects what a click does.
 */
class PremiumClickListener(val activity: PremiumActivity, action: Int) : View.OnClickListener {
    /**
     * Set once in the init block from the constructor argument; values 0 to 3 have their own
     * branches and every other value, negative ones included, falls through to the purchase
     * branch.
     */
    val action: Int

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }

            1 -> {
                activity.selectOption(view)
            }

            2 -> {
                activity.selectOption(view)
            }

            3 -> {
                activity.selectOption(view)
            }

            else -> {
                val layoutPrice: LayoutPrice = activity.vPick
                // Without product details there is nothing to buy, so a short error toast is shown
                // and no billing call is made.
                if (layoutPrice.productDetails == null) {
                    Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show()
                    return
                }
                val billingManager: BillingManager = activity.billingManager
                val layoutPrice2: LayoutPrice = activity.vPick
                val productDetails: i = layoutPrice2.productDetails!!
                val handler = MultiTypeHandler(
                    activity, 12
                )
                // A new handler replaces the previous one on every purchase click, even if the
                // launch later fails.
                billingManager.handler = handler
                // Only the first subscription offer is used; a null or empty offer list leaves str
                // null and sends control to the else branch.
                val subscriptionOffer: h_2? =
                    productDetails.subscriptionOfferDetails?.let { it.firstOrNull() as h_2? }
                var str: String? = null
                if (subscriptionOffer != null) {
                    str = subscriptionOffer.offerToken
                }
                val list: List<b_2>
                if (str != null) {
                    val builder = ParamsBuilder(15, false)
                    builder.productDetails = productDetails
                    if (productDetails.oneTimePurchaseOfferDetails != null) {
                        val token = productDetails.oneTimePurchaseOfferDetails.offerToken
                        if (token != null) {
                            builder.offerToken = token
                        }
                    }
                    // An empty but non-null token ends the click with a log entry and no purchase
                    // flow.
                    if (TextUtils.isEmpty(str)) {
                        BillingLogger.error("offerToken can not be empty")
                        return
                    }
                    // This overwrites any one-time token set just above, so a product with
                    // subscription offers [A, B] is always bought with A's token.
                    builder.offerToken = str
                    requireNotNull(
                        builder.productDetails) {
                        "ProductDetails is required for constructing ProductDetailsParams."
                    }
                    list =
                        listOf(
                            b_2.newBuilder().setProductDetails(builder.productDetails!!).setOfferToken(
                                builder.offerToken ?: ""
                            ).build()
                        )
                } else {
                    // With no subscription offer, the token comes from the one-time purchase offer
                    // when that exists.
                    val builder = ParamsBuilder(15, false)
                    builder.productDetails = productDetails
                    if (productDetails.oneTimePurchaseOfferDetails != null) {
                        val token = productDetails.oneTimePurchaseOfferDetails.offerToken
                        if (token != null) {
                            builder.offerToken = token
                        }
                    }
                    requireNotNull(
                        builder.productDetails) {
                        "ProductDetails is required for constructing ProductDetailsParams."
                    }
                    // If no token was found, the ?: fallback passes an empty string to
                    // setOfferToken.
                    list =
                        listOf(
                            b_2.newBuilder().setProductDetails(builder.productDetails!!).setOfferToken(
                                builder.offerToken ?: ""
                            ).build()
                        )
                }
                // The single-element list is copied into an ArrayList before the empty and null
                // checks below.
                val productDetailsParamsList2: List<b_2> =
                    ArrayList<b_2>(list)
                val isEmpty: Boolean = productDetailsParamsList2.isEmpty()
                if (isEmpty) {
                    BillingLogger.error("Details of the products must be provided.")
                    return
                }
                val size: Int = productDetailsParamsList2.size
                var i: Int = 0
                while (i < size) {
                    if (productDetailsParamsList2.get(i) == null) {
                        BillingLogger.error("ProductDetailsParams cannot be null.")
                        return
                    }
                    i++
                }
                val hasOldPurchaseInfo: Boolean
                if (TextUtils.isEmpty(null as String?) && TextUtils.isEmpty(null as String?)) {
                    hasOldPurchaseInfo = false
                } else {
                    hasOldPurchaseInfo = true
                }
                val isEmpty2: Boolean = TextUtils.isEmpty(null as String?)
                if (hasOldPurchaseInfo && !isEmpty2) {
                    BillingLogger.error("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                    return
                }
                val billingFlowParams2 =
                    c_2.newBuilder().setProductDetailsParamsList(productDetailsParamsList2).build()
                // The flow is launched on the activity itself; the returned BillingResult reports
                // only whether the launch started, not whether the purchase completed.
                val billingResult2: d_2 =
                    (billingManager.billingClient as a_2).launchBillingFlow(activity, billingFlowParams2)
                // Response code 0 is BillingResponseCode.OK; any other code shows a toast with
                // duration 0, the value of Toast.LENGTH_SHORT.
                if (billingResult2.responseCode != 0) {
                    Toast.makeText(handler.target as PremiumActivity, R.string.error, 0).show()
                }
            }
        }
    }

    /**
     * Runs after the property declarations, so action holds the constructor value before any click
     * can reach onClick.
     */
    init {
        this.action = action
    }
}
