/*
 * Chooses how a class is created: classes found in creators go to an assisted c_2 built from
 * taggedHolder, and all others go to delegate. The one-argument a does not serve keys in creators;
 * it passes a message to a_2.r and returns null, leaving b, which carries ViewModelExtras, as
 * their path.
 */
package viewmodel;

import androidx.lifecycle.d1_2;
import androidx.lifecycle.z0_2;

import app.core.TaggedHolder;
import collection.KeyMap;
import dagger.hilt.android.internal.managers.c_2;
import extras.ViewModelExtras;
import keys.ExtrasKey;

public final class HiltViewModelFactory implements d1_2 {

    public static final ExtrasKey EMPTY_EXTRAS = new ExtrasKey();

    public final KeyMap creators;

    public final d1_2 delegate;

    public final c_2 assistedFactory;

    public HiltViewModelFactory(
            KeyMap creators,
            d1_2 delegate,
            TaggedHolder taggedHolder) {
        this.creators = creators;
        this.delegate = delegate;
        this.assistedFactory = new c_2(taggedHolder, 2);
    }

    @Override
    public final z0_2 a(Class key) {
        // Keys outside creators are forwarded unchanged to the delegate.
        if (!this.creators.containsKey(key)) {
            return delegate.a(key);
        }
        com.google.android.gms.internal.measurement.a_2.r(
                "Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
        return null;
    }

    @Override
    public final z0_2 b(Class key, ViewModelExtras extras) {
        // Membership in creators decides between the assisted factory and the delegate.
        if (this.creators.containsKey(key)) {
            return assistedFactory.b(key, extras);
        } else {
            return delegate.b(key, extras);
        }
    }
}
