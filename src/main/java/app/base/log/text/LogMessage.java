/*
 * Wraps a text in a new StringBuilder so callers can append to it.
 */
package app.base.log.text;

public final class LogMessage {
    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }
}
