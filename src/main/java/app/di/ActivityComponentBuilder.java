package app.di;

import hiltsupport.ChildComponentBuilder;

import markers.ComponentMarker;

import screens.ScreenComponentBuilder;

/**
 * Only holds the ActivityComponentImpl passed in. This class declares no methods of its own.
 */
public final class ActivityComponentBuilder implements ScreenComponentBuilder, ChildComponentBuilder, ComponentMarker {
    public final ActivityComponentImpl activityImpl;

    public ActivityComponentBuilder(ActivityComponentImpl activityImpl) {
        this.activityImpl = activityImpl;
    }

}
