/*
 * Binds the views of the fragment_settings_change_set_password layout to typed fields. inflate
 * builds the view tree from the layout and hands the root to bind, which looks up each required
 * child by id and passes them to the private constructor. The fields are a toolbar binding, two
 * holder layouts, two BALEditTextView inputs and one button, each assigned once and never
 * reassigned. Any missing child stops binding with a NullPointerException naming that id, so a
 * returned instance always has every field set.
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

public final class FragmentSettingsChangeSetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding built over the view found under changePasswordToolbar, not the raw toolbar
   * view itself.
   */
  @NonNull
  public final BalToolbarBinding changePasswordToolbar;

  @NonNull
  public final LinearLayout changePasswordHolder;

  @NonNull
  public final BALEditTextView resetPassword;

  @NonNull
  public final LinearLayout setPasswordHolder;

  @NonNull
  public final BALEditTextView newPassword;

  @NonNull
  public final MaterialButton setChangePasswordButton;

  private FragmentSettingsChangeSetPasswordBinding(@NonNull LinearLayout rootView, @NonNull BalToolbarBinding changePasswordToolbar, @NonNull LinearLayout changePasswordHolder, @NonNull BALEditTextView resetPassword, @NonNull LinearLayout setPasswordHolder, @NonNull BALEditTextView newPassword, @NonNull MaterialButton setChangePasswordButton) {
    this.rootView = rootView;
    this.changePasswordToolbar = changePasswordToolbar;
    this.changePasswordHolder = changePasswordHolder;
    this.resetPassword = resetPassword;
    this.setPasswordHolder = setPasswordHolder;
    this.newPassword = newPassword;
    this.setChangePasswordButton = setChangePasswordButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsChangeSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached view tree: parent is null and attachToParent is false, so the caller must
    // add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsChangeSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so it never attaches here; parent only supplies layout
    // parameters, and attaching happens through addView below. A true attachToParent therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings_change_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsChangeSetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. On the first null result, the break leaves id naming exactly
    // the missing view, and the later lookups are skipped.
    missingId: {
      id = R.id.changePasswordToolbar;
      View changePasswordToolbar_ = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordToolbar_ == null) {
        break missingId;
      }
      BalToolbarBinding changePasswordToolbar = BalToolbarBinding.bind(changePasswordToolbar_);

      id = R.id.changePasswordHolder;
      LinearLayout changePasswordHolder = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordHolder == null) {
        break missingId;
      }

      id = R.id.resetPassword;
      BALEditTextView resetPassword = ViewBindings.findChildViewById(rootView, id);
      if (resetPassword == null) {
        break missingId;
      }

      id = R.id.setPasswordHolder;
      LinearLayout setPasswordHolder = ViewBindings.findChildViewById(rootView, id);
      if (setPasswordHolder == null) {
        break missingId;
      }

      id = R.id.newPassword;
      BALEditTextView newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.setChangePasswordButton;
      MaterialButton setChangePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (setChangePasswordButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type fails with
      // ClassCastException even when all children are found.
      return new FragmentSettingsChangeSetPasswordBinding((LinearLayout) rootView, changePasswordToolbar, changePasswordHolder, resetPassword, setPasswordHolder, newPassword, setChangePasswordButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
