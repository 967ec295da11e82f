/*
 * Binds the views of the layout_user_address_full layout to typed final fields. The layout is an
 * address form with city, street, number and post-code edit fields, plus a country container and
 * its optional label. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up every child by id and either returns a binding with all six views filled in or throws,
 * naming the first id it could not find. Callers keep the binding and reach the views through its
 * fields and getRoot.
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
import com.talvafen.commons.ui.widget.BALEditTextView;
import com.talvafen.panther.sdk.R;

public final class LayoutUserAddressFullBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; bind fills it by casting whatever
   * view it is given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BALEditTextView cityField;

  @NonNull
  public final LinearLayout countryField;

  @NonNull
  public final TextView countryOptionalLabel;

  @NonNull
  public final BALEditTextView numberField;

  @NonNull
  public final BALEditTextView postCodeField;

  @NonNull
  public final BALEditTextView streetField;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private LayoutUserAddressFullBinding(@NonNull LinearLayout rootView, @NonNull BALEditTextView cityField, @NonNull LinearLayout countryField, @NonNull TextView countryOptionalLabel, @NonNull BALEditTextView numberField, @NonNull BALEditTextView postCodeField, @NonNull BALEditTextView streetField) {
    this.rootView = rootView;
    this.cityField = cityField;
    this.countryField = countryField;
    this.countryOptionalLabel = countryOptionalLabel;
    this.numberField = numberField;
    this.postCodeField = postCodeField;
    this.streetField = streetField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserAddressFullBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached anywhere,
    // so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserAddressFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent without adding the view. With attachToRoot true the inflater would return the parent
    // instead of the layout root, so attaching is done by hand on the next line and bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.layout_user_address_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserAddressFullBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, and a null result breaks out of this labeled
    // block past the return. The code after the block therefore knows which view was missing: if
    // cityField is found but countryField is not, id still holds R.id.countryField.
    missingId: {
      id = R.id.cityField;
      // findChildViewById searches the descendants of rootView but not rootView itself, so each id
      // must belong to a child view.
      BALEditTextView cityField = ViewBindings.findChildViewById(rootView, id);
      if (cityField == null) {
        break missingId;
      }

      id = R.id.countryField;
      LinearLayout countryField = ViewBindings.findChildViewById(rootView, id);
      if (countryField == null) {
        break missingId;
      }

      id = R.id.countryOptionalLabel;
      TextView countryOptionalLabel = ViewBindings.findChildViewById(rootView, id);
      if (countryOptionalLabel == null) {
        break missingId;
      }

      id = R.id.numberField;
      BALEditTextView numberField = ViewBindings.findChildViewById(rootView, id);
      if (numberField == null) {
        break missingId;
      }

      id = R.id.postCodeField;
      BALEditTextView postCodeField = ViewBindings.findChildViewById(rootView, id);
      if (postCodeField == null) {
        break missingId;
      }

      id = R.id.streetField;
      BALEditTextView streetField = ViewBindings.findChildViewById(rootView, id);
      if (streetField == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the given root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new LayoutUserAddressFullBinding((LinearLayout) rootView, cityField, countryField, countryOptionalLabel, numberField, postCodeField, streetField);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the exception message
    // names the missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
