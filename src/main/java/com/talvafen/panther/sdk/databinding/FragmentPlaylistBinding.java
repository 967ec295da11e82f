/*
 * Gives the playlist screen typed access to 26 views: title, subtitle, genre and artist texts,
 * current and next track images and labels, a Lottie timeline, a play button, an offline switch
 * with its container and download progress bar, the mixes list and holder, section and sponsor
 * containers, a scroll view and a toolbar. Both inflate overloads end in bind, which resolves
 * every view by id in a fixed order, throws a NullPointerException naming the first id it cannot
 * find, and otherwise passes them all to the private constructor. Every view is required, so the
 * layout must contain each one or binding fails.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.talvafen.commons.ui.widget.BALToolbarView;
import com.talvafen.panther.sdk.commons.ui.widget.BALPlayButton;
import com.talvafen.panther.sdk.commons.ui.widget.BALSponsorContainer;
import com.talvafen.panther.sdk.feature.sections.ui.SectionsContainerView;
import com.talvafen.panther.sdk.R;

/**
 * Every public field is a direct reference into one inflated tree, so holding the instance keeps
 * those views reachable.
 */
public final class FragmentPlaylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addPlaylistToMix;

  /**
   * Typed as plain View, so a view of any class with this id is accepted, while the other lookups
   * demand a specific class.
   */
  @NonNull
  public final View addToMixHolderDivider;

  @NonNull
  public final TextView genreTV;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageNext;

  @NonNull
  public final ImageView info;

  @NonNull
  public final LinearLayout mixesHolder;

  @NonNull
  public final TextView nowLabel;

  @NonNull
  public final LinearLayout offlineContainer;

  /**
   * Bound from the id offline_switch, whose spelling differs from the field name.
   */
  @NonNull
  public final SwitchCompat offlineSwitch;

  @NonNull
  public final BALPlayButton playButton;

  @NonNull
  public final LinearLayout playingNowParent;

  @NonNull
  public final NestedScrollView playlistContent;

  @NonNull
  public final LinearLayout playlistDetailContainer;

  @NonNull
  public final RecyclerView playlistMixes;

  /**
   * A ProgressBar found by id; setting its progress values is left to the caller.
   */
  @NonNull
  public final ProgressBar progressDownload;

  /**
   * SectionsContainerView and BALSponsorContainer come from this program's own widget packages,
   * and the typed lookup requires the views with these ids to be of those classes.
   */
  @NonNull
  public final SectionsContainerView sectionsContainer;

  @NonNull
  public final BALSponsorContainer sponsorContainer;

  @NonNull
  public final TextView subTitleTV;

  /**
   * A LottieAnimationView; nothing here sets an animation, so it keeps what the layout declares
   * until the caller changes it.
   */
  @NonNull
  public final LottieAnimationView timeline;

  @NonNull
  public final TextView titleTV;

  /**
   * A plain BALToolbarView found by id, not a nested binding, so its inner views are not exposed
   * through this class.
   */
  @NonNull
  public final BALToolbarView toolbar;

  @NonNull
  public final TextView txtArtistMain;

  @NonNull
  public final TextView txtArtistMainNext;

  @NonNull
  public final TextView txtTitleMain;

  @NonNull
  public final TextView txtTitleMainNext;

  /**
   * Private, so instances come only from bind, after every lookup has passed its null check.
   */
  private FragmentPlaylistBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addPlaylistToMix, @NonNull View addToMixHolderDivider, @NonNull TextView genreTV, @NonNull ImageView image, @NonNull ImageView imageNext, @NonNull ImageView info, @NonNull LinearLayout mixesHolder, @NonNull TextView nowLabel, @NonNull LinearLayout offlineContainer, @NonNull SwitchCompat offlineSwitch, @NonNull BALPlayButton playButton, @NonNull LinearLayout playingNowParent, @NonNull NestedScrollView playlistContent, @NonNull LinearLayout playlistDetailContainer, @NonNull RecyclerView playlistMixes, @NonNull ProgressBar progressDownload, @NonNull SectionsContainerView sectionsContainer, @NonNull BALSponsorContainer sponsorContainer, @NonNull TextView subTitleTV, @NonNull LottieAnimationView timeline, @NonNull TextView titleTV, @NonNull BALToolbarView toolbar, @NonNull TextView txtArtistMain, @NonNull TextView txtArtistMainNext, @NonNull TextView txtTitleMain, @NonNull TextView txtTitleMainNext) {
    this.rootView = rootView;
    this.addPlaylistToMix = addPlaylistToMix;
    this.addToMixHolderDivider = addToMixHolderDivider;
    this.genreTV = genreTV;
    this.image = image;
    this.imageNext = imageNext;
    this.info = info;
    this.mixesHolder = mixesHolder;
    this.nowLabel = nowLabel;
    this.offlineContainer = offlineContainer;
    this.offlineSwitch = offlineSwitch;
    this.playButton = playButton;
    this.playingNowParent = playingNowParent;
    this.playlistContent = playlistContent;
    this.playlistDetailContainer = playlistDetailContainer;
    this.playlistMixes = playlistMixes;
    this.progressDownload = progressDownload;
    this.sectionsContainer = sectionsContainer;
    this.sponsorContainer = sponsorContainer;
    this.subTitleTV = subTitleTV;
    this.timeline = timeline;
    this.titleTV = titleTV;
    this.toolbar = toolbar;
    this.txtArtistMain = txtArtistMain;
    this.txtArtistMainNext = txtArtistMainNext;
    this.txtTitleMain = txtTitleMain;
    this.txtTitleMainNext = txtTitleMainNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is always inflated with attach set to false, so a given parent only lends layout
   * parameters. attachToParent true then calls addView on parent, which must be non-null.
   */
  @NonNull
  public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the listed order and the block is left at the first null, so only one
    // missing id is ever reported. If both image and info were absent, the message would name
    // image, because it is checked first.
    missingId: {
      id = R.id.addPlaylistToMix;
      LinearLayout addPlaylistToMix = ViewBindings.findChildViewById(rootView, id);
      if (addPlaylistToMix == null) {
        break missingId;
      }

      id = R.id.addToMixHolderDivider;
      // Assigning to View does not narrow the type, so this lookup can fail only by returning
      // null.
      View addToMixHolderDivider = ViewBindings.findChildViewById(rootView, id);
      if (addToMixHolderDivider == null) {
        break missingId;
      }

      id = R.id.genreTV;
      TextView genreTV = ViewBindings.findChildViewById(rootView, id);
      if (genreTV == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageNext;
      ImageView imageNext = ViewBindings.findChildViewById(rootView, id);
      if (imageNext == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.mixesHolder;
      LinearLayout mixesHolder = ViewBindings.findChildViewById(rootView, id);
      if (mixesHolder == null) {
        break missingId;
      }

      id = R.id.nowLabel;
      TextView nowLabel = ViewBindings.findChildViewById(rootView, id);
      if (nowLabel == null) {
        break missingId;
      }

      id = R.id.offlineContainer;
      LinearLayout offlineContainer = ViewBindings.findChildViewById(rootView, id);
      if (offlineContainer == null) {
        break missingId;
      }

      // If this lookup fails, the message names offline_switch, not offlineSwitch.
      id = R.id.offline_switch;
      SwitchCompat offlineSwitch = ViewBindings.findChildViewById(rootView, id);
      if (offlineSwitch == null) {
        break missingId;
      }

      id = R.id.playButton;
      BALPlayButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.playingNowParent;
      LinearLayout playingNowParent = ViewBindings.findChildViewById(rootView, id);
      if (playingNowParent == null) {
        break missingId;
      }

      id = R.id.playlistContent;
      NestedScrollView playlistContent = ViewBindings.findChildViewById(rootView, id);
      if (playlistContent == null) {
        break missingId;
      }

      id = R.id.playlistDetailContainer;
      LinearLayout playlistDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (playlistDetailContainer == null) {
        break missingId;
      }

      id = R.id.playlistMixes;
      RecyclerView playlistMixes = ViewBindings.findChildViewById(rootView, id);
      if (playlistMixes == null) {
        break missingId;
      }

      id = R.id.progressDownload;
      ProgressBar progressDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressDownload == null) {
        break missingId;
      }

      id = R.id.sectionsContainer;
      // The generic lookup casts to the declared local type, so a view with this id that is not a
      // SectionsContainerView throws a ClassCastException instead of producing the missing-view
      // message.
      SectionsContainerView sectionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionsContainer == null) {
        break missingId;
      }

      id = R.id.sponsorContainer;
      BALSponsorContainer sponsorContainer = ViewBindings.findChildViewById(rootView, id);
      if (sponsorContainer == null) {
        break missingId;
      }

      id = R.id.subTitleTV;
      TextView subTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTV == null) {
        break missingId;
      }

      id = R.id.timeline;
      // The same typed cast applies here: the view with id timeline must be a LottieAnimationView.
      LottieAnimationView timeline = ViewBindings.findChildViewById(rootView, id);
      if (timeline == null) {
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

      id = R.id.txtArtistMain;
      TextView txtArtistMain = ViewBindings.findChildViewById(rootView, id);
      if (txtArtistMain == null) {
        break missingId;
      }

      id = R.id.txtArtistMainNext;
      TextView txtArtistMainNext = ViewBindings.findChildViewById(rootView, id);
      if (txtArtistMainNext == null) {
        break missingId;
      }

      id = R.id.txtTitleMain;
      TextView txtTitleMain = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleMain == null) {
        break missingId;
      }

      id = R.id.txtTitleMainNext;
      TextView txtTitleMainNext = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleMainNext == null) {
        break missingId;
      }

      // The 27 arguments are positional. With eight TextView, three ImageView and five
      // LinearLayout values besides the root, swapping two of the same type would compile and bind
      // fields to the wrong views, so this order must keep matching the constructor.
      return new FragmentPlaylistBinding((LinearLayout) rootView, addPlaylistToMix, addToMixHolderDivider, genreTV, image, imageNext, info, mixesHolder, nowLabel, offlineContainer, offlineSwitch, playButton, playingNowParent, playlistContent, playlistDetailContainer, playlistMixes, progressDownload, sectionsContainer, sponsorContainer, subTitleTV, timeline, titleTV, toolbar, txtArtistMain, txtArtistMainNext, txtTitleMain, txtTitleMainNext);
    }
    // Reached only through a break, so id holds the lookup that failed. getResourceName gives its
    // full name, for example <package>:id/txtTitleMainNext when the last check fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
