/*
 * Holds the views of one text-template row and exposes them under slot names, so callers can reach
 * the text field as content, the three alignment images as option1..3, three captions as labels
 * and the four seekbars as control1..4. Every field is final and set once in the constructor.
 */
package holders;

import android.widget.ImageView;

import com.evratro.colorwidgets.assemblewidget.custom.MyText;
import com.evratro.colorwidgets.assemblewidget.custom.ViewSeekbar;

/**
 * The binding of template_text (TemplateView2 type 6): the text (edt), the three alignment tabs
 * (im_left, im_center, im_right, also option1..3), the labels and the four sliders (v_rotate,
 * v_scale, v_x, v_y, also control1..4).
 */
public final class TextTemplateBinding extends binding.TextRowBinding {
    public final MyText edt;
    public final ImageView imCenter;
    public final ImageView imLeft;
    public final ImageView imRight;
    public final MyText tvRotate;
    public final MyText tvX;
    public final MyText tvY;
    public final ViewSeekbar vRotate;
    public final ViewSeekbar vScale;
    public final ViewSeekbar vX;
    public final ViewSeekbar vY;

    /**
     * Arguments are positional and the image views come centre, left, right; swapping imCenter and
     * imLeft here would swap option2 and option1.
     */
    public TextTemplateBinding(MyText edt, ImageView imCenter, ImageView imLeft, ImageView imRight, MyText tvRotate,
                               MyText tvX, MyText tvY, ViewSeekbar vRotate, ViewSeekbar vScale, ViewSeekbar vX, ViewSeekbar vY) {
        // The text field goes to the base class and is also kept here, so both see the same view.
        super(edt);
        this.edt = edt;
        this.imCenter = imCenter;
        this.imLeft = imLeft;
        this.imRight = imRight;
        this.tvRotate = tvRotate;
        this.tvX = tvX;
        this.tvY = tvY;
        this.vRotate = vRotate;
        this.vScale = vScale;
        this.vX = vX;
        this.vY = vY;
    }

    public MyText getContent() { return edt; }
    /**
     * Option numbers follow screen order, not constructor order: option1 is imLeft, option2
     * imCenter, option3 imRight.
     */
    public ImageView getOption1() { return imLeft; }
    public ImageView getOption2() { return imCenter; }
    public ImageView getOption3() { return imRight; }
    public MyText getLabel1() { return tvRotate; }
    public MyText getLabel3() { return tvX; }
    public MyText getLabel4() { return tvY; }
    /**
     * Controls run rotate, scale, x, y, so control2 is vScale while label2 has no getter here.
     */
    public ViewSeekbar getControl1() { return vRotate; }
    public ViewSeekbar getControl2() { return vScale; }
    public ViewSeekbar getControl3() { return vX; }
    public ViewSeekbar getControl4() { return vY; }
}
