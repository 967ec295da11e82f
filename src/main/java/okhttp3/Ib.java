/*
 * Lottie value callback that computes each frame's value by passing the frame info to
 * BALLoaderView.createLoaderColorFilter. The int constructor builds the same stateless instance.
 */
package okhttp3;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
import com.talvafen.panther.sdk.commons.ui.widget.BALLoaderView;

public final class Ib implements SimpleLottieValueCallback {
    public Ib() {
    }

    @Override // com.airbnb.lottie.value.SimpleLottieValueCallback
    public final Object getValue(LottieFrameInfo lottieFrameInfo) {
        return BALLoaderView.createLoaderColorFilter(lottieFrameInfo);
    }

    public Ib(int i) {
    }
}
