/*
 * Binds the recent-brand item layout that has no logo or inner layout: the follow and official
 * images, the goods-count and name texts, and the root. It shares the lookup order and child IDs
 * of the full recent-brand binding, minus those two views. Code that uses this holder must
 * therefore not reach for a logo view. The inflate overloads delegate to bind, which throws at the
 * first child it cannot find.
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

public final class ViewItemRecentBrandNoLogoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView recentBrandFollow;

  @NonNull
  public final TextView recentBrandGoodsCount;

  @NonNull
  public final ImageView recentBrandOfficial;

  @NonNull
  public final ConstraintLayout recentBrandRootLayout;

  @NonNull
  public final TextView recentBrandText;

  private ViewItemRecentBrandNoLogoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView recentBrandFollow, @NonNull TextView recentBrandGoodsCount,
      @NonNull ImageView recentBrandOfficial, @NonNull ConstraintLayout recentBrandRootLayout,
      @NonNull TextView recentBrandText) {
    this.rootView = rootView;
    this.recentBrandFollow = recentBrandFollow;
    this.recentBrandGoodsCount = recentBrandGoodsCount;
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
  public static ViewItemRecentBrandNoLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemRecentBrandNoLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still applies the parent's layout parameters to the root; attaching
    // follows only when requested, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_item_recent_brand_no_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemRecentBrandNoLogoBinding bind(@NonNull View rootView) {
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

      id = R.id.recent_brand_official;
      ImageView recentBrandOfficial = ViewBindings.findChildViewById(rootView, id);
      if (recentBrandOfficial == null) {
        break missingId;
      }

      // findChildViewById never matches the root itself, so the root is reused by casting;
      // recentBrandRootLayout and getRoot() then return one object, and a root of another type
      // throws ClassCastException.
      ConstraintLayout recentBrandRootLayout = (ConstraintLayout) rootView;

      id = R.id.recent_brand_text;
      TextView recentBrandText = ViewBindings.findChildViewById(rootView, id);
      if (recentBrandText == null) {
        break missingId;
      }

      return new ViewItemRecentBrandNoLogoBinding((ConstraintLayout) rootView, recentBrandFollow,
          recentBrandGoodsCount, recentBrandOfficial, recentBrandRootLayout, recentBrandText);
    }
    // id still names the last lookup attempted. For example, it holds R.id.recent_brand_text when
    // the three earlier views are present but the name text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
