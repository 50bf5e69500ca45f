/*
 * Binds the fragment_category_classification layout, whose root is a NestedScrollableHost, to a
 * ViewPager and a GalleryNavigator found under it by id. inflate builds the tree without
 * attaching, adds it to parent when asked, and hands it to bind; bind either returns a binding
 * with both views set or throws naming the missing id.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import net.sytador.common.R;
import net.sytador.common.views.GalleryNavigator;
import net.sytador.common.views.NestedScrollableHost;

public final class FragmentCategoryClassificationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollableHost rootView;

  @NonNull
  public final ViewPager categoryClassItemLayout;

  @NonNull
  public final GalleryNavigator categoryClassItemNavigator;

  private FragmentCategoryClassificationBinding(@NonNull NestedScrollableHost rootView,
      @NonNull ViewPager categoryClassItemLayout,
      @NonNull GalleryNavigator categoryClassItemNavigator) {
    this.rootView = rootView;
    this.categoryClassItemLayout = categoryClassItemLayout;
    this.categoryClassItemNavigator = categoryClassItemNavigator;
  }

  @Override
  @NonNull
  public NestedScrollableHost getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryClassificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, which bind casts;
    // attaching, if asked, happens through addView afterwards.
    View root = inflater.inflate(R.layout.fragment_category_classification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryClassificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.category_class_item_layout;
      ViewPager categoryClassItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryClassItemLayout == null) {
        break missingId;
      }

      id = R.id.category_class_item_navigator;
      GalleryNavigator categoryClassItemNavigator = ViewBindings.findChildViewById(rootView, id);
      if (categoryClassItemNavigator == null) {
        break missingId;
      }

      // rootView must itself be a NestedScrollableHost; any other view, even one containing both
      // ids, passes the lookups and then throws ClassCastException here.
      return new FragmentCategoryClassificationBinding((NestedScrollableHost) rootView,
          categoryClassItemLayout, categoryClassItemNavigator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
