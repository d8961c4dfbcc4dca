/*
 * Mode 0 routes the click through the back-press dispatcher so that registered callbacks see it.
 * Other modes show the container view and start WallpaperLoadTask(activity, 4) on the IO
 * dispatcher.
 */
package app.editwidget

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.wallpaper.WallpaperLoadTask
import com.evratro.colorwidgets.assemblewidget.activity.ShowWallpaperActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShowWallpaperClickListener(private val activity: ShowWallpaperActivity, private val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }

            else -> {
                activity.binding.container.visibility = View.VISIBLE
                // lifecycleScope cancels the load when the activity is destroyed.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    WallpaperLoadTask(activity, 4).invoke(this)
                }
            }
        }
    }
}
