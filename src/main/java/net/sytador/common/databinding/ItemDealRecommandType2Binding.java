/*
 * Binds the item_deal_recommand_type2 layout: a RelativeLayout root with a title, a top margin
 * view, a content layout and two embedded cells with IDs item1 and item2. Each embedded cell is
 * bound through ItemDealRecommendT1Binding, so item1 and item2 expose that class's image, price
 * and title references instead of raw views. Both inflate overloads end in bind, which either
 * returns a fully populated binding or throws on the first missing ID.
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

public final class ItemDealRecommandType2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Nested binding whose getRoot is the view found under R.id.item1 in this layout.
   */
  @NonNull
  public final ItemDealRecommendT1Binding item1;

  @NonNull
  public final ItemDealRecommendT1Binding item2;

  @NonNull
  public final TextView recommendType2Title;

  @NonNull
  public final View recommendType2TopMargin;

  @NonNull
  public final LinearLayout titleLayout;

  private ItemDealRecommandType2Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ItemDealRecommendT1Binding item1,
      @NonNull ItemDealRecommendT1Binding item2, @NonNull TextView recommendType2Title,
      @NonNull View recommendType2TopMargin, @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.item1 = item1;
    this.item2 = item2;
    this.recommendType2Title = recommendType2Title;
    this.recommendType2TopMargin = recommendType2TopMargin;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDealRecommandType2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDealRecommandType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so bind receives the inflated root; attaching happens separately when
    // requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_deal_recommand_type2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDealRecommandType2Binding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it naming the first view that could not be
    // found.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.item1;
      // The cell is found as a plain View and then wrapped. The nested bind throws its own
      // exception if image_view, price_view or title_view is absent inside it, before item2 is
      // looked up.
      View item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }
      ItemDealRecommendT1Binding binding_item1 = ItemDealRecommendT1Binding.bind(item1);

      id = R.id.item2;
      View item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }
      // The same ID names are looked up again, but only inside item2, so the two nested bindings
      // hold separate views.
      ItemDealRecommendT1Binding binding_item2 = ItemDealRecommendT1Binding.bind(item2);

      id = R.id.recommend_type2_title;
      TextView recommendType2Title = ViewBindings.findChildViewById(rootView, id);
      if (recommendType2Title == null) {
        break missingId;
      }

      id = R.id.recommend_type2_top_margin;
      View recommendType2TopMargin = ViewBindings.findChildViewById(rootView, id);
      if (recommendType2TopMargin == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when every lookup and both nested binds succeeded; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new ItemDealRecommandType2Binding((RelativeLayout) rootView, contentLayout,
          binding_item1, binding_item2, recommendType2Title, recommendType2TopMargin, titleLayout);
    }
    // For example, if both items bind but recommend_type2_title is absent, id still holds
    // R.id.recommend_type2_title here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
