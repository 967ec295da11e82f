/*
 * Binds a small layout holding one ImageView, btnIconButton, inside a FrameLayout root. The
 * inflate methods inflate the layout, attach it if asked, and pass the root to bind. bind finds
 * the image by id below the root and throws a NullPointerException naming the id if the image is
 * absent.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.panther.sdk.R;

/** View binding of res/layout/icon_button_answer.xml, in the form the view-binding generator writes. */
public final class IconButtonAnswerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnIconButton;

  private IconButtonAnswerBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnIconButton) {
    this.rootView = rootView;
    this.btnIconButton = btnIconButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconButtonAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconButtonAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with false only shapes the layout params; the view is added by the branch
    // below when attachToParent is true.
    View root = inflater.inflate(R.layout.icon_button_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconButtonAnswerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // This is the only lookup, so a failure always names btnIconButton.
      id = R.id.btnIconButton;
      ImageView btnIconButton = ViewBindings.findChildViewById(rootView, id);
      if (btnIconButton == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout; any other type fails with a
      // ClassCastException.
      return new IconButtonAnswerBinding((FrameLayout) rootView, btnIconButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
