package com.evratro.colorwidgets.assemblewidget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import standin.ContentServer;
import standin.ForecastServer;

/**
 * The start example (README): Robolectric is the host. It boots the app from its manifest, launches
 * the launcher activity, follows each activity it starts, writes a PNG of each screen to
 * target/screens/ and prints which activity and fragments are showing.
 * Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        ForecastServer forecast = ForecastServer.start().pointApp();   // the weather API stand-in (stubs/server)
        ContentServer content = ContentServer.start().pointApp();     // the content hosts' stand-in (stubs/server)
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int step = 0; intent != null && step < 5; step++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            show(activity, "");
            if (activity instanceof MainActivity) {   // each of the four tabs, as the user taps it
                String[] names = {"-widgets", "-wallpapers", "-mystore", "-settings"};
                for (int tab : new int[]{1, 2, 3, 0}) {
                    ((MainActivity) activity).binding.tabBar.tabs.get(tab).performClick();
                    settle();
                    show(activity, names[tab]);
                }
            }
            intent = shadowOf(app).getNextStartedActivity();
        }
        forecast.stop();
        content.stop();
    }

    /** Runs the main looper for 5 s of its clock while the app's background work (IO, downloads) finishes. */
    static void settle() {
        Shots.until(50, () -> false);
    }

    static void show(Activity activity, String suffix) throws Exception {
        StringBuilder fragments = new StringBuilder();
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) fragments.append(' ').append(f.getClass().getSimpleName());
            }
        }
        String name = activity.getClass().getSimpleName() + suffix;
        Shots.screen(activity.getWindow().getDecorView(), name);
        File png = new File("target/screens", name + ".png");
        System.out.println("showing: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : "")
                + ", fragments:" + (fragments.length() == 0 ? " none" : fragments) + " -> " + png);
    }
}
