/*
 * Subclass of Uy whose s method passes null to b.b0; both constructors forward only the layout and
 * ignore the int.
 */
package okhttp3;

import androidx.annotation.NonNull;

public class Vo extends Uy {

    public Vo(@NonNull com.google.android.material.textfield.a_2 textInputLayout) {
        super(textInputLayout);
    }

    @Override
    public void s() {
        b.b0(null);
    }

    public Vo(com.google.android.material.textfield.a_2 textInputLayout, int i) {
        super(textInputLayout);
    }
}
