/*
 * Binds the item_main_banner layout, a ConstraintLayout root with a single required ImageView, to
 * a typed field. inflate creates the layout and passes its root to bind. bind returns the binding
 * when image_banner_view is found and otherwise throws naming that id.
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

public final class ItemMainBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageBannerView;

  private ItemMainBannerBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemMainBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root itself; a true attachToParent then adds it to
    // parent, which must not be null.
    View root = inflater.inflate(R.layout.item_main_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainBannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.image_banner_view;
      ImageView imageBannerView = ViewBindings.findChildViewById(rootView, id);
      if (imageBannerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemMainBannerBinding((ConstraintLayout) rootView, imageBannerView);
    }
    // Only reachable when image_banner_view was not found, so that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
