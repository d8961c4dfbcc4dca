/*
 * LiveData observer adapter that casts its Function1 delegate by kind: 0 to ConfigWidgetInvoker,
 * any other kind to ContactPickLambda. It forwards each onChanged value to that delegate. Equality
 * and hash code come from the delegate, so two wrappers around equal callbacks count as the same
 * observer.
 */
package app.di;

import androidx.lifecycle.Observer;

import app.editwidget.ContactPickLambda;

import kotlin.jvm.functions.Function1;

/**
 * Forwards {@link Observer} updates to a callback.
 */
public final class ObserverWrapper implements Observer {

    public final int kind;
    public final Function1 delegate;

    public ObserverWrapper(Function1 callback, int i) {
        this.kind = i;
        this.delegate = callback;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                ((ConfigWidgetInvoker) delegate).invoke(obj);
                break;
            default:
                ((ContactPickLambda) delegate).invoke(obj);
                break;
        }
    }

    /**
     * Returns the delegate after the same kind-based cast; equals uses it to compare against
     * another wrapper's callback.
     */
    public final Function1 unwrap() {
        switch (kind) {
            case 0:
                return (ConfigWidgetInvoker) delegate;
            default:
                return (ContactPickLambda) delegate;
        }
    }

    /**
     * Any object that is not an ObserverWrapper is unequal, even another Observer. Only the other
     * wrapper's delegate is compared, not its kind.
     */
    @Override
    public final boolean equals(Object obj) {
        switch (kind) {
            case 0:
                if (obj instanceof Observer) {
                    return (obj instanceof ObserverWrapper) && ((ConfigWidgetInvoker) delegate).equals(((ObserverWrapper) obj).unwrap());
                }
                return false;
            default:
                if (obj instanceof Observer) {
                    return (obj instanceof ObserverWrapper) && ((ContactPickLambda) delegate).equals(((ObserverWrapper) obj).unwrap());
                }
                return false;
        }
    }

    @Override
    public final int hashCode() {
        switch (kind) {
            case 0:
                return ((ConfigWidgetInvoker) delegate).hashCode();
            default:
                return ((ContactPickLambda) delegate).hashCode();
        }
    }
}
