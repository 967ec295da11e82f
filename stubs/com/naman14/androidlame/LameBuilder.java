/*
 * Stand-in for AndroidLame's encoder settings builder (the library is served only outside the
 * registry). It builds an AndroidLame stand-in that encodes with jump3r, a pure-Java LAME port.
 */
package com.naman14.androidlame;

public class LameBuilder {
    /**
     * Only MONO here; the AndroidLame enum also has STEREO, JSTEREO and DEFAULT.
     */
    public enum Mode { MONO }

    int inSampleRate = 44100;
    int outSampleRate = 0;
    int outChannels = 2;
    int outBitrate = 128;
    int quality = -1;
    Mode mode;

    public LameBuilder setInSampleRate(int rate) {
        inSampleRate = rate;
        return this;
    }

    public LameBuilder setOutSampleRate(int rate) {
        outSampleRate = rate;
        return this;
    }

    public LameBuilder setOutChannels(int channels) {
        outChannels = channels;
        return this;
    }

    public LameBuilder setOutBitrate(int kbps) {
        outBitrate = kbps;
        return this;
    }

    public LameBuilder setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public LameBuilder setMode(Mode mode) {
        this.mode = mode;
        return this;
    }

    public AndroidLame build() {
        return new AndroidLame(this);
    }
}
