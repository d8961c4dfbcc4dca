/*
 * Binds a grid of weather icon sets to RecyclerView cells, each showing a thumbnail, a name and a
 * premium marker. onCreateViewHolder requires three child views. onBindViewHolder loads thumb.png
 * from the set's own folder under folder when that folder exists, and otherwise loads the entry's
 * remote thumb. A null entry stands for the default set. selectedName decides which cell gets the
 * selected background, and updateSelection moves that highlight while redrawing only the old and
 * new cells.
 */
package ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji2.text.w_2
import androidx.recyclerview.widget.RecyclerView
import app.editor.IconSelectListener
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.custom.MyText
import com.evratro.colorwidgets.assemblewidget.item.ItemIconWeather
import java.io.File
import listener.ActionClickListener

class IconWeatherAdapter(
    file: File?,
    selected: String?,
    iconSelectListener: IconSelectListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Entries are ItemIconWeather or null; onBindViewHolder casts each one, so any other type
     * fails at bind time.
     */
    val items = ArrayList<Any?>()
    /**
     * Must be set before any cell is bound, since onBindViewHolder reads it with !! even for the
     * default entry.
     */
    val folder: File? = file
    @JvmField val listener: IconSelectListener? = iconSelectListener
    /**
     * When this is null the default entry gets the selected background, because the null entry's
     * name also evaluates to null.
     */
    var selectedName: String? = selected

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as BindingItemHolder).binding

        val itemIconWeather = items[position] as ItemIconWeather?

        val selected = selectedName
        val iconSelectListener = SelectionCallback(this, position, 1)
        val file = folder!!

        val previewImageView = binding.c as ImageView
        val premiumImageView = binding.b as ImageView
        val nameTextView: TextView = binding.d as MyText

        previewImageView.setOnClickListener(
            ActionClickListener(
                8, iconSelectListener, itemIconWeather
            )
        )

        // Update background based on selection
        previewImageView.setBackgroundResource(
            if (itemIconWeather?.name == selected) R.drawable.bg_icon_weather_select
            else R.drawable.bg_icon_weather_default
        )

        if (itemIconWeather == null) {
            // Default item
            nameTextView.setText(R.string.defaults_icon)
            premiumImageView.visibility = View.GONE
            // Clearing cancels any load still pending from the entry this recycled view showed
            // before, so that load cannot overwrite the default thumbnail set on the next line.
            com.bumptech.glide.Glide.with(previewImageView.context).clear(previewImageView)
            previewImageView.setImageResource(R.drawable.thumb_default)
            return
        }

        // Determine image source URL
        val iconFolder = File(file, itemIconWeather.name!!)
        // For example, folder /data/icons and name Sunny give /data/icons/Sunny/thumb.png when
        // that folder exists.
        val url = if (iconFolder.exists()) {
            iconFolder.path + "/thumb.png"
        } else {
            itemIconWeather.thumb!!.replace(
                "www.dropbox", "dl.dropboxusercontent"
            )
        }

        nameTextView.setText(itemIconWeather.name)
        com.bumptech.glide.f_2.d(premiumImageView, itemIconWeather.price == 1)

        val context: Context = previewImageView.context
        // Both a local path and a remote address pass through HostSetting.url before Glide loads
        // them.
        com.bumptech.glide.Glide.with(context)
            .load(app.net.HostSetting.url(url))
            .apply(com.bumptech.glide.request.RequestOptions())
            .into(previewImageView)
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(group.context)
            .inflate(R.layout.item_icon_weather, group, false)

        // Each lookup sets missingId to its own id first, so the error text names the view that
        // was not found.
        var missingId = R.id.im_premium
        val premiumView = com.bumptech.glide.c_2.v(
            view, R.id.im_premium
        ) as ImageView?
            ?: run {
                com.google.android.gms.internal.measurement.a_2.p(
                    "Missing required view with ID: " + view.resources.getResourceName(
                        missingId
                    )
                )
                throw NullPointerException()
            }

        missingId = R.id.im_preview
        val previewView = com.bumptech.glide.c_2.v(
            view, R.id.im_preview
        ) as ImageView?
            ?: run {
                com.google.android.gms.internal.measurement.a_2.p(
                    "Missing required view with ID: " + view.resources.getResourceName(
                        missingId
                    )
                )
                throw NullPointerException()
            }

        missingId = R.id.tv_name
        val nameView = com.bumptech.glide.c_2.v(
            view, R.id.tv_name
        ) as MyText?
            ?: run {
                com.google.android.gms.internal.measurement.a_2.p(
                    "Missing required view with ID: " + view.resources.getResourceName(
                        missingId
                    )
                )
                throw NullPointerException()
            }

        // The layout's root must be a ConstraintLayout or this cast throws.
        val viewHolder: RecyclerView.ViewHolder =
            BindingItemHolder(
                w_2(
                    view as ConstraintLayout,
                    premiumView,
                    previewView,
                    nameView
                )
            )
        return viewHolder
    }

    fun updateSelection(
        position: Int,
        name: String?
    ) {
        val list = items.map {
            (it as ItemIconWeather?)?.name
        }
        // The old index must be found before selectedName is overwritten. With Rain selected at
        // index 3 and Sunny chosen at 5, cells 3 and 5 are redrawn. indexOf finds only the first
        // entry with that name, and with no match only the new cell is refreshed.
        val indexOf: Int = list.indexOf(selectedName)
        selectedName = name

        if (indexOf != -1) {
            notifyItemChanged(indexOf)
        }

        notifyItemChanged(position)
    }
}
