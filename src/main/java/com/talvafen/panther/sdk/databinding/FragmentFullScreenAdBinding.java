/*
 * Binds the thirteen child views of the full-screen ad layout to public final fields of one object
 * whose root is a ConstraintLayout. The inflate overloads inflate the layout without attaching it,
 * add it to a parent when asked, and pass the root to bind; bind also accepts a view inflated
 * elsewhere. bind looks the children up one by one in a fixed order and calls the private
 * constructor only when all were found. Otherwise it throws a NullPointerException naming the
 * first absent ID. Every field here is a plain view, with no nested binding.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.talvafen.panther.sdk.R;
import com.talvafen.panther.sdk.commons.ui.widget.BALPlayButton;

/** View binding of res/layout/fragment_full_screen_ad.xml, in the form the view-binding generator writes. */
public final class FragmentFullScreenAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ConstraintLayout adFullScreenContainer;

  @NonNull
  public final ImageView adImageView;

  @NonNull
  public final FrameLayout companionView;

  @NonNull
  public final ImageView imgAlbum;

  @NonNull
  public final ImageView imgDown;

  @NonNull
  public final FrameLayout lytAlbum;

  @NonNull
  public final BALPlayButton playBtn;

  @NonNull
  public final LottieAnimationView recordingAnim;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final TextView txtAlbumName;

  @NonNull
  public final TextView txtTrackPlayed;

  @NonNull
  public final TextView txtTrackRemaining;

  /**
   * Private, so an instance exists only after bind found every view, which is what makes the
   * NonNull field annotations hold.
   */
  private FragmentFullScreenAdBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainer, @NonNull ConstraintLayout adFullScreenContainer, @NonNull ImageView adImageView, @NonNull FrameLayout companionView, @NonNull ImageView imgAlbum, @NonNull ImageView imgDown, @NonNull FrameLayout lytAlbum, @NonNull BALPlayButton playBtn, @NonNull LottieAnimationView recordingAnim, @NonNull SeekBar sbProgress, @NonNull TextView txtAlbumName, @NonNull TextView txtTrackPlayed, @NonNull TextView txtTrackRemaining) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adFullScreenContainer = adFullScreenContainer;
    this.adImageView = adImageView;
    this.companionView = companionView;
    this.imgAlbum = imgAlbum;
    this.imgDown = imgDown;
    this.lytAlbum = lytAlbum;
    this.playBtn = playBtn;
    this.recordingAnim = recordingAnim;
    this.sbProgress = sbProgress;
    this.txtAlbumName = txtAlbumName;
    this.txtTrackPlayed = txtTrackPlayed;
    this.txtTrackRemaining = txtTrackRemaining;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullScreenAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is inflated without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullScreenAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, which bind needs.
    // With true it would return the parent.
    View root = inflater.inflate(R.layout.fragment_full_screen_ad, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullScreenAdBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the failing ID. Example: if
    // playBtn is absent, the seven earlier lookups succeed, recordingAnim and all later lookups
    // are never tried, and id is R.id.playBtn.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.adFullScreenContainer;
      ConstraintLayout adFullScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (adFullScreenContainer == null) {
        break missingId;
      }

      id = R.id.adImageView;
      ImageView adImageView = ViewBindings.findChildViewById(rootView, id);
      if (adImageView == null) {
        break missingId;
      }

      id = R.id.companionView;
      FrameLayout companionView = ViewBindings.findChildViewById(rootView, id);
      if (companionView == null) {
        break missingId;
      }

      id = R.id.imgAlbum;
      ImageView imgAlbum = ViewBindings.findChildViewById(rootView, id);
      if (imgAlbum == null) {
        break missingId;
      }

      id = R.id.imgDown;
      ImageView imgDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDown == null) {
        break missingId;
      }

      id = R.id.lytAlbum;
      FrameLayout lytAlbum = ViewBindings.findChildViewById(rootView, id);
      if (lytAlbum == null) {
        break missingId;
      }

      id = R.id.playBtn;
      // findChildViewById returns the view cast to the declared type. A view of another class
      // under this ID fails with ClassCastException at this assignment rather than reaching the
      // null check.
      BALPlayButton playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.recordingAnim;
      LottieAnimationView recordingAnim = ViewBindings.findChildViewById(rootView, id);
      if (recordingAnim == null) {
        break missingId;
      }

      id = R.id.sbProgress;
      SeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.txtAlbumName;
      TextView txtAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (txtAlbumName == null) {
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

      // The root cast happens last, so a root that is not a ConstraintLayout surfaces as
      // ClassCastException even when every child exists.
      return new FragmentFullScreenAdBinding((ConstraintLayout) rootView, adContainer, adFullScreenContainer, adImageView, companionView, imgAlbum, imgDown, lytAlbum, playBtn, recordingAnim, sbProgress, txtAlbumName, txtTrackPlayed, txtTrackRemaining);
    }
    // Turns the numeric ID into its full resource name, in the package:id/name form, so the
    // exception names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
