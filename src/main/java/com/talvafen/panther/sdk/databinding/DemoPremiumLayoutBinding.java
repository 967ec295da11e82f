/*
 * Binds the premium screen layout, whose LinearLayout root also serves as
 * paymentScreenForRegisteredUserId, and whose ImageView, RecyclerView and Button children are
 * found by ID. Entry is through inflate, which always ends in bind, or through bind on an existing
 * view. bind casts the root before any lookup and then resolves the three children in order,
 * throwing on the first one absent.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.panther.sdk.R;

public final class DemoPremiumLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the root view itself, cast in bind, rather than a child found by ID.
   */
  @NonNull
  public final LinearLayout paymentScreenForRegisteredUserId;

  @NonNull
  public final ImageView closeButtonId;

  @NonNull
  public final RecyclerView premiumBenefitRecyclerViewId;

  @NonNull
  public final Button subscribeButtonId;

  private DemoPremiumLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout paymentScreenForRegisteredUserId,
      @NonNull ImageView closeButtonId,
      @NonNull RecyclerView premiumBenefitRecyclerViewId,
      @NonNull Button subscribeButtonId) {
    this.rootView = rootView;
    this.paymentScreenForRegisteredUserId = paymentScreenForRegisteredUserId;
    this.closeButtonId = closeButtonId;
    this.premiumBenefitRecyclerViewId = premiumBenefitRecyclerViewId;
    this.subscribeButtonId = subscribeButtonId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoPremiumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoPremiumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only sizes the root. Attaching is handled below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.demo_premium_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoPremiumLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // This cast runs first, so a root of the wrong type throws ClassCastException even when
      // every child is present, ahead of any missing-ID check.
      LinearLayout paymentScreenForRegisteredUserId = (LinearLayout) rootView;

      // Lookup order is closeButtonId, premiumBenefitRecyclerViewId, then subscribeButtonId. If
      // the RecyclerView and the Button are both absent, id stops at premiumBenefitRecyclerViewId
      // and the message names it.
      id = R.id.closeButtonId;
      ImageView closeButtonId = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonId == null) {
        break missingId;
      }

      id = R.id.premiumBenefitRecyclerViewId;
      RecyclerView premiumBenefitRecyclerViewId = ViewBindings.findChildViewById(rootView, id);
      if (premiumBenefitRecyclerViewId == null) {
        break missingId;
      }

      id = R.id.subscribeButtonId;
      Button subscribeButtonId = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButtonId == null) {
        break missingId;
      }

      // rootView is cast again here, so rootView and paymentScreenForRegisteredUserId hold one
      // reference.
      return new DemoPremiumLayoutBinding((LinearLayout) rootView, paymentScreenForRegisteredUserId, closeButtonId, premiumBenefitRecyclerViewId, subscribeButtonId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
