/*
 * Binds the item_deal_recommand_type3 layout: a RelativeLayout root with a title, a top margin
 * view, a content layout and three embedded cells item1, item2 and item3. Each cell is wrapped in
 * an ItemDealRecommendT2Binding, so callers reach each cell's image and price through item1, item2
 * and item3. Both inflate overloads end in bind. bind checks the content layout, then binds the
 * three cells in order, then checks the remaining views, and throws on the first ID it cannot
 * find.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ItemDealRecommandType3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Nested binding for the cell under R.id.item1; its image and price views are searched only
   * inside that cell.
   */
  @NonNull
  public final ItemDealRecommendT2Binding item1;

  @NonNull
  public final ItemDealRecommendT2Binding item2;

  @NonNull
  public final ItemDealRecommendT2Binding item3;

  @NonNull
  public final TextView recommendType3Title;

  @NonNull
  public final View recommendType3TopMargin;

  @NonNull
  public final LinearLayout titleLayout;

  private ItemDealRecommandType3Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ItemDealRecommendT2Binding item1,
      @NonNull ItemDealRecommendT2Binding item2, @NonNull ItemDealRecommendT2Binding item3,
      @NonNull TextView recommendType3Title, @NonNull View recommendType3TopMargin,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.recommendType3Title = recommendType3Title;
    this.recommendType3TopMargin = recommendType3TopMargin;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDealRecommandType3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDealRecommandType3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate never attaches, so bind gets the inflated root; manual attaching below requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_deal_recommand_type3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDealRecommandType3Binding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out to the error path, with id already naming the missing view.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.item1;
      View item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }
      // The nested bind throws its own exception if image_view or price_view is missing inside the
      // cell, which stops this bind before later IDs are checked.
      ItemDealRecommendT2Binding binding_item1 = ItemDealRecommendT2Binding.bind(item1);

      id = R.id.item2;
      View item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }
      ItemDealRecommendT2Binding binding_item2 = ItemDealRecommendT2Binding.bind(item2);

      id = R.id.item3;
      View item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }
      // The three cells bind strictly in the order item1, item2, item3, so a fault inside item1 is
      // reported even when item3 is also absent.
      ItemDealRecommendT2Binding binding_item3 = ItemDealRecommendT2Binding.bind(item3);

      id = R.id.recommend_type3_title;
      TextView recommendType3Title = ViewBindings.findChildViewById(rootView, id);
      if (recommendType3Title == null) {
        break missingId;
      }

      id = R.id.recommend_type3_top_margin;
      View recommendType3TopMargin = ViewBindings.findChildViewById(rootView, id);
      if (recommendType3TopMargin == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only after every lookup and all three nested binds succeeded; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new ItemDealRecommandType3Binding((RelativeLayout) rootView, contentLayout,
          binding_item1, binding_item2, binding_item3, recommendType3Title,
          recommendType3TopMargin, titleLayout);
    }
    // For example, if all three cells bind but recommend_type3_top_margin is absent, id holds
    // R.id.recommend_type3_top_margin and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
