package screens

import android.os.Looper
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.Shots
import com.evratro.colorwidgets.assemblewidget.activity.premium.PremiumActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The premium screen: three plans with their prices and periods; a purchase through the billing stand-in ends unpaid. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PremiumActivityTest {

    @After
    fun unpaidAgain() {
        BillingClient.setAnswerPaid(false)
    }

    /** The plan's price and, beside it, its period. */
    private fun price(activity: PremiumActivity, plan: Int): String =
        activity.findViewById<android.view.View>(plan).let { it.findViewById<TextView>(R.id.tv_price).text.toString() + it.findViewById<TextView>(R.id.tv_time).text }

    /** The line under the plan's title: its period, or the error text while it has no price. */
    private fun content(activity: PremiumActivity, plan: Int): String =
        activity.findViewById<android.view.View>(plan).findViewById<TextView>(R.id.tv_content).text.toString()

    private val plans = listOf(R.id.week_plan, R.id.month_plan, R.id.year_plan)

    /** Before the billing answer a plan shows the price stored by the last answer (the error text when none is). */
    @Test
    fun threePlansAndAnUnpaidPurchase() {
        val first = Robolectric.buildActivity(PremiumActivity::class.java).create()
        val activity = first.get()
        assertEquals(List(3) { "Price not available" }, plans.map { content(activity, it) })
        Shots.screen(activity.binding.root, "premium-no-price-yet", 720, 1280)
        first.start().resume().visible()
        shadowOf(Looper.getMainLooper()).idle()
        val billed = listOf("$1.99/Weekly", "$4.99/Monthly", "$19.99/Yearly")
        assertEquals(billed, plans.map { price(activity, it) })
        assertEquals(listOf("Week", "Month", "Year"), plans.map { content(activity, it) })
        val prefs = activity.getSharedPreferences("premium", 0)
        // Opened again, before its own billing answer: the prices the first answer stored.
        val again = Robolectric.buildActivity(PremiumActivity::class.java).create().get()
        assertEquals(billed, plans.map { price(again, it) })
        assertEquals(listOf("Week", "Month", "Year"), plans.map { content(again, it) })
        Shots.screen(again.binding.root, "premium-stored-price", 720, 1280)

        activity.binding.monthPlan.performClick()
        assertTrue(activity.vPick === activity.binding.monthPlan)
        activity.binding.buy.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(prefs.getBoolean("isPremiumInApp", false))
        assertFalse(prefs.getBoolean("app_premium", false))
    }

    @Test
    fun onlyTheTestsOwnCallMakesItPaid() {
        BillingClient.setAnswerPaid(true)
        val activity = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.binding.buy.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.getSharedPreferences("premium", 0).getBoolean("isPremiumInApp", false))
    }
}
