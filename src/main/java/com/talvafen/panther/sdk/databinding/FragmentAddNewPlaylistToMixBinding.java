/*
 * Binds the layout for adding playlists to a mix. It exposes a toolbar binding, the searchPlaylist
 * field, the selectedPlaylistNumber text view, the allPlaylists list and an offline container.
 * inflate creates the tree and hands its root to bind, which resolves six required ids in
 * declaration order and wraps the toolbar in a nested BalToolbarBinding. An instance exists only
 * when every lookup succeeded, so none of its fields is null.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.panther.sdk.R;

/** View binding of res/layout/fragment_add_new_playlist_to_mix.xml, in the form the view-binding generator writes. */
public final class FragmentAddNewPlaylistToMixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the toolbar view, so code reaches the toolbar's own children through this nested binding
   * rather than through the root.
   */
  @NonNull
  public final BalToolbarBinding addMixToolbar;

  @NonNull
  public final LinearLayout content;

  /**
   * The androidx AppCompat SearchView, not the framework android.widget.SearchView.
   */
  @NonNull
  public final SearchView searchPlaylist;

  @NonNull
  public final TextView selectedPlaylistNumber;

  @NonNull
  public final RecyclerView allPlaylists;

  @NonNull
  public final FrameLayout containerOffline;

  private FragmentAddNewPlaylistToMixBinding(@NonNull LinearLayout rootView, @NonNull BalToolbarBinding addMixToolbar, @NonNull LinearLayout content, @NonNull SearchView searchPlaylist, @NonNull TextView selectedPlaylistNumber, @NonNull RecyclerView allPlaylists, @NonNull FrameLayout containerOffline) {
    this.rootView = rootView;
    this.addMixToolbar = addMixToolbar;
    this.content = content;
    this.searchPlaylist = searchPlaylist;
    this.selectedPlaylistNumber = selectedPlaylistNumber;
    this.allPlaylists = allPlaylists;
    this.containerOffline = containerOffline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddNewPlaylistToMixBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling inflate with no parent and no attachment; the caller must add the returned
    // root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddNewPlaylistToMixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, and the root is never attached by this call;
    // attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_new_playlist_to_mix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddNewPlaylistToMixBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block gives every failed lookup one shared exit. A break skips straight to the
    // exception below, with id naming the view that was absent.
    missingId: {
      id = R.id.addMixToolbar;
      View addMixToolbar = ViewBindings.findChildViewById(rootView, id);
      if (addMixToolbar == null) {
        break missingId;
      }
      // Built before the next lookup, so an exception raised by the nested bind leaves this method
      // before searchPlaylist and the later ids are checked.
      BalToolbarBinding binding_addMixToolbar = BalToolbarBinding.bind(addMixToolbar);

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.searchPlaylist;
      // The generic result is cast to SearchView at this assignment. A view of another class under
      // this id fails here with a ClassCastException instead of the missing-view exception.
      SearchView searchPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (searchPlaylist == null) {
        break missingId;
      }

      id = R.id.selectedPlaylistNumber;
      TextView selectedPlaylistNumber = ViewBindings.findChildViewById(rootView, id);
      if (selectedPlaylistNumber == null) {
        break missingId;
      }

      id = R.id.allPlaylists;
      RecyclerView allPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (allPlaylists == null) {
        break missingId;
      }

      id = R.id.containerOffline;
      FrameLayout containerOffline = ViewBindings.findChildViewById(rootView, id);
      if (containerOffline == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The root itself must be a
      // LinearLayout for the cast to succeed.
      return new FragmentAddNewPlaylistToMixBinding((LinearLayout) rootView, binding_addMixToolbar, content, searchPlaylist, selectedPlaylistNumber, allPlaylists, containerOffline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the qualified name of the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
