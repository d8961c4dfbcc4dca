package com.evratro.colorwidgets.assemblewidget.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import app.editwidget.LoadingHider
import app.editwidget.ShowWallpaperClickListener
import app.net.HostSetting
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.evratro.colorwidgets.assemblewidget.BaseLibActivity
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.custom.TouchImageView

/**
 * Previews one wallpaper (the extra type_setting: its img_large link, kept in [path]) in a
 * zoomable TouchImageView; the overlay shows until Glide is done (LoadingHider). Back is
 * ShowWallpaperClickListener mode 0; set is mode 1, which shows the overlay and runs
 * WallpaperLoadTask type 4 (download, then q_2 case 3 sets it on WallpaperManager).
 */
class ShowWallpaperActivity : BaseLibActivity() {

    /** The views of activity_show_wallpaper; e is the loading overlay, also read as container. */
    class Binding(
        @JvmField val root: View,
        @JvmField val back: View,
        @JvmField val image: TouchImageView,
        @JvmField val set: View,
        @JvmField val e: View
    ) {
        val container: View get() = e
    }

    lateinit var binding: Binding

    @JvmField
    var path: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_show_wallpaper, null)
        setContentView(root)
        binding = Binding(
            root,
            root.findViewById(R.id.im_back),
            root.findViewById(R.id.im_wallpaper),
            root.findViewById(R.id.tv_set),
            root.findViewById(R.id.container)
        )
        BaseLibActivity.applyEdgeToEdgeInsets(this, root)
        path = intent.getStringExtra("type_setting") ?: ""
        binding.back.setOnClickListener(ShowWallpaperClickListener(this, 0))
        binding.set.setOnClickListener(ShowWallpaperClickListener(this, 1))
        @Suppress("UNCHECKED_CAST")
        Glide.with(this)
            .load(HostSetting.url(path.replace("www.dropbox", "dl.dropboxusercontent")))
            .listener(LoadingHider(this) as RequestListener<Drawable>)
            .into(binding.image)
    }

    companion object {
        const val REQUEST_CODE = 1006
    }
}
