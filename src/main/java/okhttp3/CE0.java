/*
 * Represents a name plus a list of byte-array fingerprints as one serialized byte array, and
 * compares instances only by those bytes. Instances are built from parts with c, which sorts the
 * list and encodes it through d, or wrapped from raw bytes with e. In the raw case the name and
 * list stay null until i decodes them on the first call to f, g or h. The encoding is writeUTF of
 * the name, an int count, then for each fingerprint an int length followed by its bytes.
 */
package okhttp3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CE0 {
    @NonNull
    public final byte[] a;
    @Nullable
    public String b;
    @Nullable
    public List<byte[]> c;

    public CE0(@NonNull byte[] bytes) {
        this.a = bytes;
    }

    public static int a(byte[] first, byte[] second) {
        return b(first, second);
    }

    /**
     * Null-tolerant lexicographic comparison of signed bytes, with the shorter array first when it
     * is a prefix of the other. Example: {1,2} against {1,2,3} gives 2 - 3 = -1, and {5} against
     * {-1} gives 5 - (-1) = 6.
     */
    public static int b(byte[] first, byte[] second) {
        // The same reference, including two nulls, compares equal; null sorts before any array.
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        for (int i = 0; i < Math.min(first.length, second.length); i++) {
            byte left = first[i];
            byte right = second[i];
            if (left != right) {
                return left - right;
            }
        }
        if (first.length != second.length) {
            return first.length - second.length;
        }
        return 0;
    }

    @NonNull
    public static CE0 c(String name, List<byte[]> list) throws IOException {
        return new CE0(d(name, list), name, list);
    }

    @NonNull
    public static byte[] d(@NonNull String name, @NonNull List<byte[]> list) throws IOException {
        // Sorts the caller's list in place with the BE0 comparator before encoding, so the caller
        // sees its list reordered.
        Collections.sort(list, new BE0(0));
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        // writeUTF throws UTFDataFormatException if the encoded name is longer than 65535 bytes.
        dataOutputStream.writeUTF(name);
        dataOutputStream.writeInt(list.size());
        for (byte[] fingerprint : list) {
            dataOutputStream.writeInt(fingerprint.length);
            dataOutputStream.write(fingerprint);
        }
        dataOutputStream.flush();
        return byteArrayOutputStream.toByteArray();
    }

    @NonNull
    public static CE0 e(@NonNull byte[] bytes) {
        return new CE0(bytes);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CE0.class != obj.getClass()) {
            return false;
        }
        return Arrays.equals(this.a, ((CE0) obj).a);
    }

    @NonNull
    public byte[] f(int i) throws IOException {
        i();
        List<byte[]> list = this.c;
        if (list != null) {
            // Returns a copy so callers cannot change the stored fingerprint; an out-of-range
            // index throws from List.get.
            return Arrays.copyOf(list.get(i), this.c.get(i).length);
        }
        throw new IllegalStateException();
    }

    public int g() throws IOException {
        i();
        List<byte[]> list = this.c;
        if (list != null) {
            return list.size();
        }
        throw new IllegalStateException();
    }

    @NonNull
    public String h() throws IOException {
        i();
        String name = this.b;
        if (name != null) {
            return name;
        }
        throw new IllegalStateException();
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.a);
    }

    /**
     * Decodes lazily, only while b is null, reading the layout that d writes. A truncated buffer
     * makes readUTF or readInt throw EOFException, and a negative count makes the ArrayList
     * constructor throw IllegalArgumentException.
     */
    public final void i() throws IOException {
        if (this.b == null) {
            DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(this.a));
            this.b = dataInputStream.readUTF();
            int count = dataInputStream.readInt();
            this.c = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                int length = dataInputStream.readInt();
                byte[] fingerprint = new byte[length];
                // A ByteArrayInputStream returns every requested byte that remains, so a shorter
                // read means the data ended early; a zero-length fingerprint reads 0 and is
                // accepted.
                if (dataInputStream.read(fingerprint) == length) {
                    this.c.add(fingerprint);
                } else {
                    throw new IllegalStateException("Could not read fingerprint");
                }
            }
        }
    }

    @NonNull
    public byte[] j() {
        byte[] bytes = this.a;
        return Arrays.copyOf(bytes, bytes.length);
    }

    /**
     * Keeps bytes as given but copies each fingerprint, so later edits to the caller's arrays do
     * not show through f.
     */
    public CE0(@NonNull byte[] bytes, @NonNull String name, @NonNull List<byte[]> list) {
        this.a = bytes;
        this.b = name;
        this.c = new ArrayList<>(list.size());
        for (byte[] fingerprint : list) {
            this.c.add(Arrays.copyOf(fingerprint, fingerprint.length));
        }
    }
}
