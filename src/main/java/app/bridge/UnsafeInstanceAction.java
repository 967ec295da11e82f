/*
 * Finds the sun.misc.Unsafe instance by scanning the fields Unsafe declares, packaged as a
 * privileged action usable with AccessController.doPrivileged.
 */
package app.bridge;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeInstanceAction implements PrivilegedExceptionAction {
    @Override
    public final Object run() throws Exception {
        Field[] declaredFields = Unsafe.class.getDeclaredFields();
        int length = declaredFields.length;
        int i = 0;
        while (i < length) {
            Field field = declaredFields[i];
            // Needed so non-public fields can be read; any exception from setAccessible or get
            // propagates out of run.
            field.setAccessible(true);
            Object obj = field.get((Object) null);
            if (!Unsafe.class.isInstance(obj)) {
                i++;
            } else {
                // The first field whose value is an Unsafe is returned; if no field matches, run
                // returns null.
                return (Unsafe) Unsafe.class.cast(obj);
            }
        }
        return null;
    }
}
