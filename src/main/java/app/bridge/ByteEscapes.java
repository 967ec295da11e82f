/*
 * Turns bytes or text into a printable string with C-style escapes. The byte string, byte array
 * and text entry points each adapt their input to ByteSource and pass it to escapeBytes, which
 * walks the bytes in order. escapeQuotes is separate: it only backslash-escapes backslashes and
 * double quotes in a Java string.
 */
package app.bridge;

import com.google.crypto.tink.shaded.protobuf.ByteString;

public final class ByteEscapes {
   public static String escapeByteString(final ByteString byteString) {
      return escapeBytes(new ByteEscapes.ByteSource() {
         @Override
         public byte byteAt(int offset) {
            return byteString.byteAt(offset);
         }

         @Override
         public int size() {
            return byteString.size();
         }
      });
   }

   public static String escapeBytes(ByteEscapes.ByteSource byteSource) {
      // The capacity is only a starting size, because escapes make the output longer than the
      // input.
      StringBuilder builder = new StringBuilder(byteSource.size());
      int index = 0;

      while (true) {
         byte value;
         if (index >= byteSource.size()) {
            return builder.toString();
         }

         value = byteSource.byteAt(index);
         // Quote, apostrophe and backslash get a backslash prefix, and the common control bytes
         // get their letter escapes.
         if (value == 34) {
            builder.append("\\\"");
         } else if (value == 39) {
            builder.append("\\'");
         } else if (value == 92) {
            builder.append("\\\\");
         } else if (value == 7) {
            builder.append("\\a");
         } else if (value == 8) {
            builder.append("\\b");
         } else if (value == 9) {
            builder.append("\\t");
         } else if (value == 10) {
            builder.append("\\n");
         } else if (value == 11) {
            builder.append("\\v");
         } else if (value == 12) {
            builder.append("\\f");
         } else if (value == 13) {
            builder.append("\\r");
         } else if (value < 32 || value > 126) {
            // Non-printable bytes become a three-digit octal escape.
            builder.append('\\');
            // Java bytes are signed, so bytes 128 to 255 arrive negative and are caught by the
            // value < 32 test. The shifts and masks write the low eight bits as three octal
            // digits. Example: byte -1 gives 3, 7, 7, which is \377, and byte 1 gives \001.
            builder.append((char)((value >>> 6 & 3) + 48));
            builder.append((char)((value >>> 3 & 7) + 48));
            builder.append((char)((value & 7) + 48));
         } else {
            // Printable ASCII from 32 to 126 is copied unchanged.
            builder.append((char)value);
         }

         index++;
      }
   }

   public static String escapeByteArray(final byte[] byteString) {
      return escapeBytes(new ByteEscapes.ByteSource() {
         @Override
         public byte byteAt(int offset) {
            return byteString[offset];
         }

         @Override
         public int size() {
            return byteString.length;
         }
      });
   }

   public static String escapeQuotes(String string) {
      // Backslashes are doubled before quotes are escaped. In the other order, the backslash just
      // added before each quote would be doubled too.
      return string.replace("\\", "\\\\").replace("\"", "\\\"");
   }

   public static String escapeText(String string) {
      // The text is encoded as UTF-8 first, so a non-ASCII character becomes several octal
      // escapes, one per byte.
      return escapeByteString(ByteString.copyFromUtf8(string));
   }

   public interface ByteSource {
      byte byteAt(int i);

      int size();
   }
}
