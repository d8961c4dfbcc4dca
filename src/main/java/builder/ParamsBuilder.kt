package builder

import com.android.billingclient.api.ProductDetails

/**
 * The purchase screen's product-params builder (kind 15): the product to buy and the offer token
 * that PremiumClickListener puts into BillingFlowParams.ProductDetailsParams.
 */
class ParamsBuilder(val kind: Int, val flag: Boolean) {
    @JvmField
    var productDetails: ProductDetails? = null

    @JvmField
    var offerToken: String? = null
}
