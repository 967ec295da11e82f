/*
 * Binds the fragment_wallet layout, which has a WalletRecyclerView list, a BALEmptyView and a
 * toolbar, all required. The inflate overloads build the tree under a FrameLayout root and pass it
 * to bind. bind resolves the three views in that order and returns a holder only when all of them
 * exist. Otherwise it throws, naming the first ID it could not find.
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
import com.talvafen.commons.ui.widget.BALEmptyView;
import com.talvafen.commons.ui.widget.BALToolbarView;
import com.talvafen.panther.sdk.R;
import com.talvafen.panther.sdk.feature.voucher.ui.widget.WalletRecyclerView;

public final class FragmentWalletBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WalletRecyclerView walletList;

  @NonNull
  public final BALEmptyView walletEmptyView;

  @NonNull
  public final BALToolbarView toolbar;

  /**
   * Private, so instances exist only through bind, whose lookups guarantee the non-null arguments.
   */
  private FragmentWalletBinding(@NonNull FrameLayout rootView,
      @NonNull WalletRecyclerView walletList,
      @NonNull BALEmptyView walletEmptyView,
      @NonNull BALToolbarView toolbar) {
    this.rootView = rootView;
    this.walletList = walletList;
    this.walletEmptyView = walletEmptyView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and addView below does the attaching, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup so that, after a break, it names the view that was missing.
    missingId: {
      id = R.id.walletList;
      WalletRecyclerView walletList = ViewBindings.findChildViewById(rootView, id);
      if (walletList == null) {
        break missingId;
      }

      id = R.id.walletEmptyView;
      BALEmptyView walletEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (walletEmptyView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BALToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root.
      return new FragmentWalletBinding((FrameLayout) rootView, walletList, walletEmptyView, toolbar);
    }
    // For example, if the list is found but the empty view is not, id is R.id.walletEmptyView. The
    // message then reads "Missing required view with ID: <package>:id/walletEmptyView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
