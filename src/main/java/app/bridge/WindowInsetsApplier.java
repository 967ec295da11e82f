/*
 * Stateless inset listener whose two constructors are equivalent, since the int one ignores its
 * argument; the returned insets are exactly those from the base fragment's static
 * applySystemBarInsets.
 */
package app.bridge;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.talvafen.panther.sdk.commons.ui.fragment.BALBaseFragment;

// Delegates window insets handling to BALBaseFragment
public final class WindowInsetsApplier implements OnApplyWindowInsetsListener {
    
    public WindowInsetsApplier() {}
    
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return BALBaseFragment.applySystemBarInsets(view, insets);
    }
    
    public WindowInsetsApplier(int i) {}
}
