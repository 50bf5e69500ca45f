/*
 * Binds the category brand layout, an icon and a title inside a FrameLayout root. It looks both up
 * by id and fails with the missing id's name if either is absent.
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

public final class ViewCategoryBrandBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView categoryBrandIcon;

  @NonNull
  public final TextView categoryBrandTitle;

  private ViewCategoryBrandBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView categoryBrandIcon, @NonNull TextView categoryBrandTitle) {
    this.rootView = rootView;
    this.categoryBrandIcon = categoryBrandIcon;
    this.categoryBrandTitle = categoryBrandTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategoryBrandBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategoryBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_category_brand, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategoryBrandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is checked before the title, so when both are missing the error names
      // category_brand_icon.
      id = R.id.category_brand_icon;
      ImageView categoryBrandIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryBrandIcon == null) {
        break missingId;
      }

      id = R.id.category_brand_title;
      TextView categoryBrandTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryBrandTitle == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout means bind accepts only a FrameLayout root that has both
      // child ids.
      return new ViewCategoryBrandBinding((FrameLayout) rootView, categoryBrandIcon,
          categoryBrandTitle);
    }
    // getResourceName turns the failed id into its full resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
