/*
 * Appends to the caller's builder, which keeps the text: a builder holding "a", given "x" and "y",
 * returns "axy".
 */
package app.common.text.util;

public final class Texts {
    /** Appends both parts to the builder and returns its whole text. */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
