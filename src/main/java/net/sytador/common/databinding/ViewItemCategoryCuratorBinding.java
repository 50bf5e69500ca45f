/*
 * Binds a curator item made of a profile image and a badge image inside an image container, plus
 * title, info and description texts, all under a RelativeLayout root. The inflate overloads
 * inflate the layout and pass it to bind, which resolves six children in a fixed order and fails
 * fast on the first missing one. The resulting object only holds references, so changing the
 * layout's ids or widget types requires matching changes here. Failing lookups surface as a
 * NullPointerException naming the resource rather than as a null field later.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewItemCategoryCuratorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView curatorDescription;

  @NonNull
  public final TextView curatorInfo;

  @NonNull
  public final TextView curatorTitle;

  /**
   * This container is itself a child found by id, so it must not be the layout's root, which
   * findChildViewById does not search.
   */
  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final ImageView profileImage;

  private ViewItemCategoryCuratorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView badgeImage, @NonNull TextView curatorDescription,
      @NonNull TextView curatorInfo, @NonNull TextView curatorTitle,
      @NonNull RelativeLayout imageLayout, @NonNull ImageView profileImage) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.curatorDescription = curatorDescription;
    this.curatorInfo = curatorInfo;
    this.curatorTitle = curatorTitle;
    this.imageLayout = imageLayout;
    this.profileImage = profileImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemCategoryCuratorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is involved, so the root keeps only the layout params that inflation assigns
    // without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemCategoryCuratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but the root is attached only if
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_item_category_curator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemCategoryCuratorBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, with id naming it.
    int id;
    missingId: {
      id = R.id.badge_image;
      // Lookups run in the order badge, description, info, title, image container, profile image;
      // with several views missing, the earliest in this order is reported.
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.curator_description;
      TextView curatorDescription = ViewBindings.findChildViewById(rootView, id);
      if (curatorDescription == null) {
        break missingId;
      }

      id = R.id.curator_info;
      TextView curatorInfo = ViewBindings.findChildViewById(rootView, id);
      if (curatorInfo == null) {
        break missingId;
      }

      id = R.id.curator_title;
      TextView curatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (curatorTitle == null) {
        break missingId;
      }

      id = R.id.image_layout;
      // Asking for a RelativeLayout means a different widget under this id throws
      // ClassCastException instead of yielding null.
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      // The root is cast, not looked up, and must be a RelativeLayout.
      return new ViewItemCategoryCuratorBinding((RelativeLayout) rootView, badgeImage,
          curatorDescription, curatorInfo, curatorTitle, imageLayout, profileImage);
    }
    // getResourceName turns the int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
