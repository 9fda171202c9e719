package android.support.v4.media;

public final class StringBuilders {
    /** Appends a and b to sb and returns the whole text. */
    public static String appendToString(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}
