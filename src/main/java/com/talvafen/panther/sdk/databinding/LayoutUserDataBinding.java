/*
 * Binds the layout_user_data layout to typed final fields: birthday, first-name and last-name edit
 * fields, an email label and value, a newsletter checkbox and an extra-info container. inflate
 * builds the tree and hands its root to bind. bind resolves the seven children in a fixed order
 * and either returns a binding holding all of them or throws for the first id it cannot find. The
 * binding keeps no state beyond these final references, so reading a field always gives the live
 * view and whatever that view currently shows.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.commons.ui.widget.BALEditTextView;
import com.talvafen.panther.sdk.R;

public final class LayoutUserDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BALEditTextView birthdayField;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView emailValue;

  @NonNull
  public final LinearLayout extraInfoContainer;

  @NonNull
  public final BALEditTextView firstNameField;

  @NonNull
  public final BALEditTextView lastNameField;

  @NonNull
  public final CheckBox newsLetterCheckbox;

  /**
   * Private constructor; bind is the only caller, and it passes views already checked for null in
   * the order they are looked up.
   */
  private LayoutUserDataBinding(@NonNull LinearLayout rootView, @NonNull BALEditTextView birthdayField, @NonNull TextView emailLabel, @NonNull TextView emailValue, @NonNull LinearLayout extraInfoContainer, @NonNull BALEditTextView firstNameField, @NonNull BALEditTextView lastNameField, @NonNull CheckBox newsLetterCheckbox) {
    this.rootView = rootView;
    this.birthdayField = birthdayField;
    this.emailLabel = emailLabel;
    this.emailValue = emailValue;
    this.extraInfoContainer = extraInfoContainer;
    this.firstNameField = firstNameField;
    this.lastNameField = lastNameField;
    this.newsLetterCheckbox = newsLetterCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root's layout params are not derived
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here. Attaching is done separately so that
    // bind gets the layout's own root; with attachToRoot true the inflater would return the
    // parent.
    View root = inflater.inflate(R.layout.layout_user_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserDataBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every failed lookup jumps to its end with id still set to the id just tried.
    // Only the first missing view is ever reported. If firstNameField and lastNameField are both
    // absent, the message names firstNameField, because lookups run in field order and stop at the
    // first gap.
    missingId: {
      id = R.id.birthdayField;
      // findChildViewById looks below rootView only, so a root view carrying one of these ids
      // would not match.
      BALEditTextView birthdayField = ViewBindings.findChildViewById(rootView, id);
      if (birthdayField == null) {
        break missingId;
      }

      id = R.id.emailLabel;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.emailValue;
      TextView emailValue = ViewBindings.findChildViewById(rootView, id);
      if (emailValue == null) {
        break missingId;
      }

      id = R.id.extraInfoContainer;
      LinearLayout extraInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoContainer == null) {
        break missingId;
      }

      id = R.id.firstNameField;
      BALEditTextView firstNameField = ViewBindings.findChildViewById(rootView, id);
      if (firstNameField == null) {
        break missingId;
      }

      id = R.id.lastNameField;
      BALEditTextView lastNameField = ViewBindings.findChildViewById(rootView, id);
      if (lastNameField == null) {
        break missingId;
      }

      id = R.id.newsLetterCheckbox;
      CheckBox newsLetterCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (newsLetterCheckbox == null) {
        break missingId;
      }

      // All seven views were found; casting the root to LinearLayout makes bind reject roots of
      // any other type with a ClassCastException.
      return new LayoutUserDataBinding((LinearLayout) rootView, birthdayField, emailLabel, emailValue, extraInfoContainer, firstNameField, lastNameField, newsLetterCheckbox);
    }
    // Builds a readable name for the failed id so the thrown NullPointerException says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
