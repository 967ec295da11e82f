package okhttp3;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzadu;
import com.google.android.gms.internal.ads.zzadv;
import com.google.android.gms.internal.ads.zzadx;
import com.google.android.gms.internal.ads.zzady;
import com.google.android.gms.internal.ads.zzek;
import com.google.android.gms.internal.ads.zzx;

import java.util.Arrays;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

/**
 * Ogg stream reader with two stages. c consumes the header packets in order: the first builds the
 * n setup and an audio/ogg format, and a packet whose low seven bits are 3 rebuilds n and creates
 * the o frame reader. The first packet starting with byte 0xFF then ends header reading. a
 * computes a sample count for each such audio packet. b with true clears both fields, so the next
 * c call starts again from the first header.
 */
public final class A31 extends H31 {
    @Nullable
    public zzady n;
    @Nullable
    public z31 o;

    public A31() {}

    public static boolean j(byte[] data) {
        // The byte is signed, so -1 here means a leading 0xFF.
        return data[0] == -1;
    }

    @Override
    public final long a(zzek packet) {
        if (j(packet.zzN())) {
            // The mask is needed because bytes are signed. For byte 0xC0 the mask gives 192 >> 4 =
            // 12, whereas without it -64 >> 4 = -4.
            int key = (packet.zzN()[2] & 0xff) >> 4;
            if (key != 6) {
                if (key == 7) {
                    key = 7;
                    // For keys 6 and 7, the packet moves to offset 4 and zzx reads past one more
                    // field before zzadu.zza uses the key.
                    packet.zzM(4);
                    packet.zzx();
                }
            } else {
                packet.zzM(4);
                packet.zzx();
            }
            int samples = zzadu.zza(packet, key);
            // The position is reset to 0 so the packet is whole again for whoever reads it next.
            packet.zzL(0);
            return samples;
        }
        // Packets that do not start with 0xFF yield -1.
        return -1L;
    }

    @Override
    public final void b(boolean headerData) {
        super.b(headerData);
        if (headerData) {
            n = null;
            o = null;
        }
    }

    @Override
    @EnsuresNonNullIf(expression = "#3.format", result = false)
    public final boolean c(zzek packet, long position, F31 setupData) {
        byte[] data = packet.zzN();
        zzady oldSetup = this.n;
        if (oldSetup == null) {
            // A null n marks the first header. The setup is parsed from offset 17, and the format
            // is built from bytes 9 up to packet.zzd().
            zzx formatBuilder = (this.n = new zzady(data, 17)).zzc(Arrays.copyOfRange(data, 9, packet.zzd()), null).zzb();
            formatBuilder.zzE("audio/ogg");
            setupData.a = formatBuilder.zzaj();
            return true;
        }
        byte first = data[0];
        // Masking the top bit makes both 0x03 and 0x83 match: 0x83 is -125, and -125 & 0x7f = 3.
        if ((first & 0x7f) == 3) {
            zzadx comments = zzadv.zzb(packet);
            zzady setup = this.n = oldSetup.zzf(comments);
            this.o = new z31(setup, comments);
            return true;
        }
        if (first == -1) {
            z31 frameReader = this.o;
            if (frameReader != null) {
                frameReader.c = position;
                setupData.b = frameReader;
            }
            // getClass throws NullPointerException if no format was ever set, so a false return
            // always comes with setupData.a present.
            setupData.a.getClass();
            return false;
        }
        // Any other packet is passed over, and header reading continues.
        return true;
    }

    public A31(int i) {}
}
