/*
 * Binds the ad section, a frame root with one more frame named gAdViewContainer inside it. inflate
 * creates the tree and passes its root to bind, which requires the inner frame and otherwise
 * throws a NullPointerException naming its id.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.panther.sdk.R;

public final class ViewSectionGoogleAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up among the root's descendants only, so this is a child frame and never the root frame
   * itself.
   */
  @NonNull
  public final FrameLayout gAdViewContainer;

  private ViewSectionGoogleAdBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout gAdViewContainer) {
    this.rootView = rootView;
    this.gAdViewContainer = gAdViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSectionGoogleAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller adds the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSectionGoogleAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_section_google_ad, parent, false);
    // The attaching is done here and not by the inflater; a true flag with a null parent throws at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSectionGoogleAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.gAdViewContainer;
      FrameLayout gAdViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (gAdViewContainer == null) {
        break missingId;
      }

      return new ViewSectionGoogleAdBinding((FrameLayout) rootView, gAdViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
