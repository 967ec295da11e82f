/*
 * Binds the layout_user_extra_data layout, a gender choice made of a RadioGroup, three
 * RadioButtons and an optional label, to typed final fields. inflate creates the tree from the
 * layout and calls bind on its root. bind finds each view by id in a fixed order and returns a
 * binding only when all five exist; otherwise it throws, naming the first missing id. The radio
 * buttons are held as separate fields next to the group, so callers can check or read each button
 * directly.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.panther.sdk.R;

public final class LayoutUserExtraDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton femaleOption;

  @NonNull
  public final TextView genderOptionalLabel;

  @NonNull
  public final RadioGroup genderOptions;

  @NonNull
  public final RadioButton maleOption;

  @NonNull
  public final RadioButton otherOption;

  /**
   * Private; bind constructs the binding only after confirming each of the five views exists.
   */
  private LayoutUserExtraDataBinding(@NonNull LinearLayout rootView, @NonNull RadioButton femaleOption, @NonNull TextView genderOptionalLabel, @NonNull RadioGroup genderOptions, @NonNull RadioButton maleOption, @NonNull RadioButton otherOption) {
    this.rootView = rootView;
    this.femaleOption = femaleOption;
    this.genderOptionalLabel = genderOptionalLabel;
    this.genderOptions = genderOptions;
    this.maleOption = maleOption;
    this.otherOption = otherOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserExtraDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent; the result is detached, and the caller must place
    // getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserExtraDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the layout root; when the caller
    // asks for attachment, addView performs it before binding.
    View root = inflater.inflate(R.layout.layout_user_extra_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserExtraDataBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id left at the id that failed, which the code
    // below turns into the error message.
    missingId: {
      id = R.id.femaleOption;
      // Each button is found from the root, not from inside genderOptions. Because the search
      // covers all descendants of the root, a button resolves wherever it sits below it.
      RadioButton femaleOption = ViewBindings.findChildViewById(rootView, id);
      if (femaleOption == null) {
        break missingId;
      }

      id = R.id.genderOptionalLabel;
      TextView genderOptionalLabel = ViewBindings.findChildViewById(rootView, id);
      if (genderOptionalLabel == null) {
        break missingId;
      }

      id = R.id.genderOptions;
      RadioGroup genderOptions = ViewBindings.findChildViewById(rootView, id);
      if (genderOptions == null) {
        break missingId;
      }

      id = R.id.maleOption;
      RadioButton maleOption = ViewBindings.findChildViewById(rootView, id);
      if (maleOption == null) {
        break missingId;
      }

      id = R.id.otherOption;
      RadioButton otherOption = ViewBindings.findChildViewById(rootView, id);
      if (otherOption == null) {
        break missingId;
      }

      // Success path: all five views exist, and the root must be a LinearLayout for the cast to
      // pass.
      return new LayoutUserExtraDataBinding((LinearLayout) rootView, femaleOption, genderOptionalLabel, genderOptions, maleOption, otherOption);
    }
    // Converts the failing id into its resource name, for example the one for otherOption if only
    // that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
