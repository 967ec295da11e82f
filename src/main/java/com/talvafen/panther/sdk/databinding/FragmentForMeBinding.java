/*
 * Binds the for-me screen, which mixes plain views with three child layouts that each get a nested
 * binding: DemoPremiumLayoutBinding, DemoPremiumClosedLayoutBinding and ForMeOptionItemBinding.
 * inflate builds the whole tree once. bind then walks ten ids in a fixed order and builds each
 * nested binding from its found view before moving on. ForMeOptionItemBinding.bind casts its
 * argument to LinearLayout and checks thirteen ids of its own. A failure inside the options layout
 * therefore surfaces as that method's exception, after the earlier views and both premium layouts
 * have already been looked up.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.commons.ui.widget.BALToolbarView;
import com.talvafen.panther.sdk.R;

/** View binding of res/layout/fragment_for_me.xml, in the form the view-binding generator writes. */
public final class FragmentForMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BALToolbarView toolbarForMe;

  @NonNull
  public final LinearLayout containerForMe;

  @NonNull
  public final LinearLayout loginForMeContainer;

  @NonNull
  public final Button logInBtn;

  /**
   * A nested binding built from the view under R.id.demoPremiumLayoutId, rather than the raw view.
   */
  @NonNull
  public final DemoPremiumLayoutBinding demoPremiumLayoutId;

  @NonNull
  public final DemoPremiumClosedLayoutBinding demoPremiumLayoutClosedId;

  /**
   * Built by ForMeOptionItemBinding.bind from the view under R.id.forMeOptionsId. That view must
   * be a LinearLayout that contains all thirteen option ids.
   */
  @NonNull
  public final ForMeOptionItemBinding forMeOptionsId;

  /**
   * A FrameLayout of this screen itself, separate from the walletSectionId LinearLayout inside
   * forMeOptionsId.
   */
  @NonNull
  public final FrameLayout walletSection;

  @NonNull
  public final FrameLayout containerOffline;

  @NonNull
  public final FrameLayout offlineContentSection;

  /**
   * Private, so bind is the only caller; each nested binding arrives fully built.
   */
  private FragmentForMeBinding(@NonNull LinearLayout rootView, @NonNull BALToolbarView toolbarForMe, @NonNull LinearLayout containerForMe, @NonNull LinearLayout loginForMeContainer, @NonNull Button logInBtn, @NonNull DemoPremiumLayoutBinding demoPremiumLayoutId, @NonNull DemoPremiumClosedLayoutBinding demoPremiumLayoutClosedId, @NonNull ForMeOptionItemBinding forMeOptionsId, @NonNull FrameLayout walletSection, @NonNull FrameLayout containerOffline, @NonNull FrameLayout offlineContentSection) {
    this.rootView = rootView;
    this.toolbarForMe = toolbarForMe;
    this.containerForMe = containerForMe;
    this.loginForMeContainer = loginForMeContainer;
    this.logInBtn = logInBtn;
    this.demoPremiumLayoutId = demoPremiumLayoutId;
    this.demoPremiumLayoutClosedId = demoPremiumLayoutClosedId;
    this.forMeOptionsId = forMeOptionsId;
    this.walletSection = walletSection;
    this.containerOffline = containerOffline;
    this.offlineContentSection = offlineContentSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the attach step below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_for_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForMeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed check breaks out with id naming the missing view. For example, with logInBtn
    // absent, id equals R.id.logInBtn, and none of the nested bindings is ever built.
    missingId: {
      id = R.id.toolbarForMe;
      BALToolbarView toolbarForMe = ViewBindings.findChildViewById(rootView, id);
      if (toolbarForMe == null) {
        break missingId;
      }

      id = R.id.containerForMe;
      LinearLayout containerForMe = ViewBindings.findChildViewById(rootView, id);
      if (containerForMe == null) {
        break missingId;
      }

      id = R.id.loginForMeContainer;
      LinearLayout loginForMeContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginForMeContainer == null) {
        break missingId;
      }

      id = R.id.logInBtn;
      Button logInBtn = ViewBindings.findChildViewById(rootView, id);
      if (logInBtn == null) {
        break missingId;
      }

      id = R.id.demoPremiumLayoutId;
      View demoPremiumLayoutId = ViewBindings.findChildViewById(rootView, id);
      if (demoPremiumLayoutId == null) {
        break missingId;
      }
      // Built right after its view is found, so an exception from this nested bind stops the
      // method before demoPremiumLayoutClosedId is looked up.
      DemoPremiumLayoutBinding binding_demoPremiumLayoutId = DemoPremiumLayoutBinding.bind(demoPremiumLayoutId);

      id = R.id.demoPremiumLayoutClosedId;
      View demoPremiumLayoutClosedId = ViewBindings.findChildViewById(rootView, id);
      if (demoPremiumLayoutClosedId == null) {
        break missingId;
      }
      DemoPremiumClosedLayoutBinding binding_demoPremiumLayoutClosedId = DemoPremiumClosedLayoutBinding.bind(demoPremiumLayoutClosedId);

      id = R.id.forMeOptionsId;
      View forMeOptionsId = ViewBindings.findChildViewById(rootView, id);
      if (forMeOptionsId == null) {
        break missingId;
      }
      // If an id inside the options layout is missing, this call throws a NullPointerException
      // that names that inner id, not one checked in this method. In that case walletSection,
      // containerOffline and offlineContentSection are never looked up.
      ForMeOptionItemBinding binding_forMeOptionsId = ForMeOptionItemBinding.bind(forMeOptionsId);

      id = R.id.walletSection;
      FrameLayout walletSection = ViewBindings.findChildViewById(rootView, id);
      if (walletSection == null) {
        break missingId;
      }

      id = R.id.containerOffline;
      FrameLayout containerOffline = ViewBindings.findChildViewById(rootView, id);
      if (containerOffline == null) {
        break missingId;
      }

      id = R.id.offlineContentSection;
      FrameLayout offlineContentSection = ViewBindings.findChildViewById(rootView, id);
      if (offlineContentSection == null) {
        break missingId;
      }

      // Reached only when all ten lookups and all three nested binds succeeded; the root must also
      // be a LinearLayout.
      return new FragmentForMeBinding((LinearLayout) rootView, toolbarForMe, containerForMe, loginForMeContainer, logInBtn, binding_demoPremiumLayoutId, binding_demoPremiumLayoutClosedId, binding_forMeOptionsId, walletSection, containerOffline, offlineContentSection);
    }
    // Covers only ids looked up directly in this method; missing ids inside nested layouts are
    // reported by their own bind methods.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
