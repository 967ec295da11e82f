/*
 * Kotlin one-argument function that casts its input to Map.Entry and returns
 * AnnotationConstructorCallerKt.i of it; INSTANCE is one shared instance.
 */
package app.bridge;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.calls.AnnotationConstructorCallerKt;

public class MapEntryConverter implements Function1 {
    public static final MapEntryConverter INSTANCE = new MapEntryConverter(0);

    public MapEntryConverter() {
    }

    @Override
    public Object invoke(Object obj) {
        return AnnotationConstructorCallerKt.i((Map.Entry) obj);
    }

    public MapEntryConverter(int i) {
    }
}
