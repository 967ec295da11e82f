/*
 * Binds a sheet dialog layout with two text views and a close button. inflate builds the tree, and
 * bind resolves txtQuestionAnsweredTitle, txtQuestionAnsweredSubtitle and closeButton in that
 * order. It returns a holder only when all three exist; otherwise it throws with the name of the
 * first absent one.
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

/** View binding of res/layout/fragment_answer_shared_sheet_dialog.xml, in the form the view-binding generator writes. */
public final class FragmentAnswerSharedSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtQuestionAnsweredTitle;

  @NonNull
  public final TextView txtQuestionAnsweredSubtitle;

  /**
   * The view under this id must be a MaterialButton or a subclass; any other class fails with a
   * ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final MaterialButton closeButton;

  private FragmentAnswerSharedSheetDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView txtQuestionAnsweredTitle, @NonNull TextView txtQuestionAnsweredSubtitle, @NonNull MaterialButton closeButton) {
    this.rootView = rootView;
    this.txtQuestionAnsweredTitle = txtQuestionAnsweredTitle;
    this.txtQuestionAnsweredSubtitle = txtQuestionAnsweredSubtitle;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnswerSharedSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout parameters; the caller decides where to add
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnswerSharedSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. When attachToParent is true, parent must be
    // non-null for the addView call just below.
    View root = inflater.inflate(R.layout.fragment_answer_shared_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnswerSharedSheetDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // For instance, if both text views are present but closeButton is absent, the third check
    // breaks out with id set to R.id.closeButton, and the message names that id.
    missingId: {
      id = R.id.txtQuestionAnsweredTitle;
      TextView txtQuestionAnsweredTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestionAnsweredTitle == null) {
        break missingId;
      }

      id = R.id.txtQuestionAnsweredSubtitle;
      TextView txtQuestionAnsweredSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestionAnsweredSubtitle == null) {
        break missingId;
      }

      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast requires the sheet's root view to be a LinearLayout.
      return new FragmentAnswerSharedSheetDialogBinding((LinearLayout) rootView, txtQuestionAnsweredTitle, txtQuestionAnsweredSubtitle, closeButton);
    }
    // Runs only after a break, so id always refers to a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
