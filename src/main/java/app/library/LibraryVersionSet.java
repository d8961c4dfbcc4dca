/*
 * Shared holder of a HashSet, published through the volatile sInstance. Both constructor branches
 * build an empty set.
 */
package app.library;

import java.util.HashSet;

public final class LibraryVersionSet {

	public static volatile LibraryVersionSet sInstance;
	public final HashSet set;

	public LibraryVersionSet(int kind) {
		switch (kind) {
			case 1:
				set = new HashSet<>();
				return;
			default:
				set = new HashSet<>();
				return;
		}
	}
}
