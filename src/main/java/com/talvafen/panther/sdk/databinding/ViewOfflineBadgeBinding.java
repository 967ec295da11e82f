/*
 * Wraps the offline badge layout, a frame root holding one image that is exposed as offlineBadge.
 * Both inflate overloads end in bind, which looks the image up under the root and throws a
 * NullPointerException naming the id when it is absent.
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

public final class ViewOfflineBadgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView offlineBadge;

  private ViewOfflineBadgeBinding(@NonNull FrameLayout rootView, @NonNull ImageView offlineBadge) {
    this.rootView = rootView;
    this.offlineBadge = offlineBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOfflineBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes have nothing to resolve against, so the
    // caller must supply layout params when adding the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOfflineBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_offline_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOfflineBadgeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.offlineBadge;
      ImageView offlineBadge = ViewBindings.findChildViewById(rootView, id);
      if (offlineBadge == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast; if bind is given another view type, it
      // throws ClassCastException after the lookup has succeeded.
      return new ViewOfflineBadgeBinding((FrameLayout) rootView, offlineBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
