/*
 * Binds the view_todays_theme layout, a CardView root with seven required children: three layout
 * containers (a RelativeLayout, a ConstraintLayout and a FrameLayout), three ImageViews and a
 * TextView. inflate produces the tree without attaching it, adds it to the parent when asked, and
 * passes it to bind. bind finds each child by ID in field order and constructs the binding only
 * when none is missing.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewTodaysThemeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView checkBox1;

  @NonNull
  public final RelativeLayout image1Layout;

  @NonNull
  public final ConstraintLayout imageContainer;

  /**
   * Typed as a FrameLayout; bind looks it up under R.id.imageView.
   */
  @NonNull
  public final FrameLayout imageView;

  @NonNull
  public final TextView themeTitle;

  @NonNull
  public final ImageView themeViewImage1;

  @NonNull
  public final ImageView themeWishBtn;

  /**
   * Private: only bind creates instances, after all seven lookups succeed.
   */
  private ViewTodaysThemeBinding(@NonNull CardView rootView, @NonNull ImageView checkBox1,
      @NonNull RelativeLayout image1Layout, @NonNull ConstraintLayout imageContainer,
      @NonNull FrameLayout imageView, @NonNull TextView themeTitle,
      @NonNull ImageView themeViewImage1, @NonNull ImageView themeWishBtn) {
    this.rootView = rootView;
    this.checkBox1 = checkBox1;
    this.image1Layout = image1Layout;
    this.imageContainer = imageContainer;
    this.imageView = imageView;
    this.themeTitle = themeTitle;
    this.themeViewImage1 = themeViewImage1;
    this.themeWishBtn = themeWishBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTodaysThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTodaysThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the CardView root is returned. addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_todays_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTodaysThemeBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup, break exits with id still holding that step's ID, so the exception names
    // the first missing view in this order. IDs such as check_box1 and image1_layout are also
    // looked up by the view_todays_item binding, but each lookup searches only under the root it
    // is given.
    missingId: {
      id = R.id.check_box1;
      ImageView checkBox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox1 == null) {
        break missingId;
      }

      id = R.id.image1_layout;
      RelativeLayout image1Layout = ViewBindings.findChildViewById(rootView, id);
      if (image1Layout == null) {
        break missingId;
      }

      id = R.id.image_container;
      ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.imageView;
      FrameLayout imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.theme_title;
      TextView themeTitle = ViewBindings.findChildViewById(rootView, id);
      if (themeTitle == null) {
        break missingId;
      }

      id = R.id.theme_view_image1;
      ImageView themeViewImage1 = ViewBindings.findChildViewById(rootView, id);
      if (themeViewImage1 == null) {
        break missingId;
      }

      id = R.id.theme_wish_btn;
      ImageView themeWishBtn = ViewBindings.findChildViewById(rootView, id);
      if (themeWishBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new ViewTodaysThemeBinding((CardView) rootView, checkBox1, image1Layout, imageContainer,
          imageView, themeTitle, themeViewImage1, themeWishBtn);
    }
    // Reached only by a break; converts the stored ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
