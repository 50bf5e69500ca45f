/*
 * Binds the item_main_groupbuy_simple_quube layout to typed references for nine children, numbered
 * 1 to 3: three SquareImageView images, three CardView containers and three CellItemTextView
 * prices. Both inflate overloads build the tree and defer to bind. bind finds every child by id
 * and passes them, with the root cast to FrameLayout, to the private constructor. The first lookup
 * that comes back null ends the process with an exception naming that id, so no partly filled
 * binding is ever returned.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.SquareImageView;

/**
 * Its fields have the same names as those in ItemMainGroupbuySimpleBinding but use SquareImageView
 * and CardView types, so code shared between the two layouts cannot use one binding type for both.
 */
public final class ItemMainGroupbuySimpleQuubeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SquareImageView groupbuyItemImage1;

  @NonNull
  public final SquareImageView groupbuyItemImage2;

  @NonNull
  public final SquareImageView groupbuyItemImage3;

  @NonNull
  public final CardView groupbuyItemLayout1;

  @NonNull
  public final CardView groupbuyItemLayout2;

  @NonNull
  public final CardView groupbuyItemLayout3;

  @NonNull
  public final CellItemTextView groupbuySellPrice1;

  @NonNull
  public final CellItemTextView groupbuySellPrice2;

  @NonNull
  public final CellItemTextView groupbuySellPrice3;

  /**
   * Three parameters each of SquareImageView, CardView and CellItemTextView share a type. Their
   * order must match the argument order in bind, or a field ends up tied to the view with another
   * number.
   */
  private ItemMainGroupbuySimpleQuubeBinding(@NonNull FrameLayout rootView,
      @NonNull SquareImageView groupbuyItemImage1, @NonNull SquareImageView groupbuyItemImage2,
      @NonNull SquareImageView groupbuyItemImage3, @NonNull CardView groupbuyItemLayout1,
      @NonNull CardView groupbuyItemLayout2, @NonNull CardView groupbuyItemLayout3,
      @NonNull CellItemTextView groupbuySellPrice1, @NonNull CellItemTextView groupbuySellPrice2,
      @NonNull CellItemTextView groupbuySellPrice3) {
    this.rootView = rootView;
    this.groupbuyItemImage1 = groupbuyItemImage1;
    this.groupbuyItemImage2 = groupbuyItemImage2;
    this.groupbuyItemImage3 = groupbuyItemImage3;
    this.groupbuyItemLayout1 = groupbuyItemLayout1;
    this.groupbuyItemLayout2 = groupbuyItemLayout2;
    this.groupbuyItemLayout3 = groupbuyItemLayout3;
    this.groupbuySellPrice1 = groupbuySellPrice1;
    this.groupbuySellPrice2 = groupbuySellPrice2;
    this.groupbuySellPrice3 = groupbuySellPrice3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainGroupbuySimpleQuubeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainGroupbuySimpleQuubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attaching off so the returned view is the layout root, which is what
    // bind expects. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_main_groupbuy_simple_quube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainGroupbuySimpleQuubeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Breaking out of this block leaves id set to the first lookup that failed. For example, if
    // groupbuy_item_layout1 is missing, the three image lookups succeed and the error names
    // groupbuy_item_layout1, even if later views are also missing.
    missingId: {
      id = R.id.groupbuy_item_image1;
      SquareImageView groupbuyItemImage1 = ViewBindings.findChildViewById(rootView, id);
      if (groupbuyItemImage1 == null) {
        break missingId;
      }

      id = R.id.groupbuy_item_image2;
      SquareImageView groupbuyItemImage2 = ViewBindings.findChildViewById(rootView, id);
      if (groupbuyItemImage2 == null) {
        break missingId;
      }

      id = R.id.groupbuy_item_image3;
      SquareImageView groupbuyItemImage3 = ViewBindings.findChildViewById(rootView, id);
      if (groupbuyItemImage3 == null) {
        break missingId;
      }

      id = R.id.groupbuy_item_layout1;
      CardView groupbuyItemLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (groupbuyItemLayout1 == null) {
        break missingId;
      }

      id = R.id.groupbuy_item_layout2;
      CardView groupbuyItemLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (groupbuyItemLayout2 == null) {
        break missingId;
      }

      id = R.id.groupbuy_item_layout3;
      CardView groupbuyItemLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (groupbuyItemLayout3 == null) {
        break missingId;
      }

      id = R.id.groupbuy_sell_price1;
      CellItemTextView groupbuySellPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (groupbuySellPrice1 == null) {
        break missingId;
      }

      id = R.id.groupbuy_sell_price2;
      CellItemTextView groupbuySellPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (groupbuySellPrice2 == null) {
        break missingId;
      }

      id = R.id.groupbuy_sell_price3;
      CellItemTextView groupbuySellPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (groupbuySellPrice3 == null) {
        break missingId;
      }

      // Reached only when all nine lookups are non-null. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new ItemMainGroupbuySimpleQuubeBinding((FrameLayout) rootView, groupbuyItemImage1,
          groupbuyItemImage2, groupbuyItemImage3, groupbuyItemLayout1, groupbuyItemLayout2,
          groupbuyItemLayout3, groupbuySellPrice1, groupbuySellPrice2, groupbuySellPrice3);
    }
    // Converts the failed numeric id into its full resource name so the exception states which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
