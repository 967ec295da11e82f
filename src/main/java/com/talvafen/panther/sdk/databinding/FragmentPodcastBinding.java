/*
 * Binds the fragment_podcast layout, whose root must be a LinearLayout, to typed fields. inflate
 * creates the view tree and hands it to bind, which finds the one required RecyclerView and builds
 * the binding, or throws an exception naming the missing id.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.talvafen.panther.sdk.R;

public final class FragmentPodcastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView episodesList;

  private FragmentPodcastBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView episodesList) {
    this.rootView = rootView;
    this.episodesList = episodesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPodcastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated against parent but with attachToParent false, so the parent supplies
    // layout params while inflate still returns the layout root. Attaching is done separately
    // below, so bind always receives that root.
    View root = inflater.inflate(R.layout.fragment_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPodcastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.episodesList;
      RecyclerView episodesList = ViewBindings.findChildViewById(rootView, id);
      if (episodesList == null) {
        break missingId;
      }

      return new FragmentPodcastBinding((LinearLayout) rootView, episodesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the last id that was looked up, so the message names the view that was not
    // found, using its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
