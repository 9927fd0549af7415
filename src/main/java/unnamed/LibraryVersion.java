/*
 * Immutable value that pairs a library name with a version string. Equality, hashing and the text
 * form are all built from both fields. The version must be non-null; the name is not checked in
 * the constructor, yet equals and hashCode dereference it.
 */
package unnamed;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        if (version == null) {
            ErrorReporter.reportNull("Null version");
            // throw null raises a NullPointerException once the null has been reported.
            throw null;
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof LibraryVersion) {
                LibraryVersion libraryVersion = (LibraryVersion) obj;
                if (this.libraryName.equals(libraryVersion.libraryName) && this.version.equals(libraryVersion.version)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes both field hashes using the constant 1000003, so objects that are equal always
        // hash alike.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LibraryVersion{libraryName=");
        sb.append(this.libraryName);
        sb.append(", version=");
        return sb.append(this.version).append("}").toString();
    }
}
