/*
 * Binds the see-more item at the end of the recent-brand row, which has one text and one image
 * under a ConstraintLayout root. inflate creates the view and passes it to bind. bind looks up the
 * text, then the image, and returns a holder only when both exist.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewItemRecentBrandSeeMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView brandSeeMore;

  @NonNull
  public final ImageView brandSeeMoreImage;

  private ViewItemRecentBrandSeeMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView brandSeeMore, @NonNull ImageView brandSeeMoreImage) {
    this.rootView = rootView;
    this.brandSeeMore = brandSeeMore;
    this.brandSeeMoreImage = brandSeeMoreImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemRecentBrandSeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemRecentBrandSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; when attachToParent is true it must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.view_item_recent_brand_see_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemRecentBrandSeeMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.brand_see_more;
      TextView brandSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (brandSeeMore == null) {
        break missingId;
      }

      id = R.id.brand_see_more_image;
      ImageView brandSeeMoreImage = ViewBindings.findChildViewById(rootView, id);
      if (brandSeeMoreImage == null) {
        break missingId;
      }

      // The root is cast only at construction, so a root that is not a ConstraintLayout passes
      // both lookups and fails here with ClassCastException.
      return new ViewItemRecentBrandSeeMoreBinding((ConstraintLayout) rootView, brandSeeMore,
          brandSeeMoreImage);
    }
    // Reached by a break with id left on the failed lookup; if brand_see_more is present but
    // brand_see_more_image is not, the message names R.id.brand_see_more_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
