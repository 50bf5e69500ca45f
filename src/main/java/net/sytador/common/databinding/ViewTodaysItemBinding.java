/*
 * Binds the view_todays_item layout, a CardView root that holds seven required child views: two
 * layout containers and five ImageViews. inflate creates the tree detached and optionally adds it
 * to a parent, then calls bind. bind resolves each child by ID in a fixed order and constructs the
 * binding only when all seven are present. Otherwise it throws a NullPointerException naming the
 * first ID that failed.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewTodaysItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView checkBox1;

  @NonNull
  public final ImageView iconAuction1;

  @NonNull
  public final ConstraintLayout image1Container;

  @NonNull
  public final RelativeLayout image1Layout;

  @NonNull
  public final ImageView todaysCartBtn;

  @NonNull
  public final ImageView todaysViewImage1;

  @NonNull
  public final ImageView todaysWishBtn;

  /**
   * Private, so instances exist only through bind, with every field already non-null.
   */
  private ViewTodaysItemBinding(@NonNull CardView rootView, @NonNull ImageView checkBox1,
      @NonNull ImageView iconAuction1, @NonNull ConstraintLayout image1Container,
      @NonNull RelativeLayout image1Layout, @NonNull ImageView todaysCartBtn,
      @NonNull ImageView todaysViewImage1, @NonNull ImageView todaysWishBtn) {
    this.rootView = rootView;
    this.checkBox1 = checkBox1;
    this.iconAuction1 = iconAuction1;
    this.image1Container = image1Container;
    this.image1Layout = image1Layout;
    this.todaysCartBtn = todaysCartBtn;
    this.todaysViewImage1 = todaysViewImage1;
    this.todaysWishBtn = todaysWishBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTodaysItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTodaysItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so root is the CardView itself. addView attaches it when
    // attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.view_todays_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTodaysItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break carries the failing ID out of the block.
    // For example, if check_box1 is found but icon_auction1 is not, id holds R.id.icon_auction1 at
    // the throw.
    missingId: {
      id = R.id.check_box1;
      ImageView checkBox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox1 == null) {
        break missingId;
      }

      id = R.id.icon_auction1;
      ImageView iconAuction1 = ViewBindings.findChildViewById(rootView, id);
      if (iconAuction1 == null) {
        break missingId;
      }

      id = R.id.image1_container;
      ConstraintLayout image1Container = ViewBindings.findChildViewById(rootView, id);
      if (image1Container == null) {
        break missingId;
      }

      id = R.id.image1_layout;
      RelativeLayout image1Layout = ViewBindings.findChildViewById(rootView, id);
      if (image1Layout == null) {
        break missingId;
      }

      id = R.id.todays_cart_btn;
      ImageView todaysCartBtn = ViewBindings.findChildViewById(rootView, id);
      if (todaysCartBtn == null) {
        break missingId;
      }

      id = R.id.todays_view_image1;
      ImageView todaysViewImage1 = ViewBindings.findChildViewById(rootView, id);
      if (todaysViewImage1 == null) {
        break missingId;
      }

      id = R.id.todays_wish_btn;
      ImageView todaysWishBtn = ViewBindings.findChildViewById(rootView, id);
      if (todaysWishBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a CardView.
      return new ViewTodaysItemBinding((CardView) rootView, checkBox1, iconAuction1,
          image1Container, image1Layout, todaysCartBtn, todaysViewImage1, todaysWishBtn);
    }
    // Reached only by a break; getResourceName renders the ID as its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
