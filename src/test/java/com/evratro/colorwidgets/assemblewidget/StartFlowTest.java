/*
 * Drives the app's start under Robolectric. runSplash builds the splash, lets its background work
 * finish and returns the activity it started. tabsSwitch builds MainActivity directly and checks
 * the Widgets tab's pager, its first template page and the first preview. It then invokes the
 * template action for a clock and a weather template, and taps every tab to check the visible
 * fragment and title.
 */
package com.evratro.colorwidgets.assemblewidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The splash routes as SplashInvoker decides; the main screen's tabs each show their fragment; a
 * template tap opens the editor (or asks for the location first, for weather).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartFlowTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private Intent runSplash() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        Shots.until(100, splash::isFinishing);   // the splash waits on background work
        // The wait allows up to 100 steps (10 s of looper clock); if the splash has still not
        // finished, the test fails here rather than on a null intent.
        assertTrue(splash.isFinishing());
        // This is null when the splash started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    /** e_2.e (the premium check, as written) answers true, so even a first start skips the language picker. */
    @Test
    public void firstStartGoesToMainWhilePremium() {
        assertEquals(MainActivity.class.getName(), runSplash().getComponent().getClassName());
    }

    private static String visible(MainActivity activity) {
        StringBuilder names = new StringBuilder();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // All visible fragment names are joined with no separator, so an exact match with one
            // name also shows that no other fragment is visible.
            if (f.isVisible()) names.append(f.getClass().getSimpleName());
        }
        return names.toString();
    }

    @Test
    public void tabsSwitch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This gives two seconds of looper clock with no real-time sleep, so only work on the main
        // looper advances here.
        for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("WidgetListFragment", visible(activity));
        TextView title = (TextView) activity.binding.titleText;
        assertEquals(activity.getString(R.string.widgets), title.getText().toString());
        ViewPager2 pager = activity.findViewById(R.id.pager);
        assertEquals(10, pager.getAdapter().getItemCount());
        // The pager's first child is its inner RecyclerView, and that view's first child is the
        // first page, itself a RecyclerView of templates.
        RecyclerView page = (RecyclerView) ((RecyclerView) pager.getChildAt(0)).getChildAt(0);
        assertNotNull(page);
        assertEquals(4, page.getAdapter().getItemCount());
        android.widget.ImageView preview = page.getChildAt(0).findViewById(R.id.im_preview);
        // Waits up to the default 300 steps for the preview's drawable to be set.
        Shots.until(() -> preview.getDrawable() != null);
        assertNotNull(preview.getDrawable());
        Shots.screen(activity.getWindow().getDecorView(), "MainActivity-widgets");
        // A clock template (type 2, no permission needed) opens the editor with the template.
        app.monitor.Section clocks = activity.getWidgetFragment().sections.get(1);
        new solar.ActionLambda(activity.getWidgetFragment(), 9).invoke(clocks.items.get(0));
        Intent editor = shadowOf(app).getNextStartedActivity();
        assertEquals("com.evratro.colorwidgets.assemblewidget.activity.EditWidgetActivity", editor.getComponent().getClassName());
        // The editor gets the template as JSON in data_intent; "type":2 is the clock type.
        assertTrue(editor.getStringExtra("data_intent").contains("\"type\":2"));
        // A weather template asks for the location first.
        new solar.ActionLambda(activity.getWidgetFragment(), 9).invoke(activity.getWidgetFragment().sections.get(0).items.get(0));
        // Instead of starting the editor, the fragment keeps request code 1 and a pending action.
        assertEquals(1, activity.getWidgetFragment().pendingRequestCode);
        assertNotNull(activity.getWidgetFragment().pendingAction);
        String[] expected = {"WidgetListFragment", "WallpaperCategoryFragment", "HeartFragment", "SettingFragment"};
        int[] titles = {R.string.widgets, R.string.wallpapers, R.string.my_store, R.string.setting};
        // Tabs are visited in the order 1, 2, 3 and then back to 0; expected and titles are
        // indexed by tab number.
        for (int tab : new int[]{1, 2, 3, 0}) {
            activity.binding.tabBar.tabs.get(tab).performClick();
            // idle() runs whatever the click left queued on the main looper, so visible() sees the
            // new tab.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(expected[tab], visible(activity));
            assertEquals(activity.getString(titles[tab]), title.getText().toString());
        }
    }
}
