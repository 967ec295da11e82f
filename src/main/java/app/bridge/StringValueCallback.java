/*
 * A WebView value callback that casts each received value to String and passes it to
 * BaseNewsFragment.ignoreMessage. A value that is not a String fails the cast.
 */
package app.bridge;

import android.webkit.ValueCallback;

import com.talvafen.panther.sdk.feature.news.ui.BaseNewsFragment;

public final class StringValueCallback implements ValueCallback {
    public StringValueCallback() {
    }

    @Override
    public final void onReceiveValue(Object obj) {
        BaseNewsFragment.ignoreMessage((String) obj);
    }

    public StringValueCallback(int i) {
    }
}
