/*
 * Binds fragment_search to six typed views under a LinearLayout root. These are a search holder
 * and an EditText, a RecyclerView of results, and an empty-state LinearLayout with two TextViews.
 * inflate creates the tree and hands its root to bind. bind resolves the six ids in a fixed order
 * and builds the binding only when every one is found; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.panther.sdk.R;

/** View binding of res/layout/fragment_search.xml, in the form the view-binding generator writes. */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout searchHolder;

  /**
   * The field is camel-cased, while bind looks it up under the underscored id editText_search.
   */
  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final RecyclerView searchList;

  /**
   * emptyView and its two text views are all required, so bind fails on a layout without the empty
   * state even if the list exists.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final TextView txtSubtitle;

  private FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout searchHolder, @NonNull EditText editTextSearch, @NonNull RecyclerView searchList, @NonNull LinearLayout emptyView, @NonNull TextView emptyTextView, @NonNull TextView txtSubtitle) {
    this.rootView = rootView;
    this.searchHolder = searchHolder;
    this.editTextSearch = editTextSearch;
    this.searchList = searchList;
    this.emptyView = emptyView;
    this.emptyTextView = emptyTextView;
    this.txtSubtitle = txtSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is detached and gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to inflate so the returned view is the layout root, not the parent.
    // Attaching is done afterwards by addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.searchHolder;
      LinearLayout searchHolder = ViewBindings.findChildViewById(rootView, id);
      if (searchHolder == null) {
        break missingId;
      }

      // If this view is missing, the exception message shows the underscored resource name
      // editText_search, not the field name.
      id = R.id.editText_search;
      EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.searchList;
      RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.emptyTextView;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all six lookups succeed; a root of another
      // type throws ClassCastException here.
      return new FragmentSearchBinding((LinearLayout) rootView, searchHolder, editTextSearch, searchList, emptyView, emptyTextView, txtSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
