/*
 * A settings row inflated from layout_item_setting, with an icon, a title, a divider and one
 * trailing control picked by XML attributes: an arrow image, a mode text or a switch. The
 * constructor looks up each child in turn, keeps them in an r_2 binding and applies the
 * attributes. The setters then reach the mode text and the switch through that binding to set
 * text, checked state and listeners.
 */
package com.evratro.colorwidgets.assemblewidget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.text.r_2;

import com.bumptech.glide.c_2;
import com.bumptech.glide.f_2;
import com.google.android.gms.internal.measurement.a_2;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.evratro.colorwidgets.assemblewidget.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import handlers.SwitchListener;

import app.di.AttrIds;

import ui.ModeClickListener;

public final class ItemSettingView extends ConstraintLayout {
    public final r_2 binding;
    public static final int DEFAULT_STATE = 0;

    public ItemSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated without attaching, then added by hand as the single child.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_setting, this, false);
        addView(view);

        // id is moved ahead of each lookup, so when one returns null the error below names that
        // view.
        int id = R.id.image;
        ImageView image = (ImageView) c_2.v(view, R.id.image);
        if (image != null) {
            id = R.id.image_next;
            ImageView imageNext = (ImageView) c_2.v(view, R.id.image_next);
            if (imageNext != null) {
                id = R.id.rl_mode;
                // This child only has to be present; it is not kept.
                if ((LinearLayout) c_2.v(view, R.id.rl_mode) != null) {
                    id = R.id.sw;
                    MaterialSwitch sw = (MaterialSwitch) c_2.v(view, R.id.sw);
                    if (sw != null) {
                        id = R.id.tv_mode;
                        MyText tvMode = (MyText) c_2.v(view, R.id.tv_mode);
                        if (tvMode != null) {
                            id = R.id.tv_title;
                            MyText tvTitle = (MyText) c_2.v(view, R.id.tv_title);
                            if (tvTitle != null) {
                                id = R.id.v_divider;
                                View vDivider = c_2.v(view, R.id.v_divider);
                                if (vDivider != null) {
                                    this.binding = new r_2(image, imageNext, sw, tvMode, tvTitle, vDivider);

                                    if (attrs != null) {
                                        // Indexes below follow the order of AttrIds.primaryAttrs:
                                        // 0 divider flag, 1 icon, 2 mode, 3 title.
                                        TypedArray array = context.obtainStyledAttributes(attrs, AttrIds.primaryAttrs, 0, 0);
                                        image.setImageDrawable(array.getDrawable(1));
                                        tvTitle.setText(array.getString(3));
                                        // The divider flag is false when the attribute is absent.
                                        f_2.b(vDivider, array.getBoolean(0, false));

                                        // Mode is 1 when unset, so a row without the attribute
                                        // shows the mode text; values other than 0, 1 and 2 keep
                                        // the visibilities from the layout file.
                                        switch (array.getInt(2, 1)) {
                                            case DEFAULT_STATE:
                                                imageNext.setVisibility(VISIBLE);
                                                tvMode.setVisibility(GONE);
                                                sw.setVisibility(GONE);
                                                break;
                                            case 1:
                                                imageNext.setVisibility(GONE);
                                                tvMode.setVisibility(VISIBLE);
                                                sw.setVisibility(GONE);
                                                break;
                                            case 2:
                                                imageNext.setVisibility(GONE);
                                                tvMode.setVisibility(GONE);
                                                sw.setVisibility(VISIBLE);
                                                break;
                                        }
                                        // Recycled once, after the last read; the array must not
                                        // be read after this.
                                        array.recycle();
                                    }
                                    // Returning here skips the error path, which is reached only
                                    // when a lookup returned null.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message ends with the resource name of the missing view; the throw null after it
        // raises a NullPointerException, so the constructor never finishes without a binding.
        a_2.p("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        throw null;
    }

    public final void setOnModeClick(Function0 onModeClick) {
        // The cast shows binding.c is the mode text view.
        MyText tvMode = (MyText) binding.c;
        tvMode.setOnClickListener(new ModeClickListener(0, onModeClick));
    }

    public final void setOnSwListener(Function1 callback) {
        // The cast shows binding.b is the switch.
        MaterialSwitch sw = (MaterialSwitch) binding.b;
        sw.setOnCheckedChangeListener(new SwitchListener(callback, 1));
    }

    public final void setTextMode(String text) {
        MyText tvMode = (MyText) binding.c;
        tvMode.setText(text);
    }

    public final void setSwitch(boolean state) {
        MaterialSwitch sw = (MaterialSwitch) binding.b;
        sw.setChecked(state);
    }
}
