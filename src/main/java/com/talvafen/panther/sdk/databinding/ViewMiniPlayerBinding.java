/*
 * Gathers the nine views of the mini player under the container they were inflated into: an ad
 * frame, a plain background view, the play button widget, a LinearLayout, a progress bar, two
 * images and the title and artist texts. inflate puts the layout's views directly into the
 * caller's parent and binds that parent, so the parent is the root afterwards. bind also accepts
 * any tree that already holds these ids. Lookups run in the order of the fields, and the first
 * missing id ends binding with an exception that names it.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.panther.sdk.R;
import com.talvafen.panther.sdk.commons.ui.widget.BALPlayButton;

/** View binding of res/layout/view_mini_player.xml, in the form the view-binding generator writes. */
public final class ViewMiniPlayerBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given, without a cast, so getRoot returns the caller's container
   * when the binding came from inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Declared as plain View, so a view of any type with this id satisfies the lookup.
   */
  @NonNull
  public final View backgroundBlurContainer;

  @NonNull
  public final BALPlayButton playPauseContainer;

  @NonNull
  public final LinearLayout playerContainer;

  @NonNull
  public final ProgressBar progressPeek;

  @NonNull
  public final ImageView skipForwardImg;

  @NonNull
  public final ImageView songCoverImage;

  @NonNull
  public final TextView txtArtist;

  @NonNull
  public final TextView txtTitle;

  private ViewMiniPlayerBinding(@NonNull View rootView, @NonNull FrameLayout adContainer, @NonNull View backgroundBlurContainer, @NonNull BALPlayButton playPauseContainer, @NonNull LinearLayout playerContainer, @NonNull ProgressBar progressPeek, @NonNull ImageView skipForwardImg, @NonNull ImageView songCoverImage, @NonNull TextView txtArtist, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.backgroundBlurContainer = backgroundBlurContainer;
    this.playPauseContainer = playPauseContainer;
    this.playerContainer = playerContainer;
    this.progressPeek = progressPeek;
    this.skipForwardImg = skipForwardImg;
    this.songCoverImage = songCoverImage;
    this.txtArtist = txtArtist;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMiniPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message parent, because the inflated views have nowhere to go without a
    // container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Without an attachToParent flag this call adds the views to parent, so bind runs on parent
    // and not on a returned child.
    inflater.inflate(R.layout.view_mini_player, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMiniPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out to the throw below with id naming the absent view, and later
    // ids are not checked. For example, a tree that lacks both txtArtist and txtTitle reports only
    // txtArtist, because it is looked up first.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.backgroundBlurContainer;
      View backgroundBlurContainer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundBlurContainer == null) {
        break missingId;
      }

      id = R.id.playPauseContainer;
      // The lookup's result is assigned to the custom widget type without a check, so a view of
      // another type with this id fails with ClassCastException rather than with the missing-id
      // exception.
      BALPlayButton playPauseContainer = ViewBindings.findChildViewById(rootView, id);
      if (playPauseContainer == null) {
        break missingId;
      }

      id = R.id.playerContainer;
      LinearLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.progressPeek;
      ProgressBar progressPeek = ViewBindings.findChildViewById(rootView, id);
      if (progressPeek == null) {
        break missingId;
      }

      id = R.id.skipForwardImg;
      ImageView skipForwardImg = ViewBindings.findChildViewById(rootView, id);
      if (skipForwardImg == null) {
        break missingId;
      }

      id = R.id.songCoverImage;
      ImageView songCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (songCoverImage == null) {
        break missingId;
      }

      id = R.id.txtArtist;
      TextView txtArtist = ViewBindings.findChildViewById(rootView, id);
      if (txtArtist == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, and all nine are non-null at this
      // point.
      return new ViewMiniPlayerBinding(rootView, adContainer, backgroundBlurContainer, playPauseContainer, playerContainer, progressPeek, skipForwardImg, songCoverImage, txtArtist, txtTitle);
    }
    // getResourceName turns the numeric id into a package:id/name string for the message; it
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
