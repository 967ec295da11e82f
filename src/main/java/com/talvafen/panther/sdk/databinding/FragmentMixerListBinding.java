/*
 * Gives the mixer list screen typed access to its toolbar include, the list holder with its limit
 * text and RecyclerView, an empty-state holder with a message and a create button, and an offline
 * view. Both inflate overloads end in bind, which resolves the eight views in order, throws a
 * NullPointerException naming the first missing id, and otherwise builds the instance through the
 * private constructor. The list views and the empty-state views are all required, so a layout
 * missing either group fails to bind.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.talvafen.commons.ui.widget.BALEmptyView;
import com.talvafen.panther.sdk.R;

/** View binding of res/layout/fragment_mixer_list.xml, in the form the view-binding generator writes. */
public final class FragmentMixerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BalToolbarBinding mixListToolbar;

  @NonNull
  public final LinearLayout mixerHolder;

  @NonNull
  public final TextView maximumNumberOfMixes;

  @NonNull
  public final RecyclerView mixerList;

  @NonNull
  public final LinearLayout emptyViewHolder;

  @NonNull
  public final TextView emptyMixesMessage;

  @NonNull
  public final MaterialButton createNewMixButton;

  /**
   * Typed as BALEmptyView, so the view with id containerOffline must be of that class or a
   * subclass; otherwise the typed lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final BALEmptyView containerOffline;

  /**
   * Only bind calls this, after the null checks, so every field is non-null for the whole life of
   * the binding.
   */
  private FragmentMixerListBinding(@NonNull LinearLayout rootView, @NonNull BalToolbarBinding mixListToolbar, @NonNull LinearLayout mixerHolder, @NonNull TextView maximumNumberOfMixes, @NonNull RecyclerView mixerList, @NonNull LinearLayout emptyViewHolder, @NonNull TextView emptyMixesMessage, @NonNull MaterialButton createNewMixButton, @NonNull BALEmptyView containerOffline) {
    this.rootView = rootView;
    this.mixListToolbar = mixListToolbar;
    this.mixerHolder = mixerHolder;
    this.maximumNumberOfMixes = maximumNumberOfMixes;
    this.mixerList = mixerList;
    this.emptyViewHolder = emptyViewHolder;
    this.emptyMixesMessage = emptyMixesMessage;
    this.createNewMixButton = createNewMixButton;
    this.containerOffline = containerOffline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMixerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false, so a given parent only supplies layout parameters. With
   * attachToParent true the parent must be non-null for addView.
   */
  @NonNull
  public static FragmentMixerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mixer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMixerListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup so that after a break it names the missing view. Only the
    // first missing view is reported, because the block is left at that point.
    missingId: {
      id = R.id.mixListToolbar;
      View mixListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mixListToolbar == null) {
        break missingId;
      }
      // Wraps the included toolbar in its own binding; the field keeps that binding, not the view.
      BalToolbarBinding binding_mixListToolbar = BalToolbarBinding.bind(mixListToolbar);

      id = R.id.mixerHolder;
      LinearLayout mixerHolder = ViewBindings.findChildViewById(rootView, id);
      if (mixerHolder == null) {
        break missingId;
      }

      id = R.id.maximumNumberOfMixes;
      TextView maximumNumberOfMixes = ViewBindings.findChildViewById(rootView, id);
      if (maximumNumberOfMixes == null) {
        break missingId;
      }

      id = R.id.mixerList;
      RecyclerView mixerList = ViewBindings.findChildViewById(rootView, id);
      if (mixerList == null) {
        break missingId;
      }

      id = R.id.emptyViewHolder;
      LinearLayout emptyViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHolder == null) {
        break missingId;
      }

      id = R.id.emptyMixesMessage;
      TextView emptyMixesMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMixesMessage == null) {
        break missingId;
      }

      id = R.id.createNewMixButton;
      MaterialButton createNewMixButton = ViewBindings.findChildViewById(rootView, id);
      if (createNewMixButton == null) {
        break missingId;
      }

      id = R.id.containerOffline;
      // Assigning the result to a BALEmptyView casts the found view, so a view of another class
      // with this id throws before the null check is reached.
      BALEmptyView containerOffline = ViewBindings.findChildViewById(rootView, id);
      if (containerOffline == null) {
        break missingId;
      }

      // The argument order must match the constructor. Three TextView values and two LinearLayout
      // values could be swapped without a compile error.
      return new FragmentMixerListBinding((LinearLayout) rootView, binding_mixListToolbar, mixerHolder, maximumNumberOfMixes, mixerList, emptyViewHolder, emptyMixesMessage, createNewMixButton, containerOffline);
    }
    // Reached only by a break. It turns the stored id into its full name, such as
    // <package>:id/mixerList, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
