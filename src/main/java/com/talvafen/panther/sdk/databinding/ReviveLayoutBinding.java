/*
 * Binds the revive layout, which is inflated directly into a caller-supplied ViewGroup that then
 * serves as the root. It exposes a section LinearLayout, a title TextView and a WebView, all found
 * under parent by id. Only the two-argument inflate exists, since the layout's views are added to
 * parent rather than to a root of their own.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.panther.sdk.R;

public final class ReviveLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout sectionLayout;

  @NonNull
  public final TextView txtReviveTitle;

  @NonNull
  public final WebView webViewHtmlEmbeddingId;

  private ReviveLayoutBinding(@NonNull View rootView, @NonNull LinearLayout sectionLayout,
      @NonNull TextView txtReviveTitle, @NonNull WebView webViewHtmlEmbeddingId) {
    this.rootView = rootView;
    this.sectionLayout = sectionLayout;
    this.txtReviveTitle = txtReviveTitle;
    this.webViewHtmlEmbeddingId = webViewHtmlEmbeddingId;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviveLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with parent and no attach flag adds the views to parent. That is why parent is
    // what bind receives and what getRoot later returns.
    inflater.inflate(R.layout.revive_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ReviveLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups stop at the first absent id, in the order sectionLayout, txtReviveTitle,
    // webViewHtmlEmbeddingId, and that id's name goes into the exception.
    missingId: {
      id = R.id.sectionLayout;
      LinearLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout == null) {
        break missingId;
      }

      id = R.id.txtReviveTitle;
      TextView txtReviveTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtReviveTitle == null) {
        break missingId;
      }

      id = R.id.webViewHtmlEmbeddingId;
      WebView webViewHtmlEmbeddingId = ViewBindings.findChildViewById(rootView, id);
      if (webViewHtmlEmbeddingId == null) {
        break missingId;
      }

      return new ReviveLayoutBinding(rootView, sectionLayout, txtReviveTitle, webViewHtmlEmbeddingId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
