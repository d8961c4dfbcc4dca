package screens

import android.os.Looper
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.evratro.colorwidgets.assemblewidget.R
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

/** The premium screen: three plans with their prices and periods; a purchase through the billing stand-in ends unpaid. */
@RunWith(RobolectricTestRunner::class)
class PremiumActivityTest {

    @After
    fun unpaidAgain() {
        BillingClient.setAnswerPaid(false)
    }

    /** The plan's price and, beside it, its period. */
    private fun price(activity: PremiumActivity, plan: Int): String =
        activity.findViewById<android.view.View>(plan).let { it.findViewById<TextView>(R.id.tv_price).text.toString() + it.findViewById<TextView>(R.id.tv_time).text }

    @Test
    fun threePlansAndAnUnpaidPurchase() {
        val activity = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("$1.99/Weekly", price(activity, R.id.week_plan))
        assertEquals("$4.99/Monthly", price(activity, R.id.month_plan))
        assertEquals("$19.99/Yearly", price(activity, R.id.year_plan))
        val prefs = activity.getSharedPreferences("premium", 0)
        assertEquals("$4.99", prefs.getString("com.evratro.colorwidgets_month", null))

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
