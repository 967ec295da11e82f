/*
 * Wraps the item_podcast_footer layout, whose only required child is a SectionsContainerView under
 * a LinearLayout root. inflate builds the tree, and bind finds that child or throws with its
 * resource name.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.LinearLayout;
import com.talvafen.panther.sdk.feature.sections.ui.SectionsContainerView;
import com.talvafen.panther.sdk.R;

public final class ItemPodcastFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SectionsContainerView sectionsContainer;

  private ItemPodcastFooterBinding(@NonNull LinearLayout rootView, @NonNull SectionsContainerView sectionsContainer) {
    this.rootView = rootView;
    this.sectionsContainer = sectionsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPodcastFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPodcastFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the LinearLayout root itself is returned. attachToParent true
    // requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_podcast_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPodcastFooterBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup the labeled block has a single exit, and id can only name sectionsContainer
    // when the throw is reached.
    missingId: {
      id = R.id.sectionsContainer;
      SectionsContainerView sectionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionsContainer == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root given to bind is not a LinearLayout.
      return new ItemPodcastFooterBinding((LinearLayout) rootView, sectionsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
