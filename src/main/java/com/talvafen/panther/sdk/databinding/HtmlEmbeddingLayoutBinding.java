/*
 * Binds the HTML embedding layout, a title TextView and a WebView, whose views are inflated
 * straight into a caller's parent instead of a root of their own. The single inflate method
 * attaches the inflated views to that parent and then binds against the parent, so getRoot returns
 * the parent itself. No inflate overload without a parent exists, because the layout has no root
 * view to stand alone.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.panther.sdk.R;

public final class HtmlEmbeddingLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView titleHtmlId;

  @NonNull
  public final WebView webViewHtmlEmbeddingId;

  private HtmlEmbeddingLayoutBinding(@NonNull View rootView, @NonNull TextView titleHtmlId, @NonNull WebView webViewHtmlEmbeddingId) {
    this.rootView = rootView;
    this.titleHtmlId = titleHtmlId;
    this.webViewHtmlEmbeddingId = webViewHtmlEmbeddingId;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlEmbeddingLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The parent is required because it is both the container for the inflated views and the root
    // passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to that parent.
    inflater.inflate(R.layout.html_embedding_layout, parent);
    // Binding against the parent rather than the inflate result is what makes getRoot return the
    // caller's parent, and lookups run over all of the parent's descendants.
    return bind(parent);
  }

  @NonNull
  public static HtmlEmbeddingLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.titleHtmlId;
      TextView titleHtmlId = ViewBindings.findChildViewById(rootView, id);
      if (titleHtmlId == null) {
        break missingId;
      }

      id = R.id.webViewHtmlEmbeddingId;
      WebView webViewHtmlEmbeddingId = ViewBindings.findChildViewById(rootView, id);
      if (webViewHtmlEmbeddingId == null) {
        break missingId;
      }

      // The View cast changes nothing; the root keeps whatever type the caller passed.
      return new HtmlEmbeddingLayoutBinding((View) rootView, titleHtmlId, webViewHtmlEmbeddingId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
