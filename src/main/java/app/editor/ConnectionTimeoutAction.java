package app.editor;

import android.database.SQLException;

import database.ConnectionPool;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Kind 0 refreshes an editor preview, passing isReader as the flag. Any other kind reports a
 * connection timeout, and target must then be a ConnectionPool.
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
                ConnectionPool dbPool = (ConnectionPool) this.target;
                // The message reads like "Timed out attempting to acquire a reader connection.",
                // followed by a blank line, the writer pool state, then the reader pool state.
                String label = this.isReader ? "reader" : "writer";
                StringBuilder builder = new StringBuilder();
                builder.append("Timed out attempting to acquire a ").append(label).append(" connection.").append("\n\n");
                builder.append("Writer pool:\n");
                dbPool.writers.dumpState(builder);
                builder.append("Reader pool:");
                builder.append("\n");
                dbPool.readers.dumpState(builder);

                String errorMessage = builder.toString();
                try {
                    com.bumptech.glide.f_2.o0(5, errorMessage);
                    throw null;
                } catch (SQLException ex) {
                    // timeoutMode 1 rethrows, 2 prints the stack trace, and any other value
                    // returns Unit quietly.
                    int mode = dbPool.timeoutMode;
                    if (mode == 1) {
                        throw ex;
                    }
                    if (mode == 2) {
                        ex.printStackTrace();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
