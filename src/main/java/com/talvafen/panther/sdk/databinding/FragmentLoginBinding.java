/*
 * Gives typed access to the login layout: a LinearLayout root holding a toolbar, a LinearLayout
 * container, a logo image, a Lottie animation view, three MaterialButtons and a terms label. The
 * inflate overloads build the tree and pass its root to bind. bind resolves the eight children in
 * field order and returns a fully populated instance, or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.talvafen.commons.ui.widget.BALToolbarView;
import com.talvafen.panther.sdk.R;

/**
 * Instances are created only by bind through the private constructor, and each field refers to a
 * view inside the root, so holding a binding keeps the whole view tree referenced.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BALToolbarView toolbar;

  @NonNull
  public final LinearLayout loginContainer;

  @NonNull
  public final ImageView logo;

  /**
   * Required alongside logo: bind fails if either one is removed from the layout.
   */
  @NonNull
  public final LottieAnimationView logoAnimationView;

  @NonNull
  public final MaterialButton googleSignInBtn;

  @NonNull
  public final MaterialButton continueWithEmail;

  @NonNull
  public final MaterialButton guestModeBtn;

  @NonNull
  public final TextView termsLabel;

  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull BALToolbarView toolbar, @NonNull LinearLayout loginContainer, @NonNull ImageView logo, @NonNull LottieAnimationView logoAnimationView, @NonNull MaterialButton googleSignInBtn, @NonNull MaterialButton continueWithEmail, @NonNull MaterialButton guestModeBtn, @NonNull TextView termsLabel) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.loginContainer = loginContainer;
    this.logo = logo;
    this.logoAnimationView = logoAnimationView;
    this.googleSignInBtn = googleSignInBtn;
    this.continueWithEmail = continueWithEmail;
    this.guestModeBtn = guestModeBtn;
    this.termsLabel = termsLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so a non-null parent only supplies layout params; the addView
    // below attaches the view, and throws NullPointerException if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block to the throw after it; reaching the return
    // means all eight lookups succeeded.
    missingId: {
      id = R.id.toolbar;
      // The search covers views below rootView, not rootView itself, and the result is assigned to
      // BALToolbarView without a check, so a different view class under this id throws
      // ClassCastException.
      BALToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.loginContainer;
      LinearLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logoAnimationView;
      LottieAnimationView logoAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (logoAnimationView == null) {
        break missingId;
      }

      id = R.id.googleSignInBtn;
      MaterialButton googleSignInBtn = ViewBindings.findChildViewById(rootView, id);
      if (googleSignInBtn == null) {
        break missingId;
      }

      id = R.id.continueWithEmail;
      MaterialButton continueWithEmail = ViewBindings.findChildViewById(rootView, id);
      if (continueWithEmail == null) {
        break missingId;
      }

      id = R.id.guestModeBtn;
      MaterialButton guestModeBtn = ViewBindings.findChildViewById(rootView, id);
      if (guestModeBtn == null) {
        break missingId;
      }

      id = R.id.termsLabel;
      TextView termsLabel = ViewBindings.findChildViewById(rootView, id);
      if (termsLabel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view with another root type throws
      // ClassCastException here.
      return new FragmentLoginBinding((LinearLayout) rootView, toolbar, loginContainer, logo, logoAnimationView, googleSignInBtn, continueWithEmail, guestModeBtn, termsLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
