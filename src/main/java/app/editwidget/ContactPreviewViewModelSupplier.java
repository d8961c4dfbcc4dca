/*
 * Supplies one of ActivityContactPreview's ViewModel inputs on demand: kind 0 gives the provider
 * factory, 1 the ViewModelStore, and any other value the default creation extras. These are the
 * three pieces a ViewModelProvider is built from.
 */
package app.editwidget;

import com.evratro.colorwidgets.assemblewidget.activity.ActivityContactPreview;

import kotlin.jvm.functions.Function0;

public final class ContactPreviewViewModelSupplier implements Function0 {
    public final ActivityContactPreview activity;
    // Selects which ViewModel component invoke() returns.
    public final int kind;

    public ContactPreviewViewModelSupplier(ActivityContactPreview activity, int n) {
        this.kind = n;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                return this.activity.getDefaultViewModelCreationExtras();
            }
            case 1: {
                return this.activity.getViewModelStore();
            }
            case 0: {
                return this.activity.getDefaultViewModelProviderFactory();
            }
        }
    }
}
