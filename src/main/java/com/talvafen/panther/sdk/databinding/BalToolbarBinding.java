/*
 * Binds the toolbar layout, a ConstraintLayout root holding two ImageViews and two TextViews.
 * These are reached through public final fields that are set once in the private constructor.
 * Callers get an instance either from inflate, which builds the view and can add it to a parent,
 * or from bind on a view already in the hierarchy.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.panther.sdk.R;

/** View binding of res/layout/bal_toolbar.xml, in the form the view-binding generator writes. */
public final class BalToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView leftAction;

  @NonNull
  public final ImageView rightAction;

  @NonNull
  public final TextView rightTextAction;

  @NonNull
  public final TextView toolbarTitle;

  private BalToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView leftAction, @NonNull ImageView rightAction, @NonNull TextView rightTextAction, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.leftAction = leftAction;
    this.rightAction = rightAction;
    this.rightTextAction = rightTextAction;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent's role to sizing the root. Adding the root to parent is left to
    // the attachToParent branch, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bal_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalToolbarBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in field order: leftAction, rightAction, rightTextAction, then
    // toolbarTitle. The first one that returns null breaks out with id still set to it, so a
    // layout missing both actions reports leftAction.
    missingId: {
      id = R.id.leftAction;
      // findChildViewById searches only below rootView, never rootView itself, so none of these
      // IDs may sit on the ConstraintLayout root.
      ImageView leftAction = ViewBindings.findChildViewById(rootView, id);
      if (leftAction == null) {
        break missingId;
      }

      id = R.id.rightAction;
      ImageView rightAction = ViewBindings.findChildViewById(rootView, id);
      if (rightAction == null) {
        break missingId;
      }

      id = R.id.rightTextAction;
      TextView rightTextAction = ViewBindings.findChildViewById(rootView, id);
      if (rightTextAction == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast only after all four children resolve. A root of another class throws
      // ClassCastException here, not the missing-ID exception.
      return new BalToolbarBinding((ConstraintLayout) rootView, leftAction, rightAction, rightTextAction, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
