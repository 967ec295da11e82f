/*
 * Binds the fragment_settings_delete_account layout, exposing a toolbar binding and one
 * MaterialButton over a LinearLayout root. inflate builds the tree and delegates to bind. bind
 * finds the toolbar view and wraps it with BalToolbarBinding.bind, then finds the button. It
 * throws NullPointerException with the resource name of whichever id is missing first.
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
import com.talvafen.panther.sdk.R;
import com.talvafen.panther.sdk.databinding.BalToolbarBinding;

public final class FragmentSettingsDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BalToolbarBinding deleteAccountToolbar;

  @NonNull
  public final MaterialButton deleteAccountButton;

  private FragmentSettingsDeleteAccountBinding(@NonNull LinearLayout rootView, @NonNull BalToolbarBinding deleteAccountToolbar, @NonNull MaterialButton deleteAccountButton) {
    this.rootView = rootView;
    this.deleteAccountToolbar = deleteAccountToolbar;
    this.deleteAccountButton = deleteAccountButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsDeleteAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.deleteAccountToolbar;
      // The toolbar is looked up as a plain View because the next step wraps it in its own binding
      // rather than storing it directly.
      View deleteAccountToolbar_ = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountToolbar_ == null) {
        break missingId;
      }
      BalToolbarBinding deleteAccountToolbar = BalToolbarBinding.bind(deleteAccountToolbar_);

      id = R.id.deleteAccountButton;
      MaterialButton deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded, so neither field is ever null. A root that is
      // not a LinearLayout fails the cast here.
      return new FragmentSettingsDeleteAccountBinding((LinearLayout) rootView, deleteAccountToolbar, deleteAccountButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
