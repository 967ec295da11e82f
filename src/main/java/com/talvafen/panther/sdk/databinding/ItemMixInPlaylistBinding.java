/*
 * Wraps the item_mix_in_playlist layout so its two required children, an image and a text view,
 * are reached through fields instead of repeated lookups. inflate builds the tree and passes the
 * root to bind. bind finds both children and builds the instance through the private constructor,
 * or throws naming the first missing id.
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

/** View binding of res/layout/item_mix_in_playlist.xml, in the form the view-binding generator writes. */
public final class ItemMixInPlaylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mixCoverImage;

  @NonNull
  public final TextView mixerName;

  private ItemMixInPlaylistBinding(@NonNull LinearLayout rootView, @NonNull ImageView mixCoverImage, @NonNull TextView mixerName) {
    this.rootView = rootView;
    this.mixCoverImage = mixCoverImage;
    this.mixerName = mixerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMixInPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMixInPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view equal to the layout root. attachToParent
    // is honoured by the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mix_in_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMixInPlaylistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.mixCoverImage;
      ImageView mixCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (mixCoverImage == null) {
        break missingId;
      }

      id = R.id.mixerName;
      TextView mixerName = ViewBindings.findChildViewById(rootView, id);
      if (mixerName == null) {
        break missingId;
      }

      return new ItemMixInPlaylistBinding((LinearLayout) rootView, mixCoverImage, mixerName);
    }
    // getResourceName turns the numeric id left by the failed step into its package:type/entry
    // name, so the message points at mixCoverImage or mixerName in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
