/*
 * Subtitle built from two parallel lists: cueGroups.get(i) applies from eventTimesUs.get(i)
 * onward. The times must be sorted ascending and the lists must be the same length, or the binary
 * searches and index lookups won't line up.
 */
package app.bridge;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.util.Collections;
import java.util.List;

@Deprecated
public final class TimedCueSubtitle implements Subtitle {
   public final List<List<Cue>> cueGroups;
   public final List<Long> eventTimesUs;

   public TimedCueSubtitle(List<List<Cue>> cueGroups, List<Long> eventTimesUs) {
      this.cueGroups = cueGroups;
      this.eventTimesUs = eventTimesUs;
   }

   @Override
   public List<Cue> getCues(long timeUs) {
      // Inclusive floor search. With times 0, 1000 and 2000, time 1500 gives index 1, and time
      // 1000 also gives 1. A time before 0 gives -1, which means no cues.
      int index = Util.binarySearchFloor(this.eventTimesUs, timeUs, true, false);
      return index == -1 ? Collections.emptyList() : this.cueGroups.get(index);
   }

   @Override
   public long getEventTime(int index) {
      Assertions.checkArgument(index >= 0);
      Assertions.checkArgument(index < this.eventTimesUs.size());
      return this.eventTimesUs.get(index);
   }

   @Override
   public int getEventTimeCount() {
      return this.eventTimesUs.size();
   }

   @Override
   public int getNextEventTimeIndex(long timeUs) {
      // Finds the first event strictly after the time. With times 0, 1000 and 2000, time 1000
      // gives index 2. Past the last event the search returns the list size, which is mapped to
      // -1.
      int index = Util.binarySearchCeil(this.eventTimesUs, timeUs, false, false);
      return index < this.eventTimesUs.size() ? index : -1;
   }
}
