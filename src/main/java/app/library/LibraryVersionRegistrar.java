/*
 * Firebase component factory that collects every unqualified LibraryVersion registered in the
 * container. It wraps them, with a lazily created shared LibraryVersionSet, into a
 * LibraryVersionHolder.
 */
package app.library;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;

import java.util.Set;

public final class LibraryVersionRegistrar implements ComponentFactory {

	public static void throwIllegalArgument(Object o) {
		throw new IllegalArgumentException(o.toString());
	}

	@Override
	public Object create(ComponentContainer container) {
		
		final Set<LibraryVersion> versions = (Set<LibraryVersion>)container.setOf(Qualified.unqualified(LibraryVersion.class));
		LibraryVersionSet setHolder = LibraryVersionSet.sInstance;
		// Double-checked locking on the volatile sInstance: the field is read again under the
		// class lock, so concurrent create calls build at most one LibraryVersionSet.
		if (setHolder == null) {
			synchronized (LibraryVersionSet.class) {
				setHolder = LibraryVersionSet.sInstance;
				if (setHolder == null) {
					setHolder = new LibraryVersionSet(0);
					LibraryVersionSet.sInstance = setHolder;
				}
			}
		}
		
		return new LibraryVersionHolder(versions, setHolder);
	}
}
