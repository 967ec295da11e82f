/*
 * Holds a single AudioDeviceInfo, fixed at construction; the class is marked as needing API level
 * 23 or higher.
 */
package okhttp3;

import android.media.AudioDeviceInfo;

import androidx.annotation.RequiresApi;

@RequiresApi(api = 23)
public final class TI1 {

  public final AudioDeviceInfo audioDeviceInfo;

  public TI1(AudioDeviceInfo audioDeviceInfo) {
    this.audioDeviceInfo = audioDeviceInfo;
  }

}
