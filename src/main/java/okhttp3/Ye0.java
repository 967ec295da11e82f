/*
 * Lottie Content that can also expose a Path through getPath.
 */
package okhttp3;

import android.graphics.Path;

import com.airbnb.lottie.animation.content.Content;

public interface Ye0 extends Content {
  Path getPath();
}
