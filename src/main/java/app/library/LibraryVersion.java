/*
 * Immutable value pairing a library name with a version string. Equality and hashing use both
 * fields, and toString renders them as braced key=value text.
 */
package app.library;

import app.util.StringBuilders;

public final class LibraryVersion {

	public final String libraryName;
	public final String version;

	public LibraryVersion(String libraryName, String version) {
		this.libraryName = libraryName;
		// A null version is rejected here, so equals and hashCode can call methods on version
		// without a null check. If the preceding call returns, throw null raises a
		// NullPointerException.
		if (version == null) {
			com.google.android.gms.internal.measurement.a_2.p("Null version");
			throw null;
		}
		this.version = version;
	}

	@Override
	public final boolean equals(Object o) {
		if (o != this) {
			if (o instanceof LibraryVersion) {
				LibraryVersion other = (LibraryVersion) o;
				if (libraryName.equals(other.libraryName) && version.equals(other.version)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// Mixes the name hash and then XORs in the version hash, so both fields affect the result.
		return (libraryName.hashCode() ^ 0xf4243) * 1000003 ^ version.hashCode();
	}

	@Override
	public final String toString() {
		return StringBuilders.finish(new StringBuilder("LibraryVersion{libraryName=").append(libraryName).append(", version="), version, "}");
	}
}
