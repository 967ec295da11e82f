/*
 * Holds direct references to the frame root and the single answer button of the text_button_answer
 * layout, so callers reach the button without their own id lookups. Both inflate overloads build
 * the view tree and pass its root to bind. bind can also wrap a tree that was inflated elsewhere,
 * and it returns an immutable holder only when the button is found.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.talvafen.panther.sdk.R;

/** View binding of res/layout/text_button_answer.xml, in the form the view-binding generator writes. */
public final class TextButtonAnswerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set once in the constructor. bind builds an instance only after the lookup found this view, so
   * the field is never null.
   */
  @NonNull
  public final MaterialButton btnTextButton;

  private TextButtonAnswerBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnTextButton) {
    this.rootView = rootView;
    this.btnTextButton = btnTextButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextButtonAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextButtonAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the parent only supplies layout params for the root's layout
    // attributes, and the step below does the attaching. With attachToParent true the parent must
    // not be null, or addView throws.
    View root = inflater.inflate(R.layout.text_button_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextButtonAnswerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btnTextButton;
      MaterialButton btnTextButton = ViewBindings.findChildViewById(rootView, id);
      if (btnTextButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; a root of any other type throws
      // ClassCastException here.
      return new TextButtonAnswerBinding((FrameLayout) rootView, btnTextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
