/*
 * Binds the fragment_settings_profile layout: a toolbar binding, a title TextView, a subtitle
 * TextView and four MaterialButtons under a LinearLayout root. inflate produces the tree from the
 * layout, and bind resolves the seven children by id in declaration order. It passes them with the
 * cast root to the private constructor. The first absent id stops the lookups and becomes a
 * NullPointerException naming that resource, so callers get either every field or no binding at
 * all.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.talvafen.panther.sdk.R;
import com.talvafen.panther.sdk.databinding.BalToolbarBinding;

public final class FragmentSettingsProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding built over the view with id toolbar; the toolbar's own children are reached through
   * it, not through this class.
   */
  @NonNull
  public final BalToolbarBinding toolbar;

  @NonNull
  public final TextView formProfileTitleId;

  @NonNull
  public final TextView formProfileSubtitleId;

  @NonNull
  public final MaterialButton personalInformationButton;

  @NonNull
  public final MaterialButton setChangePasswordButton;

  @NonNull
  public final MaterialButton deleteAccountButton;

  @NonNull
  public final MaterialButton logoutBtn;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentSettingsProfileBinding(@NonNull LinearLayout rootView, @NonNull BalToolbarBinding toolbar, @NonNull TextView formProfileTitleId, @NonNull TextView formProfileSubtitleId, @NonNull MaterialButton personalInformationButton, @NonNull MaterialButton setChangePasswordButton, @NonNull MaterialButton deleteAccountButton, @NonNull MaterialButton logoutBtn) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.formProfileTitleId = formProfileTitleId;
    this.formProfileSubtitleId = formProfileSubtitleId;
    this.personalInformationButton = personalInformationButton;
    this.setChangePasswordButton = setChangePasswordButton;
    this.deleteAccountButton = deleteAccountButton;
    this.logoutBtn = logoutBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false, so layout parameters can come from
    // parent while the add is done explicitly afterwards. With attachToParent true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.fragment_settings_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this labelled block leaves id equal to the view
    // that was not found.
    missingId: {
      id = R.id.toolbar;
      View toolbar_ = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_ == null) {
        break missingId;
      }
      BalToolbarBinding toolbar = BalToolbarBinding.bind(toolbar_);

      id = R.id.formProfileTitleId;
      TextView formProfileTitleId = ViewBindings.findChildViewById(rootView, id);
      if (formProfileTitleId == null) {
        break missingId;
      }

      id = R.id.formProfileSubtitleId;
      TextView formProfileSubtitleId = ViewBindings.findChildViewById(rootView, id);
      if (formProfileSubtitleId == null) {
        break missingId;
      }

      id = R.id.personalInformationButton;
      MaterialButton personalInformationButton = ViewBindings.findChildViewById(rootView, id);
      if (personalInformationButton == null) {
        break missingId;
      }

      id = R.id.setChangePasswordButton;
      MaterialButton setChangePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (setChangePasswordButton == null) {
        break missingId;
      }

      id = R.id.deleteAccountButton;
      MaterialButton deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      // logoutBtn is checked last, so if it and an earlier view are both missing, the message
      // names the earlier one.
      id = R.id.logoutBtn;
      MaterialButton logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      return new FragmentSettingsProfileBinding((LinearLayout) rootView, toolbar, formProfileTitleId, formProfileSubtitleId, personalInformationButton, setChangePasswordButton, deleteAccountButton, logoutBtn);
    }
    // Only reached by a break. An id with no resource name would make getResourceName throw
    // Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
