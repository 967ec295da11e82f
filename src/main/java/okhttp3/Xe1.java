/*
 * A dialog click listener that confirms the held JsResult, so the page's JavaScript dialog is
 * answered as accepted when clicked.
 */
package okhttp3;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class Xe1 implements DialogInterface.OnClickListener {
    public final JsResult a;

    public Xe1(JsResult jsResult) {
        this.a = jsResult;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        a.confirm();
    }
}
