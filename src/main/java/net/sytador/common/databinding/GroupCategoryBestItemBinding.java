/*
 * Wraps an inflated group_category_best_item tree whose root is a LinearLayout and exposes eleven
 * of its child views as final fields. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or call bind on a view tree they already hold. bind
 * looks up each child by ID in a fixed order and throws at the first ID it cannot find. A
 * constructed instance therefore has every field set. The instance holds references only and does
 * not change after construction.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.SquareImageView;
import net.sytador.common.views.UnitItemView;

public final class GroupCategoryBestItemBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot and kept private so callers reach it only
   * through that method.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bestDividerLine;

  @NonNull
  public final SquareImageView bestImage;

  @NonNull
  public final CellItemTextView bestPrice;

  @NonNull
  public final TextView bestRank;

  @NonNull
  public final CellItemTextView bestRetailPrice;

  @NonNull
  public final RelativeLayout bestRootLayout;

  @NonNull
  public final CellItemTextView blindBestPrice;

  @NonNull
  public final AppCompatTextView onlySupporterFlag;

  @NonNull
  public final RelativeLayout priceLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final UnitItemView unitText;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private GroupCategoryBestItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bestDividerLine, @NonNull SquareImageView bestImage,
      @NonNull CellItemTextView bestPrice, @NonNull TextView bestRank,
      @NonNull CellItemTextView bestRetailPrice, @NonNull RelativeLayout bestRootLayout,
      @NonNull CellItemTextView blindBestPrice, @NonNull AppCompatTextView onlySupporterFlag,
      @NonNull RelativeLayout priceLayout, @NonNull TextView titleText,
      @NonNull UnitItemView unitText) {
    this.rootView = rootView;
    this.bestDividerLine = bestDividerLine;
    this.bestImage = bestImage;
    this.bestPrice = bestPrice;
    this.bestRank = bestRank;
    this.bestRetailPrice = bestRetailPrice;
    this.bestRootLayout = bestRootLayout;
    this.blindBestPrice = blindBestPrice;
    this.onlySupporterFlag = onlySupporterFlag;
    this.priceLayout = priceLayout;
    this.titleText = titleText;
    this.unitText = unitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static GroupCategoryBestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupCategoryBestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately below, so attachToParent true needs a non-null parent, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.group_category_best_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupCategoryBestItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the view that was not
    // found. For example, if best_divider_line is found but best_image is not, id holds
    // R.id.best_image when control leaves the block.
    missingId: {
      id = R.id.best_divider_line;
      ImageView bestDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (bestDividerLine == null) {
        break missingId;
      }

      id = R.id.best_image;
      SquareImageView bestImage = ViewBindings.findChildViewById(rootView, id);
      if (bestImage == null) {
        break missingId;
      }

      id = R.id.best_price;
      CellItemTextView bestPrice = ViewBindings.findChildViewById(rootView, id);
      if (bestPrice == null) {
        break missingId;
      }

      id = R.id.best_rank;
      TextView bestRank = ViewBindings.findChildViewById(rootView, id);
      if (bestRank == null) {
        break missingId;
      }

      id = R.id.best_retail_price;
      CellItemTextView bestRetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (bestRetailPrice == null) {
        break missingId;
      }

      id = R.id.best_root_layout;
      RelativeLayout bestRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (bestRootLayout == null) {
        break missingId;
      }

      id = R.id.blind_best_price;
      CellItemTextView blindBestPrice = ViewBindings.findChildViewById(rootView, id);
      if (blindBestPrice == null) {
        break missingId;
      }

      id = R.id.only_supporter_flag;
      AppCompatTextView onlySupporterFlag = ViewBindings.findChildViewById(rootView, id);
      if (onlySupporterFlag == null) {
        break missingId;
      }

      id = R.id.price_layout;
      RelativeLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.unit_text;
      UnitItemView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new GroupCategoryBestItemBinding((LinearLayout) rootView, bestDividerLine, bestImage,
          bestPrice, bestRank, bestRetailPrice, bestRootLayout, blindBestPrice, onlySupporterFlag,
          priceLayout, titleText, unitText);
    }
    // Turns the numeric ID into its resource name so the exception message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
