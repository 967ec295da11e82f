package app.bridge;

/**
 * ByteContentBase whose content is the encoding of an empty string.
 */
public final class EmptyByteContent extends ByteContentBase {

  public EmptyByteContent(byte[] raw) {
    super(raw);
  }

  public EmptyByteContent(byte[] raw, int marker) {
    super(raw);
  }

  @Override
  public final byte[] getBytes() {
    return StringCodec.encode("");
  }
}
