/*
 * Gives typed access to a sheet-dialog layout whose root is a FrameLayout containing one
 * RecyclerView, so callers need no findViewById of their own. Both inflate overloads create the
 * view tree and hand its root to bind. bind locates the RecyclerView and builds the instance. If
 * the list is absent, bind throws before any instance exists, so a returned binding never has a
 * null field.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.panther.sdk.R;

/** View binding of res/layout/fragment_live_stream_audio_group_sheet_dialog.xml, in the form the view-binding generator writes. */
public final class FragmentLiveStreamAudioGroupSheetDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView liveStreamGroupAdapterId;

  private FragmentLiveStreamAudioGroupSheetDialogBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView liveStreamGroupAdapterId) {
    this.rootView = rootView;
    this.liveStreamGroupAdapterId = liveStreamGroupAdapterId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveStreamAudioGroupSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached and the root's layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveStreamAudioGroupSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets a non-null parent supply layout params, while the
    // attaching is done by the step below; attachToParent true with a null parent fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_live_stream_audio_group_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveStreamAudioGroupSheetDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.liveStreamGroupAdapterId;
      RecyclerView liveStreamGroupAdapterId = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamGroupAdapterId == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a FrameLayout, even
      // when the list was found.
      return new FragmentLiveStreamAudioGroupSheetDialogBinding((FrameLayout) rootView, liveStreamGroupAdapterId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
