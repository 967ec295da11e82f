/*
 * Creates two MessageSchema2 instances during class initialization: the full one is loaded
 * reflectively and may be null, while the lite one is constructed directly. The getters only
 * return these fixed instances.
 */
package app.bridge;

public final class ProtoSchemaRegistry {
    public static final MessageSchema2 fullSchema = getSchemaForFull();
    public static final MessageSchema2 liteSchema = new MessageSchema2(0);

    /**
     * Any exception here, whether the class is missing, the constructor fails or the cast fails,
     * is swallowed and leaves the result null, so callers of getFullSchema must handle null.
     */
    private static MessageSchema2 getSchemaForFull() {
        MessageSchema2 fullSchema = null;
        try {
            Class<?> clazz = Class.forName("com.google.protobuf.NewInstanceSchemaFull");
            fullSchema = (MessageSchema2) clazz.getDeclaredConstructor((Class[]) null).newInstance((Object[]) null);
        } catch (Exception ignored) {
        }
        return fullSchema;
    }

    public static MessageSchema2 getFullSchema() {
        return fullSchema;
    }

    public static MessageSchema2 getLiteSchema() {
        return liteSchema;
    }
}
