package com.evratro.colorwidgets.assemblewidget.activity.premium

import android.os.Bundle
import android.view.View
import billing.BillingManager
import com.evratro.colorwidgets.assemblewidget.BaseLibActivity
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.activity.premium.view.LayoutPrice
import premium.PremiumClickListener
import solar.ActionLambda

/**
 * The premium screen (activity_premium): the weekly, monthly and yearly plans with their Play prices
 * (first the ones kind 14 stored, then ActionLambda kind 14 fills them from the product list), one
 * picked plan (vPick, yearly first) and the continue button that buys it through billingManager
 * (PremiumClickListener).
 */
class PremiumActivity : BaseLibActivity() {

    /** The views of activity_premium the screen uses. */
    class Binding(
        @JvmField val root: View,
        @JvmField val back: View,
        @JvmField val weekPlan: LayoutPrice,
        @JvmField val monthPlan: LayoutPrice,
        @JvmField val yearPlan: LayoutPrice,
        @JvmField val buy: View
    )

    companion object {
        @JvmField
        val REQUEST_CODE = 1001
    }

    lateinit var binding: Binding
    lateinit var vPick: LayoutPrice
    lateinit var billingManager: BillingManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_premium, null)
        setContentView(root)
        binding = Binding(
            root,
            root.findViewById(R.id.im_back),
            root.findViewById(R.id.week_plan),
            root.findViewById(R.id.month_plan),
            root.findViewById(R.id.year_plan),
            root.findViewById(R.id.tv_continue)
        )
        BaseLibActivity.applyEdgeToEdgeInsets(this, root)
        binding.weekPlan.priceResId = R.string.week
        binding.monthPlan.priceResId = R.string.month
        binding.yearPlan.priceResId = R.string.year
        // Until the billing answer's setPrice, each plan shows the price kind 14 stored under its id.
        val prices = getSharedPreferences("premium", 0)
        for ((plan, id) in listOf(binding.weekPlan to "com.evratro.colorwidgets_week", binding.monthPlan to "com.evratro.colorwidgets_month",
                binding.yearPlan to "com.evratro.colorwidgets_year")) plan.bindPriceInfo(id, prices.getString(id, null))

        binding.back.setOnClickListener(PremiumClickListener(this, 0))
        binding.weekPlan.setOnClickListener(PremiumClickListener(this, 1))
        binding.monthPlan.setOnClickListener(PremiumClickListener(this, 2))
        binding.yearPlan.setOnClickListener(PremiumClickListener(this, 3))
        binding.buy.setOnClickListener(PremiumClickListener(this, 4))
        selectOption(binding.yearPlan)

        billingManager = BillingManager(this, ActionLambda(this, 14))
        billingManager.startConnection()
    }

    /** Marks the clicked plan as the one to buy. */
    fun selectOption(view: View) {
        vPick = view as LayoutPrice
        binding.weekPlan.setSelectedStyle(view === binding.weekPlan)
        binding.monthPlan.setSelectedStyle(view === binding.monthPlan)
        binding.yearPlan.setSelectedStyle(view === binding.yearPlan)
    }

    override fun onDestroy() {
        billingManager.endConnection()
        super.onDestroy()
    }
}
