/*
 * Binds the consent form layout, a LinearLayout root with two ImageViews, two Buttons and a
 * TextView. Callers either inflate it, optionally into a parent, or bind a view they already hold.
 * Both paths share one bind, which checks the five IDs in a fixed order and throws on the first
 * one absent, so a successful result has every field set.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvafen.panther.sdk.R;

public final class ConsentFormDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnReject;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView description;

  private ConsentFormDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView appLogo, @NonNull Button btnAccept, @NonNull Button btnReject, @NonNull ImageView closeIcon, @NonNull TextView description) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.btnAccept = btnAccept;
    this.btnReject = btnReject;
    this.closeIcon = closeIcon;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsentFormDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsentFormDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so parent only provides LayoutParams. The
    // attach branch below needs parent to be non-null.
    View root = inflater.inflate(R.layout.consent_form_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsentFormDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The XML IDs app_logo and close_icon are snake_case while their fields are camelCase.
      // Renaming either ID in the layout changes the R.id name referenced here.
      id = R.id.app_logo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.btnAccept;
      // The assignment to Button throws ClassCastException if the view with this ID is not a
      // Button or a subclass of it.
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnReject;
      Button btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is always reported before a root of the wrong
      // class.
      return new ConsentFormDialogBinding((LinearLayout) rootView, appLogo, btnAccept, btnReject, closeIcon, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
