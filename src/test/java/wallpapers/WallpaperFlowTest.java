/*
 * Drives the Wallpapers tab of MainActivity against a ContentServer that pointApp aims the app at;
 * setUp starts it and tearDown stops it and clears each host mapping. setUp also gives the app a
 * validated network, and individual tests vary this by stopping the server, cutting the network or
 * making the server answer with an HTTP error code. Loads finish off the main thread, so each
 * check first waits in until(), which polls a condition and then drains the main looper. The check
 * is then asserted again, because until() does not fail by itself. The main test walks from the
 * categories to a category's list, then to ShowWallpaperActivity, and ends by setting the
 * wallpaper.
 */
package wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evratro.colorwidgets.assemblewidget.MainActivity;
import com.evratro.colorwidgets.assemblewidget.R;
import com.evratro.colorwidgets.assemblewidget.Shots;
import com.evratro.colorwidgets.assemblewidget.activity.ShowWallpaperActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import standin.ContentServer;
import standin.Hosts;

/**
 * The Wallpapers tab against the content stand-in: the categories load, a category opens its
 * wallpapers, a wallpaper previews, and set puts it on WallpaperManager; an empty answer shows the
 * error panel, with the internet message when there is no network and the server message when
 * there is.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WallpaperFlowTest {

    private Application app;
    private ContentServer content;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The server is started and pointed at before any activity is built, so the first request
        // already goes to it.
        content = ContentServer.start().pointApp();
        network(true);
    }

    @After
    public void tearDown() {
        content.stop();
        for (String host : ContentServer.HOSTS) {
            // Each host is reset with null, including the port-1 address that
            // noNetworkShowsTheInternetError sets.
            Hosts.point(host, null);
        }
    }

    /** A connected, validated network (what WidgetHelper.isNetworkAvailable asks), or none at all. */
    private void network(boolean up) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!up) {
            shadowOf(manager).setDefaultNetworkActive(false);
            shadowOf(manager).setActiveNetworkInfo(null);
            return;
        }
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The capabilities are attached to whatever getActiveNetwork returns, so the app's check
        // sees internet and validated on its current network.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /** Runs the main looper until done says so (the loads run on IO threads), at most 10 s. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // The boolean that Shots.until returns is dropped, so callers assert the condition again
        // afterwards.
        Shots.until(200, done);
        // One more drain, so UI work posted by the last finished load runs before the caller
        // looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity wallpaperTab() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.binding.tabBar.tabs.get(1).performClick();   // the user taps the Wallpapers tab
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void categoryOpensImagePreviewsAndSetGoesOnWallpaperManager() throws Exception {
        MainActivity activity = wallpaperTab();
        // getValue gives the fragment MainActivity holds for this tab; the cast fails if it is
        // another type.
        WallpaperCategoryFragment categories = (WallpaperCategoryFragment) activity.getWallpaperFragment().getValue();
        until(() -> !categories.items.isEmpty());
        assertEquals(ContentServer.CATEGORIES.length, categories.items.size());
        // binding.b stays GONE after a successful load; the error tests wait for it to become
        // VISIBLE.
        assertEquals(View.GONE, ((View) categories.binding.b).getVisibility());
        RecyclerView categoryList = (RecyclerView) categories.binding.c;
        until(() -> categoryList.getChildCount() > 0);
        // Rows are awaited first, then their images; previewsLoaded is false for an empty list
        // either way.
        until(() -> previewsLoaded(categoryList));
        assertTrue(previewsLoaded(categoryList));
        Shots.screen(activity.getWindow().getDecorView(), "Wallpapers-categories");

        // A category's tap (HomeAdapter type 2 -> ActionLambda 6) adds its list over the categories.
        categoryList.getChildAt(0).findViewById(R.id.im_preview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WallpaperListFragment list = (WallpaperListFragment) activity.getSupportFragmentManager().findFragmentByTag("wallpaper_tag");
        assertNotNull(list);
        // The list fragment's url is the tapped category's data value.
        assertEquals(categories.items.get(0).getData(), list.url);
        // Nature is expected as the name of the first category the server sends.
        assertEquals("Nature", ((TextView) activity.binding.titleText).getText().toString());
        until(() -> !list.items.isEmpty());
        assertEquals(ContentServer.PER_CATEGORY, list.items.size());
        RecyclerView wallpaperList = (RecyclerView) list.binding.c;
        until(() -> wallpaperList.getChildCount() > 0);
        until(() -> previewsLoaded(wallpaperList));
        assertTrue(previewsLoaded(wallpaperList));
        Shots.screen(activity.getWindow().getDecorView(), "Wallpapers-list");

        // A wallpaper's tap (HomeAdapter type 5 -> ActionLambda 7) opens the preview with its large image.
        wallpaperList.getChildAt(0).findViewById(R.id.im_preview).performClick();
        // Robolectric records the start without launching it, so the intent is taken here and the
        // activity is built from it below.
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(ShowWallpaperActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(list.items.get(0).getImgLarge(), preview.getStringExtra("type_setting"));

        ShowWallpaperActivity show = Robolectric.buildActivity(ShowWallpaperActivity.class, preview).setup().get();
        // The large image URL arrives in the type_setting extra and ends up in path.
        assertEquals(preview.getStringExtra("type_setting"), show.path);
        // The overlay hides once Glide has the preview (LoadingHider).
        until(() -> show.binding.e.getVisibility() == View.GONE);
        assertEquals(View.GONE, show.binding.e.getVisibility());
        assertNotNull(show.binding.image.getDrawable());
        Shots.screen(show.getWindow().getDecorView(), "ShowWallpaperActivity");

        // Set: the overlay shows, the picture downloads (WallpaperLoadTask 4), q_2 case 3 sets it.
        show.binding.set.performClick();
        // Checked right after the click, before any looper run, so the container must be shown
        // synchronously.
        assertEquals(View.VISIBLE, show.binding.getContainer().getVisibility());
        WallpaperManager manager = WallpaperManager.getInstance(show);
        // Both conditions are awaited together, since the bitmap may arrive before binding.e is
        // hidden.
        until(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null && show.binding.e.getVisibility() == View.GONE);
        Bitmap set = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(set);
        // At xhdpi the 360x640 dp screen is 720x1280 px, so the 360 and 640 here are not the
        // screen's pixel size.
        assertEquals(360, set.getWidth());
        assertEquals(640, set.getHeight());
        assertEquals(View.GONE, show.binding.e.getVisibility());
        assertEquals(show.getString(R.string.complete), ShadowToast.getTextOfLatestToast());

        // Back (mode 0) closes the preview.
        show.binding.back.performClick();
        assertTrue(show.isFinishing());
    }

    @Test
    public void noNetworkShowsTheInternetError() throws Exception {
        content.stop();
        for (String host : ContentServer.HOSTS) {
            Hosts.point(host, "http://127.0.0.1:1");
        }
        // The network is cut as well, so the app's network check fails too.
        network(false);
        MainActivity activity = wallpaperTab();
        WallpaperCategoryFragment categories = (WallpaperCategoryFragment) activity.getWallpaperFragment().getValue();
        until(() -> ((View) categories.binding.b).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, ((View) categories.binding.b).getVisibility());
        assertTrue(categories.items.isEmpty());
        assertEquals(activity.getString(R.string.error_internet), ((TextView) categories.binding.d).getText().toString());
        Shots.screen(activity.getWindow().getDecorView(), "Wallpapers-no-network");
    }

    @Test
    public void failingServerShowsTheServerError() throws Exception {
        // Set before the tab opens, so the category request itself gets a 500 while the network
        // stays up; the text must then be the server message, not the internet one.
        content.answerWith(500);
        MainActivity activity = wallpaperTab();
        WallpaperCategoryFragment categories = (WallpaperCategoryFragment) activity.getWallpaperFragment().getValue();
        until(() -> ((View) categories.binding.b).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, ((View) categories.binding.b).getVisibility());
        assertEquals(activity.getString(R.string.error_server), ((TextView) categories.binding.d).getText().toString());
    }

    @Test
    public void failingCategoryListShowsTheErrorPanel() throws Exception {
        MainActivity activity = wallpaperTab();
        WallpaperCategoryFragment categories = (WallpaperCategoryFragment) activity.getWallpaperFragment().getValue();
        until(() -> !categories.items.isEmpty());
        RecyclerView categoryList = (RecyclerView) categories.binding.c;
        until(() -> categoryList.getChildCount() > 0);
        // Switched only after the categories have loaded, so just the list request of the second
        // category (child 1) gets the 404.
        content.answerWith(404);
        categoryList.getChildAt(1).findViewById(R.id.im_preview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment added = activity.getSupportFragmentManager().findFragmentByTag("wallpaper_tag");
        WallpaperListFragment list = (WallpaperListFragment) added;
        // binding can still be null right after the tap, so it is checked before its view is read.
        until(() -> list.binding != null && ((View) list.binding.b).getVisibility() == View.VISIBLE);
        assertTrue(list.items.isEmpty());
        assertEquals(activity.getString(R.string.error_server), ((TextView) list.binding.d).getText().toString());
    }

    /** Every row on screen has its picture (Glide, from the stand-in). */
    private static boolean previewsLoaded(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // The cast and findViewById assume every row holds an ImageView with the id
            // im_preview.
            if (((android.widget.ImageView) list.getChildAt(i).findViewById(R.id.im_preview)).getDrawable() == null) {
                return false;
            }
        }
        // An empty list counts as not loaded, so the waits do not end before any rows exist.
        return list.getChildCount() > 0;
    }
}
