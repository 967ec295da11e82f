/*
 * Holds typed references to every view of the fragment_voucher_detail layout: the voucher item
 * view, an activation block with status and code labels, a code image inside its container, four
 * text views, activate and delete buttons, and a toolbar. The inflate overloads build the tree and
 * hand its root to bind. bind resolves all thirteen views in field order and only builds the
 * holder once every one is found. The first view that is absent ends the search with a
 * NullPointerException naming its ID. The root must be a FrameLayout, and all fields are set once
 * in the private constructor.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.commons.ui.widget.BALButton;
import com.talvafen.commons.ui.widget.BALToolbarView;
import com.talvafen.panther.sdk.R;
import com.talvafen.panther.sdk.commons.ui.widget.BALCellLabelView;
import com.talvafen.panther.sdk.feature.voucher.ui.widget.VoucherItemView;

public final class FragmentVoucherDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VoucherItemView voucherView;

  @NonNull
  public final LinearLayout activationDetailContainer;

  @NonNull
  public final BALCellLabelView statusLabelView;

  @NonNull
  public final BALCellLabelView codeLabelView;

  /**
   * The container and the image view below are looked up separately, so both IDs must exist even
   * though the image sits inside the container.
   */
  @NonNull
  public final FrameLayout codeImageContainer;

  @NonNull
  public final ImageView codeImageView;

  @NonNull
  public final TextView remainingTime;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView expirationDate;

  @NonNull
  public final BALButton activateVoucherBtn;

  @NonNull
  public final Button deleteVoucherBtn;

  @NonNull
  public final BALToolbarView toolbar;

  /**
   * Private, so every instance comes from bind, which calls this constructor only after all
   * thirteen lookups succeed.
   */
  private FragmentVoucherDetailBinding(@NonNull FrameLayout rootView,
      @NonNull VoucherItemView voucherView,
      @NonNull LinearLayout activationDetailContainer,
      @NonNull BALCellLabelView statusLabelView,
      @NonNull BALCellLabelView codeLabelView,
      @NonNull FrameLayout codeImageContainer,
      @NonNull ImageView codeImageView,
      @NonNull TextView remainingTime,
      @NonNull TextView title,
      @NonNull TextView description,
      @NonNull TextView expirationDate,
      @NonNull BALButton activateVoucherBtn,
      @NonNull Button deleteVoucherBtn,
      @NonNull BALToolbarView toolbar) {
    this.rootView = rootView;
    this.voucherView = voucherView;
    this.activationDetailContainer = activationDetailContainer;
    this.statusLabelView = statusLabelView;
    this.codeLabelView = codeLabelView;
    this.codeImageContainer = codeImageContainer;
    this.codeImageView = codeImageView;
    this.remainingTime = remainingTime;
    this.title = title;
    this.description = description;
    this.expirationDate = expirationDate;
    this.activateVoucherBtn = activateVoucherBtn;
    this.deleteVoucherBtn = deleteVoucherBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoucherDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach. The root then gets no LayoutParams derived from a
    // parent, so callers that need the root's layout_ attributes should pass the parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoucherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false lets the parent type build the
    // LayoutParams while addView does the attaching. attachToParent true with a null parent throws
    // a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_voucher_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoucherDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The checks run in field order and stop at the first gap. For example, with both
    // codeImageView and toolbar absent, id still holds R.id.codeImageView when the block is left.
    // Only that ID is reported, and the toolbar gap appears only after it is fixed.
    missingId: {
      id = R.id.voucherView;
      // findChildViewById searches the children of rootView, so the root itself never matches this
      // ID.
      VoucherItemView voucherView = ViewBindings.findChildViewById(rootView, id);
      if (voucherView == null) {
        break missingId;
      }

      id = R.id.activationDetailContainer;
      // The element type comes from this assignment. A view with this ID of another type throws a
      // ClassCastException here instead of breaking out.
      LinearLayout activationDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (activationDetailContainer == null) {
        break missingId;
      }

      id = R.id.statusLabelView;
      BALCellLabelView statusLabelView = ViewBindings.findChildViewById(rootView, id);
      if (statusLabelView == null) {
        break missingId;
      }

      id = R.id.codeLabelView;
      BALCellLabelView codeLabelView = ViewBindings.findChildViewById(rootView, id);
      if (codeLabelView == null) {
        break missingId;
      }

      id = R.id.codeImageContainer;
      FrameLayout codeImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeImageContainer == null) {
        break missingId;
      }

      id = R.id.codeImageView;
      ImageView codeImageView = ViewBindings.findChildViewById(rootView, id);
      if (codeImageView == null) {
        break missingId;
      }

      id = R.id.remainingTime;
      TextView remainingTime = ViewBindings.findChildViewById(rootView, id);
      if (remainingTime == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.expirationDate;
      TextView expirationDate = ViewBindings.findChildViewById(rootView, id);
      if (expirationDate == null) {
        break missingId;
      }

      id = R.id.activateVoucherBtn;
      BALButton activateVoucherBtn = ViewBindings.findChildViewById(rootView, id);
      if (activateVoucherBtn == null) {
        break missingId;
      }

      id = R.id.deleteVoucherBtn;
      // Typed as plain Button, so any Button subclass with this ID passes the implicit cast.
      Button deleteVoucherBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteVoucherBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BALToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws a
      // ClassCastException.
      return new FragmentVoucherDetailBinding((FrameLayout) rootView, voucherView, activationDetailContainer, statusLabelView, codeLabelView, codeImageContainer, codeImageView, remainingTime, title, description, expirationDate, activateVoucherBtn, deleteVoucherBtn, toolbar);
    }
    // For example, a missing delete button gives "Missing required view with ID:
    // <package>:id/deleteVoucherBtn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
