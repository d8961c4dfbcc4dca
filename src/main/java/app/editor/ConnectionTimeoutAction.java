package app.editor;

import android.database.SQLException;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Kind 0 refreshes an editor preview, passing isReader as the flag. Any other kind does nothing
 * (the Room connection-pool timeout report it held needs Room internals no served package holds).
 */
public final class ConnectionTimeoutAction implements Function0 {

    public final int kind;
    public final Object target;
    public final boolean isReader;

    public ConnectionTimeoutAction(Object target, boolean isReader, int kind) {
        this.kind = kind;
        this.target = target;
        this.isReader = isReader;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                BaseEditSection editorModule = (BaseEditSection) target;
                boolean isReader = this.isReader;
                editorModule.refreshPreview(isReader);
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
