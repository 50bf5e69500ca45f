/*
 * Holds typed references to the eighteen required child views of the
 * shopping_item_home_best_seller_6item layout: six SquareImageView images, six CellItemTextView
 * price texts and six RelativeLayout item containers, numbered 1 to 6. Callers either inflate the
 * layout through one of the two inflate overloads or hand an already inflated view to bind. Both
 * paths end in bind, which resolves every child by id before the private constructor stores them.
 * The resulting binding never changes, so callers read its public final fields instead of
 * searching the hierarchy themselves, and getRoot supplies the ConstraintLayout to place in a view
 * tree.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.SquareImageView;

/**
 * Implements ViewBinding so that getRoot returns the layout's top-level view. Instances come only
 * from bind, because the constructor is private.
 */
public final class ShoppingItemHomeBestSeller6itemBinding implements ViewBinding {
  /**
   * Top-level view of the layout. It is private and reached through getRoot, whose return type
   * narrows ViewBinding's View to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The image, price text and item fields share one numbering, and bind fills each from the id
   * with the same number. For example, homeBestImage3 comes from R.id.home_best_image3.
   */
  @NonNull
  public final SquareImageView homeBestImage1;

  @NonNull
  public final SquareImageView homeBestImage2;

  @NonNull
  public final SquareImageView homeBestImage3;

  @NonNull
  public final SquareImageView homeBestImage4;

  @NonNull
  public final SquareImageView homeBestImage5;

  @NonNull
  public final SquareImageView homeBestImage6;

  /**
   * Price texts are the project's CellItemTextView type. The layout must declare these ids with
   * that class or a subclass, because findChildViewById returns the generic type the assignment
   * asks for.
   */
  @NonNull
  public final CellItemTextView homeBestPriceText1;

  @NonNull
  public final CellItemTextView homeBestPriceText2;

  @NonNull
  public final CellItemTextView homeBestPriceText3;

  @NonNull
  public final CellItemTextView homeBestPriceText4;

  @NonNull
  public final CellItemTextView homeBestPriceText5;

  @NonNull
  public final CellItemTextView homeBestPriceText6;

  /**
   * The six item containers are looked up last in bind, after all images and price texts.
   */
  @NonNull
  public final RelativeLayout item1;

  @NonNull
  public final RelativeLayout item2;

  @NonNull
  public final RelativeLayout item3;

  @NonNull
  public final RelativeLayout item4;

  @NonNull
  public final RelativeLayout item5;

  @NonNull
  public final RelativeLayout item6;

  /**
   * Only bind calls this constructor, after checking that each argument is non-null, so the
   * constructor just stores them.
   */
  private ShoppingItemHomeBestSeller6itemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SquareImageView homeBestImage1, @NonNull SquareImageView homeBestImage2,
      @NonNull SquareImageView homeBestImage3, @NonNull SquareImageView homeBestImage4,
      @NonNull SquareImageView homeBestImage5, @NonNull SquareImageView homeBestImage6,
      @NonNull CellItemTextView homeBestPriceText1, @NonNull CellItemTextView homeBestPriceText2,
      @NonNull CellItemTextView homeBestPriceText3, @NonNull CellItemTextView homeBestPriceText4,
      @NonNull CellItemTextView homeBestPriceText5, @NonNull CellItemTextView homeBestPriceText6,
      @NonNull RelativeLayout item1, @NonNull RelativeLayout item2, @NonNull RelativeLayout item3,
      @NonNull RelativeLayout item4, @NonNull RelativeLayout item5, @NonNull RelativeLayout item6) {
    this.rootView = rootView;
    this.homeBestImage1 = homeBestImage1;
    this.homeBestImage2 = homeBestImage2;
    this.homeBestImage3 = homeBestImage3;
    this.homeBestImage4 = homeBestImage4;
    this.homeBestImage5 = homeBestImage5;
    this.homeBestImage6 = homeBestImage6;
    this.homeBestPriceText1 = homeBestPriceText1;
    this.homeBestPriceText2 = homeBestPriceText2;
    this.homeBestPriceText3 = homeBestPriceText3;
    this.homeBestPriceText4 = homeBestPriceText4;
    this.homeBestPriceText5 = homeBestPriceText5;
    this.homeBestPriceText6 = homeBestPriceText6;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
  }

  /**
   * Returns the same ConstraintLayout on every call, and the covariant return type spares callers
   * a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. The root gets no layout params from a container and is
   * attached nowhere.
   */
  @NonNull
  public static ShoppingItemHomeBestSeller6itemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingItemHomeBestSeller6itemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is false even when attachToParent is true. The parent only
    // supplies layout params for the root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.shopping_item_home_best_seller_6item, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. When it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If a required child is missing, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Checks ids in a fixed order: images 1 to 6, then price texts 1 to 6, then items 1 to 6. It
   * fails on the first id that is absent. rootView must itself be a ConstraintLayout, or the cast
   * at construction throws ClassCastException.
   */
  @NonNull
  public static ShoppingItemHomeBestSeller6itemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before every lookup, so at a break it holds the id that failed. For
    // example, if images 1 to 6 are found but home_best_price_text3 is not, the block exits with
    // id equal to R.id.home_best_price_text3.
    missingId: {
      id = R.id.home_best_image1;
      // findChildViewById searches the descendants of rootView, not rootView itself. It returns
      // null, rather than throwing, when the id is absent or rootView has no children to search.
      SquareImageView homeBestImage1 = ViewBindings.findChildViewById(rootView, id);
      if (homeBestImage1 == null) {
        break missingId;
      }

      id = R.id.home_best_image2;
      SquareImageView homeBestImage2 = ViewBindings.findChildViewById(rootView, id);
      if (homeBestImage2 == null) {
        break missingId;
      }

      id = R.id.home_best_image3;
      SquareImageView homeBestImage3 = ViewBindings.findChildViewById(rootView, id);
      if (homeBestImage3 == null) {
        break missingId;
      }

      id = R.id.home_best_image4;
      SquareImageView homeBestImage4 = ViewBindings.findChildViewById(rootView, id);
      if (homeBestImage4 == null) {
        break missingId;
      }

      id = R.id.home_best_image5;
      SquareImageView homeBestImage5 = ViewBindings.findChildViewById(rootView, id);
      if (homeBestImage5 == null) {
        break missingId;
      }

      id = R.id.home_best_image6;
      SquareImageView homeBestImage6 = ViewBindings.findChildViewById(rootView, id);
      if (homeBestImage6 == null) {
        break missingId;
      }

      id = R.id.home_best_price_text1;
      CellItemTextView homeBestPriceText1 = ViewBindings.findChildViewById(rootView, id);
      if (homeBestPriceText1 == null) {
        break missingId;
      }

      id = R.id.home_best_price_text2;
      CellItemTextView homeBestPriceText2 = ViewBindings.findChildViewById(rootView, id);
      if (homeBestPriceText2 == null) {
        break missingId;
      }

      id = R.id.home_best_price_text3;
      CellItemTextView homeBestPriceText3 = ViewBindings.findChildViewById(rootView, id);
      if (homeBestPriceText3 == null) {
        break missingId;
      }

      id = R.id.home_best_price_text4;
      CellItemTextView homeBestPriceText4 = ViewBindings.findChildViewById(rootView, id);
      if (homeBestPriceText4 == null) {
        break missingId;
      }

      id = R.id.home_best_price_text5;
      CellItemTextView homeBestPriceText5 = ViewBindings.findChildViewById(rootView, id);
      if (homeBestPriceText5 == null) {
        break missingId;
      }

      id = R.id.home_best_price_text6;
      CellItemTextView homeBestPriceText6 = ViewBindings.findChildViewById(rootView, id);
      if (homeBestPriceText6 == null) {
        break missingId;
      }

      id = R.id.item1;
      RelativeLayout item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      RelativeLayout item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      RelativeLayout item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item4;
      RelativeLayout item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.item5;
      RelativeLayout item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }

      id = R.id.item6;
      RelativeLayout item6 = ViewBindings.findChildViewById(rootView, id);
      if (item6 == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded.
      return new ShoppingItemHomeBestSeller6itemBinding((ConstraintLayout) rootView, homeBestImage1,
          homeBestImage2, homeBestImage3, homeBestImage4, homeBestImage5, homeBestImage6,
          homeBestPriceText1, homeBestPriceText2, homeBestPriceText3, homeBestPriceText4,
          homeBestPriceText5, homeBestPriceText6, item1, item2, item3, item4, item5, item6);
    }
    // Converts the numeric id into its resource name in package:type/entry form, so the message
    // names the view by its XML id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying that name makes a layout that lacks any required view fail
    // here, at bind time, instead of later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
