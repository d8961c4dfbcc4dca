/*
 * Provider whose kind selects the binding. Kind 0 builds the Room AppDatabase file "app.db" from
 * the application context. Any other kind creates a new WidgetViewModel over the singleton
 * component's database handler.
 */
package app.di;

import androidx.room.Room;

import com.evratro.colorwidgets.assemblewidget.database.AppDatabase;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import javax.inject.Provider;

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
        switch (kind) {
            case 0:
                AppDatabase m = (AppDatabase)
                        Room.databaseBuilder(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.appModule), AppDatabase.class, "app.db").build();
                return m;
            default:
                // Each call gives a fresh view model. Only the database underneath is shared,
                // through the singleton's cached provider.
                return new WidgetViewModel(singletonImpl.database());
        }
    }
}
