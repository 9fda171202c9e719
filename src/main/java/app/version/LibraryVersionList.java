/*
 * Flattens a set of library versions into one string at construction and keeps it beside a
 * PackageHelper.
 */
package app.version;

import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionList {
    public final String libraries;
    public final PackageHelper helper;

    public LibraryVersionList(Set<LibraryVersion> libraries, PackageHelper helper) {
        this.libraries = formatLibraries(libraries);
        this.helper = helper;
    }

    public static String formatLibraries(Set<LibraryVersion> versions) {
        StringBuilder libSet = new StringBuilder();
        Iterator<LibraryVersion> iterator = versions.iterator();

        // Each entry becomes name/version with a single space between entries and none trailing;
        // for example a 1 and b 2 give a/1 b/2 in the set's iteration order, and an empty set
        // gives an empty string.
        while (iterator.hasNext()) {
            LibraryVersion version = iterator.next();
            libSet.append(version.libraryName).append('/').append(version.version);
            if (iterator.hasNext()) libSet.append(' ');
        }

        return libSet.toString();
    }
}
