package app.bridge;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public abstract class ViewTreeObserverListener {
  /**
   * Held weakly so this listener never keeps the view alive.
   */
  public final WeakReference<View> viewRef;

  public ViewTreeObserverListener(View view) {
    this.viewRef = new WeakReference<>(view);
  }

  /**
   * Return the {@link ViewTreeObserver} that this class wraps if possible to provide a listener to
   * for. All real work is skipped if a {@link ViewTreeObserver} cannot be returned.
   */
  @Nullable
  public final ViewTreeObserver getViewTreeObserver() {
    View view = viewRef.get();
    if (view == null) {
      return null;
    }

    ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
    // A dead observer must not be used, so it is treated the same as a missing view.
    if (viewTreeObserver == null || !viewTreeObserver.isAlive()) {
      return null;
    }

    return viewTreeObserver;
  }

  /** Add the listener to the {@link ViewTreeObserver}. */
  public final void addListener() {
    ViewTreeObserver viewTreeObserver = getViewTreeObserver();
    if (viewTreeObserver != null) {
      // Quietly does nothing when the view is gone or its observer is dead, so the listener may
      // never attach.
      onAttach(viewTreeObserver);
    }
  }

  /** Remove the listener from the {@link ViewTreeObserver}. */
  public final void removeListener() {
    ViewTreeObserver viewTreeObserver = getViewTreeObserver();
    if (viewTreeObserver != null) {
      // When the observer is no longer alive, onDetach is skipped, so subclasses get no detach
      // call.
      onDetach(viewTreeObserver);
    }
  }

  /** Apply the listener to the {@link ViewTreeObserver}. */
  public abstract void onAttach(ViewTreeObserver viewTreeObserver);

  /** Remove the listener from the {@link ViewTreeObserver}. */
  public abstract void onDetach(ViewTreeObserver viewTreeObserver);
}
