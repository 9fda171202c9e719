package android.support.v4.media;

public final class e_2 {
    /** Appends a and b to sb and returns the whole text. */
    public static String l(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}
