/*
 * Glide listener for the wallpaper screen that sets binding view e to GONE once a load ends,
 * whether it succeeded or failed.
 */
package app.editwidget

import android.view.View
import android.widget.RelativeLayout
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.evratro.colorwidgets.assemblewidget.activity.ShowWallpaperActivity

class LoadingHider(private val activity: ShowWallpaperActivity) : RequestListener<Any> {
    override fun onResourceReady(resource: Any, model: Any, target: Target<Any>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        (activity.binding.e as RelativeLayout).visibility = View.GONE
        // Returning false lets Glide go on and put the resource, or the error drawable, on the
        // target as usual.
        return false
    }

    override fun onLoadFailed(error: GlideException?, model: Any?, target: Target<Any>, isFirstResource: Boolean): Boolean {
        (activity.binding.e as RelativeLayout).visibility = View.GONE
        return false
    }
}
