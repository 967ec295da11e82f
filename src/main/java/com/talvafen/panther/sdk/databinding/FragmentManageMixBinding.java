/*
 * Gives the manage-mix screen typed access to its toolbar include, content container, mix name
 * field, delete button and offline container. Both inflate overloads end in bind, which looks each
 * view up by id once, stops at the first id it cannot find and throws a NullPointerException
 * naming it, and otherwise passes all the views to the private constructor. The caller keeps the
 * instance and uses getRoot as the screen's view.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.talvafen.commons.ui.widget.BALEditTextView;
import com.talvafen.panther.sdk.R;

/** View binding of res/layout/fragment_manage_mix.xml, in the form the view-binding generator writes. */
public final class FragmentManageMixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BalToolbarBinding manageMixToolbar;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final BALEditTextView mixName;

  @NonNull
  public final MaterialButton deleteMixButton;

  @NonNull
  public final FrameLayout containerOffline;

  /**
   * Private, so bind is the only way to get an instance, and every field has passed its null check
   * before one exists.
   */
  private FragmentManageMixBinding(@NonNull LinearLayout rootView, @NonNull BalToolbarBinding manageMixToolbar, @NonNull LinearLayout content, @NonNull BALEditTextView mixName, @NonNull MaterialButton deleteMixButton, @NonNull FrameLayout containerOffline) {
    this.rootView = rootView;
    this.manageMixToolbar = manageMixToolbar;
    this.content = content;
    this.mixName = mixName;
    this.deleteMixButton = deleteMixButton;
    this.containerOffline = containerOffline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageMixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attach, so a non-null parent only supplies layout parameters
   * and addView does the attaching afterwards. With attachToParent true the parent must be
   * non-null, because addView is called on it directly.
   */
  @NonNull
  public static FragmentManageMixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_manage_mix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageMixBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before the lookup, so after a break the id still names the missing
    // view. If mixName were absent, the message would read "Missing required view with ID:
    // <package>:id/mixName".
    missingId: {
      id = R.id.manageMixToolbar;
      View manageMixToolbar = ViewBindings.findChildViewById(rootView, id);
      if (manageMixToolbar == null) {
        break missingId;
      }
      // The toolbar is an included layout, so its view is wrapped by BalToolbarBinding.bind, and
      // the field holds that nested binding instead of the raw view.
      BalToolbarBinding binding_manageMixToolbar = BalToolbarBinding.bind(manageMixToolbar);

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.mixName;
      BALEditTextView mixName = ViewBindings.findChildViewById(rootView, id);
      if (mixName == null) {
        break missingId;
      }

      id = R.id.deleteMixButton;
      MaterialButton deleteMixButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteMixButton == null) {
        break missingId;
      }

      id = R.id.containerOffline;
      FrameLayout containerOffline = ViewBindings.findChildViewById(rootView, id);
      if (containerOffline == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a root that is not a LinearLayout fails
      // here with a ClassCastException rather than with the missing-view message.
      return new FragmentManageMixBinding((LinearLayout) rootView, binding_manageMixToolbar, content, mixName, deleteMixButton, containerOffline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
