/*
 * Supplies MessageInfo3 for generated lite message classes. isSupported accepts any
 * GeneratedMessageLite subclass. messageInfoFor gets the info by calling GeneratedMessageLite.p
 * for the class and then h on the result. Classes outside that hierarchy get an
 * IllegalArgumentException. Any exception during the lookup is wrapped in a RuntimeException that
 * names the class.
 */
package app.bridge;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

public class MessageInfoFactory3 implements MessageInfoFactoryInterface {
    public static final MessageInfoFactory3 DEFAULT_INSTANCE = new MessageInfoFactory3(0);

    public MessageInfoFactory3() {
    }

    public static MessageInfoFactory3 getInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public boolean isSupported(Class<?> cls) {
        return GeneratedMessageLite.class.isAssignableFrom(cls);
    }

    @Override
    public MessageInfo3 messageInfoFor(Class<?> cls) {
        if (!GeneratedMessageLite.class.isAssignableFrom(cls)) {
            throw new IllegalArgumentException("Unsupported message type: ".concat(cls.getName()));
        }
        try {
            return (MessageInfo3) GeneratedMessageLite.p(cls.asSubclass(GeneratedMessageLite.class)).h();
        } catch (Exception e) {
            throw new RuntimeException("Unable to get message info for ".concat(cls.getName()), e);
        }
    }

    public MessageInfoFactory3(int i) {
    }
}
