/*
 * Binds the fragment_settings_control_center layout. inflate creates the view tree, and bind
 * resolves the divider view, the SwitchCompat and the container layout by id. The private
 * constructor then stores them with the LinearLayout root. Lookups run in field order, and the
 * first missing id ends binding with a NullPointerException carrying that id's resource name.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.panther.sdk.R;

public final class FragmentSettingsControlCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so the divider needs no narrower type from the layout to bind
   * successfully.
   */
  @NonNull
  public final View dividerUserCentrics;

  @NonNull
  public final SwitchCompat notificationSwitch;

  @NonNull
  public final LinearLayout userCentricsContainer;

  private FragmentSettingsControlCenterBinding(@NonNull LinearLayout rootView, @NonNull View dividerUserCentrics, @NonNull SwitchCompat notificationSwitch, @NonNull LinearLayout userCentricsContainer) {
    this.rootView = rootView;
    this.dividerUserCentrics = dividerUserCentrics;
    this.notificationSwitch = notificationSwitch;
    this.userCentricsContainer = userCentricsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsControlCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsControlCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. addView attaches the root only when attachToParent is
    // true, and that case requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_settings_control_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsControlCenterBinding bind(@NonNull View rootView) {
    int id;
    // Example: if notificationSwitch is absent, id still equals R.id.notificationSwitch at the
    // break, userCentricsContainer is never looked up, and the exception names the switch.
    missingId: {
      id = R.id.dividerUserCentrics;
      View dividerUserCentrics = ViewBindings.findChildViewById(rootView, id);
      if (dividerUserCentrics == null) {
        break missingId;
      }

      id = R.id.notificationSwitch;
      SwitchCompat notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.userCentricsContainer;
      LinearLayout userCentricsContainer = ViewBindings.findChildViewById(rootView, id);
      if (userCentricsContainer == null) {
        break missingId;
      }

      return new FragmentSettingsControlCenterBinding((LinearLayout) rootView, dividerUserCentrics, notificationSwitch, userCentricsContainer);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
