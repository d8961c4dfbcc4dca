package app.editwidget

import android.view.View
import android.widget.RelativeLayout
import app.listener.ImageLoadListener
import app.loader.LoadError
import com.evratro.colorwidgets.assemblewidget.activity.ShowWallpaperActivity

/**
 * Hides the loading overlay on both success and failure, so it never stays up after a load ends.
 */
class LoadingHider(private val activity: ShowWallpaperActivity) : ImageLoadListener {
    override fun onResourceReady(resource: Any) {
        (activity.binding.e as RelativeLayout).visibility = View.GONE
    }

    override fun onLoadFailed(error: LoadError?) {
        (activity.binding.e as RelativeLayout).visibility = View.GONE
    }
}
