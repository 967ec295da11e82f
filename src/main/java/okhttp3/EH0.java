/*
 * Reads one unsigned short at the given index, boxes it as a UShort, and returns whatever the
 * callback produces for it.
 */
package okhttp3;

import kotlin.UShort;
import kotlin.UShortArray;
import kotlin.jvm.functions.Function1;

public final class EH0 {
    public static Object applyToUShort(short[] array, int index, Function1 action) {
        short value = UShortArray.get_Mh2AYeg(array, index);
        return action.invoke(UShort.box_impl(value));
    }
}
