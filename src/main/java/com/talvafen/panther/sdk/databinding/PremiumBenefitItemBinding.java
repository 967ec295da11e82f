/*
 * Binds the premium benefit item layout, a LinearLayout root with a title TextView and a separator
 * View. inflate builds the tree from R.layout.premium_benefit_item and hands it to bind. bind
 * exposes the root twice, as the private rootView behind getRoot and as the public
 * premiumBenefitItemId field, and then looks up the two children by id.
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

public final class PremiumBenefitItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout premiumBenefitItemId;

  @NonNull
  public final TextView premiumBenefitTitle;

  @NonNull
  public final View premiumBenefitLineSeparatorId;

  private PremiumBenefitItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout premiumBenefitItemId,
      @NonNull TextView premiumBenefitTitle,
      @NonNull View premiumBenefitLineSeparatorId) {
    this.rootView = rootView;
    this.premiumBenefitItemId = premiumBenefitItemId;
    this.premiumBenefitTitle = premiumBenefitTitle;
    this.premiumBenefitLineSeparatorId = premiumBenefitLineSeparatorId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumBenefitItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumBenefitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.premium_benefit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumBenefitItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root itself is the view for this id, so it is taken by a cast rather than looked up.
      // id is still unassigned here, which Java allows because no break can happen before the
      // first lookup sets it. A root that is not a LinearLayout fails here with
      // ClassCastException, not with the missing-id exception.
      LinearLayout premiumBenefitItemId = (LinearLayout) rootView;

      id = R.id.premiumBenefitTitle;
      TextView premiumBenefitTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumBenefitTitle == null) {
        break missingId;
      }

      id = R.id.premiumBenefitLineSeparatorId;
      View premiumBenefitLineSeparatorId = ViewBindings.findChildViewById(rootView, id);
      if (premiumBenefitLineSeparatorId == null) {
        break missingId;
      }

      return new PremiumBenefitItemBinding((LinearLayout) rootView, premiumBenefitItemId, premiumBenefitTitle, premiumBenefitLineSeparatorId);
    }
    // Reached only through a break, with id set to the first of the two child ids that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
