/*
 * Check box that can tint its button with colours taken from the current theme. The tint list is
 * built once, on first use, from three theme attributes and cached in materialTintList.
 * onAttachedToWindow reapplies it when theme colours are enabled but no button tint is present.
 */
package ui.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.evratro.colorwidgets.assemblewidget.R;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.widget.render.RenderUtils;

/** Material styled Check box. */
public final class MaterialCheckBox extends AppCompatCheckBox {

    /**
     * Rows are matched in order, and the first matching state set wins; a negative id means that
     * state must be absent. Each row lines up with the same index in the tint colour array.
     */
    public static final int[][] STATE_TINTS = {
            new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };
    public ColorStateList materialTintList;
    /**
     * Stays false unless setUseMaterialThemeColors(true) is called; the constructor reads no
     * styled attribute for it.
     */
    public boolean useMaterialThemeColors;

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialTintList == null) {
            int[] tintColors = new int[STATE_TINTS.length];

            int colorPrimary = RenderUtils.resolveViewColor(this, R.attr.colorControlActivated);
            int colorOnSurface = RenderUtils.resolveViewColor(this, R.attr.colorOnSurface);
            int colorSurface = RenderUtils.resolveViewColor(this, R.attr.colorSurface);

            tintColors[0] = RenderUtils.blendColorAlpha(1f, colorSurface, colorPrimary);  // enabled and checked
            tintColors[1] = RenderUtils.blendColorAlpha(.54f, colorSurface, colorOnSurface); // enabled and unchecked
            // Both disabled rows get the same value, so a disabled box looks the same whether it
            // is checked or not.
            tintColors[2] = RenderUtils.blendColorAlpha(.38f, colorSurface, colorOnSurface); // disabled and checked
            tintColors[3] = RenderUtils.blendColorAlpha(.38f, colorSurface, colorOnSurface); // disabled and unchecked
            materialTintList = new ColorStateList(STATE_TINTS, tintColors);
        }
        return materialTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Checking for a null button tint keeps a tint that was set explicitly from being replaced
        // on each attach.
        if (useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Sets whether to tint the button using the current theme's
     * {@link R.attr#colorControlActivated} color.
     *
     * @param useMaterialThemeColors {@code true} if the button should be tinted
     * using the current theme's
     * {@link R.attr#colorControlActivated} color, or
     * {@code false} otherwise
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            // Clearing the tint leaves the cached materialTintList in place, so turning theme
            // colours on again reuses it without resolving the attributes again.
            setButtonTintList(null);
        }
    }
}
