/*
 * Root component that holds the application context module and a database provider, which is built
 * lazily and then cached. It supplies the data handler built from that database. It also hands out
 * builders whose build returns a new ApplicationComponentImpl with this instance as parent; the
 * saved-state holder given to those builders is ignored.
 */
package app.di;

import com.evratro.colorwidgets.assemblewidget.database.AppDatabase;

import dao.AppDao;

import app.compat.MultiTypeHandler;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class SingletonComponentImpl extends BaseComponent {

    /**
     * Same reference as this. The anonymous builder below uses it because this, inside that class,
     * refers to the builder.
     */
    public final SingletonComponentImpl self = this;

    public final ApplicationContextModule appModule;

    public final Provider databaseProvider;

    public SingletonComponentImpl(ApplicationContextModule appModule) {
        this.appModule = appModule;
        // The database builder sits behind a DoubleCheck, so it runs once, on first use.
        DatabaseProvider databaseProvider = new DatabaseProvider(this, 0);
        Provider provider = DoubleCheck.provider(databaseProvider);
        this.databaseProvider = provider;
    }

    /**
     * Each call fetches the cached AppDatabase, asks it for its DAO and wraps the DAO in a new
     * MultiTypeHandler with kind 0. Callers get separate handlers over the one shared database.
     */
    public final MultiTypeHandler database() {
        AppDatabase appDatabase = (AppDatabase) databaseProvider.get();
        AppDao rc = appDatabase.dao();
        if (rc != null) {
            return new MultiTypeHandler(rc, 0);
        }
        com.google.android.gms.internal.measurement.a_2
                .p("Cannot return null from a non-@Nullable @Provides method");
        return null;
    }

    @Override
    public final dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // The activity-retained component (ApplicationComponentImpl) is a child of this one.
        return new dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder() {
            @Override
            public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder savedStateHandleHolder(dagger.hilt.android.internal.managers.SavedStateHandleHolder holder) {
                return this;
            }

            @Override
            public dagger.hilt.android.components.ActivityRetainedComponent build() {
                return new ApplicationComponentImpl(self);
            }
        };
    }
}
