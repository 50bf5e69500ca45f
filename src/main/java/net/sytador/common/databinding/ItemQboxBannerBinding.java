/*
 * Wraps the item_qbox_banner layout. inflate builds the view tree and hands it to bind, which
 * finds the banner ImageView and throws if it is absent. As a result, every instance holds a
 * ConstraintLayout root and that child.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ItemQboxBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageBannerView;

  private ItemQboxBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageBannerView) {
    this.rootView = rootView;
    this.imageBannerView = imageBannerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQboxBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQboxBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, and parent only supplies layout params.
    // attachToParent must be false when parent is null, because addView would then be called on
    // null.
    View root = inflater.inflate(R.layout.item_qbox_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQboxBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.image_banner_view;
      ImageView imageBannerView = ViewBindings.findChildViewById(rootView, id);
      if (imageBannerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemQboxBannerBinding((ConstraintLayout) rootView, imageBannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
