/*
 * La0 implementation whose a casts the argument to GeneratedMessageLite and returns that message's
 * newMutableInstance().
 */
package okhttp3;

import com.google.protobuf.GeneratedMessageLite;

@Vi
public final class Oa0 implements La0 {
    public Oa0() {
    }

    @Override
    public Object a(Object obj) {
        return ((GeneratedMessageLite) obj).newMutableInstance();
    }

    public Oa0(int i) {
    }
}
