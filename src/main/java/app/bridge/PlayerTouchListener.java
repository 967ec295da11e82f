/*
 * Holds no state, because touch handling goes to a static fragment method. The no-argument
 * constructor delegates to the int one, which ignores its marker.
 */
package app.bridge;

import android.view.MotionEvent;
import android.view.View;

import com.talvafen.panther.sdk.feature.player.fullscreen.ui.fragment.PlayListFullScreenPlayerFragment;

/**
 * OnTouchListener that forwards to
 * PlayListFullScreenPlayerFragment.performClickOnTouch(View, MotionEvent).
 */
public final class PlayerTouchListener implements View.OnTouchListener {

  public PlayerTouchListener() {
    this(0);
  }

  public PlayerTouchListener(int marker) {
    super();
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    // The returned boolean goes back to the view system and tells it whether the event was
    // consumed.
    return PlayListFullScreenPlayerFragment.performClickOnTouch(view, motionEvent);
  }
}
