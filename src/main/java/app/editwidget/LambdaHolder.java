/*
 * Holds a single TimePickerLambda, set once in the constructor.
 */
package app.editwidget;

public final class LambdaHolder {
    public final TimePickerLambda action;

    public LambdaHolder(TimePickerLambda lambda) {
        this.action = lambda;
    }
}
