/*
 * Holds a message's info object, its encoded info string and its object table, and the constructor
 * decodes a flags integer from the string's leading chars. zzc and zza then answer from fixed bits
 * of those flags.
 */
package app.bridge;

import com.google.android.gms.internal.measurement.zznm;

public final class ProtoMessageInfo implements MeasurementMessageInfo {
    public final zznm messageInfo;
    public final String encodedInfo;
    public final Object[] objects;
    public final int flags;
    
    public ProtoMessageInfo(zznm messageInfo, String encodedInfo, Object[] objects) {
        this.messageInfo = messageInfo;
        this.encodedInfo = encodedInfo;
        this.objects = objects;
        // An empty encodedInfo throws StringIndexOutOfBoundsException here; a first char below
        // 0xD800 is the whole flags value.
        char first = encodedInfo.charAt(0);
        if (first < '\ud800') {
            this.flags = first;
            return;
        }
        // Flags continue over further chars, 13 bits each, until a char below the surrogate range.
        int accumulator = first & 8191;
        int shift = 13;
        int word = 1;
        while (true) {
            int next = word + 1;
            char c = encodedInfo.charAt(word);
            if (c >= '\ud800') {
                accumulator |= (c & 8191) << shift;
                shift += 13;
                word = next;
            } else {
                // The terminating char supplies the top bits: chars 0xE001 then 0x0002 give 1 | (2
                // << 13) = 16385.
                this.flags = accumulator | (c << shift);
                return;
            }
        }
    }
    
    @Override
    public final zznm zzb() {
        return messageInfo;
    }
    
    @Override
    public final int zzc() {
        // Bit 1 wins over bit 4: flags 5 gives 1, flags 4 gives 3, and flags 0 gives 2.
        int i = flags;
        if ((i & 1) != 0) {
            return 1;
        }
        return (i & 4) == 4 ? 3 : 2;
    }
    
    @Override
    public final boolean zza() {
        return (flags & 2) == 2;
    }
    
    public final String getInfo() {
        return encodedInfo;
    }
    
    public final Object[] getObjects() {
        return objects;
    }
}
