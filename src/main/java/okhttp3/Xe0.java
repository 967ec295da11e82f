/*
 * An end-icon delegate for a text input layout that toggles an EditText between hidden and shown
 * password text. The click listener calls y, which flips the transformation method and keeps the
 * cursor in place. w reports whether the text is hidden, and m returns the opposite. n attaches
 * the field, s and u put masking back, and r runs after each toggle, attach or text change.
 */
package okhttp3;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.google.android.material.R;

public class Xe0 extends Uy {

    /**
     * Created once per delegate, so f() always returns the same listener object.
     */
    public final View.OnClickListener g =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    y(v);
                }
            };

    @Nullable
    public EditText f;

    /**
     * The default icon, replaced only when the constructor receives a non-zero resource id.
     */
    @DrawableRes public int e = R.drawable.design_password_eye;

    public Xe0(
            @NonNull com.google.android.material.textfield.a_2 textInputLayout, @DrawableRes int customIconRes) {
        super(textInputLayout);
        if (customIconRes != 0) {
            e = customIconRes;
        }
    }

    @Override
    @StringRes
    public int c() {
        return R.string.password_toggle_content_description;
    }

    @Override
    @DrawableRes
    public int d() {
        return e;
    }

    @Override
    public View.OnClickListener f() {
        return g;
    }

    @Override
    public boolean l() {
        return true;
    }

    @Override
    public boolean m() {
        return !w();
    }

    @Override
    public void n(@Nullable EditText newEditText) {
        // A null field is stored too, after which y does nothing and w reports the text as shown.
        f = newEditText;
        r();
    }

    @Override
    public void s() {
        // Masking is restored here only when the field's input type is one of the password values
        // that x accepts.
        if (x(f)) {
            f.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public void u() {
        if (f != null) {
            f.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    private void y(View view) {
        if (f == null) return;

        // The selection end is saved before the switch and restored after it, so the cursor stays
        // in place. A negative value means there is no selection and is not restored.
        int selectionEnd = f.getSelectionEnd();

        if (w()) {
            // A null transformation shows plain text, and the password method hides it again.
            f.setTransformationMethod(null);
        } else {
            f.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        if (selectionEnd >= 0) {
            f.setSelection(selectionEnd);
        }

        r();
    }

    public final boolean w() {
        TextView editText = f;
        // Hidden means the current method is a PasswordTransformationMethod or a subclass of it;
        // with no field attached, the text counts as shown.
        return editText != null
                && editText.getTransformationMethod() instanceof PasswordTransformationMethod;
    }

    @Override
    public void b(CharSequence s, int start, int before, int count) {
        r();
    }

    public static boolean x(EditText editText) {
        // A null field never counts as a password field.
        return editText != null
                && (editText.getInputType() == 16 // number password variation
                        || editText.getInputType() == 128 // text password variation
                        || editText.getInputType() == 144 // visible password variation
                        || editText.getInputType() == 224); // web password variation
    }
}
