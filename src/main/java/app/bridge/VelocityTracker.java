package app.bridge;

import java.util.Arrays;

/**
 * VelocityTracker enables calculating the velocity of a touch trace
 * from the most recent timestamped samples using an impulse-response estimate.
 */
public class VelocityTracker {
	/**
	 * Milliseconds, when timestamps are in milliseconds; the result is scaled by 1000 to
	 * per-second.
	 */
	public static final int MAX_AGE = 100; // Maximum age of accepted position
	public static final int MAX_DIFF = 40; // Maximum difference in time between samples
	// Maximum number of samples to use
	public static final int HISTORY_SIZE = 20;

	/**
	 * Ring buffers; index points at the newest sample, and Long.MIN_VALUE marks empty slots.
	 */
	public long[] timestamps = new long[HISTORY_SIZE];
	public float[] values = new float[HISTORY_SIZE];

	public int index = 0; // index of last added sample
	/**
	 * Create a new VelocityTracker.
	 */
	public VelocityTracker() {
		Arrays.fill(timestamps, Long.MIN_VALUE); // Indicate unset
	}

	/**
	 * Set a sample of position and time to compute velocity.
	 * @param time timestamp of the sample
	 * @param value position
	 */
	public void addSample(long time, float value) {
		// The first sample goes to slot 1, not 0; after 20 samples the oldest slot is overwritten.
		index = (index + 1) % HISTORY_SIZE;
		timestamps[index] = time;
		values[index] = value;
	}

	/**
	 * Return the estimated velocity of the most recently pushed value, per second.
	 * @return
	 * velocity per second
	 */
	public float getVelocity() {
		// Only reports no data when slot 0 is still unset; otherwise the walk below stops on unset
		// slots.
		if (index == 0 && timestamps[index] == Long.MIN_VALUE) {
			return 0f; // no data
		}

		// Find oldest usable sample that is not older than MAX_AGE and not too distant
		int startIndex = index;
		int numSamples = 0;
		long baseTime = timestamps[index];
		// Walks backward from the newest sample, stopping at an unset slot, a sample over MAX_AGE
		// older than the newest, or a gap over MAX_DIFF to the next newer one.
		for (long time = timestamps[startIndex]; time != Long.MIN_VALUE; time = timestamps[startIndex]) {
			float dur = Math.abs(time - baseTime);
			long age = (timestamps[index] - time);
			if (age > MAX_AGE || dur > MAX_DIFF) {
				break; // too old
			}
			// Wraps from 0 to 19.
			startIndex = (startIndex == 0 ? HISTORY_SIZE : startIndex) - 1;
			numSamples++;
			// Caps the walk at a full buffer so it never loops around onto the newest sample.
			if (numSamples >= HISTORY_SIZE) {
				break; // hit end
			}
			baseTime = time;
		}

		if (numSamples < 2) {
			return 0f; // can't produce
		}

		float result = 0f; // resulting velocity
		if (numSamples == 2) {
			// simple delta instead of least square difference
			int prevIndex = index == 0 ? HISTORY_SIZE - 1 : index - 1;
			long timeDelta = timestamps[index] - timestamps[prevIndex];
			if (timeDelta == 0) {
				return 0f; // no delta
			}
			result = (values[index] - values[prevIndex]) / timeDelta;
		} else {
			// Oldest accepted sample; adding HISTORY_SIZE keeps the modulo non-negative.
			int startIndex2 = (index - numSamples + 1 + HISTORY_SIZE) % HISTORY_SIZE;
			int stopIndex2 = (index + 1 + HISTORY_SIZE) % HISTORY_SIZE; // inclusive check
			long startTime = timestamps[startIndex2];
			float startValue = values[startIndex2];
			for (int i = (startIndex2 + 1) % HISTORY_SIZE; i != stopIndex2; i = (i + 1) % HISTORY_SIZE) {
				long duration = timestamps[i] - startTime;
				// Equal timestamps are skipped to avoid dividing by zero; the base point is not
				// advanced.
				if (duration == 0) {
					continue; // dup
				}
				float value = values[i];
				float positionCoeff = signedSqrt(result);
				float velocity = (value - startValue) / duration;
				float velocityCoeff = Math.abs(velocity) ;
				// Accumulates kinetic-energy-like work; signedSqrt turns energy back into velocity
				// as sign(e)*sqrt(2|e|).
				result += velocityCoeff * (velocity - positionCoeff);
				// The first segment counts half.
				if (i == (startIndex2 + 1) % HISTORY_SIZE) {
					result *= .5f;
				}
				startValue = value;
				startTime = timestamps[i];
			}
			result = signedSqrt(result);
		}
		return result * 1000; // per second
	}

	/**
	 * Returns sign(v) * sqrt(2|v|); zero stays zero.
	 */
	public final float signedSqrt(float valueA) {
		double s = Math.signum(valueA);
		return (float) (s * Math.sqrt(Math.abs(valueA) * 2));
	}

	/** Clear the tracker */
	public void clear() {
		index = 0;
		Arrays.fill(timestamps, Long.MIN_VALUE); // Indicate unset
		Arrays.fill(values, 0f);
	}
}
