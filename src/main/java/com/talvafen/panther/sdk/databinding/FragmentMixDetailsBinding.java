/*
 * Gives the mix details screen typed access to its toolbar include, details container, cover
 * image, mixer name text, play and add buttons, playlist list and offline container. Both inflate
 * overloads build the view tree and pass its root to bind. bind resolves the eight views in a
 * fixed order and throws a NullPointerException naming the first id it does not find; otherwise it
 * fills the private constructor. Nothing is set on the views here, so adapters, text and listeners
 * are left to the caller.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.talvafen.panther.sdk.R;

/** View binding of res/layout/fragment_mix_details.xml, in the form the view-binding generator writes. */
public final class FragmentMixDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding of the included toolbar, not the view itself; the toolbar's inner
   * views are reached through this object.
   */
  @NonNull
  public final BalToolbarBinding mixDetailsToolbar;

  @NonNull
  public final LinearLayout mixDetailsView;

  @NonNull
  public final ImageView mixCoverImage;

  @NonNull
  public final TextView mixerName;

  @NonNull
  public final MaterialButton playButton;

  @NonNull
  public final MaterialButton addToMixButton;

  /**
   * Only found by id here; it gets an adapter or layout manager only when the caller supplies one.
   */
  @NonNull
  public final RecyclerView allPlaylistsInMix;

  @NonNull
  public final FrameLayout containerOffline;

  /**
   * Only bind calls this, and only after every argument has been checked for null.
   */
  private FragmentMixDetailsBinding(@NonNull LinearLayout rootView, @NonNull BalToolbarBinding mixDetailsToolbar, @NonNull LinearLayout mixDetailsView, @NonNull ImageView mixCoverImage, @NonNull TextView mixerName, @NonNull MaterialButton playButton, @NonNull MaterialButton addToMixButton, @NonNull RecyclerView allPlaylistsInMix, @NonNull FrameLayout containerOffline) {
    this.rootView = rootView;
    this.mixDetailsToolbar = mixDetailsToolbar;
    this.mixDetailsView = mixDetailsView;
    this.mixCoverImage = mixCoverImage;
    this.mixerName = mixerName;
    this.playButton = playButton;
    this.addToMixButton = addToMixButton;
    this.allPlaylistsInMix = allPlaylistsInMix;
    this.containerOffline = containerOffline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMixDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching, so layout parameters come from parent when one is given.
   * addView then attaches the view only if asked, which needs a non-null parent.
   */
  @NonNull
  public static FragmentMixDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mix_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMixDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break from any null check jumps straight past the constructor call to the error lines
    // below, with id still holding the failed lookup.
    missingId: {
      id = R.id.mixDetailsToolbar;
      View mixDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mixDetailsToolbar == null) {
        break missingId;
      }
      // Runs only once the include's root view has been found, so BalToolbarBinding.bind never
      // receives null from here.
      BalToolbarBinding binding_mixDetailsToolbar = BalToolbarBinding.bind(mixDetailsToolbar);

      id = R.id.mixDetailsView;
      LinearLayout mixDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (mixDetailsView == null) {
        break missingId;
      }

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

      id = R.id.playButton;
      MaterialButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.addToMixButton;
      MaterialButton addToMixButton = ViewBindings.findChildViewById(rootView, id);
      if (addToMixButton == null) {
        break missingId;
      }

      id = R.id.allPlaylistsInMix;
      RecyclerView allPlaylistsInMix = ViewBindings.findChildViewById(rootView, id);
      if (allPlaylistsInMix == null) {
        break missingId;
      }

      id = R.id.containerOffline;
      FrameLayout containerOffline = ViewBindings.findChildViewById(rootView, id);
      if (containerOffline == null) {
        break missingId;
      }

      // The arguments must stay in constructor order. The two MaterialButton values share a type,
      // so swapping playButton and addToMixButton would compile and bind each field to the other
      // button.
      return new FragmentMixDetailsBinding((LinearLayout) rootView, binding_mixDetailsToolbar, mixDetailsView, mixCoverImage, mixerName, playButton, addToMixButton, allPlaylistsInMix, containerOffline);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:id/entry, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
