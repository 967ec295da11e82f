/*
 * Touch listener that forwards each touch on the view to SearchView.c, along with the stored
 * search view.
 */
package okhttp3;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;

public final class Vt0 implements View.OnTouchListener {
    public final SearchView searchView;

    public Vt0(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        SearchView.c(this.searchView, view, motionEvent);
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
