/*
 * Binds the comm_item_option_selected layout, a RelativeLayout root with twelve required children:
 * three ImageButtons, three TextViews, three RelativeLayouts, an EditText, a LinearLayout and a
 * plain View. The inflate methods build the tree and pass it to bind. bind looks up each child by
 * id and calls the private constructor only once all twelve are found. An incomplete layout makes
 * bind throw, naming the first missing view, so a returned binding exposes only non-null fields.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class CommItemOptionSelectedBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton deleteBtn;

  @NonNull
  public final LinearLayout detailLinear;

  @NonNull
  public final ImageButton minusBtn;

  @NonNull
  public final ImageButton plusBtn;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final EditText qtyEdit;

  @NonNull
  public final RelativeLayout qtyGroup;

  @NonNull
  public final TextView qtyGroupResult;

  @NonNull
  public final RelativeLayout qtyIndividual;

  @NonNull
  public final RelativeLayout qtySelectContainer;

  @NonNull
  public final TextView qtyText;

  @NonNull
  public final View underLine;

  /**
   * Private, so every instance comes from bind with all twelve children already checked for null.
   */
  private CommItemOptionSelectedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton deleteBtn, @NonNull LinearLayout detailLinear,
      @NonNull ImageButton minusBtn, @NonNull ImageButton plusBtn, @NonNull TextView priceText,
      @NonNull EditText qtyEdit, @NonNull RelativeLayout qtyGroup,
      @NonNull TextView qtyGroupResult, @NonNull RelativeLayout qtyIndividual,
      @NonNull RelativeLayout qtySelectContainer, @NonNull TextView qtyText,
      @NonNull View underLine) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.detailLinear = detailLinear;
    this.minusBtn = minusBtn;
    this.plusBtn = plusBtn;
    this.priceText = priceText;
    this.qtyEdit = qtyEdit;
    this.qtyGroup = qtyGroup;
    this.qtyGroupResult = qtyGroupResult;
    this.qtyIndividual = qtyIndividual;
    this.qtySelectContainer = qtySelectContainer;
    this.qtyText = qtyText;
    this.underLine = underLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommItemOptionSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and no parent layout params are
    // generated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommItemOptionSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root, which bind must
    // receive. Attaching then happens through addView, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.comm_item_option_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommItemOptionSelectedBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so on a break it still holds the id that failed. The order
    // of these checks decides which missing view is reported when several are absent.
    missingId: {
      id = R.id.delete_btn;
      ImageButton deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.detail_linear;
      LinearLayout detailLinear = ViewBindings.findChildViewById(rootView, id);
      if (detailLinear == null) {
        break missingId;
      }

      id = R.id.minus_btn;
      ImageButton minusBtn = ViewBindings.findChildViewById(rootView, id);
      if (minusBtn == null) {
        break missingId;
      }

      id = R.id.plus_btn;
      ImageButton plusBtn = ViewBindings.findChildViewById(rootView, id);
      if (plusBtn == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.qty_edit;
      EditText qtyEdit = ViewBindings.findChildViewById(rootView, id);
      if (qtyEdit == null) {
        break missingId;
      }

      // qtyGroup, qtyIndividual and qtySelectContainer are each looked up from the root on their
      // own. bind does not check how they are nested.
      id = R.id.qty_group;
      RelativeLayout qtyGroup = ViewBindings.findChildViewById(rootView, id);
      if (qtyGroup == null) {
        break missingId;
      }

      id = R.id.qty_group_result;
      TextView qtyGroupResult = ViewBindings.findChildViewById(rootView, id);
      if (qtyGroupResult == null) {
        break missingId;
      }

      id = R.id.qty_individual;
      RelativeLayout qtyIndividual = ViewBindings.findChildViewById(rootView, id);
      if (qtyIndividual == null) {
        break missingId;
      }

      id = R.id.qty_select_container;
      RelativeLayout qtySelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (qtySelectContainer == null) {
        break missingId;
      }

      id = R.id.qty_text;
      TextView qtyText = ViewBindings.findChildViewById(rootView, id);
      if (qtyText == null) {
        break missingId;
      }

      id = R.id.under_line;
      View underLine = ViewBindings.findChildViewById(rootView, id);
      if (underLine == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; any other type throws ClassCastException rather than
      // the missing-view exception.
      return new CommItemOptionSelectedBinding((RelativeLayout) rootView, deleteBtn, detailLinear,
          minusBtn, plusBtn, priceText, qtyEdit, qtyGroup, qtyGroupResult, qtyIndividual,
          qtySelectContainer, qtyText, underLine);
    }
    // Example: if delete_btn, detail_linear, minus_btn, plus_btn and price_text are found but
    // qty_edit is not, id is R.id.qty_edit and the message names it. The six lookups after it
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
