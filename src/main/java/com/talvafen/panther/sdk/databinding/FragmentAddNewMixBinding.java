/*
 * Binds the add-new-mix layout. inflate builds the view tree, and bind collects the toolbar, the
 * content container, the name field and the offline container into one immutable holder. The
 * toolbar view is wrapped in a nested BalToolbarBinding instead of being stored as a raw view.
 * Lookups run in a fixed order, and the first absent id stops binding with an exception that names
 * it.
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
import com.talvafen.commons.ui.widget.BALEditTextView;
import com.talvafen.panther.sdk.R;

/** View binding of res/layout/fragment_add_new_mix.xml, in the form the view-binding generator writes. */
public final class FragmentAddNewMixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the view found under R.id.newMixToolbar, not that view itself.
   */
  @NonNull
  public final BalToolbarBinding newMixToolbar;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final BALEditTextView newMixName;

  @NonNull
  public final FrameLayout containerOffline;

  private FragmentAddNewMixBinding(@NonNull LinearLayout rootView, @NonNull BalToolbarBinding newMixToolbar, @NonNull LinearLayout content, @NonNull BALEditTextView newMixName, @NonNull FrameLayout containerOffline) {
    this.rootView = rootView;
    this.newMixToolbar = newMixToolbar;
    this.content = content;
    this.newMixName = newMixName;
    this.containerOffline = containerOffline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddNewMixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddNewMixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on to inflate. The parent only supplies layout parameters, and
    // attaching happens below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_new_mix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddNewMixBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.newMixToolbar;
      View newMixToolbar = ViewBindings.findChildViewById(rootView, id);
      if (newMixToolbar == null) {
        break missingId;
      }
      // The nested binding is built right away, before the remaining ids are looked up. Anything
      // it throws leaves this method before content, newMixName and containerOffline are checked.
      BalToolbarBinding binding_newMixToolbar = BalToolbarBinding.bind(newMixToolbar);

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.newMixName;
      BALEditTextView newMixName = ViewBindings.findChildViewById(rootView, id);
      if (newMixName == null) {
        break missingId;
      }

      id = R.id.containerOffline;
      FrameLayout containerOffline = ViewBindings.findChildViewById(rootView, id);
      if (containerOffline == null) {
        break missingId;
      }

      // All four children were found. The cast still requires the inflated root to be a
      // LinearLayout.
      return new FragmentAddNewMixBinding((LinearLayout) rootView, binding_newMixToolbar, content, newMixName, containerOffline);
    }
    // id holds the last value assigned before the break, which is the id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
