/*
 * Acts as both the activity component and the fragment component, and holds the singleton and
 * activity-retained parents it was built from. Hilt's default view-model factories reach it
 * through getHiltInternalFactoryFactory. Each fragment builder taken from it wraps this same
 * instance again.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import edit.EditorEntryPoint;
import edit.EditorInjector;


import app.core.TaggedHolder;

import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;
import java.util.Map;

public final class ActivityComponentImpl implements ActivityInjector, ActivityEntryPoint, ActivityMembersInjector,
        EditorInjector, EditorEntryPoint, DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent, dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.components.FragmentComponent {

    /**
     * Same reference as this; it is passed to new builders so that they wrap this instance.
     */
    public final ActivityComponentImpl self = this;
    public final SingletonComponentImpl singletonImpl;
    /**
     * The activity-retained parent, typed as ApplicationComponentImpl, which is the class that
     * creates this component in activityComponentBuilder.
     */
    public final ApplicationComponentImpl activityRetainedImpl;

    public ActivityComponentImpl(SingletonComponentImpl singletonImpl, ApplicationComponentImpl activityRetainedImpl) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
    }

    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The map holds one entry, the WidgetViewModel class name mapped to TRUE. The returned builder also carries both
        // parent components through the TaggedHolder.
        Map arg = Collections.singletonMap("app.widget.update.WidgetViewModel",
            Boolean.TRUE
        );
        // Turns the string-keyed map into the map form that the internal factory factory accepts.
        Map keys = LazyClassKeyMap.of(arg);
        TaggedHolder holder = new TaggedHolder(singletonImpl, activityRetainedImpl);
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keys, holder);
    }

    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
        // The fragments' injectors declare no members, so the fragment component is this one.
        return new ActivityComponentBuilder(self);
    }

}
