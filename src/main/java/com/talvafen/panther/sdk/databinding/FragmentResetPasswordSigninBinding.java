/*
 * Binds fragment_reset_password_signin: a LinearLayout root holding an included toolbar, a
 * password edit field and a continue button. The included toolbar is located as a View and wrapped
 * in BalToolbarBinding, so its inner views are reached through resetPasswordToolbar rather than
 * directly. inflate creates the tree and delegates to bind. bind returns a binding only when all
 * three children exist; otherwise it throws a NullPointerException naming the first missing one.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.talvafen.commons.ui.widget.BALEditTextView;
import com.talvafen.panther.sdk.R;
import com.talvafen.panther.sdk.databinding.BalToolbarBinding;

public final class FragmentResetPasswordSigninBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a binding, not a View: reach the toolbar's views through it. Its root is the view
   * found under R.id.resetPasswordToolbar.
   */
  @NonNull
  public final BalToolbarBinding resetPasswordToolbar;

  @NonNull
  public final BALEditTextView resetPassword;

  @NonNull
  public final MaterialButton continueReset;

  private FragmentResetPasswordSigninBinding(@NonNull LinearLayout rootView, @NonNull BalToolbarBinding resetPasswordToolbar, @NonNull BALEditTextView resetPassword, @NonNull MaterialButton continueReset) {
    this.rootView = rootView;
    this.resetPasswordToolbar = resetPasswordToolbar;
    this.resetPassword = resetPassword;
    this.continueReset = continueReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordSigninBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reset_password_signin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordSigninBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.resetPasswordToolbar;
      View resetPasswordToolbar_ = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordToolbar_ == null) {
        break missingId;
      }
      // Wrapping happens right after the toolbar check, so the toolbar is bound before
      // resetPassword and continueReset are searched.
      BalToolbarBinding resetPasswordToolbar = BalToolbarBinding.bind(resetPasswordToolbar_);

      id = R.id.resetPassword;
      BALEditTextView resetPassword = ViewBindings.findChildViewById(rootView, id);
      if (resetPassword == null) {
        break missingId;
      }

      id = R.id.continueReset;
      MaterialButton continueReset = ViewBindings.findChildViewById(rootView, id);
      if (continueReset == null) {
        break missingId;
      }

      return new FragmentResetPasswordSigninBinding((LinearLayout) rootView, resetPasswordToolbar, resetPassword, continueReset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required id; the message carries the full resource name of
    // that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
