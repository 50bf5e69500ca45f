/*
 * Binds the recent-brand item layout: follow, logo and official images, goods-count and name
 * texts, an inner ConstraintLayout, and the root. The inflate overloads create the view and
 * delegate to bind. bind looks the children up one by one in a fixed order and builds the holder
 * only after every lookup succeeds. Otherwise it throws at the first gap. recentBrandRootLayout
 * and getRoot() refer to the same root view.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewItemRecentBrandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView recentBrandFollow;

  @NonNull
  public final TextView recentBrandGoodsCount;

  @NonNull
  public final ConstraintLayout recentBrandLayout;

  @NonNull
  public final ImageView recentBrandLogo;

  @NonNull
  public final ImageView recentBrandOfficial;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by an
   * ID lookup.
   */
  @NonNull
  public final ConstraintLayout recentBrandRootLayout;

  @NonNull
  public final TextView recentBrandText;

  private ViewItemRecentBrandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView recentBrandFollow, @NonNull TextView recentBrandGoodsCount,
      @NonNull ConstraintLayout recentBrandLayout, @NonNull ImageView recentBrandLogo,
      @NonNull ImageView recentBrandOfficial, @NonNull ConstraintLayout recentBrandRootLayout,
      @NonNull TextView recentBrandText) {
    this.rootView = rootView;
    this.recentBrandFollow = recentBrandFollow;
    this.recentBrandGoodsCount = recentBrandGoodsCount;
    this.recentBrandLayout = recentBrandLayout;
    this.recentBrandLogo = recentBrandLogo;
    this.recentBrandOfficial = recentBrandOfficial;
    this.recentBrandRootLayout = recentBrandRootLayout;
    this.recentBrandText = recentBrandText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemRecentBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemRecentBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; attaching happens afterwards
    // and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_item_recent_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemRecentBrandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recent_brand_follow;
      ImageView recentBrandFollow = ViewBindings.findChildViewById(rootView, id);
      if (recentBrandFollow == null) {
        break missingId;
      }

      id = R.id.recent_brand_goods_count;
      TextView recentBrandGoodsCount = ViewBindings.findChildViewById(rootView, id);
      if (recentBrandGoodsCount == null) {
        break missingId;
      }

      // The generic result is cast to ConstraintLayout at this assignment, so a view of another
      // type under this ID throws ClassCastException rather than reaching the null check.
      id = R.id.recent_brand_layout;
      ConstraintLayout recentBrandLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentBrandLayout == null) {
        break missingId;
      }

      id = R.id.recent_brand_logo;
      ImageView recentBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (recentBrandLogo == null) {
        break missingId;
      }

      id = R.id.recent_brand_official;
      ImageView recentBrandOfficial = ViewBindings.findChildViewById(rootView, id);
      if (recentBrandOfficial == null) {
        break missingId;
      }

      // The root's own ID is not searched, because findChildViewById skips the view it is given;
      // casting the root instead fails with ClassCastException if the layout's root is not a
      // ConstraintLayout.
      ConstraintLayout recentBrandRootLayout = (ConstraintLayout) rootView;

      id = R.id.recent_brand_text;
      TextView recentBrandText = ViewBindings.findChildViewById(rootView, id);
      if (recentBrandText == null) {
        break missingId;
      }

      return new ViewItemRecentBrandBinding((ConstraintLayout) rootView, recentBrandFollow,
          recentBrandGoodsCount, recentBrandLayout, recentBrandLogo, recentBrandOfficial,
          recentBrandRootLayout, recentBrandText);
    }
    // Only a break reaches this line, and id still holds the ID whose lookup returned null. For
    // example, if the follow, goods-count, inner-layout and logo lookups succeed but the official
    // image is missing, the message names R.id.recent_brand_official.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
