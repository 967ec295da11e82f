/*
 * Binds the verification input under a LinearLayout root: six EditTexts numbered 1 to 6 and a text
 * for errors. Every instance is created through bind, which resolves the seven views one by one
 * and builds the holder only when all of them are present. The pin fields are separate references
 * and not an array, so code that reads all of them has to visit verifyDigitPin1 through
 * verifyDigitPin6 itself.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.panther.sdk.R;

public final class ViewVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each pin field is filled from the id of the same name. The binding checks only that the id
   * exists, not where the field sits on screen.
   */
  @NonNull
  public final EditText verifyDigitPin1;

  @NonNull
  public final EditText verifyDigitPin2;

  @NonNull
  public final EditText verifyDigitPin3;

  @NonNull
  public final EditText verifyDigitPin4;

  @NonNull
  public final EditText verifyDigitPin5;

  @NonNull
  public final EditText verifyDigitPin6;

  /**
   * Required even though it holds no error by default; showing it and setting its text are left to
   * callers.
   */
  @NonNull
  public final TextView verifyError;

  private ViewVerifyBinding(@NonNull LinearLayout rootView, @NonNull EditText verifyDigitPin1, @NonNull EditText verifyDigitPin2, @NonNull EditText verifyDigitPin3, @NonNull EditText verifyDigitPin4, @NonNull EditText verifyDigitPin5, @NonNull EditText verifyDigitPin6, @NonNull TextView verifyError) {
    this.rootView = rootView;
    this.verifyDigitPin1 = verifyDigitPin1;
    this.verifyDigitPin2 = verifyDigitPin2;
    this.verifyDigitPin3 = verifyDigitPin3;
    this.verifyDigitPin4 = verifyDigitPin4;
    this.verifyDigitPin5 = verifyDigitPin5;
    this.verifyDigitPin6 = verifyDigitPin6;
    this.verifyError = verifyError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent, so the root's layout attributes take effect only
    // once a caller adds it with suitable params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching happens through addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVerifyBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run from pin 1 to pin 6 and then the error text. If pin 3 is absent the
    // block is left there: pins 4 to 6 and the error are never looked up, and the message names
    // verifyDigitPin3.
    missingId: {
      id = R.id.verifyDigitPin1;
      EditText verifyDigitPin1 = ViewBindings.findChildViewById(rootView, id);
      if (verifyDigitPin1 == null) {
        break missingId;
      }

      id = R.id.verifyDigitPin2;
      EditText verifyDigitPin2 = ViewBindings.findChildViewById(rootView, id);
      if (verifyDigitPin2 == null) {
        break missingId;
      }

      id = R.id.verifyDigitPin3;
      EditText verifyDigitPin3 = ViewBindings.findChildViewById(rootView, id);
      if (verifyDigitPin3 == null) {
        break missingId;
      }

      id = R.id.verifyDigitPin4;
      EditText verifyDigitPin4 = ViewBindings.findChildViewById(rootView, id);
      if (verifyDigitPin4 == null) {
        break missingId;
      }

      id = R.id.verifyDigitPin5;
      EditText verifyDigitPin5 = ViewBindings.findChildViewById(rootView, id);
      if (verifyDigitPin5 == null) {
        break missingId;
      }

      id = R.id.verifyDigitPin6;
      EditText verifyDigitPin6 = ViewBindings.findChildViewById(rootView, id);
      if (verifyDigitPin6 == null) {
        break missingId;
      }

      id = R.id.verifyError;
      TextView verifyError = ViewBindings.findChildViewById(rootView, id);
      if (verifyError == null) {
        break missingId;
      }

      // The LinearLayout cast is the only check on the root itself; each child is already typed by
      // its lookup.
      return new ViewVerifyBinding((LinearLayout) rootView, verifyDigitPin1, verifyDigitPin2, verifyDigitPin3, verifyDigitPin4, verifyDigitPin5, verifyDigitPin6, verifyError);
    }
    // The message carries the package:id/name form of the failed id, so a missing view shows up as
    // this exception and never as a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
