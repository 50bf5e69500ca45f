/*
 * Binds a page layout that holds four style items under a LinearLayout root. bind finds each
 * item's container by id, builds an ItemGroupStyleTodayBinding over it, and keeps the four results
 * together with the root, so one call prepares the whole page.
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

public final class ItemGroupStyleTodayViewpageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each item is a full nested binding, so callers reach its image, price, title and wish views
   * through it.
   */
  @NonNull
  public final ItemGroupStyleTodayBinding item1;

  @NonNull
  public final ItemGroupStyleTodayBinding item2;

  @NonNull
  public final ItemGroupStyleTodayBinding item3;

  @NonNull
  public final ItemGroupStyleTodayBinding item4;

  /**
   * The same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout mainStBaseLayout;

  private ItemGroupStyleTodayViewpageBinding(@NonNull LinearLayout rootView,
      @NonNull ItemGroupStyleTodayBinding item1, @NonNull ItemGroupStyleTodayBinding item2,
      @NonNull ItemGroupStyleTodayBinding item3, @NonNull ItemGroupStyleTodayBinding item4,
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
  public static ItemGroupStyleTodayViewpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupStyleTodayViewpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the parent supply layout params; the view is added
    // by hand afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_group_style_today_viewpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupStyleTodayViewpageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Items are resolved in order from one to four; the first absent one stops the rest and is
      // named in the error.
      id = R.id.item1;
      View item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }
      // The nested bind does its own lookups inside item1, so it can throw for a view within that
      // item even after item1 itself was found.
      ItemGroupStyleTodayBinding binding_item1 = ItemGroupStyleTodayBinding.bind(item1);

      id = R.id.item2;
      View item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }
      ItemGroupStyleTodayBinding binding_item2 = ItemGroupStyleTodayBinding.bind(item2);

      id = R.id.item3;
      View item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }
      ItemGroupStyleTodayBinding binding_item3 = ItemGroupStyleTodayBinding.bind(item3);

      id = R.id.item4;
      View item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }
      ItemGroupStyleTodayBinding binding_item4 = ItemGroupStyleTodayBinding.bind(item4);

      // Cast only after all four items are found; findChildViewById does not match the root, so
      // the root is taken directly.
      LinearLayout mainStBaseLayout = (LinearLayout) rootView;

      return new ItemGroupStyleTodayViewpageBinding((LinearLayout) rootView, binding_item1,
          binding_item2, binding_item3, binding_item4, mainStBaseLayout);
    }
    // Names only the four item container ids; failures inside an item come from the nested bind
    // with that item's own message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
