/*
 * Click listener that reports a row's position to a callback at tap time, so the callback sees
 * where the row sits when tapped, not where it sat when bound.
 */
package ui.adapter;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * On each click, passes holder.getBindingAdapterPosition() to onIndexChange, reading it at click time. Both modes behave
 * the same.
 */
public final class IndexClickListener implements View.OnClickListener {
    public final int mode;
    public final Function1 onIndexChange;
    public final RelativeItemHolder holder;

    /**
     * Both branches store the same two fields; mode only picks the switch branch.
     */
    public IndexClickListener(Function1 onIndexChange, RelativeItemHolder holder, int mode) {
        this.mode = mode;
        switch (mode) {
            default -> {
                this.onIndexChange = onIndexChange;
                this.holder = holder;
            }
            case (1) -> {
                this.onIndexChange = onIndexChange;
                this.holder = holder;
            }
        }
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            default -> {
                // getBindingAdapterPosition gives RecyclerView.NO_POSITION (-1) when the holder is
                // not bound or its position is pending, and that value is passed on unchanged.
                Integer index = holder.getBindingAdapterPosition();
                // The int is boxed because Function1 takes an Object argument.
                onIndexChange.invoke(index);
            }
            case (1) -> {
                Integer index = holder.getBindingAdapterPosition();
                onIndexChange.invoke(index);
            }
        }

    }

}
