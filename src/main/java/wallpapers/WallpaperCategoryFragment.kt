package wallpapers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.a1
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.item.wallpaper.CategoryWallpaper
import solar.ActionLambda
import ui.adapter.HomeAdapter

/**
 * The Wallpapers tab (MainActivity's tab 1): the categories in two columns (HomeAdapter type 2).
 * The list loads once, through WallpaperLoadTask type 2; an empty answer shows the error panel.
 * A tap goes through ActionLambda tag 6, which adds the category's WallpaperListFragment.
 */
class WallpaperCategoryFragment : Fragment() {

    @JvmField
    val items: ArrayList<CategoryWallpaper> = ArrayList()

    lateinit var adapter: HomeAdapter

    /** a root, b error panel, c list, d error text. */
    lateinit var binding: a1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_wallpaper, container, false)
        adapter = HomeAdapter(items, ActionLambda(this, 6))
        binding = wallpaperGrid(view, adapter, 2)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadWallpapersOnce(items, 2)
    }
}
