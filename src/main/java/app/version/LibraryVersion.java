/*
 * Value pair of a library name and a version string, compared and hashed on both fields and
 * printed as LibraryVersion{libraryName=..., version=...}.
 */
package app.version;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        this.version = version;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof LibraryVersion) {
            LibraryVersion that = (LibraryVersion) object;
            // Both fields are dereferenced directly, so a null name or version throws
            // NullPointerException here and in hashCode.
            return
                this.libraryName.equals(that.libraryName)
                && this.version.equals(that.version);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Combines both hashes with the 1000003 multiplier, so equal pairs hash equally.
        return (libraryName.hashCode() ^ 1000003) * 1000003 ^ version.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("LibraryVersion{libraryName=").append(libraryName).append(", version=").append(version).append("}").toString();
    }
}
