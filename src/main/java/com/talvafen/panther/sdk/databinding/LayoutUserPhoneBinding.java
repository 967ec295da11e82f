/*
 * Binds the layout_user_phone layout, a phone-number entry with a description, a phone edit field,
 * a send-code button, a resend control and an embedded verify section, to typed final fields.
 * inflate creates the tree and passes its root to bind. bind finds each view by id, turns the
 * embedded section into its own ViewVerifyBinding, and either returns a complete binding or throws
 * for the first id missing at this level. Views inside the verify section are reached through
 * verifyPhoneNumberLayout rather than through fields of this class.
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
import com.talvafen.commons.ui.widget.BALButton;
import com.talvafen.commons.ui.widget.BALEditTextView;
import com.talvafen.panther.sdk.R;
import com.talvafen.panther.sdk.databinding.ViewVerifyBinding;

public final class LayoutUserPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionField;

  @NonNull
  public final BALEditTextView phoneField;

  @NonNull
  public final BALButton sendCodeBtn;

  /**
   * Holds a binding object instead of a view, because bind wraps the view found under
   * R.id.verifyPhoneNumberLayout with ViewVerifyBinding.bind; its getRoot gives that found view.
   */
  @NonNull
  public final ViewVerifyBinding verifyPhoneNumberLayout;

  @NonNull
  public final TextView reSendCodeButton;

  /**
   * Private; only bind creates instances, once every view and the nested binding are in hand.
   */
  private LayoutUserPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView descriptionField, @NonNull BALEditTextView phoneField, @NonNull BALButton sendCodeBtn, @NonNull ViewVerifyBinding verifyPhoneNumberLayout, @NonNull TextView reSendCodeButton) {
    this.rootView = rootView;
    this.descriptionField = descriptionField;
    this.phoneField = phoneField;
    this.sendCodeBtn = sendCodeBtn;
    this.verifyPhoneNumberLayout = verifyPhoneNumberLayout;
    this.reSendCodeButton = reSendCodeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned tree is unattached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout params; adding to the parent happens next, when
    // requested, so bind still receives the layout root.
    View root = inflater.inflate(R.layout.layout_user_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup exits this labeled block with id set to the id being searched. This skips
    // both the return and any later lookups.
    missingId: {
      id = R.id.descriptionField;
      TextView descriptionField = ViewBindings.findChildViewById(rootView, id);
      if (descriptionField == null) {
        break missingId;
      }

      id = R.id.phoneField;
      BALEditTextView phoneField = ViewBindings.findChildViewById(rootView, id);
      if (phoneField == null) {
        break missingId;
      }

      id = R.id.sendCodeBtn;
      BALButton sendCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeBtn == null) {
        break missingId;
      }

      id = R.id.verifyPhoneNumberLayout;
      // Fetched as a plain View because its fields come from a separate binding class, not from
      // views declared in this layout.
      View verifyPhoneNumberLayout_ = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneNumberLayout_ == null) {
        break missingId;
      }
      // Runs before reSendCodeButton is looked up, so the nested binding is built even when the
      // resend view turns out to be missing.
      ViewVerifyBinding verifyPhoneNumberLayout = ViewVerifyBinding.bind(verifyPhoneNumberLayout_);

      id = R.id.reSendCodeButton;
      TextView reSendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (reSendCodeButton == null) {
        break missingId;
      }

      // All views found; the cast requires the root passed to bind to be a LinearLayout.
      return new LayoutUserPhoneBinding((LinearLayout) rootView, descriptionField, phoneField, sendCodeBtn, verifyPhoneNumberLayout, reSendCodeButton);
    }
    // Reports the failed id by resource name, so a missing reSendCodeButton yields a message
    // naming that id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
