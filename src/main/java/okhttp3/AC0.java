/*
 * Serves subtitle cues from two parallel arrays: cues[i] is the cue shown from eventTimesUs[i]
 * until the next event time. Both lookups binary-search eventTimesUs, so it must be sorted
 * ascending, and cues must have at least as many entries as there are event times.
 */
package okhttp3;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.util.Collections;
import java.util.List;

/** A {@link Subtitle} with in-memory list of {@link Cue}. */
@Deprecated
@SuppressWarnings({"deprecation"})
public final class AC0 implements Subtitle {

  public final Cue[] cues;
  public final long[] eventTimesUs;

  public AC0(Cue[] cues, long[] eventTimesUs) {
    this.cues = cues;
    this.eventTimesUs = eventTimesUs;
  }

  // Subtitle implementation

  @Override
  public List<Cue> getCues(long timeUs) {
    // The inclusive floor search finds the last event at or before timeUs. For example, with
    // eventTimesUs {0, 1000, 2000} and timeUs 1500 it gives index 1. A time before the first event
    // gives -1, because stayInBounds is false.
    int index =
        Util.binarySearchFloor(
            eventTimesUs, /* value= */ timeUs, /* inclusive= */ true, /* stayInBounds= */ false);
    // A Cue.EMPTY entry marks an interval with nothing shown, so it yields an empty list just as
    // -1 does.
    if (index != -1 && cues[index] != Cue.EMPTY) {
      return Collections.singletonList(cues[index]);
    }
    return Collections.emptyList();
  }

  @Override
  public long getEventTime(int index) {
    Assertions.checkArgument(index >= 0);
    Assertions.checkArgument(index < eventTimesUs.length);
    return eventTimesUs[index];
  }

  @Override
  public int getEventTimeCount() {
    return eventTimesUs.length;
  }

  @Override
  public int getNextEventTimeIndex(long timeUs) {
    // The exclusive ceiling search finds the first event strictly after timeUs. With {0, 1000,
    // 2000}, timeUs 1000 gives 2, while timeUs 2000 gives 3, which is past the end and becomes
    // C.INDEX_UNSET.
    int index =
        Util.binarySearchCeil(
            eventTimesUs, /* value= */ timeUs, /* inclusive= */ false, /* stayInBounds= */ false);
    return index < eventTimesUs.length ? index : C.INDEX_UNSET;
  }
}
