/*
 * Binds layout_song_live: a LinearLayout row holding an ImageView and four TextViews. Either
 * inflate overload produces the row and passes it to bind. bind resolves the five children in a
 * fixed order and either returns a holder that never changes or throws naming the first ID it
 * could not find.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.panther.sdk.R;

/** View binding of res/layout/layout_song_live.xml, in the form the view-binding generator writes. */
public final class LayoutSongLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names are camelCase forms of the snake_case IDs looked up in bind; for example,
   * R.id.iv_live_stream fills ivLiveStream and R.id.tv_live_now fills tvLiveNow.
   */
  @NonNull
  public final ImageView ivLiveStream;

  @NonNull
  public final TextView tvLiveNow;

  @NonNull
  public final TextView tvSubtitleLiveStream;

  @NonNull
  public final TextView tvTimestampLiveStream;

  @NonNull
  public final TextView tvTitleLiveStream;

  private LayoutSongLiveBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLiveStream, @NonNull TextView tvLiveNow, @NonNull TextView tvSubtitleLiveStream, @NonNull TextView tvTimestampLiveStream, @NonNull TextView tvTitleLiveStream) {
    this.rootView = rootView;
    this.ivLiveStream = ivLiveStream;
    this.tvLiveNow = tvLiveNow;
    this.tvSubtitleLiveStream = tvSubtitleLiveStream;
    this.tvTimestampLiveStream = tvTimestampLiveStream;
    this.tvTitleLiveStream = tvTitleLiveStream;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static LayoutSongLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSongLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.layout_song_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSongLiveBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID first, so a missing tv_timestamp_live_stream leaves id set to that
    // value and the message names it. The later title lookup is then skipped.
    missingId: {
      id = R.id.iv_live_stream;
      ImageView ivLiveStream = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveStream == null) {
        break missingId;
      }

      id = R.id.tv_live_now;
      TextView tvLiveNow = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveNow == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_live_stream;
      TextView tvSubtitleLiveStream = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleLiveStream == null) {
        break missingId;
      }

      id = R.id.tv_timestamp_live_stream;
      TextView tvTimestampLiveStream = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestampLiveStream == null) {
        break missingId;
      }

      id = R.id.tv_title_live_stream;
      TextView tvTitleLiveStream = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLiveStream == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new LayoutSongLiveBinding((LinearLayout) rootView, ivLiveStream, tvLiveNow, tvSubtitleLiveStream, tvTimestampLiveStream, tvTitleLiveStream);
    }
    // The exception message uses the resource name, ending in the snake_case ID such as
    // id/tv_live_now, not the camelCase field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
