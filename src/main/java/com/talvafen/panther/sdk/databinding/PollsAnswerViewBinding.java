/*
 * Holds typed references to the polls answer layout: a LinearLayout root, the pollsContainer
 * LinearLayout, the tvAllQuestionAnswered text and the closeButton MaterialButton. Callers can
 * call inflate, which builds the view tree and then hands it to bind, or call bind directly on a
 * tree that already exists. bind resolves each child by id and throws as soon as one is missing,
 * so every public field of an instance it returns is non-null.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.talvafen.panther.sdk.R;

/** View binding of res/layout/polls_answer_view.xml, in the form the view-binding generator writes. */
public final class PollsAnswerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout pollsContainer;

  @NonNull
  public final TextView tvAllQuestionAnswered;

  @NonNull
  public final MaterialButton closeButton;

  private PollsAnswerViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout pollsContainer, @NonNull TextView tvAllQuestionAnswered, @NonNull MaterialButton closeButton) {
    this.rootView = rootView;
    this.pollsContainer = pollsContainer;
    this.tvAllQuestionAnswered = tvAllQuestionAnswered;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PollsAnswerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PollsAnswerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view to it. Attaching is done separately just below, so the same path
    // serves both choices of attachToParent.
    View root = inflater.inflate(R.layout.polls_answer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollsAnswerViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so when a break leaves the block, id names the
    // first view that was not found. For example, if only closeButton is absent, id is
    // R.id.closeButton and the exception message carries that resource's name.
    missingId: {
      id = R.id.pollsContainer;
      LinearLayout pollsContainer = ViewBindings.findChildViewById(rootView, id);
      if (pollsContainer == null) {
        break missingId;
      }

      id = R.id.tvAllQuestionAnswered;
      TextView tvAllQuestionAnswered = ViewBindings.findChildViewById(rootView, id);
      if (tvAllQuestionAnswered == null) {
        break missingId;
      }

      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new PollsAnswerViewBinding((LinearLayout) rootView, pollsContainer, tvAllQuestionAnswered, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
