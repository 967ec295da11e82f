/*
 * Binds the voice answer panel under a LinearLayout root: a title, a playback image, a seek bar, a
 * container, three time texts and two buttons. Both inflate overloads produce a tree and pass its
 * root to bind. bind looks up the nine children in field order and builds an immutable holder only
 * when every one of them is found. Callers then use these fields instead of searching the tree,
 * and getRoot returns the same LinearLayout that bind was given.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.talvafen.panther.sdk.R;

/** View binding of res/layout/voice_answer_view.xml, in the form the view-binding generator writes. */
public final class VoiceAnswerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtVoiceAnswerTitle;

  /**
   * Declared as ImageView, so if the layout gives this id to an unrelated view type, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView btnRecordPlayBack;

  /**
   * Declared as SeekBar, which takes touch drags by default unless callers disable it or consume
   * its touches.
   */
  @NonNull
  public final SeekBar pbRecording;

  /**
   * Bound separately from the time texts, so changing this container's visibility and setting
   * those texts are independent of each other.
   */
  @NonNull
  public final LinearLayout elapsedTimeContainer;

  @NonNull
  public final TextView txtRecordingTime;

  @NonNull
  public final TextView txtStartTime;

  @NonNull
  public final TextView txtEndTime;

  @NonNull
  public final MaterialButton btnRecordAgain;

  @NonNull
  public final MaterialButton btnSendVoiceAnswer;

  private VoiceAnswerViewBinding(@NonNull LinearLayout rootView, @NonNull TextView txtVoiceAnswerTitle, @NonNull ImageView btnRecordPlayBack, @NonNull SeekBar pbRecording, @NonNull LinearLayout elapsedTimeContainer, @NonNull TextView txtRecordingTime, @NonNull TextView txtStartTime, @NonNull TextView txtEndTime, @NonNull MaterialButton btnRecordAgain, @NonNull MaterialButton btnSendVoiceAnswer) {
    this.rootView = rootView;
    this.txtVoiceAnswerTitle = txtVoiceAnswerTitle;
    this.btnRecordPlayBack = btnRecordPlayBack;
    this.pbRecording = pbRecording;
    this.elapsedTimeContainer = elapsedTimeContainer;
    this.txtRecordingTime = txtRecordingTime;
    this.txtStartTime = txtStartTime;
    this.txtEndTime = txtEndTime;
    this.btnRecordAgain = btnRecordAgain;
    this.btnSendVoiceAnswer = btnSendVoiceAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceAnswerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot turn the root's layout attributes into params, so the
    // params come from the caller or from the container that later receives the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceAnswerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding by hand gives one path for both flag values. With true
    // the parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.voice_answer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceAnswerViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The block's only exit to the throw carries the id of the lookup that failed. With
    // btnSendVoiceAnswer absent, all eight earlier views are found first and the message names
    // btnSendVoiceAnswer.
    missingId: {
      id = R.id.txtVoiceAnswerTitle;
      TextView txtVoiceAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtVoiceAnswerTitle == null) {
        break missingId;
      }

      id = R.id.btnRecordPlayBack;
      ImageView btnRecordPlayBack = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordPlayBack == null) {
        break missingId;
      }

      id = R.id.pbRecording;
      SeekBar pbRecording = ViewBindings.findChildViewById(rootView, id);
      if (pbRecording == null) {
        break missingId;
      }

      id = R.id.elapsedTimeContainer;
      LinearLayout elapsedTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (elapsedTimeContainer == null) {
        break missingId;
      }

      id = R.id.txtRecordingTime;
      TextView txtRecordingTime = ViewBindings.findChildViewById(rootView, id);
      if (txtRecordingTime == null) {
        break missingId;
      }

      id = R.id.txtStartTime;
      TextView txtStartTime = ViewBindings.findChildViewById(rootView, id);
      if (txtStartTime == null) {
        break missingId;
      }

      id = R.id.txtEndTime;
      TextView txtEndTime = ViewBindings.findChildViewById(rootView, id);
      if (txtEndTime == null) {
        break missingId;
      }

      id = R.id.btnRecordAgain;
      MaterialButton btnRecordAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordAgain == null) {
        break missingId;
      }

      id = R.id.btnSendVoiceAnswer;
      MaterialButton btnSendVoiceAnswer = ViewBindings.findChildViewById(rootView, id);
      if (btnSendVoiceAnswer == null) {
        break missingId;
      }

      // The arguments must match the constructor's parameter order. Several of them share a type
      // (three TextViews, two MaterialButtons), so swapping two of them would still compile.
      return new VoiceAnswerViewBinding((LinearLayout) rootView, txtVoiceAnswerTitle, btnRecordPlayBack, pbRecording, elapsedTimeContainer, txtRecordingTime, txtStartTime, txtEndTime, btnRecordAgain, btnSendVoiceAnswer);
    }
    // getResourceName returns the package:id/name form used in the message, and it throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
