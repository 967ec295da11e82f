/*
 * Contract for objects that write themselves to an android JsonWriter.
 */
package app.bridge;

import android.util.JsonWriter;

import java.io.IOException;

public interface JsonWritable {
    void writeJson(JsonWriter jsonWriter) throws IOException;
}
