/*
 * Binds the payment_option_item layout, a LinearLayout with title, option-text and subtitle
 * TextViews, to typed final fields. inflate builds the tree and calls bind on the root. bind
 * resolves the three texts by id and returns the binding, or throws naming the first one missing.
 * paymentOptionRootId is not a separate child: it is the root view itself, stored under a second
 * name.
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

public final class PaymentOptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns it by casting the root rather than looking it up.
   */
  @NonNull
  public final LinearLayout paymentOptionRootId;

  @NonNull
  public final TextView paymentTitleId;

  @NonNull
  public final TextView paymentOptionTextId;

  @NonNull
  public final TextView paymentSubtitleLbl;

  /**
   * Private; bind passes the root twice, once as rootView and once as paymentOptionRootId.
   */
  private PaymentOptionItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout paymentOptionRootId,
      @NonNull TextView paymentTitleId,
      @NonNull TextView paymentOptionTextId,
      @NonNull TextView paymentSubtitleLbl) {
    this.rootView = rootView;
    this.paymentOptionRootId = paymentOptionRootId;
    this.paymentTitleId = paymentTitleId;
    this.paymentOptionTextId = paymentOptionTextId;
    this.paymentSubtitleLbl = paymentSubtitleLbl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the item comes back detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the inflater returns the item root, which bind
    // needs; attaching is a separate step.
    View root = inflater.inflate(R.layout.payment_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentOptionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Cast instead of looked up because findChildViewById searches only below rootView, so an id
      // carried by the root would never match. This cast throws ClassCastException before any
      // lookup if the root is not a LinearLayout.
      LinearLayout paymentOptionRootId = (LinearLayout) rootView;

      // From here on, a null lookup breaks out of the block with id set to the id tried, so the
      // error names it.
      id = R.id.paymentTitleId;
      TextView paymentTitleId = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitleId == null) {
        break missingId;
      }

      id = R.id.paymentOptionTextId;
      TextView paymentOptionTextId = ViewBindings.findChildViewById(rootView, id);
      if (paymentOptionTextId == null) {
        break missingId;
      }

      id = R.id.paymentSubtitleLbl;
      TextView paymentSubtitleLbl = ViewBindings.findChildViewById(rootView, id);
      if (paymentSubtitleLbl == null) {
        break missingId;
      }

      // Both root arguments are the same view, cast to LinearLayout.
      return new PaymentOptionItemBinding((LinearLayout) rootView, paymentOptionRootId, paymentTitleId, paymentOptionTextId, paymentSubtitleLbl);
    }
    // Resolves the missing child's id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
