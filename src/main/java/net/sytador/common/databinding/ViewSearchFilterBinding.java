/*
 * Wraps the view_search_filter layout, a RelativeLayout root with sixteen required child views
 * exposed as public final fields: text views, image buttons, containers and divider views. Both
 * inflate methods end in bind. bind looks the children up one by one and either builds the binding
 * with all of them or throws, naming the first one it could not find.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewSearchFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCategory;

  @NonNull
  public final LinearLayout btnCategoryContainer;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View btnCategoryLine;

  @NonNull
  public final ImageView btnFeedback;

  @NonNull
  public final ImageView btnFilter;

  @NonNull
  public final ImageView btnFree;

  @NonNull
  public final TextView btnLocation;

  @NonNull
  public final ImageView btnOfficialBrand;

  @NonNull
  public final ImageView btnQuick;

  @NonNull
  public final ImageView btnSort;

  @NonNull
  public final ImageView btnViewType;

  /**
   * Also a plain View; callers needing a subtype must cast.
   */
  @NonNull
  public final View categoryFilterDivider;

  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final ImageView imgBtnCategory;

  @NonNull
  public final ImageView imgBtnCategoryShow;

  /**
   * The constructor is private, so instances come only from bind, which reaches it only after
   * every lookup returned non-null.
   */
  private ViewSearchFilterBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCategory,
      @NonNull LinearLayout btnCategoryContainer, @NonNull View btnCategoryLine,
      @NonNull ImageView btnFeedback, @NonNull ImageView btnFilter, @NonNull ImageView btnFree,
      @NonNull TextView btnLocation, @NonNull ImageView btnOfficialBrand,
      @NonNull ImageView btnQuick, @NonNull ImageView btnSort, @NonNull ImageView btnViewType,
      @NonNull View categoryFilterDivider, @NonNull LinearLayout categoryLayout,
      @NonNull LinearLayout filterLayout, @NonNull ImageView imgBtnCategory,
      @NonNull ImageView imgBtnCategoryShow) {
    this.rootView = rootView;
    this.btnCategory = btnCategory;
    this.btnCategoryContainer = btnCategoryContainer;
    this.btnCategoryLine = btnCategoryLine;
    this.btnFeedback = btnFeedback;
    this.btnFilter = btnFilter;
    this.btnFree = btnFree;
    this.btnLocation = btnLocation;
    this.btnOfficialBrand = btnOfficialBrand;
    this.btnQuick = btnQuick;
    this.btnSort = btnSort;
    this.btnViewType = btnViewType;
    this.categoryFilterDivider = categoryFilterDivider;
    this.categoryLayout = categoryLayout;
    this.filterLayout = filterLayout;
    this.imgBtnCategory = imgBtnCategory;
    this.imgBtnCategoryShow = imgBtnCategoryShow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build layout params from it. The
    // explicit addView then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_search_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchFilterBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a lookup fails and the block is left, id still
    // names the view that was missing. Lookups stop at the first failure.
    int id;
    missingId: {
      // For example, if btn_category and btn_category_container are found but btn_category_line is
      // not, id is R.id.btn_category_line at the break and the thirteen later lookups never run.
      id = R.id.btn_category;
      // findChildViewById searches below rootView, not rootView itself, and a null result is the
      // only failure signal here.
      TextView btnCategory = ViewBindings.findChildViewById(rootView, R.id.btn_category);
      if (btnCategory == null) {
        break missingId;
      }

      id = R.id.btn_category_container;
      LinearLayout btnCategoryContainer = ViewBindings.findChildViewById(rootView, R.id.btn_category_container);
      if (btnCategoryContainer == null) {
        break missingId;
      }

      id = R.id.btn_category_line;
      View btnCategoryLine = ViewBindings.findChildViewById(rootView, R.id.btn_category_line);
      if (btnCategoryLine == null) {
        break missingId;
      }

      id = R.id.btn_feedback;
      ImageView btnFeedback = ViewBindings.findChildViewById(rootView, R.id.btn_feedback);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btn_filter;
      ImageView btnFilter = ViewBindings.findChildViewById(rootView, R.id.btn_filter);
      if (btnFilter == null) {
        break missingId;
      }

      // Each lookup is typed by the variable it assigns; a view with this id but another class
      // would fail at that assignment rather than through the missing-id path.
      id = R.id.btn_free;
      ImageView btnFree = ViewBindings.findChildViewById(rootView, R.id.btn_free);
      if (btnFree == null) {
        break missingId;
      }

      id = R.id.btn_location;
      TextView btnLocation = ViewBindings.findChildViewById(rootView, R.id.btn_location);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.btn_official_brand;
      ImageView btnOfficialBrand = ViewBindings.findChildViewById(rootView, R.id.btn_official_brand);
      if (btnOfficialBrand == null) {
        break missingId;
      }

      id = R.id.btn_quick;
      ImageView btnQuick = ViewBindings.findChildViewById(rootView, R.id.btn_quick);
      if (btnQuick == null) {
        break missingId;
      }

      id = R.id.btn_sort;
      ImageView btnSort = ViewBindings.findChildViewById(rootView, R.id.btn_sort);
      if (btnSort == null) {
        break missingId;
      }

      id = R.id.btn_view_type;
      ImageView btnViewType = ViewBindings.findChildViewById(rootView, R.id.btn_view_type);
      if (btnViewType == null) {
        break missingId;
      }

      id = R.id.category_filter_divider;
      View categoryFilterDivider = ViewBindings.findChildViewById(rootView, R.id.category_filter_divider);
      if (categoryFilterDivider == null) {
        break missingId;
      }

      id = R.id.category_layout;
      LinearLayout categoryLayout = ViewBindings.findChildViewById(rootView, R.id.category_layout);
      if (categoryLayout == null) {
        break missingId;
      }

      // filter_layout and category_layout are both required, though they are containers for other
      // views already checked above.
      id = R.id.filter_layout;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, R.id.filter_layout);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.img_btn_category;
      ImageView imgBtnCategory = ViewBindings.findChildViewById(rootView, R.id.img_btn_category);
      if (imgBtnCategory == null) {
        break missingId;
      }

      id = R.id.img_btn_category_show;
      ImageView imgBtnCategoryShow = ViewBindings.findChildViewById(rootView, R.id.img_btn_category_show);
      if (imgBtnCategoryShow == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all sixteen lookups succeed. A root of another
      // type throws ClassCastException here, not the missing-view error.
      return new ViewSearchFilterBinding((RelativeLayout) rootView, btnCategory,
          btnCategoryContainer, btnCategoryLine, btnFeedback, btnFilter, btnFree, btnLocation,
          btnOfficialBrand, btnQuick, btnSort, btnViewType, categoryFilterDivider, categoryLayout,
          filterLayout, imgBtnCategory, imgBtnCategoryShow);
    }
    // getResourceName gives the full package:type/entry name for id, so the message names the
    // missing view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown rather than returning null, so callers never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
