/*
 * Zero-argument callback whose result is chosen by kind. Kinds 0 to 2 read the view-model provider
 * factory, the view-model store and the creation extras from a ConfigWidgetActivity.
 */
package app.di;

import com.evratro.colorwidgets.assemblewidget.ConfigWidgetActivity;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.functions.Function0;

public final class ActivityOwnerAccessor implements Function0 {
    public final int kind;
    public final Object owner;

    public ActivityOwnerAccessor(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((ConfigWidgetActivity) this.owner).getDefaultViewModelProviderFactory();
            case 1:
                return ((ConfigWidgetActivity) this.owner).getViewModelStore();
            case 2:
                return ((ConfigWidgetActivity) this.owner).getDefaultViewModelCreationExtras();
            default:
                // For this kind the owner must be a Flow[]; for example, three flows give a new
                // Object[3] of nulls.
                return new Object[((Flow[]) this.owner).length];
        }
    }
}
