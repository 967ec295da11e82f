/*
 * Concatenates a base string with a TemporalField's string form; a null field appends "null",
 * while a null base string throws NullPointerException from the StringBuilder constructor.
 */
package app.bridge;

import org.threeten.bp.temporal.TemporalField;

public final class TemporalFieldAppender {
    public static String appendTemporalField(String baseString, TemporalField field) {
        return new StringBuilder(baseString).append(field).toString();
    }
}
