/*
 * Callback contract that receives two byte arrays in a single call.
 */
package okhttp3;

public interface J61 {
    void process(byte[] first, byte[] second);
}
