/*
 * Gives typed access to the preroll dialog layout: a FrameLayout root holding a FrameLayout, an
 * ImageView, a ProgressBar and a TextView. inflate builds the view and can attach it. bind,
 * reached from inflate or called directly, resolves four IDs in order and returns only when all
 * exist, so every public field is non-null once the constructor has run.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvafen.panther.sdk.R;

public final class BasePrerollDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContentContainer;

  @NonNull
  public final ImageView imgCloseButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtCloseButtonTimer;

  private BasePrerollDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContentContainer, @NonNull ImageView imgCloseButton, @NonNull ProgressBar progressBar, @NonNull TextView txtCloseButtonTimer) {
    this.rootView = rootView;
    this.adContentContainer = adContentContainer;
    this.imgCloseButton = imgCloseButton;
    this.progressBar = progressBar;
    this.txtCloseButtonTimer = txtCloseButtonTimer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasePrerollDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes are ignored. A container that adds the
    // root later gives it that container's default LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasePrerollDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_preroll_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasePrerollDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides the reported ID: adContentContainer, imgCloseButton, progressBar,
      // then txtCloseButtonTimer. With only the last two missing, the message names progressBar.
      id = R.id.adContentContainer;
      FrameLayout adContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContentContainer == null) {
        break missingId;
      }

      id = R.id.imgCloseButton;
      ImageView imgCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtCloseButtonTimer;
      TextView txtCloseButtonTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtCloseButtonTimer == null) {
        break missingId;
      }

      // All four children are known to exist here. Only the FrameLayout cast of the root can still
      // fail.
      return new BasePrerollDialogBinding((FrameLayout) rootView, adContentContainer, imgCloseButton, progressBar, txtCloseButtonTimer);
    }
    // getResourceName throws Resources.NotFoundException if id is unknown to rootView's resources,
    // and that exception then replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
