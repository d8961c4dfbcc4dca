/*
 * Editor row view that inflates one of several templates into itself: city, angle, font, text,
 * seekbar, list or photo item. Which template is used depends on the constructor called and its
 * type argument. Each constructor checks that every required child view is present and stores a
 * holder of the found views in the single binding field. If a view is missing, it reports the
 * first missing id and throws. The other methods cast binding to the holder type of one template,
 * so each works only on a view built with that template: selectTab needs the text template,
 * selectAngle the angle template and bindList the list template.
 */
package app.widget.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.text.r_2;
import androidx.emoji2.text.w_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.f_2;
import com.google.android.gms.internal.measurement.a_2;
import com.google.android.material.slider.Slider;
import com.evratro.colorwidgets.assemblewidget.R;
import com.evratro.colorwidgets.assemblewidget.activity.EditWidgetActivity;
import com.evratro.colorwidgets.assemblewidget.custom.MyText;
import com.evratro.colorwidgets.assemblewidget.custom.ViewCity;
import com.evratro.colorwidgets.assemblewidget.custom.ViewSeekbar;

import kotlin.jvm.functions.Function0;
import holders.TextTemplateBinding;
import holders.ViewSet;
import binding.ItemBinding;
import listener.ActionClickListener;

public final class TemplateView2 extends ConstraintLayout {
    /**
     * The runtime type depends on the template: w_2 for city and font, ViewSet for angle,
     * TextTemplateBinding for text, ItemBinding for seekbar, and r_2 for list and photo item.
     * Casting it to any other type throws ClassCastException.
     */
    public final Object binding;

    /**
     * Fills the list template: it sets the title, installs the adapter in the RecyclerView with a
     * horizontal LinearLayoutManager, optionally replaces the action text and wires the action
     * click. A null adapter throws NullPointerException at the first line, before any view
     * changes.
     */
    public void bindList(int titleRes, RecyclerView.Adapter adapter, int allTextRes, Function0 actionFunction) {
        adapter.getClass();
        // Expects the list template's holder; the casts below read d and c as MyText and b as
        // RecyclerView.
        r_2 listBinding = (r_2) this.binding;
        MyText myText = (MyText) listBinding.d;
        MyText myText2 = (MyText) listBinding.c;
        // titleRes is a string resource id, so setText looks the text up instead of showing the
        // number.
        myText.setText(titleRes);
        RecyclerView recyclerView = (RecyclerView) listBinding.b;
        recyclerView.setAdapter(adapter);
        getContext();
        // Orientation 0 is horizontal and false keeps the normal item order, so items run sideways
        // from the start.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        // 0 is never a valid resource id, so passing 0 keeps whatever text the layout already
        // shows.
        if (allTextRes != 0) {
            myText2.setText(allTextRes);
        }
        // The action text's setup also depends on whether actionFunction is null; the click
        // listener below is attached in both cases and carries the function as given, null
        // included.
        f_2.b(myText2, actionFunction == null);
        myText2.setOnClickListener(new ActionClickListener(2, actionFunction));
    }


    /**
     * Marks one of the text template's three icons (left, center, right) as selected. Works only
     * on a view built with type 6, whose binding is a TextTemplateBinding.
     */
    public void selectTab(int tab) {

        TextTemplateBinding textBinding = (TextTemplateBinding) binding;


        ImageView ivLeft = textBinding.imLeft;
        ImageView ivCenter = textBinding.imCenter;
        ImageView ivRight = textBinding.imRight;

        // Tints from the previous selection are removed first, so only the newly chosen icon ends
        // up tinted.
        ivLeft.clearColorFilter();
        ivCenter.clearColorFilter();
        ivRight.clearColorFilter();

        // A tab outside 0 to 2 matches no case: all tints stay cleared but the backgrounds keep
        // whatever they had, so tab 5 untints every icon without resetting backgrounds.
        switch (tab) {

            case 0 -> {
                // -1 is the ARGB int for opaque white, which matches the white text TabItemView
                // gives a selected tab.
                ivLeft.setColorFilter(-1);
                ivLeft.setBackgroundResource(R.drawable.bg_tab_selected);
                ivCenter.setBackgroundResource(R.drawable.bg_tab_un_selected);
                ivRight.setBackgroundResource(R.drawable.bg_tab_un_selected);
            }
            case 1 -> {
                ivCenter.setColorFilter(-1);
                ivCenter.setBackgroundResource(R.drawable.bg_tab_selected);
                ivLeft.setBackgroundResource(R.drawable.bg_tab_un_selected);
                ivRight.setBackgroundResource(R.drawable.bg_tab_un_selected);
            }
            case 2 -> {
                ivRight.setColorFilter(-1);
                ivRight.setBackgroundResource(R.drawable.bg_tab_selected);
                ivLeft.setBackgroundResource(R.drawable.bg_tab_un_selected);
                ivCenter.setBackgroundResource(R.drawable.bg_tab_un_selected);
            }

        }

    }

    /**
     * Marks one of the angle template's eight icons by giving it the sel_angle background, and
     * clears the other seven with resource 0, which removes a background. This also undoes the
     * previous selection in the same call. Works only on the type 1 template, whose binding is a
     * ViewSet. An angle outside 0 to 7 clears all eight, so angle 8 leaves none marked.
     */
    public void selectAngle(int angle) {
        ViewSet angleViews = (ViewSet) binding;
        ImageView imageView = (ImageView) angleViews.first;
        imageView.setBackgroundResource(angle == 0 ? R.drawable.sel_angle : 0);
        ImageView imageView2 = (ImageView) angleViews.second;
        imageView2.setBackgroundResource(angle == 1 ? R.drawable.sel_angle : 0);
        ImageView imageView3 = (ImageView) angleViews.third;
        imageView3.setBackgroundResource(angle == 2 ? R.drawable.sel_angle : 0);
        ImageView imageView4 = (ImageView) angleViews.fourth;
        imageView4.setBackgroundResource(angle == 3 ? R.drawable.sel_angle : 0);
        ImageView imageView5 = (ImageView) angleViews.fifth;
        imageView5.setBackgroundResource(angle == 4 ? R.drawable.sel_angle : 0);
        ImageView imageView6 = (ImageView) angleViews.sixth;
        imageView6.setBackgroundResource(angle == 5 ? R.drawable.sel_angle : 0);
        ImageView imageView7 = (ImageView) angleViews.seventh;
        imageView7.setBackgroundResource(angle == 6 ? R.drawable.sel_angle : 0);
        ImageView imageView8 = (ImageView) angleViews.eighth;
        imageView8.setBackgroundResource(angle == 7 ? R.drawable.sel_angle : 0);
    }

    /**
     * Builds the city template, with the activity serving as the context. ll_city and tv_title
     * must be present but are not kept. The four ViewCity children v_1 to v_4 go into a w_2 in
     * that order.
     */
    public TemplateView2(EditWidgetActivity editWidgetActivity) {
        super(editWidgetActivity, null);
        View inflate = LayoutInflater.from(editWidgetActivity).inflate(R.layout.template_city, this, false);
        addView(inflate);
        // missingId is set to each id just before that id is looked up, so a null result is
        // reported under the right name. If v_1 and v_3 are both absent, the message names v_1,
        // because the chain stops at the first failure.
        int missingId = R.id.ll_city;
        if (((ConstraintLayout) c_2.v(inflate, R.id.ll_city)) != null) {
            missingId = R.id.tv_title;
            if (((MyText) c_2.v(inflate, R.id.tv_title)) != null) {
                missingId = R.id.v_1;
                ViewCity viewCity = (ViewCity) c_2.v(inflate, R.id.v_1);
                if (viewCity != null) {
                    missingId = R.id.v_2;
                    ViewCity viewCity2 = (ViewCity) c_2.v(inflate, R.id.v_2);
                    if (viewCity2 != null) {
                        missingId = R.id.v_3;
                        ViewCity viewCity3 = (ViewCity) c_2.v(inflate, R.id.v_3);
                        if (viewCity3 != null) {
                            missingId = R.id.v_4;
                            ViewCity viewCity4 = (ViewCity) c_2.v(inflate, R.id.v_4);
                            if (viewCity4 != null) {
                                // Each successful path assigns binding once and returns; every
                                // failing path throws, so no view is returned without a holder.
                                this.binding = new w_2(viewCity, viewCity2, viewCity3, viewCity4);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. The resource name goes to a_2.p, and throw null
        // raises a NullPointerException if control gets that far.
        a_2.p("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        throw null;

    }

    // Inflates the angle, font, text or photo item template depending on type
    public TemplateView2(Context context, int type, byte overload) {
        super(context, null);
        // Type 1 gives the angle template, 3 the font template and 6 the text template; every
        // other value, including 0 or 2, gives the photo item.
        switch (type) {
            case 1:
                View inflate = LayoutInflater.from(context).inflate(R.layout.template_angle, this, false);
                addView(inflate);
                // ll_city and tv_title are only checked. The eight ImageViews v_1 to v_8 fill
                // ViewSet fields first to eighth, the order that selectAngle's indices 0 to 7
                // follow.
                int angleMissingId = R.id.ll_city;
                if (((ConstraintLayout) c_2.v(inflate, R.id.ll_city)) != null) {
                    angleMissingId = R.id.tv_title;
                    if (((MyText) c_2.v(inflate, R.id.tv_title)) != null) {
                        angleMissingId = R.id.v_1;
                        ImageView imageView = (ImageView) c_2.v(inflate, R.id.v_1);
                        if (imageView != null) {
                            angleMissingId = R.id.v_2;
                            ImageView imageView2 = (ImageView) c_2.v(inflate, R.id.v_2);
                            if (imageView2 != null) {
                                angleMissingId = R.id.v_3;
                                ImageView imageView3 = (ImageView) c_2.v(inflate, R.id.v_3);
                                if (imageView3 != null) {
                                    angleMissingId = R.id.v_4;
                                    ImageView imageView4 = (ImageView) c_2.v(inflate, R.id.v_4);
                                    if (imageView4 != null) {
                                        angleMissingId = R.id.v_5;
                                        ImageView imageView5 = (ImageView) c_2.v(inflate, R.id.v_5);
                                        if (imageView5 != null) {
                                            angleMissingId = R.id.v_6;
                                            ImageView imageView6 = (ImageView) c_2.v(inflate, R.id.v_6);
                                            if (imageView6 != null) {
                                                angleMissingId = R.id.v_7;
                                                ImageView imageView7 = (ImageView) c_2.v(inflate, R.id.v_7);
                                                if (imageView7 != null) {
                                                    angleMissingId = R.id.v_8;
                                                    ImageView imageView8 = (ImageView) c_2.v(inflate, R.id.v_8);
                                                    if (imageView8 != null) {
                                                        ViewSet angleViews = new ViewSet();
                                                        angleViews.first = imageView;
                                                        angleViews.second = imageView2;
                                                        angleViews.third = imageView3;
                                                        angleViews.fourth = imageView4;
                                                        angleViews.fifth = imageView5;
                                                        angleViews.sixth = imageView6;
                                                        angleViews.seventh = imageView7;
                                                        angleViews.eighth = imageView8;
                                                        this.binding = angleViews;
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                a_2.p("Missing required view with ID: ".concat(inflate.getResources().getResourceName(angleMissingId)));
                throw null;
            case 3:
                // A null context throws NullPointerException here. The type 1 and default branches
                // skip this check and pass the context straight to LayoutInflater.from.
                context.getClass();
                View inflate2 = LayoutInflater.from(context).inflate(R.layout.template_font, this, false);
                addView(inflate2);
                // The font template needs rv_font, slider, tv_all and tv_title, all stored in the
                // w_2 in that order.
                int fontMissingId = R.id.rv_font;
                RecyclerView recyclerView = (RecyclerView) c_2.v(inflate2, R.id.rv_font);
                if (recyclerView != null) {
                    fontMissingId = R.id.slider;
                    Slider slider = (Slider) c_2.v(inflate2, R.id.slider);
                    if (slider != null) {
                        fontMissingId = R.id.tv_all;
                        MyText myText = (MyText) c_2.v(inflate2, R.id.tv_all);
                        if (myText != null) {
                            fontMissingId = R.id.tv_title;
                            MyText myText2 = (MyText) c_2.v(inflate2, R.id.tv_title);
                            if (myText2 != null) {
                                this.binding = new w_2(recyclerView, slider, myText, myText2);
                                return;
                            }
                        }
                    }
                }
                a_2.p("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(fontMissingId)));
                throw null;
            case 6:
                context.getClass();
                View inflate4 = LayoutInflater.from(context).inflate(R.layout.template_text, this, false);
                addView(inflate4);
                // Fourteen views are required here. tv_align, tv_scale and tv_title must exist but
                // are left out of the TextTemplateBinding, which takes the other eleven, including
                // the three ImageViews that selectTab reads.
                int textMissingId = R.id.edt;
                MyText myText4 = (MyText) c_2.v(inflate4, R.id.edt);
                if (myText4 != null) {
                    textMissingId = R.id.im_center;
                    ImageView imageView9 = (ImageView) c_2.v(inflate4, R.id.im_center);
                    if (imageView9 != null) {
                        textMissingId = R.id.im_left;
                        ImageView imageView10 = (ImageView) c_2.v(inflate4, R.id.im_left);
                        if (imageView10 != null) {
                            textMissingId = R.id.im_right;
                            ImageView imageView11 = (ImageView) c_2.v(inflate4, R.id.im_right);
                            if (imageView11 != null) {
                                textMissingId = R.id.tv_align;
                                MyText myText5 = (MyText) c_2.v(inflate4, R.id.tv_align);
                                if (myText5 != null) {
                                    textMissingId = R.id.tv_rotate;
                                    MyText myText6 = (MyText) c_2.v(inflate4, R.id.tv_rotate);
                                    if (myText6 != null) {
                                        textMissingId = R.id.tv_scale;
                                        MyText myText7 = (MyText) c_2.v(inflate4, R.id.tv_scale);
                                        if (myText7 != null) {
                                            textMissingId = R.id.tv_title;
                                            MyText myText8 = (MyText) c_2.v(inflate4, R.id.tv_title);
                                            if (myText8 != null) {
                                                textMissingId = R.id.tv_x;
                                                MyText myText9 = (MyText) c_2.v(inflate4, R.id.tv_x);
                                                if (myText9 != null) {
                                                    textMissingId = R.id.tv_y;
                                                    MyText myText10 = (MyText) c_2.v(inflate4, R.id.tv_y);
                                                    if (myText10 != null) {
                                                        textMissingId = R.id.v_rotate;
                                                        ViewSeekbar viewSeekbar2 = (ViewSeekbar) c_2.v(inflate4, R.id.v_rotate);
                                                        if (viewSeekbar2 != null) {
                                                            textMissingId = R.id.v_scale;
                                                            ViewSeekbar viewSeekbar3 = (ViewSeekbar) c_2.v(inflate4, R.id.v_scale);
                                                            if (viewSeekbar3 != null) {
                                                                textMissingId = R.id.v_x;
                                                                ViewSeekbar viewSeekbar4 = (ViewSeekbar) c_2.v(inflate4, R.id.v_x);
                                                                if (viewSeekbar4 != null) {
                                                                    textMissingId = R.id.v_y;
                                                                    ViewSeekbar viewSeekbar5 = (ViewSeekbar) c_2.v(inflate4, R.id.v_y);
                                                                    if (viewSeekbar5 != null) {
                                                                        this.binding = new TextTemplateBinding(myText4, imageView9, imageView10, imageView11, myText6, myText9, myText10, viewSeekbar2, viewSeekbar3, viewSeekbar4, viewSeekbar5);
                                                                        // Position and rotation sliders start from the middle
                                                                        ((Slider) viewSeekbar4.binding.d).setCentered(true);
                                                                        // Each of these ViewSeekbars gets its own centered
                                                                        // flag set along with its Slider; v_scale keeps its
                                                                        // default.
                                                                        viewSeekbar4.centered = true;
                                                                        ((Slider) viewSeekbar5.binding.d).setCentered(true);
                                                                        viewSeekbar5.centered = true;
                                                                        ((Slider) viewSeekbar2.binding.d).setCentered(true);
                                                                        viewSeekbar2.centered = true;
                                                                        return;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                a_2.p("Missing required view with ID: ".concat(inflate4.getResources().getResourceName(textMissingId)));
                throw null;
            default:
                View inflate5 = LayoutInflater.from(context).inflate(R.layout.time_photo_item, this, false);
                addView(inflate5);
                // im_choose, tv_item and v_divider are required and go into an r_2. Here the id is
                // set after a failed lookup instead of before it, which gives the same reported
                // name.
                int itemMissingId = R.id.im_choose;
                ImageView imageView12 = (ImageView) c_2.v(inflate5, R.id.im_choose);
                if (imageView12 != null) {
                    MyText myText13 = (MyText) c_2.v(inflate5, R.id.tv_item);
                    if (myText13 != null) {
                        View divider = c_2.v(inflate5, R.id.v_divider);
                        if (divider != null) {
                            this.binding = new r_2(imageView12, myText13, divider, 10);
                            return;
                        }
                        itemMissingId = R.id.v_divider;
                    } else {
                        itemMissingId = R.id.tv_item;
                    }
                }
                a_2.p("Missing required view with ID: ".concat(inflate5.getResources().getResourceName(itemMissingId)));
                throw null;
        }
    }

    // Inflates the seekbar or list template depending on type
    public TemplateView2(Context context, int value, int type) {
        super(context, null);
        // Type 5 gives the seekbar template; any other value gives the list template.
        switch (type) {
            case 5:
                context.getClass();
                View inflate3 = LayoutInflater.from(context).inflate(R.layout.template_seekbar, this, false);
                addView(inflate3);
                // tv_title and v_seekbar go into an ItemBinding; if either is missing, its name is
                // reported before the throw.
                int seekbarMissingId = R.id.tv_title;
                MyText myText3 = (MyText) c_2.v(inflate3, R.id.tv_title);
                if (myText3 != null) {
                    seekbarMissingId = R.id.v_seekbar;
                    ViewSeekbar viewSeekbar = (ViewSeekbar) c_2.v(inflate3, R.id.v_seekbar);
                    if (viewSeekbar != null) {
                        this.binding = new ItemBinding(17, myText3, viewSeekbar);
                        return;
                    }
                }
                a_2.p("Missing required view with ID: ".concat(inflate3.getResources().getResourceName(seekbarMissingId)));
                throw null;
            default:
                context.getClass();
                View inflate5 = LayoutInflater.from(context).inflate(R.layout.template_list, this, false);
                addView(inflate5);
                // The list template uses the rv_font id for its RecyclerView. rv_font, tv_all and
                // tv_title go into the r_2 that bindList later reads.
                int listMissingId = R.id.rv_font;
                RecyclerView recyclerView2 = (RecyclerView) c_2.v(inflate5, R.id.rv_font);
                if (recyclerView2 != null) {
                    listMissingId = R.id.tv_all;
                    MyText myText11 = (MyText) c_2.v(inflate5, R.id.tv_all);
                    if (myText11 != null) {
                        listMissingId = R.id.tv_title;
                        MyText myText12 = (MyText) c_2.v(inflate5, R.id.tv_title);
                        if (myText12 != null) {
                            this.binding = new r_2(recyclerView2, myText11, myText12, 9);
                            return;
                        }
                    }
                }
                a_2.p("Missing required view with ID: ".concat(inflate5.getResources().getResourceName(listMissingId)));
                throw null;
        }
    }

    /** The name the editors call bindList by. */
    public void setupList(int titleRes, RecyclerView.Adapter adapter, int allTextRes, Function0 actionFunction) {
        bindList(titleRes, adapter, allTextRes, actionFunction);
    }

    /** The name the text row calls selectTab by. */
    public void setTabSelection(int tab) {
        selectTab(tab);
    }
}
