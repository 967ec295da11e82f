/*
 * Binds the poll answer item layout, whose FrameLayout root holds a ProgressBar and two TextViews
 * for the answer text and its percentage. inflate creates the tree from
 * R.layout.polls_item_answer_view and passes it to bind, which finds the three children by id and
 * builds the holder. The public fields are final and set once, so one instance stays tied to the
 * tree it was bound to.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.panther.sdk.R;

/** View binding of res/layout/polls_item_answer_view.xml, in the form the view-binding generator writes. */
public final class PollsItemAnswerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar pollsProgress;

  @NonNull
  public final TextView txtPoll;

  @NonNull
  public final TextView txtPollPercentage;

  private PollsItemAnswerViewBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar pollsProgress, @NonNull TextView txtPoll, @NonNull TextView txtPollPercentage) {
    this.rootView = rootView;
    this.pollsProgress = pollsProgress;
    this.txtPoll = txtPoll;
    this.txtPollPercentage = txtPollPercentage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PollsItemAnswerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PollsItemAnswerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params, and the root is added to parent by addView
    // below only when attachToParent is true. Either way, bind receives the new item root rather
    // than the parent.
    View root = inflater.inflate(R.layout.polls_item_answer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollsItemAnswerViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and stop at the first miss. rootView is cast to FrameLayout only
    // after all three children have been found.
    missingId: {
      id = R.id.pollsProgress;
      ProgressBar pollsProgress = ViewBindings.findChildViewById(rootView, id);
      if (pollsProgress == null) {
        break missingId;
      }

      id = R.id.txtPoll;
      TextView txtPoll = ViewBindings.findChildViewById(rootView, id);
      if (txtPoll == null) {
        break missingId;
      }

      id = R.id.txtPollPercentage;
      TextView txtPollPercentage = ViewBindings.findChildViewById(rootView, id);
      if (txtPollPercentage == null) {
        break missingId;
      }

      return new PollsItemAnswerViewBinding((FrameLayout) rootView, pollsProgress, txtPoll, txtPollPercentage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
