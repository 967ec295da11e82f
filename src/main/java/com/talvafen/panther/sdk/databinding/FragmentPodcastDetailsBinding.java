/*
 * Binds the fragment_podcast_details layout to twelve typed view fields plus its LinearLayout
 * root. The two inflate overloads create the tree and pass its root to bind. bind looks up each
 * required child in a fixed order and calls the private constructor only when all twelve are
 * present. All fields are final, so a binding never changes the views it holds after creation. Any
 * absent view stops the lookup and raises a NullPointerException naming that id.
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
import android.widget.ViewSwitcher;
import com.talvafen.commons.ui.widget.BALToolbarView;
import com.talvafen.panther.sdk.commons.ui.widget.BALDownloadView;
import com.talvafen.panther.sdk.commons.ui.widget.BALPlayButton;
import com.talvafen.panther.sdk.feature.sections.ui.SectionsContainerView;
import com.talvafen.panther.sdk.R;

public final class FragmentPodcastDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView descriptionTV;

  @NonNull
  public final BALDownloadView downloadProgressView;

  @NonNull
  public final FrameLayout favoriteOption;

  @NonNull
  public final TextView headerTV;

  @NonNull
  public final ViewSwitcher imgBlur;

  @NonNull
  public final BALPlayButton playBtn;

  @NonNull
  public final ImageView podcastImage;

  @NonNull
  public final ProgressBar progressRadio;

  @NonNull
  public final SectionsContainerView sectionsContainer;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final BALToolbarView toolbar;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found and is non-null.
   */
  private FragmentPodcastDetailsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content, @NonNull TextView descriptionTV, @NonNull BALDownloadView downloadProgressView, @NonNull FrameLayout favoriteOption, @NonNull TextView headerTV, @NonNull ViewSwitcher imgBlur, @NonNull BALPlayButton playBtn, @NonNull ImageView podcastImage, @NonNull ProgressBar progressRadio, @NonNull SectionsContainerView sectionsContainer, @NonNull TextView titleTV, @NonNull BALToolbarView toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.descriptionTV = descriptionTV;
    this.downloadProgressView = downloadProgressView;
    this.favoriteOption = favoriteOption;
    this.headerTV = headerTV;
    this.imgBlur = imgBlur;
    this.playBtn = playBtn;
    this.podcastImage = podcastImage;
    this.progressRadio = progressRadio;
    this.sectionsContainer = sectionsContainer;
    this.titleTV = titleTV;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPodcastDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the inflated root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPodcastDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is forced to false here so inflate returns the layout root itself rather than
    // the parent. The root is then added explicitly below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_podcast_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPodcastDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.descriptionTV;
      TextView descriptionTV = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTV == null) {
        break missingId;
      }

      id = R.id.downloadProgressView;
      BALDownloadView downloadProgressView = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressView == null) {
        break missingId;
      }

      id = R.id.favoriteOption;
      FrameLayout favoriteOption = ViewBindings.findChildViewById(rootView, id);
      if (favoriteOption == null) {
        break missingId;
      }

      id = R.id.headerTV;
      TextView headerTV = ViewBindings.findChildViewById(rootView, id);
      if (headerTV == null) {
        break missingId;
      }

      id = R.id.imgBlur;
      ViewSwitcher imgBlur = ViewBindings.findChildViewById(rootView, id);
      if (imgBlur == null) {
        break missingId;
      }

      id = R.id.playBtn;
      BALPlayButton playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.podcastImage;
      ImageView podcastImage = ViewBindings.findChildViewById(rootView, id);
      if (podcastImage == null) {
        break missingId;
      }

      id = R.id.progressRadio;
      ProgressBar progressRadio = ViewBindings.findChildViewById(rootView, id);
      if (progressRadio == null) {
        break missingId;
      }

      id = R.id.sectionsContainer;
      SectionsContainerView sectionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionsContainer == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BALToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even when
      // all children were found.
      return new FragmentPodcastDetailsBinding((LinearLayout) rootView, content, descriptionTV, downloadProgressView, favoriteOption, headerTV, imgBlur, playBtn, podcastImage, progressRadio, sectionsContainer, titleTV, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
