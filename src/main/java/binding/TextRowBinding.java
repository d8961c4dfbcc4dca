package binding;

/** The text row's binding as the text callback reads it: textView is the row's text (edt). */
public abstract class TextRowBinding {
    public final com.evratro.colorwidgets.assemblewidget.custom.MyText textView;

    protected TextRowBinding(com.evratro.colorwidgets.assemblewidget.custom.MyText textView) {
        this.textView = textView;
    }
}
