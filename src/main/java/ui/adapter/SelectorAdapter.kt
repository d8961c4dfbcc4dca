package ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.emoji2.text.r_2
import androidx.recyclerview.widget.RecyclerView
import app.editor.PhotoItemAction
import app.editwidget.LanguageScreenAction
import app.monitor.FlagItem
import com.google.android.material.imageview.ShapeableImageView
import com.evratro.colorwidgets.assemblewidget.R
import java.util.Objects
import listener.ActionClickListener
import solar.ActionLambda

/**
 * Serves one of two fixed row types chosen at construction: mode 0 lists languages, mode 1 lists
 * photo URLs. What listener, items and selected hold depends on mode, which is why mode is fixed
 * once set.
 */
class SelectorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    constructor(imageAction: PhotoItemAction?, deleteAction: PhotoItemAction?) : super() {
        mode = 1
        items = ArrayList()
        listener = imageAction
        // In photo mode, selected holds the delete action rather than a selection. Binding casts
        // it back to PhotoItemAction.
        selected = deleteAction
    }

    constructor(action: LanguageScreenAction?) : super() {
        mode = 0
        listener = action
        items = ArrayList()
        // An empty code matches no entry, so no flag shows the indicator until selected is set to
        // a language code.
        selected = ""
        items.add(FlagItem(R.drawable.im_flag_english, "English", "en"))
        items.add(FlagItem(R.drawable.im_flag_chinese, "Chinese", "zh"))
        items.add(FlagItem(R.drawable.im_flag_hindi, "Hindi", "hi"))
        items.add(FlagItem(R.drawable.im_flag_french, "French", "fr"))
        items.add(FlagItem(R.drawable.im_flag_spanish, "Spanish", "es"))
        items.add(FlagItem(R.drawable.im_flag_portuguese, "Portuguese", "pt"))
        items.add(FlagItem(R.drawable.im_flag_korean, "Korean", "ko"))
        items.add(FlagItem(R.drawable.im_flag_japanese, "Japanese", "ja"))
        items.add(FlagItem(R.drawable.im_flag_vietnam, "Vietnamese", "vi"))
        items.add(FlagItem(R.drawable.im_flag_russian, "Russian", "ru"))
        items.add(FlagItem(R.drawable.im_flag_turkish, "Turkish", "tr"))
        items.add(FlagItem(R.drawable.im_flag_filipino, "Filipino", "fil"))
        items.add(FlagItem(R.drawable.im_flag_thai, "Thai", "th"))
    }

    val listener: Any?
    val items: ArrayList<Any?>
    var selected: Any? = null

    // 0: language list, 1: photo list
    val mode: Int

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (mode) {
            0 -> {
                val view = LayoutInflater.from(
                    group.context
                ).inflate(R.layout.item_country, group, false)
                return FlagViewHolder(
                    Objects.requireNonNull(view)
                )
            }
            else -> {
                val view = LayoutInflater.from(
                    group.context
                ).inflate(R.layout.item_photo_widget, group, false)
                // missingId is moved forward before each lookup, so the error names the first view
                // that was not found.
                var missingId = R.id.im_bg
                val background = com.bumptech.glide.c_2.v(
                    view, R.id.im_bg
                ) as ShapeableImageView?
                if (background != null) {
                    missingId = R.id.im_del
                    val delete = com.bumptech.glide.c_2.v(
                        view, R.id.im_del
                    ) as ImageView?
                    if (delete != null) {
                        return RelativeItemHolder(
                            r_2(
                                view as RelativeLayout,
                                background,
                                delete,
                                5
                            )
                        )
                    }
                }
                com.google.android.gms.internal.measurement.a_2.p(
                    "Missing required view with ID: " + view.resources.getResourceName(
                        missingId
                    )
                )
                // No holder is built when either view is missing from the inflated layout: a_2.p
                // has already thrown.
                throw NullPointerException()
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (mode) {
            0 -> {
                val flagViewHolder = holder as FlagViewHolder
                val flag = items[position] as FlagItem
                // Rows are matched by language code, not by name or position.
                val isSelected = selected as String? ==
                        (items[position] as FlagItem).code
                val action = ActionLambda(this, 15)

                flagViewHolder.flagName.text = flag.name
                flagViewHolder.flagIcon.setImageResource(flag.resId)

                val indicator = flagViewHolder.chooseIndicator
                if (isSelected) {
                    indicator.visibility = View.VISIBLE
                } else {
                    // INVISIBLE rather than GONE keeps the indicator's space, so the row layout
                    // does not shift when the selection moves.
                    indicator.visibility = View.INVISIBLE
                }

                flagViewHolder.root.setOnClickListener(
                    ActionClickListener(
                        3,
                        action,
                        flag
                    )
                )
            }
            else -> {
                val relativeItemHolder = holder as RelativeItemHolder
                val url = items[position] as String
                val imageAction = listener as PhotoItemAction
                val deleteAction = selected as PhotoItemAction

                val binding = relativeItemHolder.binding
                val request =
                    com.bumptech.glide.Glide.with(
                        (binding.c as ShapeableImageView)
                            .context
                    )
                        .load(
                            app.net.HostSetting.url(url).replace(
                                "www.dropbox",
                                "dl.dropboxusercontent"
                            )
                        )
                        .apply(
                            com.bumptech.glide.request.RequestOptions()
                        )
                val imBg = binding.c as ShapeableImageView
                request.into(imBg)

                // The last argument tells the two taps apart: 0 for the image and 1 for the delete
                // button. Both report the same holder.
                imBg.setOnClickListener(
                    IndexClickListener(
                        imageAction,
                        relativeItemHolder,
                        0x0
                    )
                )
                (binding.d as ImageView).setOnClickListener(
                    IndexClickListener(
                        deleteAction,
                        relativeItemHolder,
                        0x1
                    )
                )
            }
        }
    }

    /**
     * Both modes count the same list.
     */
    override fun getItemCount(): Int {
        when (mode) {
            0 -> {
                return items.size
            }
            else -> {
                return items.size
            }
        }
    }

    fun setItems(list: MutableList<Any?>) {
        // The diff is taken before items is cleared. The callback keeps a reference to this same
        // list, so clearing it first would compare the new list against an empty one. Mode 1
        // compares entries with == in both checks, so URLs match by string value.
        val diffResult = androidx.recyclerview.widget.DiffUtil.calculateDiff(
            WeatherDiffCallback(
                items,
                list,
                1
            )
        )

        this.items.clear()
        items.addAll(list)

        diffResult.dispatchUpdatesTo(this)
    }
}
