package app.di;

import dagger.hilt.internal.GeneratedComponent;

import screens.ScreenComponentBuilder;

/**
 * Only holds the ActivityComponentImpl passed in. This class declares no methods of its own.
 */
public final class ActivityComponentBuilder implements ScreenComponentBuilder, dagger.hilt.android.internal.builders.ActivityComponentBuilder, GeneratedComponent {
    public final ActivityComponentImpl activityImpl;

    public ActivityComponentBuilder(ActivityComponentImpl activityImpl) {
        this.activityImpl = activityImpl;
    }

}
