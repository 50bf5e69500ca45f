/*
 * Binds the view_main_side_share layout, a FrameLayout root holding a share button, a loading
 * image and two text views for an affiliate code and a URL. inflate builds the tree and passes its
 * root to bind, which resolves all four children or throws with the first missing id.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewMainSideShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView shareAffiliateCode;

  @NonNull
  public final TextView shareURL;

  /**
   * Constructed only by bind once all four lookups have succeeded.
   */
  private ViewMainSideShareBinding(@NonNull FrameLayout rootView, @NonNull TextView btnShare,
      @NonNull ImageView ivLoading, @NonNull TextView shareAffiliateCode,
      @NonNull TextView shareURL) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.ivLoading = ivLoading;
    this.shareAffiliateCode = shareAffiliateCode;
    this.shareURL = shareURL;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainSideShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainSideShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent yields correct layout params for the root without attaching it yet.
    View root = inflater.inflate(R.layout.view_main_side_share, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainSideShareBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks is btnShare, iv_loading, shareAffiliateCode, shareURL; the error names only
    // the earliest missing one.
    missingId: {
      TextView btnShare = ViewBindings.findChildViewById(rootView, R.id.btnShare);
      if (btnShare == null) {
        id = R.id.btnShare;
        break missingId;
      }
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, R.id.iv_loading);
      if (ivLoading == null) {
        id = R.id.iv_loading;
        break missingId;
      }
      TextView shareAffiliateCode = ViewBindings.findChildViewById(rootView,
          R.id.shareAffiliateCode);
      if (shareAffiliateCode == null) {
        id = R.id.shareAffiliateCode;
        break missingId;
      }
      TextView shareURL = ViewBindings.findChildViewById(rootView, R.id.shareURL);
      if (shareURL == null) {
        id = R.id.shareURL;
        break missingId;
      }
      // Throws ClassCastException if the layout root is not a FrameLayout, before any binding is
      // returned.
      return new ViewMainSideShareBinding((FrameLayout) rootView, btnShare, ivLoading,
          shareAffiliateCode, shareURL);
    }
    // The id is mapped back to its resource name so the message reads, for example,
    // ...:id/shareURL instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
