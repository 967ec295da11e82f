/*
 * Base for Ogg stream extractors. read runs a state machine: it reads header packets through the
 * abstract readHeaders, sends the track format and picks a seeker, then alternates between asking
 * the seeker for a seek position and writing packets as samples, timed by a running granule count.
 * Subclasses decode headers and per-packet durations, while this class handles page reading,
 * timing and seeking. init must come before read, because read requires the track output set
 * there. seek resets page reading and either restarts from the headers or hands a target time to
 * the seeker.
 */
package app.bridge;

import com.google.android.gms.internal.ads.zzado;
import com.google.android.gms.internal.ads.zzadq;
import com.google.android.gms.internal.ads.zzaej;
import com.google.android.gms.internal.ads.zzaem;
import com.google.android.gms.internal.ads.zzaet;
import com.google.android.gms.internal.ads.zzdc;
import com.google.android.gms.internal.ads.zzek;
import com.google.android.gms.internal.ads.zzeu;
import com.google.android.gms.internal.ads.zzz;

import java.io.IOException;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

public abstract class OggExtractor {
    public final OggPacket pageReader = new OggPacket();
    public zzadq extractorOutput;
    public zzaet trackOutput;
    public SetupData setup;
    /**
     * 0 reads headers, 1 is set by reset(false) and moves to 2 after one call, 2 reads packets,
     * and 3 means the input is exhausted.
     */
    public int state;
    /**
     * Input offset just past the last packet accepted as a header.
     */
    public long startPosition;
    /**
     * Bytes read since startPosition by the last populate; a positive value tells state 2 that a
     * non-header packet is already buffered.
     */
    public long sampleSize;
    public OggSeeker seeker;
    public int timescale;
    public boolean seekMapSent;
    public boolean formatSent;
    /**
     * Despite its name, it holds a target in stream time units from usToTime; -1 means no seek is
     * pending.
     */
    public long seekTimeUs;
    /**
     * Running position in stream time units, advanced by each packet's duration.
     */
    public long granule;

    public OggExtractor() {
        setup = new SetupData(0);
    }

    /**
     * true discards the parsed setup and goes back to reading headers; false keeps the headers.
     * Both paths clear the seek target and the granule.
     */
    public void reset(boolean resetLiveSetup) {
        if (resetLiveSetup) {
            setup = new SetupData(0);
            startPosition = 0;
            state = 0;
        } else {
            state = 1;
        }
        seekTimeUs = -1;
        granule = 0;
    }

    public void setGranule(long granule) {
        this.granule = granule;
    }

    public abstract long readDuration(zzek packet);

    /**
     * Returns true while more header packets follow; once it returns false, setup.format must be
     * non-null.
     */
    @EnsuresNonNullIf(expression = "#3.format", result = false)
    public abstract boolean readHeaders(zzek packet, long position, SetupData setup)
            throws IOException;

    /**
     * Returns 0 to keep reading, -1 at end of input, and 1 when seekPosition.zza holds a byte
     * position to seek to.
     */
    public final int read(zzado input, zzaej seekPosition)
            throws IOException {
        zzdc.zzb(trackOutput);
        String ignored = zzeu.zza;

        switch (state) {
            case 0: {
                // Read header packets until readHeaders reports that the last one was seen.
                while (true) {
                    if (!pageReader.populate(input)) {
                        state = 3; // end of input
                        return -1;
                    }
                    // Measured before readHeaders, so that the packet which ends the headers is
                    // remembered and later emitted in state 2.
                    sampleSize = input.zzf() - startPosition;
                    if (!readHeaders(pageReader.packet, startPosition, setup)) {
                        break;
                    }

                    startPosition = input.zzf();
                }

                zzz format = setup.format;

                // Divisor for timeToUs and usToTime.
                timescale = format.zzF;
                if (!formatSent) {
                    trackOutput.zzm(format);
                    formatSent = true;
                }

                // A seeker from the setup wins; an unknown length (-1) gets an unseekable seeker;
                // otherwise a default seeker is built from the current page's sizes, granule and
                // the 0x04 bit of its type.
                if (setup.oggSeeker != null) {
                    seeker = setup.oggSeeker;
                } else if (input.zzd() == -1) {
                    seeker = new UnseekableOggSeeker(0);
                } else {
                    OggPageHeader oggSeekmap = pageReader.pageHeader;
                    seeker =
                            new DefaultOggSeeker(
                                    this,
                                    startPosition,
                                    input.zzd(),
                                    oggSeekmap.headerSize + oggSeekmap.bodySize,
                                    oggSeekmap.granulePosition,
                                    (oggSeekmap.type & 0x04) != 0);
                }
                state = 2;
                pageReader.trimPayload();
                return 0;
            }
            case 1:
                input.zzk((int) startPosition);
                state = 2;
                return 0;
            case 2: {
                // A non-negative result is a position to seek to. Below -1, the result encodes a
                // granule as -(result + 2), so -7 gives granule 5.
                long result = seeker.read(input);

                if (result < 0) {
                    if (result < -1) {
                        long granule = -(result + 2);
                        setGranule(granule);
                    }
                    // The seek map is sent once, the first time the seeker stops asking for a
                    // position.
                    if (!seekMapSent) {
                        zzaem seekMap = seeker.zze();
                        zzdc.zzb(seekMap);
                        extractorOutput.zzP(seekMap);
                        trackOutput.zzl(seekMap.zza());
                        seekMapSent = true;
                    }

                    // A packet left buffered from header parsing is used before any new page is
                    // read; clearing sampleSize makes that happen only once.
                    if (sampleSize > 0 || pageReader.populate(input)) {
                        sampleSize = 0;
                        zzek packet = pageReader.packet;
                        long time = readDuration(packet);
                        // A packet is written only when its duration is known and it reaches the
                        // seek target; with no target (-1), every packet with time >= 0 passes.
                        // Its timestamp is the granule at its start, so granule 48000 at timescale
                        // 48000 gives 1,000,000 us.
                        if (time >= 0 && granule + time >= seekTimeUs) {
                            long timeUs = timeToUs(granule);

                            trackOutput.zzr(packet, packet.zzd());
                            trackOutput.zzt (timeUs, 1, packet.zzd(), 0, null);
                            seekTimeUs = -1;
                        }
                        // The granule advances for dropped packets too, keeping later timestamps
                        // aligned.
                        granule += time;
                        return 0;
                    } else {
                        state = 3; // end of input
                        return -1;
                    }
                }

                seekPosition.zza = result;
                return 1;
            }
            default:
                // Input already exhausted.
                return -1;
        }
    }

    public final long timeToUs(long time) {
        // Multiplying first keeps precision, and the division truncates: 1 unit at timescale 44100
        // gives 22 us.
        return (time * 1000000L) / timescale;
    }

    public final long usToTime(long timeUs) {
        return (timeUs * timescale) / 1000000L;
    }

    public final void init(zzadq output, zzaet store) {
        this.extractorOutput = output;
        this.trackOutput = store;
        reset(true);
    }

    /**
     * Position 0 restarts, fully if no seek map was sent yet and otherwise keeping the headers. A
     * non-zero position converts the target time for the seeker once headers are done; while still
     * in state 0, only the page reader is reset.
     */
    public final void seek(long position, long timeUs) {
        pageReader.reset();
        if (position == 0) {
            reset(!seekMapSent);
        } else if (state != 0) {
            seekTimeUs = usToTime(timeUs);
            OggSeeker seeker = this.seeker;
            String ignored = zzeu.zza;
            seeker.zzg(seekTimeUs);
            state = 2;
        }
    }
}
