/*
 * Binds the live_stream_group_item layout, a ConstraintLayout holding an inner ConstraintLayout
 * and a MaterialTextView, to typed final fields. inflate builds the tree and calls bind on its
 * root. bind resolves the two children by id and returns the binding only when both are present,
 * throwing with the first missing id's name otherwise.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.talvafen.panther.sdk.R;

/** View binding of res/layout/live_stream_group_item.xml, in the form the view-binding generator writes. */
public final class LiveStreamGroupItemBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout liveStreamAudioHolderId;

  @NonNull
  public final MaterialTextView liveStreamGroupTextViewId;

  /**
   * Private; bind is the only way to get an instance, and it supplies non-null views.
   */
  private LiveStreamGroupItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout liveStreamAudioHolderId, @NonNull MaterialTextView liveStreamGroupTextViewId) {
    this.rootView = rootView;
    this.liveStreamAudioHolderId = liveStreamAudioHolderId;
    this.liveStreamGroupTextViewId = liveStreamGroupTextViewId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStreamGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached tree, since no parent is supplied and nothing is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStreamGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent, if any, only to build layout params, then attaches by hand when asked. This
    // keeps bind working on the layout's own root instead of the parent.
    View root = inflater.inflate(R.layout.live_stream_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStreamGroupItemBinding bind(@NonNull View rootView) {
    int id;
    // Failed lookups break out of this block with id naming the view that was not found.
    // liveStreamAudioHolderId is checked first, so it is reported when both are absent.
    missingId: {
      id = R.id.liveStreamAudioHolderId;
      ConstraintLayout liveStreamAudioHolderId = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamAudioHolderId == null) {
        break missingId;
      }

      id = R.id.liveStreamGroupTextViewId;
      MaterialTextView liveStreamGroupTextViewId = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamGroupTextViewId == null) {
        break missingId;
      }

      // Both children exist; the root cast fails with ClassCastException if the given view is not
      // a ConstraintLayout.
      return new LiveStreamGroupItemBinding((ConstraintLayout) rootView, liveStreamAudioHolderId, liveStreamGroupTextViewId);
    }
    // Resolves the missing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
