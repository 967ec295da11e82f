/*
 * Both schemas are created once, during class initialization. The lite schema is built directly.
 * The full schema is built by reflection and is null if that class is absent or fails to
 * construct. getFullSchema turns that null into an IllegalStateException at the point of use.
 */
package app.bridge;

/**
 * A utility class for the runtime to hold internal schemas.
 */
public final class ProtobufSchemaHolder {

  public static final ExtensionSchema liteSchema = new com.google.android.gms.internal.auth.a_2(0);
  public static final ExtensionSchema fullSchema = loadSchemaForFullRuntime();

  private static ExtensionSchema loadSchemaForFullRuntime() {
    try {
      // Loading by name means the full runtime class need not be on the classpath for this class
      // to initialize.
      Class<?> clazz = Class.forName("com.google.protobuf.ExtensionSchemaFull");
      return (ExtensionSchema) (clazz.getDeclaredConstructor().newInstance());
    } catch (Exception e) {
      return null;
    }
  }

  public static ExtensionSchema getFullSchema() {
    if (fullSchema != null) {
      return fullSchema;
    } else {
      throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
    }
  }

  public static ExtensionSchema getLiteSchema() {
    return liteSchema;
  }
}
