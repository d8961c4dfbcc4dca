package app.di;

import collect.CompactMap;

import edit.EditorEntryPoint;
import edit.EditorInjector;

import hiltsupport.FactoryEntryPoint;

import app.core.TaggedHolder;

import markers.ComponentMarker;

import params.ParamsBuilder;

import providers.MapWrapper;

public final class ActivityComponentImpl implements ActivityInjector, ActivityEntryPoint, ActivityMembersInjector,
        EditorInjector, EditorEntryPoint, FactoryEntryPoint, dagger.hilt.android.internal.managers.h_2,
        ComponentMarker {

    /**
     * Refers to this same instance.
     */
    public final ActivityComponentImpl self = this;
    public final SingletonComponentImpl singletonImpl;
    public final ApplicationComponentImpl activityRetainedImpl;

    public ActivityComponentImpl(SingletonComponentImpl singletonImpl, ApplicationComponentImpl activityRetainedImpl) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
    }

    public final ParamsBuilder viewModelFactories() {
        // The map holds one entry, "app.widget.update.WidgetViewModel" mapped to TRUE. The returned builder also carries both
        // parent components through the TaggedHolder.
        CompactMap arg = CompactMap.create(1, new Object[]{"app.widget.update.WidgetViewModel",
            Boolean.TRUE,
        }, null);
        MapWrapper keys = new MapWrapper(arg);
        TaggedHolder holder = new TaggedHolder(singletonImpl, activityRetainedImpl);
        return new ParamsBuilder(23, keys, holder);
    }

}
