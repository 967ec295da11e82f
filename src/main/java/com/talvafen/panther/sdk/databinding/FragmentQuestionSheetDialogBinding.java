/*
 * Binds fragment_question_sheet_dialog to three typed views under a LinearLayout root. inflate
 * builds the tree and calls bind. bind resolves txtMultipleQuestionIndicator, txtQuestionTitle and
 * viewContainer in that order and returns a binding only if all three exist. Otherwise it throws a
 * NullPointerException with the resource name of the first missing id.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.panther.sdk.R;

/** View binding of res/layout/fragment_question_sheet_dialog.xml, in the form the view-binding generator writes. */
public final class FragmentQuestionSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtMultipleQuestionIndicator;

  @NonNull
  public final TextView txtQuestionTitle;

  @NonNull
  public final FrameLayout viewContainer;

  private FragmentQuestionSheetDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView txtMultipleQuestionIndicator, @NonNull TextView txtQuestionTitle, @NonNull FrameLayout viewContainer) {
    this.rootView = rootView;
    this.txtMultipleQuestionIndicator = txtMultipleQuestionIndicator;
    this.txtQuestionTitle = txtQuestionTitle;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent; the result is detached and has no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params while inflate still returns
    // the layout root. Attachment happens afterwards, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_question_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionSheetDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookup order decides which id is reported when several are absent: a missing
    // txtMultipleQuestionIndicator is reported even if the other two are also gone.
    missingId: {
      id = R.id.txtMultipleQuestionIndicator;
      TextView txtMultipleQuestionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (txtMultipleQuestionIndicator == null) {
        break missingId;
      }

      id = R.id.txtQuestionTitle;
      TextView txtQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestionTitle == null) {
        break missingId;
      }

      id = R.id.viewContainer;
      FrameLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // The root cast is unchecked until this point; a root that is not a LinearLayout raises
      // ClassCastException here.
      return new FragmentQuestionSheetDialogBinding((LinearLayout) rootView, txtMultipleQuestionIndicator, txtQuestionTitle, viewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
