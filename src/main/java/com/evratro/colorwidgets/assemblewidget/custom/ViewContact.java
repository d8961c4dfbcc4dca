/*
 * The view is a vertical column of three children: a photo image, a ViewMaskPreview shape and the
 * name. setItem decides which of the first two is visible, and at most one of them is shown at a
 * time. The constructor ends with setItem(null), so a new slot shows only "+".
 */
package com.evratro.colorwidgets.assemblewidget.custom;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evratro.colorwidgets.assemblewidget.item.ItemPhone;

/**
 * A contact slot of the contact editor: the avatar (or the shape of the slot when there is none)
 * and the name, or "+" when the slot is empty (a tap picks a contact).
 */
public final class ViewContact extends LinearLayout {
    private final ImageView avatar;
    private final ViewMaskPreview shape;
    private final MyText name;
    public ItemPhone item;

    public ViewContact(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The avatar and the shape are both 48 dp squares, which is 144 px at density 3.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        avatar = new ImageView(context);
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        shape = new ViewMaskPreview(context, null);
        name = new MyText(context, null);
        name.setTextColor(Color.BLACK);
        name.setTextSize(12f);
        name.setGravity(Gravity.CENTER);
        addView(avatar, new LayoutParams(size, size));
        addView(shape, new LayoutParams(size, size));
        addView(name, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setItem(null);
    }

    public void setItem(ItemPhone phone) {
        this.item = phone;
        // An empty slot hides both pictures, so only the "+" text stays and the column shrinks to
        // it.
        if (phone == null) {
            avatar.setVisibility(GONE);
            shape.setVisibility(GONE);
            name.setText("+");
            return;
        }
        name.setText(phone.getName());
        String photo = phone.getAvatar();
        // BitmapFactory.decodeFile returns null for a missing or undecodable file. In that case,
        // or with no photo path at all, the slot falls back to the shape.
        if (photo != null && BitmapFactory.decodeFile(photo) != null) {
            avatar.setImageBitmap(BitmapFactory.decodeFile(photo));
            avatar.setVisibility(VISIBLE);
            shape.setVisibility(GONE);
        } else {
            // The shape is drawn from phone.getPath(), passed on as SVG path data.
            shape.setData(phone.getPath());
            shape.setVisibility(VISIBLE);
            avatar.setVisibility(GONE);
        }
    }
}
