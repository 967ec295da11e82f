/*
 * Binds layout_tab_bar_item, a tab entry whose LinearLayout root also serves as tabBarContainer
 * and holds an image and a text. Both inflate overloads end in bind, which looks up only the image
 * and text. It reuses the root for the container field, so the holder has three view fields but
 * only two distinct child views.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.panther.sdk.R;

public final class LayoutTabBarItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView: bind passes the root in for this field instead of looking
   * it up.
   */
  @NonNull
  public final LinearLayout tabBarContainer;

  @NonNull
  public final ImageView tabBarImage;

  @NonNull
  public final TextView tabBarText;

  private LayoutTabBarItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tabBarContainer, @NonNull ImageView tabBarImage, @NonNull TextView tabBarText) {
    this.rootView = rootView;
    this.tabBarContainer = tabBarContainer;
    this.tabBarImage = tabBarImage;
    this.tabBarText = tabBarText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params; attaching is left to addView, and a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_tab_bar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabBarItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Only two lookups are needed: findChildViewById searches beneath rootView and skips rootView
    // itself, so the container, being the root, could not be found this way.
    missingId: {
      id = R.id.tabBarImage;
      ImageView tabBarImage = ViewBindings.findChildViewById(rootView, id);
      if (tabBarImage == null) {
        break missingId;
      }

      id = R.id.tabBarText;
      TextView tabBarText = ViewBindings.findChildViewById(rootView, id);
      if (tabBarText == null) {
        break missingId;
      }

      // The same root is cast twice, once for rootView and once for tabBarContainer. A root that
      // is not a LinearLayout throws ClassCastException.
      return new LayoutTabBarItemBinding((LinearLayout) rootView, (LinearLayout) rootView, tabBarImage, tabBarText);
    }
    // For example, a missing label yields a message ending in id/tabBarText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
