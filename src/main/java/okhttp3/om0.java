package okhttp3;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageSchema;
import com.google.protobuf.Reader;
import com.google.protobuf.Schema;
import com.google.protobuf.Writer;

import j$.util.concurrent.ConcurrentHashMap;

import java.io.IOException;
import java.util.concurrent.ConcurrentMap;

/**
 * Caches a {@link Schema} per message class and dispatches message operations to it.
 */
@Vi
public final class om0 {

  public final Ts0 a;
  /**
   * Concurrent map, so lookups and registrations from several threads need no outer lock.
   */
  public final ConcurrentMap<Class<?>, Schema<?>> b;

  public static final om0 c =
      new om0();

  public om0() {
    this.b = new ConcurrentHashMap<Class<?>, Schema<?>>();
    this.a = new CX();
  }

  /**
   * Registers the schema for the given message type, replacing any existing one.
   */
  @ah
  public Schema<?> h(Class<?> messageType, Schema<?> schema) {
    Internal.checkNotNull(messageType, "messageType");
    Internal.checkNotNull(schema, "schema");
    // Returns the schema it replaced, or null if the type had none.
    return b.put(messageType, schema);
  }

  public static om0 a() {
    return c;
  }

  public <T> boolean c(T message) {
    return j(message).c(message);
  }

  public <T> void d(T message) {
    j(message).b(message);
  }

  /**
   * Writes the message to the given writer using its schema.
   *
   * @param targetMessage object to serialize out.
   */
  public <T> void k(T targetMessage, Writer writer)
      throws IOException {
    j(targetMessage).writeTo(targetMessage, writer);
  }

  /**
   * Returns the sum of {@link MessageSchema#y()} over all cached message schemas.
   */
  public int b() {
    // Sums only MessageSchema entries; other Schema implementations add nothing to the total.
    int serializedSize = 0;
    for (Schema<?> schema : b.values()) {
      if (schema instanceof MessageSchema) {
        serializedSize += ((MessageSchema) schema).y();
      }
    }
    return serializedSize;
  }

  /**
   * This is a shortcut for {@code f(message, reader, ExtensionRegistryLite.getEmptyRegistry())}.
   */
  public <T> void e(
      T targetMessage, Reader reader
  ) throws IOException {
    f(targetMessage, reader, ExtensionRegistryLite.getEmptyRegistry());
  }

  public <T> void f(
      T message,
      Reader reader,
      ExtensionRegistryLite extensionRegistry
  ) throws IOException {
    Schema<T> schema = j(message);
    schema.mergeFrom(message, reader, extensionRegistry);
  }

  /**
   * Registers the schema for the given message type if one is not already present.
   */
  public Schema<?> g(Class<?> messageType, Schema<?> schema) {
    Internal.checkNotNull(messageType, "messageType");
    Internal.checkNotNull(schema, "schema");
    // Returns the schema already present, or null if this call stored the new one.
    return b.putIfAbsent(messageType, schema);
  }

  public <T> Schema<T> j(T message) {
    // Looks up by the runtime class, so a subclass instance uses the subclass's own schema.
    return i((Class<T>) message.getClass());
  }

  /**
   * Returns the schema for the given message type, creating and caching it if needed.
   */
  public <T> Schema<T> i(Class<T> messageType) {
    Internal.checkNotNull(messageType, "messageType");
    @SuppressWarnings("unchecked")
    Schema<T> schema = (Schema<T>) b.get(messageType);
    if (schema == null) {
      // Two threads can both build a schema here; putIfAbsent keeps the first one and the other is
      // discarded.
      schema = a.a(messageType);
      Schema<?> previous = g(messageType, schema);
      // Returns whichever schema won the race, so every caller shares a single cached instance.
      return previous != null ? (Schema<T>) previous : schema;
    }
    return schema;
  }
}
