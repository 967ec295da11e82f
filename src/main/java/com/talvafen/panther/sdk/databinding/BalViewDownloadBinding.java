/*
 * Binds three ImageViews and a ProgressBar that live inside a container the caller owns. inflate
 * always puts the layout's views into the given parent and then binds parent itself. As a result,
 * the root is whatever container was passed in and is typed only as View. bind can also be called
 * on a container that was filled some other way.
 */
package com.talvafen.panther.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.ImageView;
import android.widget.ProgressBar;
import com.talvafen.panther.sdk.R;

public final class BalViewDownloadBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView downloadImg;

  @NonNull
  public final ImageView stopImg;

  @NonNull
  public final ProgressBar progressDownload;

  @NonNull
  public final ImageView checkMarkImg;

  private BalViewDownloadBinding(@NonNull View rootView, @NonNull ImageView downloadImg, @NonNull ImageView stopImg, @NonNull ProgressBar progressDownload, @NonNull ImageView checkMarkImg) {
    this.rootView = rootView;
    this.downloadImg = downloadImg;
    this.stopImg = stopImg;
    this.progressDownload = progressDownload;
    this.checkMarkImg = checkMarkImg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BalViewDownloadBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The explicit check raises a NullPointerException named parent for callers that pass null
    // despite the annotation, before the inflater is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent. The new views become parent's children, and
    // parent, not the inflated root, is what bind searches and stores.
    inflater.inflate(R.layout.bal_view_download, parent);
    // If parent already contained a view with one of these IDs, that earlier child can be found
    // instead of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static BalViewDownloadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order of lookup fixes the reported ID: with stopImg and checkMarkImg both absent, the
      // message names stopImg.
      id = R.id.downloadImg;
      ImageView downloadImg = ViewBindings.findChildViewById(rootView, id);
      if (downloadImg == null) {
        break missingId;
      }

      id = R.id.stopImg;
      ImageView stopImg = ViewBindings.findChildViewById(rootView, id);
      if (stopImg == null) {
        break missingId;
      }

      id = R.id.progressDownload;
      ProgressBar progressDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressDownload == null) {
        break missingId;
      }

      id = R.id.checkMarkImg;
      ImageView checkMarkImg = ViewBindings.findChildViewById(rootView, id);
      if (checkMarkImg == null) {
        break missingId;
      }

      return new BalViewDownloadBinding(rootView, downloadImg, stopImg, progressDownload, checkMarkImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
