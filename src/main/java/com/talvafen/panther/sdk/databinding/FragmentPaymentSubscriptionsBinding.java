/*
 * Gives the payment and subscription screen typed access to its toolbar view, a nested demo
 * premium layout binding, a RecyclerView of payment options, and a details block with plan, date,
 * billing, next-billing and trial texts plus a cancel button. Both inflate overloads end in bind,
 * which resolves the views by id in order, throws a NullPointerException naming the first missing
 * one, and otherwise fills the private constructor. Unlike the other fields,
 * paymentSubscriptionRootId is not looked up, because it is the root itself.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.commons.ui.widget.BALToolbarView;
import com.talvafen.panther.sdk.R;

public final class FragmentPaymentSubscriptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout object as rootView, so getRoot and this field return the
   * same view.
   */
  @NonNull
  public final ConstraintLayout paymentSubscriptionRootId;

  /**
   * A plain BALToolbarView found by id, not a nested binding; in this class only
   * demoPremiumLayoutId is wrapped in one.
   */
  @NonNull
  public final BALToolbarView premiumFragmentTitleId;

  /**
   * Holds the nested binding of an included layout; the views inside that layout are reached
   * through this object.
   */
  @NonNull
  public final DemoPremiumLayoutBinding demoPremiumLayoutId;

  @NonNull
  public final RecyclerView paymentOptionsAdapterId;

  @NonNull
  public final LinearLayout subscriptionDetailsInfoId;

  @NonNull
  public final TextView subscriptionPlanTxt;

  @NonNull
  public final TextView subscriptionDateTxt;

  @NonNull
  public final TextView billingInfoText;

  @NonNull
  public final TextView nextBillingTxt;

  @NonNull
  public final TextView trialInfo;

  @NonNull
  public final Button subscriptionCancelButtonId;

  /**
   * Private, so bind is the only caller, and every argument has either passed a null check or is
   * the root itself.
   */
  private FragmentPaymentSubscriptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout paymentSubscriptionRootId,
      @NonNull BALToolbarView premiumFragmentTitleId,
      @NonNull DemoPremiumLayoutBinding demoPremiumLayoutId,
      @NonNull RecyclerView paymentOptionsAdapterId,
      @NonNull LinearLayout subscriptionDetailsInfoId,
      @NonNull TextView subscriptionPlanTxt,
      @NonNull TextView subscriptionDateTxt,
      @NonNull TextView billingInfoText,
      @NonNull TextView nextBillingTxt,
      @NonNull TextView trialInfo,
      @NonNull Button subscriptionCancelButtonId) {
    this.rootView = rootView;
    this.paymentSubscriptionRootId = paymentSubscriptionRootId;
    this.premiumFragmentTitleId = premiumFragmentTitleId;
    this.demoPremiumLayoutId = demoPremiumLayoutId;
    this.paymentOptionsAdapterId = paymentOptionsAdapterId;
    this.subscriptionDetailsInfoId = subscriptionDetailsInfoId;
    this.subscriptionPlanTxt = subscriptionPlanTxt;
    this.subscriptionDateTxt = subscriptionDateTxt;
    this.billingInfoText = billingInfoText;
    this.nextBillingTxt = nextBillingTxt;
    this.trialInfo = trialInfo;
    this.subscriptionCancelButtonId = subscriptionCancelButtonId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentSubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation passes false for attach, so the parent only lends layout parameters. When
   * attachToParent is true, addView runs on parent, which therefore must not be null.
   */
  @NonNull
  public static FragmentPaymentSubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment_subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentSubscriptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root itself serves as this view, so no lookup or null check runs for it. If the root
      // is not a ConstraintLayout, the cast throws a ClassCastException before any lookup; id is
      // still unassigned at that point, which is legal because no break can happen before the next
      // assignment.
      ConstraintLayout paymentSubscriptionRootId = (ConstraintLayout) rootView;

      id = R.id.premiumFragmentTitleId;
      BALToolbarView premiumFragmentTitleId = ViewBindings.findChildViewById(rootView, id);
      if (premiumFragmentTitleId == null) {
        break missingId;
      }

      id = R.id.demoPremiumLayoutId;
      View demoPremiumLayoutId = ViewBindings.findChildViewById(rootView, id);
      if (demoPremiumLayoutId == null) {
        break missingId;
      }
      // The included layout's root view is found first, and then DemoPremiumLayoutBinding.bind
      // resolves the views inside it.
      DemoPremiumLayoutBinding binding_demoPremiumLayoutId = DemoPremiumLayoutBinding.bind(demoPremiumLayoutId);

      // The field holds the RecyclerView itself; no adapter is set on it here.
      id = R.id.paymentOptionsAdapterId;
      RecyclerView paymentOptionsAdapterId = ViewBindings.findChildViewById(rootView, id);
      if (paymentOptionsAdapterId == null) {
        break missingId;
      }

      id = R.id.subscriptionDetailsInfoId;
      LinearLayout subscriptionDetailsInfoId = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDetailsInfoId == null) {
        break missingId;
      }

      id = R.id.subscriptionPlanTxt;
      TextView subscriptionPlanTxt = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPlanTxt == null) {
        break missingId;
      }

      id = R.id.subscriptionDateTxt;
      TextView subscriptionDateTxt = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDateTxt == null) {
        break missingId;
      }

      id = R.id.billingInfoText;
      TextView billingInfoText = ViewBindings.findChildViewById(rootView, id);
      if (billingInfoText == null) {
        break missingId;
      }

      id = R.id.nextBillingTxt;
      TextView nextBillingTxt = ViewBindings.findChildViewById(rootView, id);
      if (nextBillingTxt == null) {
        break missingId;
      }

      id = R.id.trialInfo;
      TextView trialInfo = ViewBindings.findChildViewById(rootView, id);
      if (trialInfo == null) {
        break missingId;
      }

      // The last lookup. It is typed as Button, so the view with this id must be a Button or a
      // subclass.
      id = R.id.subscriptionCancelButtonId;
      Button subscriptionCancelButtonId = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCancelButtonId == null) {
        break missingId;
      }

      // The argument order must match the constructor. The five TextView values share a type, so a
      // swap would compile and bind the wrong text views. rootView and paymentSubscriptionRootId
      // pass the same object twice.
      return new FragmentPaymentSubscriptionsBinding((ConstraintLayout) rootView, paymentSubscriptionRootId, premiumFragmentTitleId, binding_demoPremiumLayoutId, paymentOptionsAdapterId, subscriptionDetailsInfoId, subscriptionPlanTxt, subscriptionDateTxt, billingInfoText, nextBillingTxt, trialInfo, subscriptionCancelButtonId);
    }
    // Reached only by a break, so id always holds the id of the failed lookup, never an unassigned
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
