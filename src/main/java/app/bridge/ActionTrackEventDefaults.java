/*
 * Fills in default arguments for actionTrackEvent. If bit 4 of the mask i is set, the map argument
 * counts as omitted and is passed as null. A non-null obj marks a super call, which is rejected.
 */
package app.bridge;

import com.obleno.interactivead.fallback.j_2;

import java.util.Map;

public final class ActionTrackEventDefaults {
    public static void actionTrackEventDefault(com.obleno.interactivead.i.c_2 actionDelegate, com.obleno.interactivead.i.d_2 interactiveAction, j_2 actionEvent, Map map, int i, Object obj) {
        if (obj == null) {
            com.obleno.interactivead.h.c_2 session = (com.obleno.interactivead.h.c_2) actionDelegate;
            if ((i & 4) != 0) {
                map = null;
            }
            session.actionTrackEvent(interactiveAction, actionEvent, map);
            return;
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: actionTrackEvent");
    }
}
