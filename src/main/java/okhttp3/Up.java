/*
 * Keyboard helpers for text fields: b focuses a view and shows the keyboard, while c gives a group
 * of fields one shared focus listener that hides the keyboard once none of them has focus.
 */
package okhttp3;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.google.android.material.internal.ViewUtils;

public final class Up {

    public static void b(View view) {
        ViewUtils.requestFocusAndShowKeyboard(view, false);
    }

    public static void c(@NonNull EditText... editText) {
        // Returning early on an empty array also keeps editText[0] below from throwing.
        if (editText.length == 0) {
            return;
        }

        // Hide the keyboard only when none of the fields keeps the focus
        var listener = (View.OnFocusChangeListener) (v, hasFocus) -> {
            for (var et : editText) {
                if (et.hasFocus()) {
                    return;
                }
            }
            ViewUtils.hideKeyboard(v, false);
        };
        for (var et : editText) {
            et.setOnFocusChangeListener(listener);
        }
        // After 100 ms, a Tp built from the first field runs on that field's message queue.
        editText[0].postDelayed(new Tp(editText[0]), 100L);
    }
}
