/*
 * Checks that the commons dialog layout inflates under PantherTheme in the app's build, and that
 * its ids, button type and string resources resolve there.
 */
package com.talvafen.panther.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Inflates a layout of the app with the app theme and finds its views by given ids. */
@RunWith(RobolectricTestRunner.class)
public class DialogLayoutTest {
    @Test
    public void inflatesDialogLayoutWithAppTheme() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.PantherTheme);
        View root = LayoutInflater.from(context).inflate(com.talvafen.commons.R.layout.bal_view_dialog, null);
        // The root's id must equal this fixed number, so resource generation has to keep this id's
        // value unchanged.
        assertEquals(2131362347, root.getId()); // commons R.id.dialogContainer as given
        assertTrue(root.findViewById(com.talvafen.commons.R.id.primaryBtn) instanceof MaterialButton);
        TextView title = root.findViewById(com.talvafen.commons.R.id.dialogTitle);
        // The text is set from a string resource id, so the assertion below checks that resource's
        // text in the test configuration.
        title.setText(com.talvafen.commons.R.string.okay);
        assertEquals("OK", title.getText().toString());
    }
}
