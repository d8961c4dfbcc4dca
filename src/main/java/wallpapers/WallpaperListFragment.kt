package wallpapers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.a1
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.wallpaper.WallpaperLoadTask
import com.bumptech.glide.c_2
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.item.wallpaper.ItemWallpaper
import kotlinx.coroutines.launch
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
        binding = a1(view, view.findViewById(R.id.ll_error), view.findViewById(R.id.rv_wallpaper), view.findViewById(R.id.tv_error), null)
        adapter = HomeAdapter(items, ActionLambda(this, 7), 0.toByte())
        val list = binding.c as RecyclerView
        list.layoutManager = GridLayoutManager(requireContext(), 3)
        list.adapter = adapter
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (items.isEmpty()) {
            c_2.showLoadingDialog(this)
            viewLifecycleOwner.lifecycleScope.launch { WallpaperLoadTask(this@WallpaperListFragment, 3).invoke(this) }
        }
    }
}
