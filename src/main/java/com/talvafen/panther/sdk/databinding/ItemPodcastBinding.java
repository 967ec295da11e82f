/*
 * Holds the nine child views of the item_podcast layout: images, a details LinearLayout, a
 * BALDownloadView, a FrameLayout, a ProgressBar and three text views. inflate builds the tree and
 * passes its root to bind. bind is the sole place an instance is made; it resolves each child by
 * id in declaration order before calling the private constructor. Any absent child makes bind
 * throw a NullPointerException carrying that id's resource name, so a returned binding never has a
 * null field.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.talvafen.panther.sdk.commons.ui.widget.BALDownloadView;
import com.talvafen.panther.sdk.R;

public final class ItemPodcastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout detailsHolder;

  @NonNull
  public final BALDownloadView downloadProgressView;

  @NonNull
  public final FrameLayout playPauseContainer;

  @NonNull
  public final ImageView podcastPlay;

  @NonNull
  public final ProgressBar progressRadio;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final TextView subTitleTV;

  @NonNull
  public final TextView headerTV;

  private ItemPodcastBinding(@NonNull LinearLayout rootView, @NonNull ImageView coverImage, @NonNull LinearLayout detailsHolder, @NonNull BALDownloadView downloadProgressView, @NonNull FrameLayout playPauseContainer, @NonNull ImageView podcastPlay, @NonNull ProgressBar progressRadio, @NonNull TextView titleTV, @NonNull TextView subTitleTV, @NonNull TextView headerTV) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.detailsHolder = detailsHolder;
    this.downloadProgressView = downloadProgressView;
    this.playPauseContainer = playPauseContainer;
    this.podcastPlay = podcastPlay;
    this.progressRadio = progressRadio;
    this.titleTV = titleTV;
    this.subTitleTV = subTitleTV;
    this.headerTV = headerTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPodcastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout's root. A true value would return
    // parent, and bind would then search parent's children instead of this layout's.
    View root = inflater.inflate(R.layout.item_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPodcastBinding bind(@NonNull View rootView) {
    // The labeled block gives all nine lookups one shared failure exit. id is updated before each
    // lookup so that it names the failing view when the block is left early.
    int id;
    missingId: {
      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.detailsHolder;
      LinearLayout detailsHolder = ViewBindings.findChildViewById(rootView, id);
      if (detailsHolder == null) {
        break missingId;
      }

      id = R.id.downloadProgressView;
      // The lookup result is assigned straight to a BALDownloadView, so the layout must declare
      // downloadProgressView with that class or a subclass, or the assignment throws
      // ClassCastException.
      BALDownloadView downloadProgressView = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressView == null) {
        break missingId;
      }

      id = R.id.playPauseContainer;
      FrameLayout playPauseContainer = ViewBindings.findChildViewById(rootView, id);
      if (playPauseContainer == null) {
        break missingId;
      }

      id = R.id.podcastPlay;
      ImageView podcastPlay = ViewBindings.findChildViewById(rootView, id);
      if (podcastPlay == null) {
        break missingId;
      }

      id = R.id.progressRadio;
      ProgressBar progressRadio = ViewBindings.findChildViewById(rootView, id);
      if (progressRadio == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.subTitleTV;
      TextView subTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTV == null) {
        break missingId;
      }

      id = R.id.headerTV;
      TextView headerTV = ViewBindings.findChildViewById(rootView, id);
      if (headerTV == null) {
        break missingId;
      }

      // Reached only when all nine lookups return views; the root must be a LinearLayout for this
      // cast to succeed.
      return new ItemPodcastBinding((LinearLayout) rootView, coverImage, detailsHolder, downloadProgressView, playPauseContainer, podcastPlay, progressRadio, titleTV, subTitleTV, headerTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException even though nothing was dereferenced, so callers catching
    // that class also see layout mismatches.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
