/*
 * Gives typed access to the livestream screen layout, rooted at a ConstraintLayout. Its fields
 * cover the cover image, text labels, play button, several containers, the sections and sponsor
 * views, the toolbar, and an included song layout wrapped in LayoutSongLiveBinding. The inflate
 * overloads only build the view tree. bind then resolves all fourteen children in a fixed order
 * and either returns a fully populated instance or throws, so no field of a constructed binding is
 * null.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.commons.ui.widget.BALToolbarView;
import com.talvafen.panther.sdk.R;
import com.talvafen.panther.sdk.commons.ui.widget.BALPlayButton;
import com.talvafen.panther.sdk.feature.sections.ui.SectionsContainerView;
import com.talvafen.panther.sdk.commons.ui.widget.BALSponsorContainer;

/** View binding of res/layout/fragment_livestream.xml, in the form the view-binding generator writes. */
public final class FragmentLivestreamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView albumCover;

  @NonNull
  public final TextView defaultRadioGroupItemId;

  @NonNull
  public final TextView genreTV;

  /**
   * Holds a nested binding, not a View: the views inside the included song layout are reached
   * through this object, whose root is the view found under R.id.layoutSongLive.
   */
  @NonNull
  public final LayoutSongLiveBinding layoutSongLive;

  @NonNull
  public final NestedScrollView livestreamContent;

  @NonNull
  public final BALPlayButton playButton;

  @NonNull
  public final LinearLayout playlistDetailContainer;

  @NonNull
  public final LinearLayout radioGroupsHolderId;

  @NonNull
  public final SectionsContainerView sectionsContainer;

  @NonNull
  public final FrameLayout songLiveContainer;

  @NonNull
  public final BALSponsorContainer sponsorContainer;

  @NonNull
  public final TextView subTitleTV;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final BALToolbarView toolbar;

  /**
   * Private, so bind is the only way to obtain an instance, which is what keeps the non-null
   * guarantee on every field.
   */
  private FragmentLivestreamBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView albumCover, @NonNull TextView defaultRadioGroupItemId, @NonNull TextView genreTV, @NonNull LayoutSongLiveBinding layoutSongLive, @NonNull NestedScrollView livestreamContent, @NonNull BALPlayButton playButton, @NonNull LinearLayout playlistDetailContainer, @NonNull LinearLayout radioGroupsHolderId, @NonNull SectionsContainerView sectionsContainer, @NonNull FrameLayout songLiveContainer, @NonNull BALSponsorContainer sponsorContainer, @NonNull TextView subTitleTV, @NonNull TextView titleTV, @NonNull BALToolbarView toolbar) {
    this.rootView = rootView;
    this.albumCover = albumCover;
    this.defaultRadioGroupItemId = defaultRadioGroupItemId;
    this.genreTV = genreTV;
    this.layoutSongLive = layoutSongLive;
    this.livestreamContent = livestreamContent;
    this.playButton = playButton;
    this.playlistDetailContainer = playlistDetailContainer;
    this.radioGroupsHolderId = radioGroupsHolderId;
    this.sectionsContainer = sectionsContainer;
    this.songLiveContainer = songLiveContainer;
    this.sponsorContainer = sponsorContainer;
    this.subTitleTV = subTitleTV;
    this.titleTV = titleTV;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivestreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivestreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so a non-null parent can supply layout params without the view
    // being added twice; the addView below does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_livestream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivestreamBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break the code below the block
    // reports exactly the view that was missing.
    int id;
    // Lookups run in field order and stop at the first miss, so if several views are absent only
    // the earliest appears in the message, albumCover before defaultRadioGroupItemId and so on.
    missingId: {
      id = R.id.albumCover;
      // findChildViewById searches below rootView and returns null when no view has the id; the
      // result is not type-checked before assignment, so a view of another class under this id
      // fails here with ClassCastException.
      ImageView albumCover = ViewBindings.findChildViewById(rootView, id);
      if (albumCover == null) {
        break missingId;
      }

      id = R.id.defaultRadioGroupItemId;
      TextView defaultRadioGroupItemId = ViewBindings.findChildViewById(rootView, id);
      if (defaultRadioGroupItemId == null) {
        break missingId;
      }

      id = R.id.genreTV;
      TextView genreTV = ViewBindings.findChildViewById(rootView, id);
      if (genreTV == null) {
        break missingId;
      }

      id = R.id.layoutSongLive;
      // Kept as a plain View because only its presence is tested; the typed wrapper is made on the
      // next line.
      View layoutSongLive = ViewBindings.findChildViewById(rootView, id);
      if (layoutSongLive == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null from here; anything
      // it throws propagates out of this bind.
      LayoutSongLiveBinding binding_layoutSongLive = LayoutSongLiveBinding.bind(layoutSongLive);

      id = R.id.livestreamContent;
      NestedScrollView livestreamContent = ViewBindings.findChildViewById(rootView, id);
      if (livestreamContent == null) {
        break missingId;
      }

      id = R.id.playButton;
      BALPlayButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.playlistDetailContainer;
      LinearLayout playlistDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (playlistDetailContainer == null) {
        break missingId;
      }

      id = R.id.radioGroupsHolderId;
      LinearLayout radioGroupsHolderId = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupsHolderId == null) {
        break missingId;
      }

      id = R.id.sectionsContainer;
      SectionsContainerView sectionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionsContainer == null) {
        break missingId;
      }

      id = R.id.songLiveContainer;
      FrameLayout songLiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (songLiveContainer == null) {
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

      // Casting the root throws ClassCastException if it is not a ConstraintLayout, even after
      // every child lookup succeeded.
      return new FragmentLivestreamBinding((ConstraintLayout) rootView, albumCover, defaultRadioGroupItemId, genreTV, binding_layoutSongLive, livestreamContent, playButton, playlistDetailContainer, radioGroupsHolderId, sectionsContainer, songLiveContainer, sponsorContainer, subTitleTV, titleTV, toolbar);
    }
    // Turns the numeric id into its resource name so the message identifies the layout id rather
    // than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
