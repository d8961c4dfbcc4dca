/*
 * Callback that takes a Float and writes it into one of three static ClockDrawHelper fields,
 * chosen by index: 0 is primary, 1 is secondary and any other value is tertiary. It then runs
 * layoutTest.onValueChanged if one is set and returns Unit. Because the fields are static, every
 * instance and every reader of ClockDrawHelper shares the latest value.
 */
package ui.slider;

import com.evratro.colorwidgets.assemblewidget.custom.test.LayoutTest;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.widget.clock.ClockDrawHelper;

public final class SliderValueListener implements Function1 {
    /**
     * Chooses the target field: 0 primary, 1 secondary, anything else tertiary.
     */
    public final int index;
    public final LayoutTest layoutTest;

    public SliderValueListener(LayoutTest layoutTest, int index) {
        this.index = index;
        this.layoutTest = layoutTest;
    }

    @Override
    public final Object invoke(Object value) {
        int index = this.index;
        Unit unit = Unit.INSTANCE;
        LayoutTest layoutTest = this.layoutTest;
        // Unboxing requires a non-null Float; anything else throws before any field changes.
        float floatValue = (Float) value;
        switch (index) {
            case 0:
                int i = LayoutTest.state;
                ClockDrawHelper.primaryTestValue = floatValue;
                Function0 actionFunction = layoutTest.onValueChanged;
                // Without a registered onValueChanged, only the static field is updated.
                if (actionFunction != null) {
                    actionFunction.invoke();
                }
                return unit;
            case 1:
                i = LayoutTest.state;
                ClockDrawHelper.secondaryTestValue = floatValue;
                actionFunction = layoutTest.onValueChanged;
                if (actionFunction != null) {
                    actionFunction.invoke();
                }
                return unit;
            default:
                i = LayoutTest.state;
                ClockDrawHelper.tertiaryTestValue = floatValue;
                actionFunction = layoutTest.onValueChanged;
                if (actionFunction != null) {
                    actionFunction.invoke();
                }
                return unit;
        }
    }
}
