/*
 * Wraps the fragment_verify_email_signup layout so callers get typed references to a toolbar, a
 * nested verify view and two buttons without repeated findViewById calls. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up each required view by ID, wraps
 * the two nested parts in their own bindings, and stores everything in an immutable holder. If any
 * view is absent, bind throws a NullPointerException that names that view's ID.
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
import com.talvafen.panther.sdk.databinding.ViewVerifyBinding;

public final class FragmentVerifyEmailSignupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the result of BalToolbarBinding.bind on the view found under R.id.verifyToolbar, not
   * that view itself.
   */
  @NonNull
  public final BalToolbarBinding verifyToolbar;

  @NonNull
  public final ViewVerifyBinding verifyViewHolder;

  @NonNull
  public final MaterialButton continueVerify;

  @NonNull
  public final MaterialButton resendEmailButton;

  /**
   * Private, so instances come only from bind, which passes this constructor non-null values only.
   */
  private FragmentVerifyEmailSignupBinding(@NonNull LinearLayout rootView, @NonNull BalToolbarBinding verifyToolbar, @NonNull ViewVerifyBinding verifyViewHolder, @NonNull MaterialButton continueVerify, @NonNull MaterialButton resendEmailButton) {
    this.rootView = rootView;
    this.verifyToolbar = verifyToolbar;
    this.verifyViewHolder = verifyViewHolder;
    this.continueVerify = continueVerify;
    this.resendEmailButton = resendEmailButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyEmailSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to be resolved against; use
    // the three-argument form when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyEmailSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutParams are built for its type, but attaching is left to
    // addView below. Passing attachToParent as true with a null parent therefore throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_verify_email_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyEmailSignupBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the sought ID in id before the lookup. A break out of this block then
    // leaves id naming the first missing view, which the message below reports.
    missingId: {
      id = R.id.verifyToolbar;
      View verifyToolbar_ = ViewBindings.findChildViewById(rootView, id);
      if (verifyToolbar_ == null) {
        break missingId;
      }
      // Reached only once the view exists, so the nested bind runs before the two buttons are
      // checked.
      BalToolbarBinding verifyToolbar = BalToolbarBinding.bind(verifyToolbar_);

      id = R.id.verifyViewHolder;
      View verifyViewHolder_ = ViewBindings.findChildViewById(rootView, id);
      if (verifyViewHolder_ == null) {
        break missingId;
      }
      ViewVerifyBinding verifyViewHolder = ViewVerifyBinding.bind(verifyViewHolder_);

      id = R.id.continueVerify;
      // The generic lookup returns whatever type this assignment asks for. A view with this ID
      // that is not a MaterialButton fails here with a ClassCastException, not with the
      // missing-view message.
      MaterialButton continueVerify = ViewBindings.findChildViewById(rootView, id);
      if (continueVerify == null) {
        break missingId;
      }

      id = R.id.resendEmailButton;
      MaterialButton resendEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (resendEmailButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new FragmentVerifyEmailSignupBinding((LinearLayout) rootView, verifyToolbar, verifyViewHolder, continueVerify, resendEmailButton);
    }
    // getResourceName gives the "package:id/name" form. For example, a missing resend button
    // yields "Missing required view with ID: <package>:id/resendEmailButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
