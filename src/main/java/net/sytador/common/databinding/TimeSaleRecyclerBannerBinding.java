/*
 * Wraps the time sale banner layout, whose root is itself the AutoResizableImageView, so bind does
 * no child lookup and has no missing ID to report.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.sytador.common.R;
import net.sytador.qlibrary.ui.AutoResizableImageView;

public final class TimeSaleRecyclerBannerBinding implements ViewBinding {
  private final AutoResizableImageView rootView;

  @NonNull
  public final AutoResizableImageView bannerImage;

  private TimeSaleRecyclerBannerBinding(AutoResizableImageView rootView,
      @NonNull AutoResizableImageView bannerImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
  }

  @Override
  public AutoResizableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeSaleRecyclerBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeSaleRecyclerBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.time_sale_recycler_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeSaleRecyclerBannerBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check the binding would hold null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // bannerImage and rootView end up as the same object, and a root of another type throws
    // ClassCastException here.
    AutoResizableImageView bannerImage = (AutoResizableImageView) rootView;

    return new TimeSaleRecyclerBannerBinding((AutoResizableImageView) rootView, bannerImage);
  }
}
