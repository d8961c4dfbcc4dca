/*
 * Keeps a formatted string of library versions together with a LibraryVersionSet supplied by the
 * caller.
 */
package app.library;

import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionHolder {

	public final String versionString;
	public final LibraryVersionSet versionSetHolder;

	public LibraryVersionHolder(Set<LibraryVersion> versions, LibraryVersionSet versionSetHolder) {
		this.versionString = formatVersions(versions);
		this.versionSetHolder = versionSetHolder;
	}

	/**
	 * Joins entries as name/version separated by single spaces, with no trailing space. For
	 * example, entries (a, 1) and (b, 2) give "a/1 b/2" in the set's iteration order, and an empty
	 * set gives "".
	 */
	public static String formatVersions(Set<LibraryVersion> libraryVersions) {
		StringBuilder sb = new StringBuilder();
		for (Iterator<LibraryVersion> i = libraryVersions.iterator(); i.hasNext(); ) {
			final LibraryVersion version = i.next();
			sb.append(version.libraryName).append('/').append(version.version);
			if (i.hasNext()) {
				sb.append(' ');
			}
		}
		return sb.toString();
	}
}
