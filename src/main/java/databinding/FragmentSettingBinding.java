/*
 * Holds the setting screen's views, set once by the constructor and never reassigned. getRoot
 * returns the NestedScrollView that contains all the others.
 */
package databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.imageview.ShapeableImageView;
import com.evratro.colorwidgets.assemblewidget.custom.ItemSettingView;
import com.evratro.colorwidgets.assemblewidget.custom.MyText;

/** The views of fragment_setting (SettingFragment), in the order the fragment looks them up. */
public final class FragmentSettingBinding {
    /**
     * The top of the view tree; this is what getRoot hands back to be used as the fragment's view.
     */
    public final NestedScrollView rootView;
    /**
     * Header image at the top of the settings screen.
     */
    public final ShapeableImageView imHeader;
    /**
     * The MyText view shown next to the header.
     */
    public final MyText tvGo;
    /**
     * Each field from here down is one settings row of type ItemSettingView; the fields are public
     * and final, so callers read them directly.
     */
    public final ItemSettingView vAutoStart;
    public final ItemSettingView vCalendar;
    public final ItemSettingView vDate;
    public final ItemSettingView vDistance;
    public final ItemSettingView vDownload;
    public final ItemSettingView vFacebook;
    public final ItemSettingView vFeedback;
    public final ItemSettingView vHelp;
    public final ItemSettingView vLanguage;
    public final ItemSettingView vPolicy;
    public final ItemSettingView vPrecipitation;
    public final ItemSettingView vPressure;
    public final ItemSettingView vRate;
    public final ItemSettingView vTemp;
    public final ItemSettingView vTime;
    public final ItemSettingView vTimePhoto;
    public final ItemSettingView vWind;

    /**
     * Arguments are positional and the seventeen ItemSettingView parameters share one type.
     * Passing two of them in the wrong order still compiles but binds the wrong row to the field,
     * so callers must keep this order.
     */
    public FragmentSettingBinding(NestedScrollView rootView, ShapeableImageView imHeader, MyText tvGo,
                                  ItemSettingView vAutoStart, ItemSettingView vCalendar, ItemSettingView vDate,
                                  ItemSettingView vDistance, ItemSettingView vDownload, ItemSettingView vFacebook,
                                  ItemSettingView vFeedback, ItemSettingView vHelp, ItemSettingView vLanguage,
                                  ItemSettingView vPolicy, ItemSettingView vPrecipitation, ItemSettingView vPressure,
                                  ItemSettingView vRate, ItemSettingView vTemp, ItemSettingView vTime,
                                  ItemSettingView vTimePhoto, ItemSettingView vWind) {
        this.rootView = rootView;
        this.imHeader = imHeader;
        this.tvGo = tvGo;
        this.vAutoStart = vAutoStart;
        this.vCalendar = vCalendar;
        this.vDate = vDate;
        this.vDistance = vDistance;
        this.vDownload = vDownload;
        this.vFacebook = vFacebook;
        this.vFeedback = vFeedback;
        this.vHelp = vHelp;
        this.vLanguage = vLanguage;
        this.vPolicy = vPolicy;
        this.vPrecipitation = vPrecipitation;
        this.vPressure = vPressure;
        this.vRate = vRate;
        this.vTemp = vTemp;
        this.vTime = vTime;
        this.vTimePhoto = vTimePhoto;
        this.vWind = vWind;
    }

    /**
     * Returns the same rootView instance on every call.
     */
    public NestedScrollView getRoot() {
        return rootView;
    }
}
