/*
 * Lists widgets in two modes set by the constructor. Mode 0 shows preview thumbnails for a given
 * list of BaseItem. Mode 1 shows saved widgets, each SavedWidget with its thumbnail, type, size
 * and save time, and starts with an empty list. onCreateViewHolder and onBindViewHolder branch on
 * the same mode, so a PreviewItemHolder or WidgetItemHolder is created and then cast back. Tapping
 * a row passes its item to onClick through an ActionClickListener.
 */
package ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import widgetbinding.WidgetSaveBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.c_2;
import com.bumptech.glide.f_2;
import com.google.android.gms.internal.measurement.a_2;

import com.google.android.material.imageview.ShapeableImageView;
import com.evratro.colorwidgets.assemblewidget.R;
import com.evratro.colorwidgets.assemblewidget.custom.MyText;
import com.evratro.colorwidgets.assemblewidget.item.widget.BaseItem;

import listener.ActionClickListener;

import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.calendar.util.WidgetHelper;

import kotlin.jvm.functions.Function1;

import solar.ActionLambda;

import solver.DateFormatter;

import model.SavedWidget;

public final class WallpaperAdapter extends RecyclerView.Adapter {

    public final ArrayList items;
    public final Function1 onClick;
    // 0: widget previews, 1: saved widgets
    public final int mode;

    /**
     * The given list is kept as the adapter's own, not copied; only onItemClick is null-checked.
     */
    public WallpaperAdapter(ArrayList btns, ActionLambda onItemClick) {
        mode = 0;
        onItemClick.getClass();
        items = btns;
        this.onClick = onItemClick;
    }

    /**
     * Rows appear only after entries are added to the public items list and the adapter is
     * notified.
     */
    public WallpaperAdapter(Function1 onClick) {
        mode = 1;

        this.onClick = onClick;
        items = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            default -> {
                return items.size();
            }
            case (1) -> {
                return items.size();
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (mode) {
            default -> {
                // No views are checked here, since PreviewItemHolder looks up its own views.
                return new PreviewItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preview_widget, parent, false));
            }
            case (1) -> {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_widget_save, parent, false);
                // missingId always holds the ID being looked up next, so the error names the first
                // view found missing; if tv_time is absent, the chain stops with missingId set to
                // tv_time.
                int missingId = R.id.im_premium;
                ImageView imPremium = (ImageView) c_2.v(view, R.id.im_premium);
                if (imPremium != null) {
                    missingId = R.id.im_thumb;
                    ImageView imThumb = (ImageView) c_2.v(view, R.id.im_thumb);
                    if (imThumb != null) {
                        missingId = R.id.ll_title;
                        // ll_title must exist but is not kept in the binding.
                        if ((LinearLayout) c_2.v(view, R.id.ll_title) != null) {
                            missingId = R.id.tv_size;
                            MyText tvSize = (MyText) c_2.v(view, R.id.tv_size);
                            if (tvSize != null) {
                                missingId = R.id.tv_time;
                                MyText tvTime = (MyText) c_2.v(view, R.id.tv_time);
                                if (tvTime != null) {
                                    missingId = R.id.tv_type;
                                    MyText tvType = (MyText) c_2.v(view, R.id.tv_type);
                                    if (tvType != null) {
                                        RelativeLayout layout = (RelativeLayout) view;
                                        WidgetSaveBinding binding = new WidgetSaveBinding(layout, imPremium, imThumb, tvSize, tvTime, tvType);
                                        return new WidgetItemHolder(binding);
                                    }
                                }
                            }
                        }
                    }
                }
                // After a_2.p is called with that resource name, the method returns null.
                a_2.p("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(missingId)));
                return null;
            }
        }

    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            default -> {
                PreviewItemHolder previewItemHolder = (PreviewItemHolder) holder;
                BaseItem btn = (BaseItem) items.get(position);
                ShapeableImageView im_preview = previewItemHolder.preview;

                btn.getClass();

                Function1 onItemClick = this.onClick;
                onItemClick.getClass();

                ImageView im_premium = previewItemHolder.premium;
                im_premium.getClass();
                // Only a premium value of exactly 1 passes true; 0 or 2 both pass false.
                f_2.d(im_premium, btn.getPremium() == 1);

                // A new listener on each bind makes a recycled view report its current BaseItem.
                im_preview.setOnClickListener(new ActionClickListener(10, onItemClick, btn));


                // Type 5 uses a bundled drawable. The view's Glide request is cleared first, so a
                // load started for the view's previous item cannot later overwrite it. Size 0
                // picks im_photo_small and any other size im_photo_medium.
                if (btn.getType() == 5) {
                    Glide.with(im_preview.getContext()).clear(im_preview);
                    im_preview.setImageResource(btn.getSize() == 0 ? R.drawable.im_photo_small : R.drawable.im_photo_medium);
                } else {
                    int type = btn.getType();
                    Glide.with(im_preview.getContext()).load("file:///android_asset/widget/" + type + "-" + btn.getStyle() + ".webp").apply(new RequestOptions()).into(im_preview);
                }
            }
            case (1) -> {
                WidgetItemHolder itemHolder = (WidgetItemHolder) holder;
                Object id = items.get(position);
                // Mode 1 items must be non-null SavedWidget objects.
                id.getClass();

                SavedWidget widget = (SavedWidget) id;
                Function1 call = onClick;
                call.getClass();

                WidgetSaveBinding layoutBinding = itemHolder.binding;

                ImageView im_premium = (ImageView) itemHolder.binding.imPremium;
                ImageView im_thumb = (ImageView) (layoutBinding).imThumb;

                // As in mode 0, only premium equal to 1 passes true.
                f_2.d(im_premium, widget.premium == 1);
                ((RelativeLayout) layoutBinding.root).setOnClickListener(new ActionClickListener(11, call, widget));

                // ctx serves Glide and the string lookups below. The time label formats
                // widget.time as milliseconds for java.util.Date, using a pattern built from the
                // holder's dateFormat and " HH:mm".
                Context ctx = im_thumb.getContext();

                Glide.with(ctx).load(widget.thumbnail).apply(new RequestOptions()).into(im_thumb);

                ((MyText) layoutBinding.tvType).setText(WidgetHelper.getCategoryLabelRes(widget.type));

                int sizeRes;
                // Size 0 shows small and 1 shows medium; every other value, negatives included,
                // shows big.
                switch (widget.size) {
                    case 0 -> sizeRes = R.string.small;
                    case 1 -> sizeRes = R.string.medium;
                    default -> sizeRes = R.string.big;
                }
                ((MyText) layoutBinding.tvSize).setText(ctx.getString(R.string.size, ctx.getString(sizeRes)));


                ((MyText) layoutBinding.tvTime).setText(ctx.getString(R.string.time,
                        new SimpleDateFormat(DateFormatter.concat(itemHolder.dateFormat, " HH:mm"), Locale.getDefault()).format(new Date(widget.time))
                ));
            }
        }
    }
}
