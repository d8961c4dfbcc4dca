package app.di;

import hiltsupport.ViewModelBuilder;

import markers.ComponentMarker;

public final class ViewModelComponentBuilder implements ViewModelBuilder, ComponentMarker {
    /**
     * This public mutable field is the class's only state. Nothing in this class sets it.
     */
    public DatabaseProvider provider;
}
