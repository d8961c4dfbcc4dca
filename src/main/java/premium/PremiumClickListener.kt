package premium

import android.text.TextUtils
import android.view.View
import android.widget.Toast

import com.google.android.gms.internal.play_billing.zzbj
import com.google.android.gms.internal.play_billing.zzbw
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.activity.premium.PremiumActivity
import com.evratro.colorwidgets.assemblewidget.activity.premium.view.LayoutPrice

import app.compat.MultiTypeHandler


import logging.BillingLogger

import builder.ParamsBuilder

import config.DurationConfig

import billing.BillingManager

import t3.a_2
import t3.b_2
import t3.c_2
import t3.d_2
import t3.h_2
import t3.i


/**
 * Click handler for the premium screen; [action] selects what a click does.
 */
class PremiumClickListener(val activity: PremiumActivity, action: Int) : View.OnClickListener {
    val action: Int

    override fun onClick(view: View) {
        // Action 0 goes back, 1 to 3 select an option from the clicked view, and every other value
        // starts the purchase flow.
        when (action) {
            0 -> {
                activity.onBackPressedDispatcher.c.a()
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
                // Without loaded product details there is nothing to buy, so an error toast is
                // shown and no flow starts.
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
                billingManager.handler = handler
                val subscriptionOffer: h_2? =
                    productDetails.h?.let { it.firstOrNull() as h_2? }
                // str stays null when there is no subscription offer, and the else branch then
                // uses only the token taken from productDetails.a().
                var str: String? = null
                if (subscriptionOffer != null) {
                    str = subscriptionOffer.a
                }
                val list: List<b_2>
                if (str != null) {
                    val builder = ParamsBuilder(15, false)
                    builder.productDetails = productDetails
                    if (productDetails.a() != null) {
                        val token = productDetails.a().b
                        if (token != null) {
                            builder.offerToken = token
                        }
                    }
                    // A present but empty offer value logs and aborts; a non-empty one overrides
                    // the token set just above.
                    if (TextUtils.isEmpty(str)) {
                        BillingLogger.error("offerToken can not be empty")
                        return
                    }
                    builder.offerToken = str
                    zzbj.zzc(
                        builder.productDetails,
                        "ProductDetails is required for constructing ProductDetailsParams."
                    )
                    list =
                        listOf(
                            b_2(
                                builder
                            )
                        )
                } else {
                    val builder = ParamsBuilder(15, false)
                    builder.productDetails = productDetails
                    if (productDetails.a() != null) {
                        val token = productDetails.a().b
                        if (token != null) {
                            builder.offerToken = token
                        }
                    }
                    zzbj.zzc(
                        builder.productDetails,
                        "ProductDetails is required for constructing ProductDetailsParams."
                    )
                    list =
                        listOf(
                            b_2(
                                builder
                            )
                        )
                }
                // Copied before the empty and per-element null checks; either failure logs and
                // returns without launching.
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
                val billingFlowParams2 =
                    c_2()
                // isEmpty is always false here because of the earlier return, so only a non-empty
                // packageName in the first entry makes this true.
                billingFlowParams2.a =
                    if (isEmpty || productDetailsParamsList2.get(0).a.b.optString("packageName")
                            .isEmpty()
                    ) false else true
                val hasOldPurchaseInfo: Boolean
                // Every check receives null, so hasOldPurchaseInfo is always false and the
                // conflict check below never returns.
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
                billingFlowParams2.b =
                    DurationConfig()
                billingFlowParams2.d =
                    ArrayList()
                val productDetailsParamsList3 = zzbw.zzj(
                    productDetailsParamsList2
                )
                billingFlowParams2.c = productDetailsParamsList3
                val billingResult2: d_2 =
                    (billingManager.billingClient as a_2).b(activity, billingFlowParams2)
                // Any non-zero response code shows the error toast; zero shows nothing here.
                // Duration 0 is the same value as Toast.LENGTH_SHORT.
                if (billingResult2.a != 0) {
                    Toast.makeText(handler.owner as PremiumActivity, R.string.error, 0).show()
                }
            }
        }
    }

    init {
        this.action = action
    }
}
