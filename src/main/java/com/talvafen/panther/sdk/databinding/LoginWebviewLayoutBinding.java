/*
 * Binds the login_webview_layout layout, a FrameLayout holding a WebView, a loading ProgressBar
 * and a close ImageView, to typed final fields. inflate builds the view tree and passes the root
 * to bind. bind finds the three children by id and returns a binding with all of them, or throws
 * naming the first id it could not find.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvafen.panther.sdk.R;

public final class LoginWebviewLayoutBinding implements ViewBinding {
  /**
   * FrameLayout root of the layout, returned by getRoot and obtained in bind by casting the given
   * view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar balLoader;

  @NonNull
  public final ImageView imgCloseButton;

  @NonNull
  public final WebView webView;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private LoginWebviewLayoutBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar balLoader, @NonNull ImageView imgCloseButton, @NonNull WebView webView) {
    this.rootView = rootView;
    this.balLoader = balLoader;
    this.imgCloseButton = imgCloseButton;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, so the inflater returns the layout root;
    // addView attaches it afterwards when requested.
    View root = inflater.inflate(R.layout.login_webview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginWebviewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id still holding its id. Lookups run in the
    // order balLoader, imgCloseButton, webView, so the first absent one in that order is reported.
    missingId: {
      id = R.id.balLoader;
      ProgressBar balLoader = ViewBindings.findChildViewById(rootView, id);
      if (balLoader == null) {
        break missingId;
      }

      id = R.id.imgCloseButton;
      ImageView imgCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseButton == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // All three views exist; a root that is not a FrameLayout makes this cast throw
      // ClassCastException.
      return new LoginWebviewLayoutBinding((FrameLayout) rootView, balLoader, imgCloseButton, webView);
    }
    // Translates the numeric id into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
