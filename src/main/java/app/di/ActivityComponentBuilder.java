/*
 * Adapts an existing ActivityComponentImpl to the Hilt activity and fragment builder interfaces,
 * so one object fills both roles. The activity and fragment setters ignore their arguments and
 * return this. build hands back the wrapped component and creates nothing new.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;

import screens.ScreenComponentBuilder;

public final class ActivityComponentBuilder implements ScreenComponentBuilder, dagger.hilt.android.internal.builders.ActivityComponentBuilder, GeneratedComponent,
        dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    public final ActivityComponentImpl activityImpl;

    public ActivityComponentBuilder(ActivityComponentImpl activityImpl) {
        this.activityImpl = activityImpl;
    }

    @Override
    public ActivityComponentBuilder activity(android.app.Activity activity) {
        return this;
    }

    @Override
    public ActivityComponentBuilder fragment(androidx.fragment.app.Fragment fragment) {
        return this;
    }

    @Override
    public ActivityComponentImpl build() {
        return activityImpl;
    }

}
