package app.di;

import dagger.hilt.internal.GeneratedComponent;

public final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder, GeneratedComponent {
    /**
     * This public mutable field is the class's only state. Nothing in this class sets it.
     */
    public DatabaseProvider provider;
}
