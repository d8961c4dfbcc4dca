package app.library;

import androidx.lifecycle.a1;

import app.components.ComponentCreator;
import app.components.ComponentDependency;

import java.util.Set;

public final class LibraryVersionRegistrar implements ComponentCreator {

	/**
	 * The message is o.toString(); a null o throws NullPointerException instead.
	 */
	public static void throwIllegalArgument(Object o) {
		throw new IllegalArgumentException(o.toString());
	}

	@Override
	public Object create(a1 container) {
		
		final Set<LibraryVersion> versions = (Set<LibraryVersion>)container.b(ComponentDependency.forClass(LibraryVersion.class));
		LibraryVersionSet setHolder = LibraryVersionSet.sInstance;
		// Double-checked locking. Because sInstance is volatile, the re-read under the lock sees
		// any other thread's write, so only one LibraryVersionSet is ever created.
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
