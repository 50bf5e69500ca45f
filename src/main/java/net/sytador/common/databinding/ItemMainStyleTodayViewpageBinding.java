/*
 * Binds item_main_style_today_viewpage, a LinearLayout that holds four included item views, each
 * wrapped in its own ItemMainStyleTodayBinding. bind finds each included view by id, then binds it
 * at once through ItemMainStyleTodayBinding.bind, so a failure can come from either level.
 * mainStBaseLayout is the root itself, so it and getRoot return the same LinearLayout.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ItemMainStyleTodayViewpageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding over the view with id item1; its own fields reach that item's image, price,
   * title and wish views.
   */
  @NonNull
  public final ItemMainStyleTodayBinding item1;

  @NonNull
  public final ItemMainStyleTodayBinding item2;

  @NonNull
  public final ItemMainStyleTodayBinding item3;

  @NonNull
  public final ItemMainStyleTodayBinding item4;

  @NonNull
  public final LinearLayout mainStBaseLayout;

  private ItemMainStyleTodayViewpageBinding(@NonNull LinearLayout rootView,
      @NonNull ItemMainStyleTodayBinding item1, @NonNull ItemMainStyleTodayBinding item2,
      @NonNull ItemMainStyleTodayBinding item3, @NonNull ItemMainStyleTodayBinding item4,
      @NonNull LinearLayout mainStBaseLayout) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.mainStBaseLayout = mainStBaseLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainStyleTodayViewpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainStyleTodayViewpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_style_today_viewpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainStyleTodayViewpageBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each item is looked up and bound before the next one is looked up. Example: if item3 is
    // absent, items one and two are already bound, id is R.id.item3, and those two bindings are
    // dropped when the exception is thrown.
    missingId: {
      id = R.id.item1;
      View item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }
      // If a child inside the item is missing, the nested bind throws with that child's id, not
      // item1. The item's view must also be a ConstraintLayout for the nested cast to succeed.
      ItemMainStyleTodayBinding binding_item1 = ItemMainStyleTodayBinding.bind(item1);

      id = R.id.item2;
      View item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }
      ItemMainStyleTodayBinding binding_item2 = ItemMainStyleTodayBinding.bind(item2);

      id = R.id.item3;
      View item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }
      ItemMainStyleTodayBinding binding_item3 = ItemMainStyleTodayBinding.bind(item3);

      id = R.id.item4;
      View item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }
      ItemMainStyleTodayBinding binding_item4 = ItemMainStyleTodayBinding.bind(item4);

      // This is the root rather than a searched child, so it needs no missing-id check.
      LinearLayout mainStBaseLayout = (LinearLayout) rootView;

      return new ItemMainStyleTodayViewpageBinding((LinearLayout) rootView, binding_item1,
          binding_item2, binding_item3, binding_item4, mainStBaseLayout);
    }
    // Only reached when an itemN view itself is missing; failures inside an item throw from the
    // nested bind and never get here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
