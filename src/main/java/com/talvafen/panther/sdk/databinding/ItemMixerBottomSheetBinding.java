/*
 * Binds the item_mixer_bottom_sheet layout, which repeats the three views of the mixer item and
 * adds a fourth image, checkMarkImg. Instances come only from bind, reached directly or through
 * either inflate overload. bind fetches the four children in the order the fields are declared and
 * stops at the first one absent, so a binding it returns always has every field set.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.panther.sdk.R;

/** View binding of res/layout/item_mixer_bottom_sheet.xml, in the form the view-binding generator writes. */
public final class ItemMixerBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mixerCover;

  @NonNull
  public final TextView mixerName;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final ImageView checkMarkImg;

  private ItemMixerBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageView mixerCover, @NonNull TextView mixerName, @NonNull TextView txtSubtitle, @NonNull ImageView checkMarkImg) {
    this.rootView = rootView;
    this.mixerCover = mixerCover;
    this.mixerName = mixerName;
    this.txtSubtitle = txtSubtitle;
    this.checkMarkImg = checkMarkImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMixerBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMixerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because a true value would make
    // inflate return parent instead of the inflated root.
    View root = inflater.inflate(R.layout.item_mixer_bottom_sheet, parent, false);
    if (attachToParent) {
      // parent is marked @Nullable in the signature, yet this call requires it to be non-null
      // whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMixerBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.mixerCover;
      ImageView mixerCover = ViewBindings.findChildViewById(rootView, id);
      if (mixerCover == null) {
        break missingId;
      }

      id = R.id.mixerName;
      TextView mixerName = ViewBindings.findChildViewById(rootView, id);
      if (mixerName == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      // Looked up last, so when several ids are absent the error names an earlier one rather than
      // checkMarkImg.
      id = R.id.checkMarkImg;
      ImageView checkMarkImg = ViewBindings.findChildViewById(rootView, id);
      if (checkMarkImg == null) {
        break missingId;
      }

      return new ItemMixerBottomSheetBinding((LinearLayout) rootView, mixerCover, mixerName, txtSubtitle, checkMarkImg);
    }
    // The message therefore carries a resource name, not a raw number, for whichever lookup broke
    // out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
