/*
 * Serves several home-screen lists through one adapter whose mode is fixed at construction and
 * picks both the holder built in onCreateViewHolder and the branch run in onBindViewHolder. The
 * general constructor takes the mode as an argument; the others fix it, and the photo-background
 * and sticker constructors also build their own list. Each bind casts the listener to its mode's
 * callback type and wraps it, with the item, in an ActionClickListener on the clickable view.
 * Remote images load through Glide after HostSetting.url, and section pages nest a
 * WallpaperAdapter in a two-column grid.
 */
package ui.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.text.r_2;
import androidx.lifecycle.a1;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import solar.ActionLambda;

import binding.ItemBinding;

import kotlin.collections.CollectionsKt;

import common.TextConcat;

import app.editor.EditFieldListener;

import kotlin.jvm.functions.Function1;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import listener.ActionClickListener;

import app.monitor.Section;

import kotlin.text.StringsKt;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import app.util.StringUtils;

import com.google.android.material.imageview.ShapeableImageView;
import com.evratro.colorwidgets.assemblewidget.R;
import com.evratro.colorwidgets.assemblewidget.custom.MyText;
import com.evratro.colorwidgets.assemblewidget.custom.ViewAvatar;
import com.evratro.colorwidgets.assemblewidget.item.ItemPhone;
import com.evratro.colorwidgets.assemblewidget.item.ItemTimeShow;
import com.evratro.colorwidgets.assemblewidget.item.wallpaper.CategoryWallpaper;
import com.evratro.colorwidgets.assemblewidget.item.wallpaper.ItemWallpaper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One adapter class for several lists. viewType is fixed per instance and picks both layout and
 * binding: 0 contacts, 1 photo backgrounds, 2 wallpaper categories, 3 time-show countries, 4
 * stickers, 5 wallpaper previews, anything else section pages. The item and listener types must
 * match viewType, or the casts in onBindViewHolder and getItemCount throw ClassCastException.
 */
public final class HomeAdapter extends RecyclerView.Adapter {
    /**
     * Same for every row of this adapter, so onCreateViewHolder never looks at a per-position type.
     */
    public final int viewType;
    /**
     * Cast on every bind: to EditFieldListener in mode 1 and to ActionLambda in all other modes.
     */
    public final Function1 listener;
    /**
     * Element type depends on the mode: ItemPhone, String URL or null, CategoryWallpaper,
     * ItemTimeShow or null, Integer drawable id, ItemWallpaper or Section. Modes 0 to 4 also
     * require an ArrayList.
     */
    public final List items;

    /**
     * General constructor for any mode; nothing checks that the list and callback match the chosen
     * mode, and neither is null-checked here.
     */
    public HomeAdapter(List list, Function1 callback, int i) {
        this.viewType = i;
        this.items = list;
        this.listener = callback;
    }

    @Override
    public final int getItemCount() {
        // Modes 0 to 4 cast to ArrayList first, so any other List implementation throws here; the
        // remaining modes call size on the List directly.
        switch (viewType) {
            case 0:
                return ((ArrayList) items).size();
            case 1:
                return ((ArrayList) items).size();
            case 2:
                return ((ArrayList) items).size();
            case 3:
                return ((ArrayList) items).size();
            case 4:
                return ((ArrayList) items).size();
            case 5:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (viewType) {
            case 0: {
                ContactViewHolder contactViewHolder = (ContactViewHolder) viewHolder;
                ItemPhone phone = (ItemPhone) ((ArrayList) items).get(position);
                ActionLambda actionLambda = (ActionLambda) listener;
                // getClass() serves as a null check: a null listener throws NullPointerException
                // before any view is touched.
                actionLambda.getClass();
                r_2 binding = contactViewHolder.binding;
                ((LinearLayout) binding.b).setOnClickListener(new ActionClickListener(2, actionLambda, phone));
                ((MyText) binding.d).setText(phone.getName());
                // The avatar has three cases: a photo URL, a name used for initials, or neither,
                // which shows a placeholder.
                ViewAvatar avatar = (ViewAvatar) binding.c;
                String photo = phone.getPhoto();
                String name = phone.getName();
                // A photo is loaded circle-cropped and any initials are cleared; an
                // IllegalArgumentException from Glide is caught so the rest of the bind still
                // completes.
                if (photo != null && photo.length() != 0) {
                    avatar.initials = null;
                    try {
                        RequestBuilder request = Glide.with(avatar.getContext()).load(photo);
                        BaseRequestOptions options = new RequestOptions();
                        ((RequestBuilder) request.apply(options.transform(new CircleCrop()))).into(avatar);
                    } catch (IllegalArgumentException e) {
                    }
                } else if (name != null && name.length() != 0) {
                    // Clearing first cancels a Glide load left by the row's earlier use, which
                    // could otherwise finish later and cover the placeholder.
                    Glide.with(avatar.getContext()).clear(avatar);
                    avatar.setImageResource(R.drawable.bg_no_contact);
                    // Initials: first letter of the name plus the first letter after the first space.
                    avatar.initials = StringsKt.take(name, 1);
                    // Only the first space counts. For "Ann Lee" the space is at 3, below length-1
                    // = 6, so the initials become "A" + "L" = "AL"; for "Ann " the space is the
                    // last character and only "A" remains.
                    if (StringsKt.contains(name, " ", false)
                            && StringsKt.indexOf(name, " ", 0, false) < name.length() - 1) {
                        avatar.initials = TextConcat.concat(avatar.initials,
                                name.substring(StringsKt.indexOf(name, " ", 0, false) + 1,
                                        StringsKt.indexOf(name, " ", 0, false) + 2));
                    }
                    // Requests a redraw after the initials field changes.
                    avatar.invalidate();
                } else {
                    // With no photo and no name, a circle-cropped placeholder drawable is shown
                    // and no initials are set.
                    avatar.initials = null;
                    RequestManager manager = Glide.with(avatar.getContext());
                    Integer resource = R.drawable.ic_no_contact;
                    manager.getClass();
                    // load(Integer) applies the context theme and a signature made of the
                    // night-mode bits and the app version key (cached per package) itself.
                    RequestBuilder signed = manager.load(resource);
                    BaseRequestOptions options = new RequestOptions();
                    signed.apply(options.transform(new CircleCrop())).into(avatar);
                }
                return;
            }
            case 1: {
                PhotoBgViewHolder photoBgViewHolder = (PhotoBgViewHolder) viewHolder;
                String url = (String) ((ArrayList) items).get(position);
                EditFieldListener editFieldListener = (EditFieldListener) listener;
                editFieldListener.getClass();
                ItemBinding binding = photoBgViewHolder.binding;
                // A null URL is the no-background tile; the EditFieldListener constructor seeds
                // the list with one. It shows a local image after clearing any earlier Glide
                // request, and the click listener is still attached with the null value.
                if (url == null) {
                    Glide.with(((ShapeableImageView) binding.child).getContext()).clear((ShapeableImageView) binding.child);
                    ((ShapeableImageView) binding.child).setImageResource(R.drawable.im_no_bg);
                } else {
                    // The stored value is a relative path, appended to a fixed remote prefix and
                    // then passed through HostSetting.url before loading.
                    Glide.with(((ShapeableImageView) binding.child).getContext())
                            .load(app.net.HostSetting.url("https://dl.dropboxusercontent.com/scl/fi/".concat(url))).apply(new RequestOptions())
                            .into((ShapeableImageView) binding.child);
                }
                ((ShapeableImageView) binding.child).setOnClickListener(new ActionClickListener(4, editFieldListener, url));
                return;
            }
            case 2: {
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
                CategoryWallpaper category = (CategoryWallpaper) ((ArrayList) items).get(position);
                ActionLambda actionLambda = (ActionLambda) listener;
                actionLambda.getClass();
                a1 binding = categoryViewHolder.binding;
                // textClock holds the category name even though the name suggests a clock.
                MyText textClock = (MyText) binding.e;
                ShapeableImageView imgPreview = (ShapeableImageView) binding.b;
                textClock.setText(category.getName());
                MyText txtCount = (MyText) binding.d;
                View iconCross = categoryViewHolder.itemView;
                // A count above 1 uses items_count and a count of 0 or 1 uses item_count, both
                // formatted with the number; for example, 3 picks items_count.
                txtCount.setText(category.getCount() > 1
                        ? iconCross.getContext().getString(R.string.items_count, Integer.valueOf(category.getCount()))
                        : iconCross.getContext().getString(R.string.item_count, Integer.valueOf(category.getCount())));
                float dimension = iconCross.getResources().getDimension(R.dimen._15sdp);
                GradientDrawable gradientDrawable = new GradientDrawable();
                // Shape 0 is GradientDrawable.RECTANGLE, the shape that corner radii apply to.
                gradientDrawable.setShape(0);
                // parseColor throws IllegalArgumentException on a malformed color string, which
                // aborts this bind.
                gradientDrawable.setColor(Color.parseColor(category.getColor()));
                // The radii pairs run top-left, top-right, bottom-right, bottom-left, so only the
                // two bottom corners are rounded, by the _15sdp dimension.
                gradientDrawable.setCornerRadii(new float[]{0.0f, 0.0f, 0.0f, 0.0f, dimension, dimension, dimension, dimension});
                ((LinearLayout) binding.c).setBackground(gradientDrawable);
                // The host text in the thumbnail URL is rewritten case-sensitively, since
                // ignoreCase is false, and the result then goes through HostSetting.url.
                Glide.with(iconCross.getContext())
                        .load(app.net.HostSetting.url(StringsKt.replace(category.getThumb(), "www.dropbox", "dl.dropboxusercontent", false)))
                        .apply(new RequestOptions()).into(imgPreview);
                // Only the preview image is clickable, not the whole row, and the click passes the
                // category object.
                imgPreview.setOnClickListener(new ActionClickListener(5, actionLambda, category));
                return;
            }
            case 3: {
                TimeShowViewHolder timeShowViewHolder = (TimeShowViewHolder) viewHolder;
                ItemTimeShow itemTimeShow = (ItemTimeShow) ((ArrayList) items).get(position);
                ActionLambda actionLambda2 = (ActionLambda) listener;
                actionLambda2.getClass();
                // A null entry shows the my_country string; otherwise the row shows the country
                // name and short name joined with ", ". The click passes the entry, null included.
                ItemBinding binding2 = timeShowViewHolder.binding;
                ((MyText) binding2.child).setText(itemTimeShow == null
                        ? timeShowViewHolder.itemView.getContext().getString(R.string.my_country)
                        : StringUtils.join(itemTimeShow.getNameCountry(), ", ", itemTimeShow.getShortname()));
                ((MyText) binding2.child).setOnClickListener(new ActionClickListener(6, actionLambda2, itemTimeShow));
                return;
            }
            case 4: {
                LinearItemHolder linearItemHolder = (LinearItemHolder) viewHolder;
                Object obj = ((ArrayList) items).get(position);
                // Each element must be a Number holding a drawable id, or this cast throws
                // ClassCastException.
                int resId = ((Number) obj).intValue();
                ActionLambda actionLambda3 = (ActionLambda) listener;
                actionLambda3.getClass();
                // The click passes the holder itself rather than the drawable id, so the receiver
                // can read the holder's current position.
                ItemBinding binding3 = linearItemHolder.binding;
                ((ImageView) binding3.child).setImageResource(resId);
                ((ImageView) binding3.child).setOnClickListener(new ActionClickListener(12, actionLambda3, linearItemHolder));
                return;
            }
            case 5: {
                ShapeItemHolder shapeItemHolder = (ShapeItemHolder) viewHolder;
                ItemWallpaper item = (ItemWallpaper) items.get(position);
                ActionLambda onSelect = (ActionLambda) listener;
                // Null-checks both the element and the listener before any view is touched.
                item.getClass();
                onSelect.getClass();
                ShapeableImageView imgBg = shapeItemHolder.preview;
                Glide.with(imgBg.getContext())
                        .load(app.net.HostSetting.url(StringsKt.replace(item.getImgThumb(), "www.dropbox", "dl.dropboxusercontent", false)))
                        .apply(new RequestOptions()).into(imgBg);
                // The click passes the ItemWallpaper, whose thumbnail URL is rewritten the same
                // way as in mode 2.
                imgBg.setOnClickListener(new ActionClickListener(13, onSelect, item));
                return;
            }
            default: {
                PagerViewHolder pagerViewHolder = (PagerViewHolder) viewHolder;
                Section section = (Section) items.get(position);
                ActionLambda onItemClick = (ActionLambda) listener;
                section.getClass();
                onItemClick.getClass();
                // A new WallpaperAdapter and GridLayoutManager are installed on every bind, so a
                // recycled page never keeps the previous section's items or span rules.
                RecyclerView recyclerView = pagerViewHolder.recyclerView;
                ArrayList arrayList = section.items;
                recyclerView.setAdapter(new WallpaperAdapter(arrayList, onItemClick));
                recyclerView.getContext();
                // The grid has two columns; ItemSpanLookup reads the same Section to decide
                // whether each item fills one column or both.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 2);
                gridLayoutManager.setSpanSizeLookup(new ItemSpanLookup(section));
                recyclerView.setLayoutManager(gridLayoutManager);
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        switch (viewType) {
            case 0: {
                // Required children are looked up in turn, and i2 is set to each id just before
                // its lookup, so when one comes back null the message names the id that was
                // absent.
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false);
                int i2 = R.id.im_phone;
                ViewAvatar viewAvatar = (ViewAvatar) com.bumptech.glide.c_2.v(inflate, R.id.im_phone);
                if (viewAvatar != null) {
                    i2 = R.id.tv_phone;
                    MyText view = (MyText) com.bumptech.glide.c_2.v(inflate, R.id.tv_phone);
                    if (view != null) {
                        LinearLayout linearLayout = (LinearLayout) inflate;
                        r_2 binding = new r_2(linearLayout, viewAvatar, view, 4);
                        return new ContactViewHolder(binding);
                    }
                }
                com.google.android.gms.internal.measurement.a_2.p("Missing required view with ID: "
                        .concat(inflate.getResources().getResourceName(i2)));
                return null;
            }
            case 1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_bg, parent, false);
                ShapeableImageView inflate1 = (ShapeableImageView) com.bumptech.glide.c_2.v(view, R.id.im_bg);
                if (inflate1 != null) {
                    LinearLayout linearLayout2 = (LinearLayout) view;
                    ItemBinding binding2 = new ItemBinding(13, linearLayout2, inflate1);
                    return new PhotoBgViewHolder(binding2);
                }
                com.google.android.gms.internal.measurement.a_2.p("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(R.id.im_bg)));
                return null;
            }
            case 2: {
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_wallpaper, parent, false);
                // Same chain as in the contact case, over four ids; i4 ends on the id whose lookup
                // came back null.
                int i4 = R.id.im_preview;
                ShapeableImageView imPreview = (ShapeableImageView) com.bumptech.glide.c_2.v(view2, R.id.im_preview);
                if (imPreview != null) {
                    i4 = R.id.ll;
                    LinearLayout linearLayout3 = (LinearLayout) com.bumptech.glide.c_2.v(view2, R.id.ll);
                    if (linearLayout3 != null) {
                        i4 = R.id.tv_count;
                        MyText tvCount = (MyText) com.bumptech.glide.c_2.v(view2, R.id.tv_count);
                        if (tvCount != null) {
                            i4 = R.id.tv_name;
                            MyText tvName = (MyText) com.bumptech.glide.c_2.v(view2, R.id.tv_name);
                            if (tvName != null) {
                                ConstraintLayout constraintLayout = (ConstraintLayout) view2;
                                a1 binding3 = new a1(constraintLayout, imPreview, linearLayout3, tvCount, tvName);
                                return new CategoryViewHolder(binding3);
                            }
                        }
                    }
                }
                com.google.android.gms.internal.measurement.a_2.p("Missing required view with ID: "
                        .concat(view2.getResources().getResourceName(i4)));
                return null;
            }
            case 3: {
                // ItemBinding.inflate builds the row here; its root must be a LinearLayout,
                // because TimeShowViewHolder casts it.
                ItemBinding binding4 = ItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
                return new TimeShowViewHolder(binding4);
            }
            case 4: {
                View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker, parent, false);
                ImageView inflate2 = (ImageView) com.bumptech.glide.c_2.v(view3, R.id.im_sticker);
                if (inflate2 != null) {
                    LinearLayout linearLayout4 = (LinearLayout) view3;
                    ItemBinding binding5 = new ItemBinding(14, linearLayout4, inflate2);
                    return new LinearItemHolder(binding5);
                }
                com.google.android.gms.internal.measurement.a_2.p("Missing required view with ID: "
                        .concat(view3.getResources().getResourceName(R.id.im_sticker)));
                return null;
            }
            case 5: {
                View inflate3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preview_wallpaper, parent, false);
                // requireNonNull throws NullPointerException at once rather than building a holder
                // around null.
                return new ShapeItemHolder(Objects.requireNonNull(inflate3));
            }
            default: {
                View inflate21 = LayoutInflater.from(parent.getContext()).inflate(R.layout.pager_widget, parent, false);
                // The pager_widget root must itself be a RecyclerView, because PagerViewHolder
                // casts the whole view.
                return new PagerViewHolder(Objects.requireNonNull(inflate21));
            }
        }
    }

    /**
     * The byte parameter only tells this overload apart and its value is ignored; the mode is
     * fixed at 5. getClass() rejects a null list with NullPointerException, while the listener is
     * not checked.
     */
    public HomeAdapter(ArrayList arrayList, ActionLambda actionLambda, byte b) {
        viewType = 5;
        arrayList.getClass();
        this.items = arrayList;
        this.listener = actionLambda;
    }

    /**
     * Starts with a single null entry, which binds as the no-background tile, so the list begins
     * at size 1.
     */
    public HomeAdapter(EditFieldListener editFieldListener) {
        viewType = 1;
        this.items = CollectionsKt.arrayListOf(new String[]{null});
        this.listener = editFieldListener;
    }

    /**
     * Fixes mode 2; a null list throws NullPointerException at once, and the listener is not
     * checked.
     */
    public HomeAdapter(ArrayList arrayList, ActionLambda actionLambda) {
        viewType = 2;
        arrayList.getClass();
        this.items = arrayList;
        this.listener = actionLambda;
    }

    /**
     * Fills the list with 26 drawable ids in order, so position p shows sticker_(p+1); for
     * example, position 0 shows sticker_1.
     */
    public HomeAdapter(ActionLambda actionLambda) {
        viewType = 4;
        this.listener = actionLambda;
        ArrayList arrayList = new ArrayList();
        this.items = arrayList;
        arrayList.add(Integer.valueOf(R.drawable.sticker_1));
        arrayList.add(Integer.valueOf(R.drawable.sticker_2));
        arrayList.add(Integer.valueOf(R.drawable.sticker_3));
        arrayList.add(Integer.valueOf(R.drawable.sticker_4));
        arrayList.add(Integer.valueOf(R.drawable.sticker_5));
        arrayList.add(Integer.valueOf(R.drawable.sticker_6));
        arrayList.add(Integer.valueOf(R.drawable.sticker_7));
        arrayList.add(Integer.valueOf(R.drawable.sticker_8));
        arrayList.add(Integer.valueOf(R.drawable.sticker_9));
        arrayList.add(Integer.valueOf(R.drawable.sticker_10));
        arrayList.add(Integer.valueOf(R.drawable.sticker_11));
        arrayList.add(Integer.valueOf(R.drawable.sticker_12));
        arrayList.add(Integer.valueOf(R.drawable.sticker_13));
        arrayList.add(Integer.valueOf(R.drawable.sticker_14));
        arrayList.add(Integer.valueOf(R.drawable.sticker_15));
        arrayList.add(Integer.valueOf(R.drawable.sticker_16));
        arrayList.add(Integer.valueOf(R.drawable.sticker_17));
        arrayList.add(Integer.valueOf(R.drawable.sticker_18));
        arrayList.add(Integer.valueOf(R.drawable.sticker_19));
        arrayList.add(Integer.valueOf(R.drawable.sticker_20));
        arrayList.add(Integer.valueOf(R.drawable.sticker_21));
        arrayList.add(Integer.valueOf(R.drawable.sticker_22));
        arrayList.add(Integer.valueOf(R.drawable.sticker_23));
        arrayList.add(Integer.valueOf(R.drawable.sticker_24));
        arrayList.add(Integer.valueOf(R.drawable.sticker_25));
        arrayList.add(Integer.valueOf(R.drawable.sticker_26));
    }
}
