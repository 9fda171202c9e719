package text;

import kotlin.jvm.internal.Intrinsics;

public abstract class StringsKt extends TextSupport {
    // Bit 2 of the mask selects the default start index 0
    public static int indexOfChar(String str, char ch, int startIndex, int mask) {
        // For example, a mask of 2 searches from index 0 whatever startIndex is.
        return str.indexOf(ch, (mask & 2) != 0 ? 0 : startIndex);
    }

    public static String substringAfterLast(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(str, "missingDelimiterValue");
        // This returns the text after the last dot. "a.b.c" gives "c", and a string
        // without a dot is returned whole.
        int index = str.lastIndexOf('.', str.length() - 1);
        if (index != -1) {
            String substring = str.substring(index + 1, str.length());
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            return substring;
        }
        return str;
    }
}
