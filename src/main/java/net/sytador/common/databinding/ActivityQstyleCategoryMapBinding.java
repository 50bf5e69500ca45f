/*
 * Binds the category map layout, rooted at a LinearLayout, to typed final fields. bind finds six
 * children by id, and categoryRoot is the root itself. Both inflate overloads lead into bind,
 * which either returns a complete binding or throws a NullPointerException naming the first child
 * id it could not find.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import net.sytador.common.R;

public final class ActivityQstyleCategoryMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView categoryCancelBtn;

  @NonNull
  public final ImageView categoryGradientView;

  @NonNull
  public final TabLayout categoryGroupTab;

  @NonNull
  public final RecyclerView categoryItemList;

  @NonNull
  public final LinearLayout categoryRoot;

  @NonNull
  public final TabLayout categorySubTab;

  @NonNull
  public final ToggleButton toggleButton;

  /**
   * Private, so only bind can create instances, after all six lookups succeed; rootView and
   * categoryRoot receive the same view.
   */
  private ActivityQstyleCategoryMapBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView categoryCancelBtn, @NonNull ImageView categoryGradientView,
      @NonNull TabLayout categoryGroupTab, @NonNull RecyclerView categoryItemList,
      @NonNull LinearLayout categoryRoot, @NonNull TabLayout categorySubTab,
      @NonNull ToggleButton toggleButton) {
    this.rootView = rootView;
    this.categoryCancelBtn = categoryCancelBtn;
    this.categoryGradientView = categoryGradientView;
    this.categoryGroupTab = categoryGroupTab;
    this.categoryItemList = categoryItemList;
    this.categoryRoot = categoryRoot;
    this.categorySubTab = categorySubTab;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQstyleCategoryMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is not forwarded to the inflater, which therefore returns the inflated root
   * itself. The parent only supplies layout params, and addView attaches the root when asked,
   * which needs a non-null parent.
   */
  @NonNull
  public static ActivityQstyleCategoryMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qstyle_category_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQstyleCategoryMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.category_cancel_btn;
      ImageView categoryCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (categoryCancelBtn == null) {
        break missingId;
      }

      id = R.id.category_gradient_view;
      ImageView categoryGradientView = ViewBindings.findChildViewById(rootView, id);
      if (categoryGradientView == null) {
        break missingId;
      }

      id = R.id.category_group_tab;
      TabLayout categoryGroupTab = ViewBindings.findChildViewById(rootView, id);
      if (categoryGroupTab == null) {
        break missingId;
      }

      id = R.id.category_item_list;
      RecyclerView categoryItemList = ViewBindings.findChildViewById(rootView, id);
      if (categoryItemList == null) {
        break missingId;
      }

      // Cast rather than looked up, because the root is this view. It follows four successful
      // lookups, so a root that is not a LinearLayout throws ClassCastException only after
      // category_item_list is found.
      LinearLayout categoryRoot = (LinearLayout) rootView;

      id = R.id.category_sub_tab;
      TabLayout categorySubTab = ViewBindings.findChildViewById(rootView, id);
      if (categorySubTab == null) {
        break missingId;
      }

      id = R.id.toggle_button;
      ToggleButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      // The root cast here repeats the categoryRoot cast, which has already succeeded, so
      // construction itself cannot fail.
      return new ActivityQstyleCategoryMapBinding((LinearLayout) rootView, categoryCancelBtn,
          categoryGradientView, categoryGroupTab, categoryItemList, categoryRoot, categorySubTab,
          toggleButton);
    }
    // Example: with category_sub_tab absent, the first four lookups and the root cast pass, id
    // holds R.id.category_sub_tab, and the thrown message names that resource; toggle_button is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
