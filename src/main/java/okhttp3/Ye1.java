/*
 * Dialog cancel listener that cancels the held JsPromptResult, so dismissing the dialog answers
 * the page's prompt as cancelled.
 */
package okhttp3;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

public final class Ye1 implements DialogInterface.OnCancelListener {
  public final JsPromptResult result;

  public Ye1(JsPromptResult jsPromptResult) {
    this.result = jsPromptResult;
  }

  @Override
  public final void onCancel(DialogInterface dialogInterface) {
    result.cancel();
  }
}
