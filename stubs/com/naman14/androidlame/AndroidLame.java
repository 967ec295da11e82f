/*
 * Stand-in for AndroidLame, the JNI wrapper of the LAME MP3 encoder (served only outside the
 * registry). It encodes 16-bit PCM to constant-bitrate MP3 frames with jump3r
 * (de.sciss:jump3r), a pure-Java port of LAME, and returns the bytes to write.
 */
package com.naman14.androidlame;

import de.sciss.jump3r.mp3.BitStream;
import de.sciss.jump3r.mp3.GainAnalysis;
import de.sciss.jump3r.mp3.ID3Tag;
import de.sciss.jump3r.mp3.Lame;
import de.sciss.jump3r.mp3.LameGlobalFlags;
import de.sciss.jump3r.mp3.MPEGMode;
import de.sciss.jump3r.mp3.Presets;
import de.sciss.jump3r.mp3.Quantize;
import de.sciss.jump3r.mp3.QuantizePVT;
import de.sciss.jump3r.mp3.Reservoir;
import de.sciss.jump3r.mp3.Takehiro;
import de.sciss.jump3r.mp3.VBRTag;
import de.sciss.jump3r.mp3.VbrMode;
import de.sciss.jump3r.mp3.Version;
import de.sciss.jump3r.mpg.Common;
import de.sciss.jump3r.mpg.Interface;
import de.sciss.jump3r.mpg.MPGLib;

public class AndroidLame {
    private final Lame lame = new Lame();
    private final LameGlobalFlags flags;
    private final int inChannels;

    AndroidLame(LameBuilder builder) {
        GainAnalysis gain = new GainAnalysis();
        BitStream bits = new BitStream();
        Presets presets = new Presets();
        QuantizePVT quantizePvt = new QuantizePVT();
        Quantize quantize = new Quantize();
        VBRTag vbrTag = new VBRTag();
        Version version = new Version();
        ID3Tag id3 = new ID3Tag();
        Reservoir reservoir = new Reservoir();
        Takehiro takehiro = new Takehiro();
        MPGLib mpg = new MPGLib();
        Interface mpgInterface = new Interface();
        Common common = new Common();
        lame.setModules(gain, bits, presets, quantizePvt, quantize, vbrTag, version, id3, mpg);
        bits.setModules(gain, mpg, version, vbrTag);
        id3.setModules(bits, version);
        presets.setModules(lame);
        quantize.setModules(bits, reservoir, quantizePvt, takehiro);
        quantizePvt.setModules(takehiro, reservoir, lame.enc.psy);
        reservoir.setModules(bits);
        takehiro.setModules(quantizePvt);
        vbrTag.setModules(lame, bits, version);
        mpg.setModules(mpgInterface, common);
        mpgInterface.setModules(vbrTag, common);

        // The input channel count follows the builder's output channel count here, unlike the
        // library, whose native encoder takes the input channel count from its own builder
        // setting.
        inChannels = builder.outChannels == 1 ? 1 : 2;
        flags = lame.lame_init();
        flags.num_channels = inChannels;
        flags.in_samplerate = builder.inSampleRate;
        flags.out_samplerate = builder.outSampleRate;
        flags.mode = builder.mode == LameBuilder.Mode.MONO || inChannels == 1 ? MPEGMode.MONO : MPEGMode.NOT_SET;
        // VBR is always off here, whatever the builder asks for, unlike the library, which passes
        // the builder's VBR mode on to LAME.
        flags.VBR = VbrMode.vbr_off;
        flags.brate = builder.outBitrate;
        flags.quality = builder.quality;
        id3.id3tag_init(flags);
        // The frames are streamed as they come, so no header is written back at the end.
        flags.write_id3tag_automatic = false;
        flags.bWriteVbrTag = false;
        if (lame.lame_init_params(flags) < 0) {
            throw new IllegalArgumentException("Unsupported MP3 encoder settings");
        }
    }

    /**
     * Encodes samples of 16-bit PCM (the right channel is read only for stereo input) and returns
     * the number of MP3 bytes written to mp3buf.
     */
    public int encode(short[] left, short[] right, int samples, byte[] mp3buf) {
        int[] l = widen(left, samples);
        int[] r = inChannels == 1 ? l : widen(right, samples);
        return lame.lame_encode_buffer_int(flags, l, r, samples, mp3buf, 0, mp3buf.length);
    }

    /** Writes the frames still buffered in the encoder and returns their byte count. */
    public int flush(byte[] mp3buf) {
        return lame.lame_encode_flush(flags, mp3buf, 0, mp3buf.length);
    }

    public void close() {
        lame.lame_close(flags);
    }

    /** LAME's int input holds each 16-bit sample in the upper half of the word. */
    private static int[] widen(short[] pcm, int samples) {
        int[] out = new int[samples];
        for (int i = 0; i < samples; i++) {
            out[i] = pcm[i] << 16;
        }
        return out;
    }
}
