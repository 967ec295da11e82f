/*
 * Binds the text answer layout: a LinearLayout root with a title TextView, an EditText for the
 * answer and a send MaterialButton. inflate builds the tree from R.layout.text_answer_view and
 * passes it to bind. bind finds the three children by id and keeps the root for getRoot, so all
 * four references in one instance come from the same tree.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.talvafen.panther.sdk.R;

/** View binding of res/layout/text_answer_view.xml, in the form the view-binding generator writes. */
public final class TextAnswerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtTextAnswerTitle;

  @NonNull
  public final EditText inputTextAnswer;

  @NonNull
  public final MaterialButton btnSendMessage;

  private TextAnswerViewBinding(@NonNull LinearLayout rootView, @NonNull TextView txtTextAnswerTitle, @NonNull EditText inputTextAnswer, @NonNull MaterialButton btnSendMessage) {
    this.rootView = rootView;
    this.txtTextAnswerTitle = txtTextAnswerTitle;
    this.inputTextAnswer = inputTextAnswer;
    this.btnSendMessage = btnSendMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextAnswerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextAnswerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the new root instead of parent, which bind
    // needs. attachToParent then decides whether addView joins the root to parent.
    View root = inflater.inflate(R.layout.text_answer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextAnswerViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Searches follow the order title, input, button, and the first absent one sets id for the
    // message below.
    missingId: {
      // The resource id is txt_text_answer_title while the field is txtTextAnswerTitle, so an
      // absent title is reported under txt_text_answer_title.
      id = R.id.txt_text_answer_title;
      TextView txtTextAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTextAnswerTitle == null) {
        break missingId;
      }

      id = R.id.inputTextAnswer;
      EditText inputTextAnswer = ViewBindings.findChildViewById(rootView, id);
      if (inputTextAnswer == null) {
        break missingId;
      }

      id = R.id.btnSendMessage;
      MaterialButton btnSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMessage == null) {
        break missingId;
      }

      return new TextAnswerViewBinding((LinearLayout) rootView, txtTextAnswerTitle, inputTextAnswer, btnSendMessage);
    }
    // Reached only by a break, and getResourceName gives the name of the failing id. For example,
    // when only the button is absent, the message ends in the resource name of btnSendMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
