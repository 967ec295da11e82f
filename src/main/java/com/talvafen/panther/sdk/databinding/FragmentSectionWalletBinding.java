/*
 * Binds fragment_section_wallet to a title TextView, a Button and a horizontal RecyclerView under
 * a LinearLayout root. The root also fills sectionWalletContainer, so that field and getRoot
 * always return the same object. inflate creates the tree and calls bind, which checks the three
 * children in order. bind throws a NullPointerException naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.panther.sdk.R;

public final class FragmentSectionWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind passes the root for both constructor arguments.
   */
  @NonNull
  public final LinearLayout sectionWalletContainer;

  @NonNull
  public final TextView walletSectionTitle;

  @NonNull
  public final Button walletSectionBtn;

  @NonNull
  public final RecyclerView walletHorizontalList;

  private FragmentSectionWalletBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sectionWalletContainer,
      @NonNull TextView walletSectionTitle,
      @NonNull Button walletSectionBtn,
      @NonNull RecyclerView walletHorizontalList) {
    this.rootView = rootView;
    this.sectionWalletContainer = sectionWalletContainer;
    this.walletSectionTitle = walletSectionTitle;
    this.walletSectionBtn = walletSectionBtn;
    this.walletHorizontalList = walletHorizontalList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the layout root is returned. addView below attaches
    // it, which requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_section_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionWalletBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Taken from the root by a cast rather than an id lookup, so it can never cause the
      // missing-view exception. A root that is not a LinearLayout throws ClassCastException here,
      // before any child is searched.
      LinearLayout sectionWalletContainer = (LinearLayout) rootView;

      id = R.id.walletSectionTitle;
      TextView walletSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (walletSectionTitle == null) {
        break missingId;
      }

      id = R.id.walletSectionBtn;
      Button walletSectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (walletSectionBtn == null) {
        break missingId;
      }

      id = R.id.walletHorizontalList;
      RecyclerView walletHorizontalList = ViewBindings.findChildViewById(rootView, id);
      if (walletHorizontalList == null) {
        break missingId;
      }

      return new FragmentSectionWalletBinding((LinearLayout) rootView, sectionWalletContainer, walletSectionTitle, walletSectionBtn, walletHorizontalList);
    }
    // Only the walletSectionTitle, walletSectionBtn or walletHorizontalList ids can reach this
    // point, because the container is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
