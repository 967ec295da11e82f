/*
 * Binds the question item layout: a LinearLayout root holding the question body TextView and a
 * LinearLayout that holds answer buttons. Instances come only from bind, called directly or
 * through inflate, so the two child references always belong to the root that getRoot returns.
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
import com.talvafen.panther.sdk.R;

/** View binding of res/layout/question_item_layout.xml, in the form the view-binding generator writes. */
public final class QuestionItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvQuestionBody;

  @NonNull
  public final LinearLayout answerButtonContainer;

  private QuestionItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvQuestionBody, @NonNull LinearLayout answerButtonContainer) {
    this.rootView = rootView;
    this.tvQuestionBody = tvQuestionBody;
    this.answerButtonContainer = answerButtonContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned View is the item root itself, which bind needs;
    // with true, the inflater would return parent instead.
    View root = inflater.inflate(R.layout.question_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // tvQuestionBody is checked before answerButtonContainer, so when both are absent the
    // exception names tvQuestionBody.
    missingId: {
      id = R.id.tvQuestionBody;
      TextView tvQuestionBody = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionBody == null) {
        break missingId;
      }

      id = R.id.answerButtonContainer;
      LinearLayout answerButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerButtonContainer == null) {
        break missingId;
      }

      return new QuestionItemLayoutBinding((LinearLayout) rootView, tvQuestionBody, answerButtonContainer);
    }
    // getResourceName turns the integer id into its resource name for the message. The exception
    // type is NullPointerException even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
