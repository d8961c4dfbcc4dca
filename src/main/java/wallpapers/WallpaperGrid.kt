package wallpapers

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.a1
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.wallpaper.WallpaperLoadTask
import com.bumptech.glide.c_2
import com.evratro.colorwidgets.assemblewidget.R
import kotlinx.coroutines.launch
import ui.adapter.HomeAdapter

/** fragment_wallpaper's views as a1 (a root, b error panel, c list, d error text); the list a grid of [columns] showing [adapter]. */
internal fun wallpaperGrid(view: View, adapter: HomeAdapter, columns: Int): a1 {
    val binding = a1(view, view.findViewById(R.id.ll_error), view.findViewById(R.id.rv_wallpaper), view.findViewById(R.id.tv_error), null)
    val list = binding.c as RecyclerView
    list.layoutManager = GridLayoutManager(view.context, columns)
    list.adapter = adapter
    return binding
}

/** Loads the list once (while [items] is empty), through WallpaperLoadTask [type], behind the loading dialog. */
internal fun Fragment.loadWallpapersOnce(items: List<*>, type: Int) {
    if (items.isEmpty()) {
        c_2.showLoadingDialog(this)
        viewLifecycleOwner.lifecycleScope.launch { WallpaperLoadTask(this@loadWallpapersOnce, type).invoke(this) }
    }
}
