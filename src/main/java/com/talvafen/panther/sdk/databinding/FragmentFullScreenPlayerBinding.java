/*
 * Binds the full-screen player layout's 36 required child views, one of them through a nested
 * live-label binding, to public final fields under a ConstraintLayout root. The inflate overloads
 * inflate the layout unattached, optionally add it to a parent, and call bind. bind can also be
 * given a view inflated elsewhere. bind looks up every child by ID in a fixed order and builds the
 * object through the private constructor only once all were found. The first ID that is missing
 * stops the lookups and is reported in a NullPointerException. The only state is the set of final
 * fields, fixed at construction.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.talvafen.panther.sdk.R;
import com.talvafen.panther.sdk.commons.ui.widget.BALFavoriteView;
import com.talvafen.panther.sdk.commons.ui.widget.BALLoaderView;
import com.talvafen.panther.sdk.commons.ui.widget.BALPlayButton;
import com.talvafen.panther.sdk.commons.ui.widget.BALRemoveAdsView;
import com.talvafen.panther.sdk.feature.sections.ui.SectionsContainerView;
import com.talvafen.panther.sdk.feature.ads.appodeal.widget.nativead.BALHomeNativeAdView;

/** View binding of res/layout/fragment_full_screen_player.xml, in the form the view-binding generator writes. */
public final class FragmentFullScreenPlayerBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the bound view to ConstraintLayout, so the layout's root
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under this ID passes bind, and callers need a cast to
   * reach anything beyond View methods.
   */
  @NonNull
  public final View addPlaylistToMixerButton;

  @NonNull
  public final LinearLayout bottomViews;

  @NonNull
  public final LinearLayout commandsContainer;

  @NonNull
  public final ImageView connectedDevicesBtn;

  @NonNull
  public final TextView defaultRadioGroupItemId;

  /**
   * Also a ConstraintLayout but not the root: bind searches only below the root, so this ID must
   * be on a descendant.
   */
  @NonNull
  public final ConstraintLayout fullScreenContainer;

  @NonNull
  public final ImageView imgAlbum;

  /**
   * A ViewSwitcher, not an ImageView, despite the img prefix it shares with the image fields; code
   * that shows images here must go through the switcher's child views.
   */
  @NonNull
  public final ViewSwitcher imgBlur;

  @NonNull
  public final ImageView imgDown;

  @NonNull
  public final BALFavoriteView imgFavorites;

  @NonNull
  public final ImageView imgPodBackward;

  @NonNull
  public final ImageView imgPodForward;

  @NonNull
  public final BALLoaderView listLoader;

  /**
   * Holds the LayoutLiveLabelBinding made from the view with ID liveLabel, not the view itself;
   * the label's inner views are reached through it.
   */
  @NonNull
  public final LayoutLiveLabelBinding liveLabel;

  @NonNull
  public final ImageView liveStreamTv;

  @NonNull
  public final FrameLayout lytAlbum;

  @NonNull
  public final BALRemoveAdsView lytRemoveAds;

  /**
   * Bound to the resource ID native_ad_view; the field name differs from the ID, so search the
   * layout for the underscore form.
   */
  @NonNull
  public final BALHomeNativeAdView nativeAdView;

  @NonNull
  public final BALPlayButton playBtn;

  @NonNull
  public final LinearLayout radioGroupsHolderId;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SectionsContainerView sectionContainer;

  @NonNull
  public final ImageView shareBtn;

  /**
   * The skip controls come in pairs: a FrameLayout container and, as a separate required view, its
   * ImageView. Both IDs must exist for bind to succeed.
   */
  @NonNull
  public final FrameLayout skipBackwardBtn;

  @NonNull
  public final ImageView skipBackwardImg;

  @NonNull
  public final FrameLayout skipForwardBtn;

  @NonNull
  public final ImageView skipForwardImg;

  @NonNull
  public final ImageView sleepTimerBtn;

  @NonNull
  public final ViewPager2 tracksListPager;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView txtAlbumName;

  @NonNull
  public final TextView txtArtistMain;

  @NonNull
  public final TextView txtTitleMain;

  @NonNull
  public final TextView txtTrackPlayed;

  @NonNull
  public final TextView txtTrackRemaining;

  /**
   * Arguments are positional and many share a type, such as eleven ImageViews and eight TextViews.
   * When adding or moving a view, keep this list, the field list and the call at the end of bind
   * in the same order; the compiler won't catch two swapped ImageViews.
   */
  private FragmentFullScreenPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull View addPlaylistToMixerButton, @NonNull LinearLayout bottomViews, @NonNull LinearLayout commandsContainer, @NonNull ImageView connectedDevicesBtn, @NonNull TextView defaultRadioGroupItemId, @NonNull ConstraintLayout fullScreenContainer, @NonNull ImageView imgAlbum, @NonNull ViewSwitcher imgBlur, @NonNull ImageView imgDown, @NonNull BALFavoriteView imgFavorites, @NonNull ImageView imgPodBackward, @NonNull ImageView imgPodForward, @NonNull BALLoaderView listLoader, @NonNull LayoutLiveLabelBinding liveLabel, @NonNull ImageView liveStreamTv, @NonNull FrameLayout lytAlbum, @NonNull BALRemoveAdsView lytRemoveAds, @NonNull BALHomeNativeAdView nativeAdView, @NonNull BALPlayButton playBtn, @NonNull LinearLayout radioGroupsHolderId, @NonNull SeekBar sbProgress, @NonNull NestedScrollView scrollView, @NonNull SectionsContainerView sectionContainer, @NonNull ImageView shareBtn, @NonNull FrameLayout skipBackwardBtn, @NonNull ImageView skipBackwardImg, @NonNull FrameLayout skipForwardBtn, @NonNull ImageView skipForwardImg, @NonNull ImageView sleepTimerBtn, @NonNull ViewPager2 tracksListPager, @NonNull TextView tvTimer, @NonNull TextView txtAlbumName, @NonNull TextView txtArtistMain, @NonNull TextView txtTitleMain, @NonNull TextView txtTrackPlayed, @NonNull TextView txtTrackRemaining) {
    this.rootView = rootView;
    this.addPlaylistToMixerButton = addPlaylistToMixerButton;
    this.bottomViews = bottomViews;
    this.commandsContainer = commandsContainer;
    this.connectedDevicesBtn = connectedDevicesBtn;
    this.defaultRadioGroupItemId = defaultRadioGroupItemId;
    this.fullScreenContainer = fullScreenContainer;
    this.imgAlbum = imgAlbum;
    this.imgBlur = imgBlur;
    this.imgDown = imgDown;
    this.imgFavorites = imgFavorites;
    this.imgPodBackward = imgPodBackward;
    this.imgPodForward = imgPodForward;
    this.listLoader = listLoader;
    this.liveLabel = liveLabel;
    this.liveStreamTv = liveStreamTv;
    this.lytAlbum = lytAlbum;
    this.lytRemoveAds = lytRemoveAds;
    this.nativeAdView = nativeAdView;
    this.playBtn = playBtn;
    this.radioGroupsHolderId = radioGroupsHolderId;
    this.sbProgress = sbProgress;
    this.scrollView = scrollView;
    this.sectionContainer = sectionContainer;
    this.shareBtn = shareBtn;
    this.skipBackwardBtn = skipBackwardBtn;
    this.skipBackwardImg = skipBackwardImg;
    this.skipForwardBtn = skipForwardBtn;
    this.skipForwardImg = skipForwardImg;
    this.sleepTimerBtn = sleepTimerBtn;
    this.tracksListPager = tracksListPager;
    this.tvTimer = tvTimer;
    this.txtAlbumName = txtAlbumName;
    this.txtArtistMain = txtArtistMain;
    this.txtTitleMain = txtTitleMain;
    this.txtTrackPlayed = txtTrackPlayed;
    this.txtTrackRemaining = txtTrackRemaining;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullScreenPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullScreenPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, not the parent;
    // bind depends on receiving that root.
    View root = inflater.inflate(R.layout.fragment_full_screen_player, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, as addView is called on parent
      // unconditionally.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullScreenPlayerBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when a lookup breaks out of this block id still holds
    // that lookup's ID. The code after the block uses it to build the message.
    missingId: {
      id = R.id.addPlaylistToMixerButton;
      // Looked up as a plain View, so only the presence of the ID is checked, not its class.
      View addPlaylistToMixerButton = ViewBindings.findChildViewById(rootView, id);
      if (addPlaylistToMixerButton == null) {
        break missingId;
      }

      id = R.id.bottomViews;
      LinearLayout bottomViews = ViewBindings.findChildViewById(rootView, id);
      if (bottomViews == null) {
        break missingId;
      }

      id = R.id.commandsContainer;
      LinearLayout commandsContainer = ViewBindings.findChildViewById(rootView, id);
      if (commandsContainer == null) {
        break missingId;
      }

      id = R.id.connectedDevicesBtn;
      ImageView connectedDevicesBtn = ViewBindings.findChildViewById(rootView, id);
      if (connectedDevicesBtn == null) {
        break missingId;
      }

      id = R.id.defaultRadioGroupItemId;
      TextView defaultRadioGroupItemId = ViewBindings.findChildViewById(rootView, id);
      if (defaultRadioGroupItemId == null) {
        break missingId;
      }

      id = R.id.fullScreenContainer;
      ConstraintLayout fullScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenContainer == null) {
        break missingId;
      }

      id = R.id.imgAlbum;
      ImageView imgAlbum = ViewBindings.findChildViewById(rootView, id);
      if (imgAlbum == null) {
        break missingId;
      }

      id = R.id.imgBlur;
      ViewSwitcher imgBlur = ViewBindings.findChildViewById(rootView, id);
      if (imgBlur == null) {
        break missingId;
      }

      id = R.id.imgDown;
      ImageView imgDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDown == null) {
        break missingId;
      }

      id = R.id.imgFavorites;
      BALFavoriteView imgFavorites = ViewBindings.findChildViewById(rootView, id);
      if (imgFavorites == null) {
        break missingId;
      }

      // The typed lookups check class as well as presence: a view of another class under a typed
      // ID throws ClassCastException at the assignment instead of taking the missing-ID path.
      id = R.id.imgPodBackward;
      ImageView imgPodBackward = ViewBindings.findChildViewById(rootView, id);
      if (imgPodBackward == null) {
        break missingId;
      }

      id = R.id.imgPodForward;
      ImageView imgPodForward = ViewBindings.findChildViewById(rootView, id);
      if (imgPodForward == null) {
        break missingId;
      }

      id = R.id.listLoader;
      BALLoaderView listLoader = ViewBindings.findChildViewById(rootView, id);
      if (listLoader == null) {
        break missingId;
      }

      id = R.id.liveLabel;
      // The local liveLabel holds the found view, and binding_liveLabel the binding wrapped around
      // it. Only the binding goes into the constructor, so the bare view is not kept as a field.
      View liveLabel = ViewBindings.findChildViewById(rootView, id);
      if (liveLabel == null) {
        break missingId;
      }
      LayoutLiveLabelBinding binding_liveLabel = LayoutLiveLabelBinding.bind(liveLabel);

      id = R.id.liveStreamTv;
      ImageView liveStreamTv = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamTv == null) {
        break missingId;
      }

      id = R.id.lytAlbum;
      FrameLayout lytAlbum = ViewBindings.findChildViewById(rootView, id);
      if (lytAlbum == null) {
        break missingId;
      }

      id = R.id.lytRemoveAds;
      BALRemoveAdsView lytRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (lytRemoveAds == null) {
        break missingId;
      }

      // Resource ID native_ad_view maps to the camel-case field nativeAdView; a rename on either
      // side must be matched by hand.
      id = R.id.native_ad_view;
      BALHomeNativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.playBtn;
      BALPlayButton playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.radioGroupsHolderId;
      LinearLayout radioGroupsHolderId = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupsHolderId == null) {
        break missingId;
      }

      id = R.id.sbProgress;
      SeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sectionContainer;
      SectionsContainerView sectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionContainer == null) {
        break missingId;
      }

      id = R.id.shareBtn;
      ImageView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.skipBackwardBtn;
      FrameLayout skipBackwardBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipBackwardBtn == null) {
        break missingId;
      }

      id = R.id.skipBackwardImg;
      ImageView skipBackwardImg = ViewBindings.findChildViewById(rootView, id);
      if (skipBackwardImg == null) {
        break missingId;
      }

      id = R.id.skipForwardBtn;
      FrameLayout skipForwardBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipForwardBtn == null) {
        break missingId;
      }

      id = R.id.skipForwardImg;
      ImageView skipForwardImg = ViewBindings.findChildViewById(rootView, id);
      if (skipForwardImg == null) {
        break missingId;
      }

      id = R.id.sleepTimerBtn;
      ImageView sleepTimerBtn = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimerBtn == null) {
        break missingId;
      }

      id = R.id.tracksListPager;
      ViewPager2 tracksListPager = ViewBindings.findChildViewById(rootView, id);
      if (tracksListPager == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.txtAlbumName;
      TextView txtAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (txtAlbumName == null) {
        break missingId;
      }

      id = R.id.txtArtistMain;
      TextView txtArtistMain = ViewBindings.findChildViewById(rootView, id);
      if (txtArtistMain == null) {
        break missingId;
      }

      id = R.id.txtTitleMain;
      TextView txtTitleMain = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleMain == null) {
        break missingId;
      }

      id = R.id.txtTrackPlayed;
      TextView txtTrackPlayed = ViewBindings.findChildViewById(rootView, id);
      if (txtTrackPlayed == null) {
        break missingId;
      }

      id = R.id.txtTrackRemaining;
      TextView txtTrackRemaining = ViewBindings.findChildViewById(rootView, id);
      if (txtTrackRemaining == null) {
        break missingId;
      }

      // Reached only after all 36 lookups succeeded. The root cast runs last, so a root of the
      // wrong class throws ClassCastException rather than the missing-ID error.
      return new FragmentFullScreenPlayerBinding((ConstraintLayout) rootView, addPlaylistToMixerButton, bottomViews, commandsContainer, connectedDevicesBtn, defaultRadioGroupItemId, fullScreenContainer, imgAlbum, imgBlur, imgDown, imgFavorites, imgPodBackward, imgPodForward, listLoader, binding_liveLabel, liveStreamTv, lytAlbum, lytRemoveAds, nativeAdView, playBtn, radioGroupsHolderId, sbProgress, scrollView, sectionContainer, shareBtn, skipBackwardBtn, skipBackwardImg, skipForwardBtn, skipForwardImg, sleepTimerBtn, tracksListPager, tvTimer, txtAlbumName, txtArtistMain, txtTitleMain, txtTrackPlayed, txtTrackRemaining);
    }
    // Example: if imgDown and tvTimer are both absent, the lookups stop at imgDown, the ninth of
    // 36. id still equals R.id.imgDown, so the message names only that view and tvTimer is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
