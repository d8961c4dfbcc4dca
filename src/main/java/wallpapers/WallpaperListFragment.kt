package wallpapers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.a1
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.item.wallpaper.ItemWallpaper
import remote.RemoteSource
import solar.ActionLambda
import ui.adapter.HomeAdapter

/**
 * The wallpapers of one category (also named wallpaper.WallpaperListFragment and
 * wallpaper.WallpaperGridFragment), added over the categories by ActionLambda tag 6 with the
 * argument "category": the link of the category's list, which is this RemoteSource's url. The list
 * loads through WallpaperLoadTask type 3 (WorkerCoroutine variant 2) into three columns
 * (HomeAdapter type 5); a tap goes through ActionLambda tag 7 to ShowWallpaperActivity.
 */
class WallpaperListFragment : RemoteSource() {

    @JvmField
    val items: ArrayList<ItemWallpaper> = ArrayList()

    lateinit var adapter: HomeAdapter

    /** a root, b error panel, c list, d error text. */
    lateinit var binding: a1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = arguments?.getString("category")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_wallpaper, container, false)
        // Added over the categories: an opaque background keeps them from showing through.
        view.setBackgroundColor(0xFFFFFFFF.toInt())
        view.isClickable = true
        adapter = HomeAdapter(items, ActionLambda(this, 7), 0.toByte())
        binding = wallpaperGrid(view, adapter, 3)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadWallpapersOnce(items, 3)
    }
}
