package remote;

import androidx.fragment.app.Fragment;

/**
 * A screen whose list comes from a remote JSON link (a Dropbox share link): WorkerCoroutine
 * variant 2 downloads url and parses it as an ItemListType. The wallpaper grid of one category
 * (WallpaperLoadTask type 3 passes it) is such a screen.
 */
public abstract class RemoteSource extends Fragment {

    public String url;
}
