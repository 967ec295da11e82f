/*
 * Binds the item_playlist_in_mix layout, exposing a cover image, a playlist name text, a
 * MaterialButton and a close image. The two inflate overloads and bind form one path: inflate
 * builds the views, bind finds the four children, and the private constructor stores them. If a
 * child is missing, bind throws before any instance exists, naming the id in the message.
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
import com.google.android.material.button.MaterialButton;
import com.talvafen.panther.sdk.R;

/** View binding of res/layout/item_playlist_in_mix.xml, in the form the view-binding generator writes. */
public final class ItemPlaylistInMixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView playlistName;

  @NonNull
  public final MaterialButton frequencyButton;

  @NonNull
  public final ImageView closeButton;

  private ItemPlaylistInMixBinding(@NonNull LinearLayout rootView, @NonNull ImageView coverImage, @NonNull TextView playlistName, @NonNull MaterialButton frequencyButton, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.playlistName = playlistName;
    this.frequencyButton = frequencyButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistInMixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylistInMixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root, not parent, comes back because attachToRoot is false here. Attachment, if
    // asked for, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_playlist_in_mix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistInMixBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.playlistName;
      TextView playlistName = ViewBindings.findChildViewById(rootView, id);
      if (playlistName == null) {
        break missingId;
      }

      // The result of findChildViewById is cast to MaterialButton on assignment. A view with this
      // id of another class therefore throws ClassCastException instead of a missing-view error.
      id = R.id.frequencyButton;
      MaterialButton frequencyButton = ViewBindings.findChildViewById(rootView, id);
      if (frequencyButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new ItemPlaylistInMixBinding((LinearLayout) rootView, coverImage, playlistName, frequencyButton, closeButton);
    }
    // id still holds the id of the lookup that broke out, for example R.id.closeButton when only
    // the close image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
