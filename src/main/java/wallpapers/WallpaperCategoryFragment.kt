package wallpapers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.a1
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.wallpaper.WallpaperLoadTask
import com.bumptech.glide.c_2
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.item.wallpaper.CategoryWallpaper
import kotlinx.coroutines.launch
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
        binding = a1(view, view.findViewById(R.id.ll_error), view.findViewById(R.id.rv_wallpaper), view.findViewById(R.id.tv_error), null)
        adapter = HomeAdapter(items, ActionLambda(this, 6))
        val list = binding.c as RecyclerView
        list.layoutManager = GridLayoutManager(requireContext(), 2)
        list.adapter = adapter
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (items.isEmpty()) {
            c_2.showLoadingDialog(this)
            viewLifecycleOwner.lifecycleScope.launch { WallpaperLoadTask(this@WallpaperCategoryFragment, 2).invoke(this) }
        }
    }
}
