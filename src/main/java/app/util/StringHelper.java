package app.util;

/**
 * Small string helpers used by the editor.
 */
public final class StringHelper {

    private StringHelper() {
    }

    /**
     * Tells whether c belongs to a line's leading blank run, i.e. is a space or a tab. The
     * auto-indent copies these characters from the start of the current line.
     */
    public static boolean isIndentChar(char c) {
        return c == ' ' || c == '\t';
    }

    /** Returns s repeated count times ("" for count 0 or less). */
    public static String repeat(String s, int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append(s);
        }
        return builder.toString();
    }

    /**
     * Compares len characters of a from aOffset with b from bOffset; false when either region
     * runs past its string.
     */
    public static boolean regionMatches(String a, int aOffset, String b, int bOffset, int len,
                                        boolean ignoreCase) {
        return a.regionMatches(ignoreCase, aOffset, b, bOffset, len);
    }
}
