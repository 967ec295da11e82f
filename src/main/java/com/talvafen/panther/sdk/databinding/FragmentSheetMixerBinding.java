/*
 * Binds the fragment_sheet_mixer layout to eight typed fields under a LinearLayout root: a cover
 * ImageView, a LinearLayout with a RecyclerView, a TextView, a second LinearLayout, a back
 * ImageView, an EditText and a MaterialButton. inflate builds the tree from the layout and hands
 * it to bind. bind resolves all eight children by id in field order and feeds them to the private
 * constructor along with the root. Binding is all or nothing: the first id not found produces a
 * NullPointerException naming it.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.talvafen.panther.sdk.R;

/** View binding of res/layout/fragment_sheet_mixer.xml, in the form the view-binding generator writes. */
public final class FragmentSheetMixerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView playlistCover;

  @NonNull
  public final LinearLayout listOfAllMixes;

  /**
   * Only the RecyclerView itself is exposed; bind sets neither an adapter nor a layout manager, so
   * the caller must supply them.
   */
  @NonNull
  public final RecyclerView mixerList;

  @NonNull
  public final TextView addNewMixFromBottomSheet;

  @NonNull
  public final LinearLayout addNewMixHolder;

  @NonNull
  public final ImageView backFromBottomSheet;

  /**
   * A plain EditText, unlike the BALEditTextView inputs in the sign-in and settings bindings.
   */
  @NonNull
  public final EditText mixNameBottomSheet;

  @NonNull
  public final MaterialButton createNewMixFromBottomSheet;

  private FragmentSheetMixerBinding(@NonNull LinearLayout rootView, @NonNull ImageView playlistCover, @NonNull LinearLayout listOfAllMixes, @NonNull RecyclerView mixerList, @NonNull TextView addNewMixFromBottomSheet, @NonNull LinearLayout addNewMixHolder, @NonNull ImageView backFromBottomSheet, @NonNull EditText mixNameBottomSheet, @NonNull MaterialButton createNewMixFromBottomSheet) {
    this.rootView = rootView;
    this.playlistCover = playlistCover;
    this.listOfAllMixes = listOfAllMixes;
    this.mixerList = mixerList;
    this.addNewMixFromBottomSheet = addNewMixFromBottomSheet;
    this.addNewMixHolder = addNewMixHolder;
    this.backFromBottomSheet = backFromBottomSheet;
    this.mixNameBottomSheet = mixNameBottomSheet;
    this.createNewMixFromBottomSheet = createNewMixFromBottomSheet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetMixerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: parent is null and attachToParent is false, so addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetMixerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed as the inflater's attach flag. The explicit addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sheet_mixer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetMixerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Example: with mixerList absent, playlistCover and listOfAllMixes are found, then the break
    // fires with id set to R.id.mixerList. The five later views are never searched.
    missingId: {
      id = R.id.playlistCover;
      ImageView playlistCover = ViewBindings.findChildViewById(rootView, id);
      if (playlistCover == null) {
        break missingId;
      }

      id = R.id.listOfAllMixes;
      LinearLayout listOfAllMixes = ViewBindings.findChildViewById(rootView, id);
      if (listOfAllMixes == null) {
        break missingId;
      }

      id = R.id.mixerList;
      RecyclerView mixerList = ViewBindings.findChildViewById(rootView, id);
      if (mixerList == null) {
        break missingId;
      }

      id = R.id.addNewMixFromBottomSheet;
      TextView addNewMixFromBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (addNewMixFromBottomSheet == null) {
        break missingId;
      }

      id = R.id.addNewMixHolder;
      LinearLayout addNewMixHolder = ViewBindings.findChildViewById(rootView, id);
      if (addNewMixHolder == null) {
        break missingId;
      }

      id = R.id.backFromBottomSheet;
      ImageView backFromBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (backFromBottomSheet == null) {
        break missingId;
      }

      id = R.id.mixNameBottomSheet;
      EditText mixNameBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (mixNameBottomSheet == null) {
        break missingId;
      }

      id = R.id.createNewMixFromBottomSheet;
      MaterialButton createNewMixFromBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (createNewMixFromBottomSheet == null) {
        break missingId;
      }

      // Every local here passed its null check, which is what lets the constructor's parameters
      // carry NonNull.
      return new FragmentSheetMixerBinding((LinearLayout) rootView, playlistCover, listOfAllMixes, mixerList, addNewMixFromBottomSheet, addNewMixHolder, backFromBottomSheet, mixNameBottomSheet, createNewMixFromBottomSheet);
    }
    // id still holds the value set just before the failed lookup, so the message names that one
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
