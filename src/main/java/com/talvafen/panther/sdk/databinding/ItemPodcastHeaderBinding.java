/*
 * Binds the item_podcast_header layout, exposing a BALToolbarView, three text views, an image, a
 * ViewSwitcher, a FrameLayout and a BALSponsorContainer. Both inflate overloads route through
 * bind, the only caller of the private constructor. bind resolves the eight children in field
 * order and stops at the first absent id. Its exception carries that id's resource name, so a
 * header layout edited without keeping these ids fails on first bind, not later on a null field.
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
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.talvafen.commons.ui.widget.BALToolbarView;
import com.talvafen.panther.sdk.commons.ui.widget.BALSponsorContainer;
import com.talvafen.panther.sdk.R;

public final class ItemPodcastHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BALToolbarView toolbar;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final TextView subTitleTV;

  @NonNull
  public final TextView genreTV;

  @NonNull
  public final ImageView podcastImage;

  /**
   * Declared as ViewSwitcher, so the layout element with id imgBlur must be a ViewSwitcher or
   * subclass for bind to assign it.
   */
  @NonNull
  public final ViewSwitcher imgBlur;

  @NonNull
  public final FrameLayout descriptionContainer;

  @NonNull
  public final BALSponsorContainer sponsorContainer;

  private ItemPodcastHeaderBinding(@NonNull LinearLayout rootView, @NonNull BALToolbarView toolbar, @NonNull TextView titleTV, @NonNull TextView subTitleTV, @NonNull TextView genreTV, @NonNull ImageView podcastImage, @NonNull ViewSwitcher imgBlur, @NonNull FrameLayout descriptionContainer, @NonNull BALSponsorContainer sponsorContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleTV = titleTV;
    this.subTitleTV = subTitleTV;
    this.genreTV = genreTV;
    this.podcastImage = podcastImage;
    this.imgBlur = imgBlur;
    this.descriptionContainer = descriptionContainer;
    this.sponsorContainer = sponsorContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPodcastHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPodcastHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflated root is returned and bound; with a true value
    // inflate would return parent instead.
    View root = inflater.inflate(R.layout.item_podcast_header, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; parent must then be non-null even though the
      // parameter is marked @Nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPodcastHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // toolbar is checked first. If several ids are missing, the message names the earliest in
      // this order: toolbar, titleTV, subTitleTV, genreTV, podcastImage, imgBlur,
      // descriptionContainer, sponsorContainer.
      id = R.id.toolbar;
      BALToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      id = R.id.genreTV;
      TextView genreTV = ViewBindings.findChildViewById(rootView, id);
      if (genreTV == null) {
        break missingId;
      }

      id = R.id.podcastImage;
      ImageView podcastImage = ViewBindings.findChildViewById(rootView, id);
      if (podcastImage == null) {
        break missingId;
      }

      id = R.id.imgBlur;
      ViewSwitcher imgBlur = ViewBindings.findChildViewById(rootView, id);
      if (imgBlur == null) {
        break missingId;
      }

      id = R.id.descriptionContainer;
      FrameLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.sponsorContainer;
      BALSponsorContainer sponsorContainer = ViewBindings.findChildViewById(rootView, id);
      if (sponsorContainer == null) {
        break missingId;
      }

      // All eight views are non-null at this point; the cast then requires the root passed to bind
      // to be a LinearLayout.
      return new ItemPodcastHeaderBinding((LinearLayout) rootView, toolbar, titleTV, subTitleTV, genreTV, podcastImage, imgBlur, descriptionContainer, sponsorContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
