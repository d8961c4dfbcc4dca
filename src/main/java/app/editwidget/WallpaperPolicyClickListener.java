/*
 * Click listener holding only a kind; it takes its Context from the clicked view. Any kind other
 * than 0 opens a fixed web address in a browser and falls back to a no_browser toast when nothing
 * can handle it.
 */
package app.editwidget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.evratro.colorwidgets.assemblewidget.R;
import com.evratro.colorwidgets.assemblewidget.activity.ShowWallpaperActivity;
import com.evratro.colorwidgets.assemblewidget.activity.premium.PremiumActivity;

import kotlin.text.StringsKt;

public final class WallpaperPolicyClickListener implements View.OnClickListener {
    // Selects which click action this instance runs.
    public final int kind;

    public WallpaperPolicyClickListener(int n) {
        this.kind = n;
    }

    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                final int requestCode = PremiumActivity.REQUEST_CODE;
                final Context context = view.getContext();
                try {
                    final Intent intent = new Intent("android.intent.action.VIEW");
                    // replace with ignoreCase true lowercases every case spelling of https in the
                    // string before it is parsed.
                    intent.setData(Uri.parse(StringsKt.replace("https://app.example/legal/", "HTTPS", "https", true)));
                    // NEW_TASK is needed because the view's context need not be an Activity, and
                    // starting an activity from a non-Activity context without it throws.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                catch (ActivityNotFoundException ex) {
                    Toast.makeText(context, context.getString(R.string.no_browser), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 0: {
                final int requestCode = ShowWallpaperActivity.REQUEST_CODE;
            }
        }
    }
}
