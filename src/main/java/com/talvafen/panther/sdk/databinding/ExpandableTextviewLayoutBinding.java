/*
 * Binds the expandable text layout: a LinearLayout root with two TextViews and an ImageView found
 * by ID. inflate creates the view with or without a parent and hands it to bind. bind can also be
 * used on an existing view, and it builds the instance only when all three children are present.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvafen.panther.sdk.R;

public final class ExpandableTextviewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView expandableTitle;

  @NonNull
  public final TextView expandableContent;

  @NonNull
  public final ImageView expandCollapseIcon;

  private ExpandableTextviewLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView expandableTitle, @NonNull TextView expandableContent, @NonNull ImageView expandCollapseIcon) {
    this.rootView = rootView;
    this.expandableTitle = expandableTitle;
    this.expandableContent = expandableContent;
    this.expandCollapseIcon = expandCollapseIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableTextviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableTextviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and sized by parent if one is given. Attaching is a separate
    // step that requires parent to be non-null.
    View root = inflater.inflate(R.layout.expandable_textview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableTextviewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run expandableTitle, expandableContent, then expandCollapseIcon. With the
      // title and icon both missing, id still holds expandableTitle at the break, and that is the
      // name in the message.
      id = R.id.expandableTitle;
      // The search covers views below rootView only. An ID placed on the LinearLayout root itself
      // would not be found here.
      TextView expandableTitle = ViewBindings.findChildViewById(rootView, id);
      if (expandableTitle == null) {
        break missingId;
      }

      id = R.id.expandableContent;
      TextView expandableContent = ViewBindings.findChildViewById(rootView, id);
      if (expandableContent == null) {
        break missingId;
      }

      id = R.id.expandCollapseIcon;
      ImageView expandCollapseIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseIcon == null) {
        break missingId;
      }

      // Every child has resolved by now. The cast of rootView to LinearLayout is the last step
      // that can fail.
      return new ExpandableTextviewLayoutBinding((LinearLayout) rootView, expandableTitle, expandableContent, expandCollapseIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
