/*
 * Holds a constant group index of 0, assigned in a static initializer.
 */
package app.template;

import java.util.regex.Pattern;

public abstract class PlaceholderPattern {
    public static final int DEFAULT_GROUP;

    static {
        DEFAULT_GROUP = 0;
        Pattern.compile("\\$\\{(.*?)\\}");
    }
}
