/*
 * Buffers hold interleaved frames, and every counter counts frames, not samples. writeInput
 * appends to the input buffer, and processRemainder stretches that input into the output buffer by
 * copying or skipping pitch periods. When a rate change is needed, it moves the new output into
 * the mid buffer and resamples it back. readOutput drains finished frames, and flushToOutput pads
 * with silence to push out the tail.
 */
package app.bridge;

import com.google.android.exoplayer2.util.Assertions;

import java.nio.ShortBuffer;
import java.util.Arrays;

/** Time-stretches and resamples interleaved 16-bit PCM audio. */
@Deprecated
public final class Sonic {
  public static final int MIN_PITCH_DIVISOR = 65;
  public static final int MAX_PITCH_DIVISOR = 400;
  public static final int AMDF_SAMPLE_LIMIT = 4000;
  public static final int MIN_SPEED_DIVISOR = 2;

  public final int minPeriod;
  public final int maxPeriod;
  public final int windowSize;

  public final int sampleRate;
  public final int numChannels;
  public final float speed;
  public final float pitch;
  public final float rate;
  public final short[] overlapBuffer;

  /**
   * Pitch-tracking state carried between findPitchPeriod calls; prevAmdfMin and prevAmdfMax hold
   * the last findBestPeriod differences, each divided by its period.
   */
  public int prevPeriod;
  public int prevMinPeriod;
  public int prevAmdfMin;
  public int prevAmdfMax;

  public short[] inputBuffer;
  public short[] outputBuffer;
  public short[] midBuffer;

  public int inputFrames;
  public int outputFrames;
  public int midFrames;
  /**
   * outputPhase counts mid frames consumed and inputPhase counts frames emitted within the current
   * resampling cycle.
   */
  public int outputPhase;
  public int inputPhase;
  /**
   * Input frames still to be copied unchanged after a previous period copy or skip.
   */
  public int pendingInsertFrames;

  public Sonic(int sampleRate, int numChannels, float speed, float pitch, int outputSampleRate) {
    this.sampleRate = sampleRate;
    this.numChannels = numChannels;
    this.speed = speed;
    this.pitch = pitch;
    // Ratio of input to output sample rate, e.g. 48000 in and 44100 out gives about 1.088.
    rate = (float) sampleRate / outputSampleRate;
    // At 44100 Hz the pitch search spans 110 to 678 frames, giving a 1356-frame window.
    minPeriod = sampleRate / MAX_PITCH_DIVISOR;
    maxPeriod = sampleRate / MIN_PITCH_DIVISOR;
    windowSize = 2 * maxPeriod;
    overlapBuffer = new short[windowSize];
    inputBuffer = new short[windowSize * numChannels];
    outputBuffer = new short[windowSize * numChannels];
    midBuffer = new short[windowSize * numChannels];
  }

  public void clear() {
    inputFrames = 0;
    outputFrames = 0;
    midFrames = 0;
    outputPhase = 0;
    inputPhase = 0;
    pendingInsertFrames = 0;
    prevPeriod = 0;
    prevMinPeriod = 0;
    prevAmdfMin = 0;
    prevAmdfMax = 0;
  }

  public void writeInput(ShortBuffer buffer) {
    int remaining = buffer.remaining();
    // Samples past the last whole frame stay in the caller's buffer.
    int frames = remaining / numChannels;
    inputBuffer = ensureCapacity(inputBuffer, inputFrames, frames);
    buffer.get(inputBuffer, inputFrames * numChannels, (frames * numChannels * 2) / 2);
    inputFrames += frames;
    processRemainder();
  }

  public int getInputBytes() {
    return 2 * numChannels * inputFrames;
  }

  public void readOutput(ShortBuffer buffer) {
    int frames = Math.min(buffer.remaining() / numChannels, outputFrames);
    buffer.put(outputBuffer, 0, frames * numChannels);
    outputFrames -= frames;
    System.arraycopy(
        outputBuffer, frames * numChannels, outputBuffer, 0, outputFrames * numChannels);
  }
  
    public int getOutputBytes() {
    return 2 * numChannels * outputFrames;
  }

  public void flushToOutput() {
    int frames = inputFrames;
    // Expected length is the input scaled by both factors, plus pending mid frames; e.g. 1000
    // frames at speed 2, pitch 1, rate 1 with nothing buffered gives 500.
    float s = speed / pitch;
    float r = rate * pitch;
    int expectedOutputFrames =
        outputFrames + (int) ((frames / s + midFrames) / r + 0.5f);
    inputBuffer = ensureCapacity(inputBuffer, frames, 2 * windowSize + frames);
    // Two windows of silence let stretchInput consume all real input, since it only works while a
    // full window remains.
    for (int xSample = 0; xSample < 2 * windowSize * numChannels; xSample++) {
      inputBuffer[inputFrames * numChannels + xSample] = 0;
    }
    inputFrames += 2 * windowSize;

    processRemainder();
    // Caps output at the estimate so frames made from the padding do not reach the caller.
    if (outputFrames > expectedOutputFrames) {
      outputFrames = expectedOutputFrames;
    }
    inputFrames = 0;
    pendingInsertFrames = 0;
    midFrames = 0;
  }

  /**
   * Returns source itself when the frames fit; otherwise it returns a copy grown to 1.5 times the
   * old capacity plus framesNeeded, so callers must store the result. E.g. 1356 frames holding
   * 1300 and needing 100 grows to 2134.
   */
  public final short[] ensureCapacity(short[] source, int currentFrames, int framesNeeded) {
    int buffSize = source.length / numChannels;
    if (currentFrames + framesNeeded <= buffSize) {
      return source;
    } else {
      int newFrames = (3 * buffSize) / 2 + framesNeeded;
      return Arrays.copyOf(source, newFrames * numChannels);
    }
  }

  public final void processRemainder() {
    // Recorded before stretching so adjustOutputRate only resamples frames added by this call.
    int originalOutputFrames = outputFrames;
    // Pitch is applied as a stretch by speed/pitch and then a resample by rate*pitch; for speed 1
    // and pitch 2 the stretch doubles the length and the resample halves it.
    float newSpeed = speed / pitch;
    float newRate = rate * pitch;
    if (newSpeed > 1.00001 || newSpeed < 0.99999) {
      stretchInput(newSpeed);
    } else {
      appendToOutput(inputBuffer, 0, inputFrames);
      inputFrames = 0;
    }
    if (newRate != 1.0f) {
      adjustOutputRate(newRate, originalOutputFrames);
    }
  }

  public final void stretchInput(float newSpeed) {
    int position = 0;
    // Each step reads up to a full window past position, so nothing runs with fewer than
    // windowSize frames buffered; unconsumed frames are kept for the next call.
    if (inputFrames < windowSize) {
      return;
    }
    do {
      if (pendingInsertFrames > 0) {
        position += copyPendingFrames(position);
      } else {
        int period = findPitchPeriod(inputBuffer, position);
        if (newSpeed > 1.0) {
          position += period + insertLongFrames(inputBuffer, position, newSpeed, period);
        } else {
          position += insertPitchFrames(inputBuffer, position, newSpeed, period);
        }
      }
    } while (position + windowSize <= inputFrames);
    trimInputBuffer(position);
  }

  public final int insertPitchFrames(short[] samples, int position, float speed, int period) {
    int newFrames;
    short[] frame;
    // With period 100, speed 0.25 outputs 100 copied plus 33 new frames per 33 consumed. Speed
    // 0.75 outputs 200 per 100 consumed and queues 200 frames for plain copying, which makes 400
    // out for 300 in.
    if (speed < 0.5f) {
      newFrames = (int) ((period * speed) / (1.0f - speed));
    } else {
      newFrames = period;
      pendingInsertFrames = (int) ((period * (2.0f * speed - 1.0f)) / (1.0f - speed));
    }
    frame = outputBuffer;
    outputBuffer = ensureCapacity(frame, outputFrames, newFrames + period);
    System.arraycopy(
        samples, position * numChannels, outputBuffer, outputFrames * numChannels, period * numChannels);
    // The cross-fade runs from the frames one period ahead back into those at position, which
    // lengthens the audio by newFrames.
    interpolateSamples(
        newFrames,
        numChannels,
        outputBuffer,
        outputFrames + period,
        samples,
        position + period,
        samples,
        position);
    outputFrames += period + newFrames;
    return newFrames;
  }

  public final int insertLongFrames(short[] in, int inPos, float speed, int period) {
    int newFrames;
    // With period 100, speed 3 outputs 50 frames for 150 consumed. Speed 1.5 outputs 100 for 200
    // consumed and queues 100 for copying, which makes 200 out for 300 in.
    if (speed >= 2.0f) {
      newFrames = (int) (period / (speed - 1.0f));
    } else {
      newFrames = period;
      pendingInsertFrames = (int) ((period * (2.0f - speed)) / (speed - 1.0f));
    }
    outputBuffer = ensureCapacity(outputBuffer, outputFrames, newFrames);
    interpolateSamples(
        newFrames, numChannels, outputBuffer, outputFrames, in, inPos, in, inPos + period);
    outputFrames += newFrames;
    return newFrames;
  }

  /** Cross-fades from {@code good} to {@code bad} over {@code outputFrames} frames into {@code out}. */
  public static void interpolateSamples(
      int outputFrames,
      int numChannels,
      short[] out,
      int outPos,
      short[] good,
      int goodPos,
      short[] bad,
      int badPos) {
    // Over 4 frames with good 100 and bad 0 the output is 100, 75, 50, 25; with zero frames
    // nothing is written, so nothing is divided.
    for (int channel = 0; channel < numChannels; ++channel) {
      int outCursor = outPos * numChannels + channel;
      int goodCursor = goodPos * numChannels + channel;
      int badCursor = badPos * numChannels + channel;
      for (int frame = 0; frame < outputFrames; ++frame) {
        int first = (outputFrames - frame) * good[goodCursor];
        int second = frame * bad[badCursor];
        out[outCursor] = (short) ((first + second) / outputFrames);
        outCursor += numChannels;
        goodCursor += numChannels;
        badCursor += numChannels;
      }
    }
  }

  public final int copyPendingFrames(int position) {
    // Capped at windowSize because stretchInput guarantees only one window of input beyond
    // position.
    int newFrames = Math.min(windowSize, pendingInsertFrames);
    appendToOutput(inputBuffer, position, newFrames);
    pendingInsertFrames -= newFrames;
    return newFrames;
  }

  public final void appendToOutput(short[] in, int position, int frameCount) {
    outputBuffer = ensureCapacity(outputBuffer, outputFrames, frameCount);
    System.arraycopy(
        in, position * numChannels, outputBuffer, outputFrames * numChannels, frameCount * numChannels);
    outputFrames += frameCount;
  }

  public final void adjustOutputRate(float rate, int orig_count) {
    if (outputFrames == orig_count) {
      return;
    }
    int oldSampleRate = sampleRate;
    int newSampleRate = (int) (sampleRate / rate);
    // Both rates are halved together until each is at most 16384, keeping the phase products
    // within int range; 44100 with rate 2 becomes 11025 and 5512.
    while (oldSampleRate > (1 << 14)
        || newSampleRate > (1 << 14)) {
      oldSampleRate /= 2;
      newSampleRate /= 2;
    }
    moveToMid(orig_count);
    // The last mid frame is excluded because interpolateFrame also reads the following frame;
    // trimMidBuffer keeps it for the next call.
    for (int position = 0; position < midFrames - 1; position++) {
      // Over oldSampleRate mid frames exactly newSampleRate frames come out, which the assertion
      // checks at each cycle end.
      while ((outputPhase + 1) * newSampleRate > inputPhase * oldSampleRate) {
        outputBuffer = ensureCapacity(outputBuffer, outputFrames, 1);
        for (int c = 0; c < numChannels; ++c) {
          outputBuffer[outputFrames * numChannels + c] =
              interpolateFrame(midBuffer, position * numChannels + c, oldSampleRate, newSampleRate);
        }
        ++inputPhase;
        ++outputFrames;
      }
      ++outputPhase;
      if (outputPhase == oldSampleRate) {
        outputPhase = 0;
        Assertions.checkState(inputPhase == newSampleRate);
        inputPhase = 0;
      }
    }
    trimMidBuffer(midFrames - 1);
  }

  public final void moveToMid(int orig_count) {
    int length = outputFrames - orig_count;
    midBuffer = ensureCapacity(midBuffer, midFrames, length);
    System.arraycopy(
        outputBuffer, orig_count * numChannels, midBuffer, midFrames * numChannels, length * numChannels);
    outputFrames = orig_count;
    midFrames += length;
  }

  public final void trimMidBuffer(int dropCount) {
    if (dropCount == 0) {
      return;
    }
    System.arraycopy(midBuffer, dropCount * numChannels, midBuffer, 0, (midFrames - dropCount) * numChannels);
    midFrames -= dropCount;
  }

  public final void trimInputBuffer(int dropCount) {
    int keepCount = inputFrames - dropCount;
    System.arraycopy(inputBuffer, dropCount * numChannels, inputBuffer, 0, keepCount * numChannels);
    inputFrames = keepCount;
  }

  public final void averageOverlap(short[] samples, int position, int skip) {
    // Mixes all channels and decimates by skip; stereo at 44100 Hz gives 123 slots of 22 samples
    // each.
    int slotCount = windowSize / skip;
    int offset = skip * numChannels;
    int baseIndex = position * numChannels;
    for (int slotIndex = 0; slotIndex < slotCount; ++slotIndex) {
      int slotStart = baseIndex + slotIndex * offset;
      int sum = 0;
      for (int i = 0; i < offset; ++i) {
        sum += samples[slotStart + i];
      }
      overlapBuffer[slotIndex] = (short) (sum / offset);
    }
  }

  public final int findPitchPeriod(short[] samples, int position) {
    int period;
    int retPeriod;
    // Coarse search on decimated or downmixed data, then a refine within 4*skip frames of the
    // scaled result; e.g. a coarse 20 with skip 11 is refined over 176 to 264.
    int skip = sampleRate > AMDF_SAMPLE_LIMIT ? (sampleRate / AMDF_SAMPLE_LIMIT) : 1;
    if (numChannels == 1 && skip == 1) {
      period = findBestPeriod(samples, position, minPeriod, maxPeriod);
    } else {
      averageOverlap(samples, position, skip);
      period = findBestPeriod(overlapBuffer, 0, minPeriod / skip, maxPeriod / skip);
      if (skip != 1) {
        period *= skip;
        int minPeriod = period - (skip * 4);
        int maxPeriod = period + (skip * 4);
        minPeriod = Math.max(minPeriod, this.minPeriod);
        maxPeriod = Math.min(maxPeriod, this.maxPeriod);
        if (numChannels == 1) {
          period = findBestPeriod(samples, position, minPeriod, maxPeriod);
        } else {
          averageOverlap(samples, position, 1);
          period = findBestPeriod(overlapBuffer, 0, minPeriod, maxPeriod);
        }
      }
    }
    // When the period is judged similar, the previous period is returned, while prevPeriod still
    // records the period just found.
    if (isPeriodSimilar(prevAmdfMin, prevAmdfMax)) {
      retPeriod = prevPeriod;
    } else {
      retPeriod = period;
    }
    prevMinPeriod = prevAmdfMin;
    prevPeriod = period;
    return retPeriod;
  }

  public final int findBestPeriod(short[] samples, int position, int minPeriod, int maxPeriod) {
    int bestPeriod = 0;
    int worstPeriod = 255;
    int minDiff = 1;
    int maxDiff = 0;
    position *= numChannels;
    for (int period = minPeriod; period <= maxPeriod; ++period) {
      int diff = 0;
      for (int i = 0; i < period; ++i) {
        short sVal = samples[position + i];
        short pVal = samples[position + period + i];
        diff += Math.abs(sVal - pVal);
      }
      // Compares diff/period ratios by cross-multiplying; with bestPeriod 0 and minDiff 1 at the
      // start, the first nonzero period is always taken.
      if (diff * bestPeriod < minDiff * period) {
        minDiff = diff;
        bestPeriod = period;
      }
      if (diff * worstPeriod > maxDiff * period) {
        maxDiff = diff;
        worstPeriod = period;
      }
    }
    prevAmdfMin = minDiff / bestPeriod;
    prevAmdfMax = maxDiff / worstPeriod;
    return bestPeriod;
  }

  public final boolean isPeriodSimilar(int diff, int maxDiff) {
    // Example: diff 10, maxDiff 25 and prevMinPeriod 5, with a previous period set, give true,
    // since 25 ≤ 30 and 20 > 15.
    if (diff == 0 || prevPeriod == 0) {
      return false;
    }
    if (maxDiff > diff * 3) {
      return false;
    }
    if (diff * 2 <= prevMinPeriod * 3) {
      return false;
    }
    return true;
  }

  /**
   * Interpolates linearly between this frame and the next in the same channel, weighted by the two
   * phase counters; with both phases at 0 it returns left.
   */
  public final short interpolateFrame(short[] in, int position_index, int oldSampleRate, int newSampleRate) {
    int left = in[position_index];
    int right = in[position_index + numChannels];
    int position = inputPhase * oldSampleRate;
    int leftPosition = outputPhase * newSampleRate;
    int rightPosition = (outputPhase + 1) * newSampleRate;
    int ratio = rightPosition - position;
    int width = rightPosition - leftPosition;
    return (short) ((ratio * left + (width - ratio) * right) / width);
  }
}
