/*
 * Holds references to the root and thirteen child views of the for_me_option_item layout, so
 * callers do not have to look them up again. A caller gets an instance from inflate, which builds
 * the view tree and then calls bind. It can also call bind alone on a tree that already exists, as
 * FragmentForMeBinding does with one of its children. bind resolves every required id once, in a
 * fixed order. It either returns a fully populated holder or throws, naming the first id it could
 * not find.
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

/** View binding of res/layout/for_me_option_item.xml, in the form the view-binding generator writes. */
public final class ForMeOptionItemBinding implements ViewBinding {
  /**
   * The root of the bound tree. It is private and reached only through getRoot, which returns it
   * typed as LinearLayout rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is final. Because bind returns only after all lookups succeed, no
   * field is ever null once an instance exists.
   */
  @NonNull
  public final LinearLayout profileSectionId;

  @NonNull
  public final LinearLayout recentlyPlayedSectionId;

  @NonNull
  public final TextView formMeRecentlyTitleId;

  @NonNull
  public final TextView formMeRecentlySubtitleId;

  @NonNull
  public final LinearLayout favoritesSectionId;

  @NonNull
  public final TextView formMeFavoriteTitleId;

  @NonNull
  public final TextView formMeFavoriteSubtitleId;

  @NonNull
  public final LinearLayout walletSectionId;

  @NonNull
  public final TextView formWalletSubtitleId;

  @NonNull
  public final LinearLayout personalizeRadioSectionId;

  @NonNull
  public final TextView numberOfMixes;

  @NonNull
  public final LinearLayout availableOfflineSectionId;

  @NonNull
  public final TextView forMeOfflineSubtitle;

  /**
   * Private, so bind is the only way to create an instance. It stores the references as given and
   * does no lookups or checks of its own.
   */
  private ForMeOptionItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout profileSectionId, @NonNull LinearLayout recentlyPlayedSectionId, @NonNull TextView formMeRecentlyTitleId, @NonNull TextView formMeRecentlySubtitleId, @NonNull LinearLayout favoritesSectionId, @NonNull TextView formMeFavoriteTitleId, @NonNull TextView formMeFavoriteSubtitleId, @NonNull LinearLayout walletSectionId, @NonNull TextView formWalletSubtitleId, @NonNull LinearLayout personalizeRadioSectionId, @NonNull TextView numberOfMixes, @NonNull LinearLayout availableOfflineSectionId, @NonNull TextView forMeOfflineSubtitle) {
    this.rootView = rootView;
    this.profileSectionId = profileSectionId;
    this.recentlyPlayedSectionId = recentlyPlayedSectionId;
    this.formMeRecentlyTitleId = formMeRecentlyTitleId;
    this.formMeRecentlySubtitleId = formMeRecentlySubtitleId;
    this.favoritesSectionId = favoritesSectionId;
    this.formMeFavoriteTitleId = formMeFavoriteTitleId;
    this.formMeFavoriteSubtitleId = formMeFavoriteSubtitleId;
    this.walletSectionId = walletSectionId;
    this.formWalletSubtitleId = formWalletSubtitleId;
    this.personalizeRadioSectionId = personalizeRadioSectionId;
    this.numberOfMixes = numberOfMixes;
    this.availableOfflineSectionId = availableOfflineSectionId;
    this.forMeOfflineSubtitle = forMeOfflineSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForMeOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a parent and comes back
    // detached; the caller must place it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForMeOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false in this call, so the parent only supplies layout parameters;
    // attaching is done separately just below.
    View root = inflater.inflate(R.layout.for_me_option_item, parent, false);
    // When attachToParent is true the parent must be non-null, because it is dereferenced
    // directly; the root is appended as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so when attachment was requested, the returned holder
    // refers to views that are already in the parent's hierarchy.
    return bind(root);
  }

  @NonNull
  public static ForMeOptionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step assigns id before its lookup, so when a break leaves this labeled block, id still
    // holds the id that failed. For example, if profileSectionId is found but
    // recentlyPlayedSectionId is not, control jumps past the block with id equal to
    // R.id.recentlyPlayedSectionId.
    missingId: {
      id = R.id.profileSectionId;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // instead of throwing when the id is absent.
      LinearLayout profileSectionId = ViewBindings.findChildViewById(rootView, id);
      if (profileSectionId == null) {
        break missingId;
      }

      id = R.id.recentlyPlayedSectionId;
      LinearLayout recentlyPlayedSectionId = ViewBindings.findChildViewById(rootView, id);
      if (recentlyPlayedSectionId == null) {
        break missingId;
      }

      id = R.id.formMeRecentlyTitleId;
      TextView formMeRecentlyTitleId = ViewBindings.findChildViewById(rootView, id);
      if (formMeRecentlyTitleId == null) {
        break missingId;
      }

      id = R.id.formMeRecentlySubtitleId;
      TextView formMeRecentlySubtitleId = ViewBindings.findChildViewById(rootView, id);
      if (formMeRecentlySubtitleId == null) {
        break missingId;
      }

      id = R.id.favoritesSectionId;
      LinearLayout favoritesSectionId = ViewBindings.findChildViewById(rootView, id);
      if (favoritesSectionId == null) {
        break missingId;
      }

      id = R.id.formMeFavoriteTitleId;
      TextView formMeFavoriteTitleId = ViewBindings.findChildViewById(rootView, id);
      if (formMeFavoriteTitleId == null) {
        break missingId;
      }

      id = R.id.formMeFavoriteSubtitleId;
      TextView formMeFavoriteSubtitleId = ViewBindings.findChildViewById(rootView, id);
      if (formMeFavoriteSubtitleId == null) {
        break missingId;
      }

      id = R.id.walletSectionId;
      LinearLayout walletSectionId = ViewBindings.findChildViewById(rootView, id);
      if (walletSectionId == null) {
        break missingId;
      }

      id = R.id.formWalletSubtitleId;
      TextView formWalletSubtitleId = ViewBindings.findChildViewById(rootView, id);
      if (formWalletSubtitleId == null) {
        break missingId;
      }

      id = R.id.personalizeRadioSectionId;
      LinearLayout personalizeRadioSectionId = ViewBindings.findChildViewById(rootView, id);
      if (personalizeRadioSectionId == null) {
        break missingId;
      }

      id = R.id.numberOfMixes;
      TextView numberOfMixes = ViewBindings.findChildViewById(rootView, id);
      if (numberOfMixes == null) {
        break missingId;
      }

      id = R.id.availableOfflineSectionId;
      LinearLayout availableOfflineSectionId = ViewBindings.findChildViewById(rootView, id);
      if (availableOfflineSectionId == null) {
        break missingId;
      }

      id = R.id.forMeOfflineSubtitle;
      TextView forMeOfflineSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (forMeOfflineSubtitle == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout. Any other type fails here
      // with a ClassCastException, even when every id was found.
      return new ForMeOptionItemBinding((LinearLayout) rootView, profileSectionId, recentlyPlayedSectionId, formMeRecentlyTitleId, formMeRecentlySubtitleId, favoritesSectionId, formMeFavoriteTitleId, formMeFavoriteSubtitleId, walletSectionId, formWalletSubtitleId, personalizeRadioSectionId, numberOfMixes, availableOfflineSectionId, forMeOfflineSubtitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its qualified
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a plain NullPointerException rather than a dedicated exception
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
