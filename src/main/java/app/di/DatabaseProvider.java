package app.di;

import app.widget.clock.ClockDrawHelper;

import com.evratro.colorwidgets.assemblewidget.database.AppDatabase;

import providers.Provider;

import app.widget.update.WidgetViewModel;

public final class DatabaseProvider implements Provider {

    public final int kind;
    public final SingletonComponentImpl singletonImpl;

    public DatabaseProvider(SingletonComponentImpl singletonImpl, int i) {
        this.kind = i;
        this.singletonImpl = singletonImpl;
    }

    @Override
    public final Object get() {
        // kind 0 builds the AppDatabase named "app.db". Any other kind returns a new
        // WidgetViewModel on every call, built from singletonImpl.database().
        switch (kind) {
            case 0:
                AppDatabase m = (AppDatabase)
                        ClockDrawHelper.databaseBuilder(singletonImpl.appModule.context, AppDatabase.class, "app.db").build();
                return m;
            default:
                return new WidgetViewModel(singletonImpl.database());
        }
    }
}
