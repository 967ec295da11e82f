/*
 * Binds item_voucher, whose content is inflated directly into a caller-supplied parent instead of
 * producing its own root. Its ten children are exposed: card frame, container, logo, three texts,
 * a progress bar, a timing text and two side images. Because the content joins parent, the parent
 * itself becomes rootView and is what getRoot returns. There is no overload without a parent and
 * no attach flag, because the views must go straight into a container.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.panther.sdk.R;

public final class ItemVoucherBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or whatever view bind received, not a view created from
   * this layout; hence the plain View type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout voucherCardView;

  @NonNull
  public final LinearLayout voucherContainer;

  @NonNull
  public final ImageView voucherLogo;

  @NonNull
  public final TextView voucherName;

  @NonNull
  public final TextView voucherTitle;

  @NonNull
  public final TextView voucherSubtitle;

  @NonNull
  public final ProgressBar timeLineProgress;

  @NonNull
  public final TextView voucherTiming;

  @NonNull
  public final ImageView waveLeftView;

  @NonNull
  public final ImageView waveRightView;

  private ItemVoucherBinding(@NonNull View rootView,
      @NonNull FrameLayout voucherCardView,
      @NonNull LinearLayout voucherContainer,
      @NonNull ImageView voucherLogo,
      @NonNull TextView voucherName,
      @NonNull TextView voucherTitle,
      @NonNull TextView voucherSubtitle,
      @NonNull ProgressBar timeLineProgress,
      @NonNull TextView voucherTiming,
      @NonNull ImageView waveLeftView,
      @NonNull ImageView waveRightView) {
    this.rootView = rootView;
    this.voucherCardView = voucherCardView;
    this.voucherContainer = voucherContainer;
    this.voucherLogo = voucherLogo;
    this.voucherName = voucherName;
    this.voucherTitle = voucherTitle;
    this.voucherSubtitle = voucherSubtitle;
    this.timeLineProgress = timeLineProgress;
    this.voucherTiming = voucherTiming;
    this.waveLeftView = waveLeftView;
    this.waveRightView = waveRightView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only one inflate form exists, because this layout has no standalone root to return.
   */
  @NonNull
  public static ItemVoucherBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails early with the message "parent", since inflating into a null container cannot produce
    // anything to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the new content to parent, so the
    // return value is not needed. bind then searches parent for the children.
    inflater.inflate(R.layout.item_voucher, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemVoucherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Ten lookups run in declaration order, and the first null one exits with id set to it. The
    // searches cover everything under rootView, not only the views this layout added.
    missingId: {
      id = R.id.voucherCardView;
      FrameLayout voucherCardView = ViewBindings.findChildViewById(rootView, id);
      if (voucherCardView == null) {
        break missingId;
      }

      id = R.id.voucherContainer;
      LinearLayout voucherContainer = ViewBindings.findChildViewById(rootView, id);
      if (voucherContainer == null) {
        break missingId;
      }

      id = R.id.voucherLogo;
      ImageView voucherLogo = ViewBindings.findChildViewById(rootView, id);
      if (voucherLogo == null) {
        break missingId;
      }

      id = R.id.voucherName;
      TextView voucherName = ViewBindings.findChildViewById(rootView, id);
      if (voucherName == null) {
        break missingId;
      }

      id = R.id.voucherTitle;
      TextView voucherTitle = ViewBindings.findChildViewById(rootView, id);
      if (voucherTitle == null) {
        break missingId;
      }

      id = R.id.voucherSubtitle;
      TextView voucherSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (voucherSubtitle == null) {
        break missingId;
      }

      id = R.id.timeLineProgress;
      ProgressBar timeLineProgress = ViewBindings.findChildViewById(rootView, id);
      if (timeLineProgress == null) {
        break missingId;
      }

      id = R.id.voucherTiming;
      TextView voucherTiming = ViewBindings.findChildViewById(rootView, id);
      if (voucherTiming == null) {
        break missingId;
      }

      id = R.id.waveLeftView;
      ImageView waveLeftView = ViewBindings.findChildViewById(rootView, id);
      if (waveLeftView == null) {
        break missingId;
      }

      id = R.id.waveRightView;
      ImageView waveRightView = ViewBindings.findChildViewById(rootView, id);
      if (waveRightView == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View is accepted; only the children's types are
      // fixed by the lookups.
      return new ItemVoucherBinding(rootView, voucherCardView, voucherContainer, voucherLogo, voucherName, voucherTitle, voucherSubtitle, timeLineProgress, voucherTiming, waveLeftView, waveRightView);
    }
    // For example, a missing progress bar produces a message ending in id/timeLineProgress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
