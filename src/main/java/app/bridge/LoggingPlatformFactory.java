/*
 * Builds one logging platform during class initialization and hands it out through getLogger.
 * Creation first uses zzjd.zza when that class loads and the value is non-null. Otherwise it
 * returns the first candidate class from the name list that can be built through a public
 * no-argument constructor and cast to zziy.
 */
package app.bridge;

import com.google.android.gms.internal.cast.zziy;
import com.google.android.gms.internal.cast.zzjc;
import com.google.android.gms.internal.cast.zzjd;

import java.lang.reflect.InvocationTargetException;

public final class LoggingPlatformFactory {
    /**
     * Built during static initialization, so an IllegalStateException from createPlatform surfaces
     * as ExceptionInInitializerError when the class is first used.
     */
    public static final zziy loggingPlatform = createPlatform(zziy.d);

    public static zziy getLogger() {
        return loggingPlatform;
    }

    public static zziy createPlatform(String[] strArr) {
        zzjc nativeLoggingPlatform;
        try {
            nativeLoggingPlatform = zzjd.zza;
        } catch (NoClassDefFoundError unused) {
            nativeLoggingPlatform = null;
        }
        if (nativeLoggingPlatform != null) {
            return nativeLoggingPlatform;
        }
        // Try each candidate class in turn, collecting the failures for the error message.
        StringBuilder sb = new StringBuilder();
        for (String str : strArr) {
            try {
                return (zziy) Class.forName(str).getConstructor((Class[]) null).newInstance(new Object[0]);
            } catch (Throwable th) {
                sb.append('\n');
                sb.append(str);
                sb.append(": ");
                // Reflection wraps exceptions thrown by a constructor, so the cause is recorded
                // instead of the wrapper.
                if (th instanceof InvocationTargetException) {
                    th = th.getCause();
                }
                sb.append(th);
            }
        }
        // If candidates "A" and "B" both fail, the message is the prefix followed by "\nA:
        // <error>" and "\nB: <error>". An empty array gives the prefix alone.
        String sb2 = sb.insert(0, "No logging platforms found:").toString();
        throw new IllegalStateException(sb2);
    }
}
