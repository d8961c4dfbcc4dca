/*
 * Handles a tap on a Settings row according to kind. Kinds 0 to 2 start an activity inside the
 * app, 3 and 4 open a store page, 5 hands off to WidgetHelper and 6 starts an email intent. Any
 * other kind, 7 included, delegates to a WallpaperPolicyClickListener built with 1. Store pages
 * try the store app's URI first and then the web URI, showing a toast only when neither can be
 * handled.
 */
package app.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import app.calendar.util.WidgetHelper
import app.editwidget.WallpaperPolicyClickListener
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.activity.HelpActivity
import com.evratro.colorwidgets.assemblewidget.activity.LanguageActivity
import com.evratro.colorwidgets.assemblewidget.activity.premium.PremiumActivity

/**
 * The Settings rows that leave the tab. kind: 0 language, 1 premium, 2 help, 3 rate, 4 other apps,
 * 5 Facebook page, 6 feedback, 7 policy.
 */
class SettingClickListener(val fragment: SettingFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // requireContext throws if the fragment is not attached, so a tap that arrives after
        // detachment fails here before any intent is built.
        val context = fragment.requireContext()
        when (kind) {
            0 -> context.startActivity(Intent(context, LanguageActivity::class.java).putExtra("isStartFromSplash", false))
            1 -> context.startActivity(Intent(context, PremiumActivity::class.java))
            2 -> context.startActivity(Intent(context, HelpActivity::class.java))
            // Both URIs are built from context.packageName, so they point at this app's own
            // listing.
            3 -> openPage(view, "market://details?id=" + context.packageName,
                "https://play.google.com/store/apps/details?id=" + context.packageName)
            4 -> openPage(view, "market://search?q=pub:Evratro", "https://play.google.com/store/search?q=pub:Evratro")
            5 -> WidgetHelper.openFacebookPage(context)
            6 -> {
                // ACTION_SENDTO with a bare mailto: URI sets no recipient. The subject is the
                // feedback string, a space, then the package name.
                val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                    .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.feedback_subject) + " " + context.packageName)
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // With no app able to take the intent, startActivity throws
                    // ActivityNotFoundException, and this becomes a short error toast instead.
                    Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show()
                }
            }
            else -> WallpaperPolicyClickListener(1).onClick(view)
        }
    }

    /** The store app first, then the same page in a browser. */
    private fun openPage(view: View, storeUri: String, webUri: String) {
        // This uses the view's context, not the fragment's. FLAG_ACTIVITY_NEW_TASK lets the start
        // work even when that context is not an Activity.
        val context = view.context
        // Only ActivityNotFoundException moves on to the web URI. Any other exception from
        // startActivity propagates out of onClick.
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storeUri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(webUri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e2: ActivityNotFoundException) {
                // Reached only when neither the store URI nor the web URI has a handler.
                Toast.makeText(context, R.string.no_browser, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
