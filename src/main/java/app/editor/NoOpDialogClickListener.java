/*
 * A dialog click listener whose onClick ignores every button and index.
 */
package app.editor;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // no-op
    }
}
