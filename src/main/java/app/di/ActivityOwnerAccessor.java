package app.di;

import com.evratro.colorwidgets.assemblewidget.ConfigWidgetActivity;

import entries.FlowValue;

import flow.DataFlow;

import functions.ActionFunction;

public final class ActivityOwnerAccessor implements ActionFunction {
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
                return new FlowValue[((DataFlow[]) this.owner).length];
        }
    }
}
