/*
 * Binds the view_qbox_delivery layout to typed fields. inflate builds the view tree from the
 * layout resource, optionally adds it to a parent, and hands the root to bind. bind looks up a
 * LinearLayout and four QboxDeliveryItemView children by id in a fixed order and stops at the
 * first one that is absent, throwing with that id's resource name. Only a full set of found views
 * reaches the private constructor, so a binding that exists has every public field set.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.shopping.qbox.holder.QboxDeliveryItemView;

public final class ViewQboxDeliveryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout deliveryLayout;

  @NonNull
  public final QboxDeliveryItemView item1;

  @NonNull
  public final QboxDeliveryItemView item2;

  @NonNull
  public final QboxDeliveryItemView item3;

  @NonNull
  public final QboxDeliveryItemView item4;

  private ViewQboxDeliveryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout deliveryLayout, @NonNull QboxDeliveryItemView item1,
      @NonNull QboxDeliveryItemView item2, @NonNull QboxDeliveryItemView item3,
      @NonNull QboxDeliveryItemView item4) {
    this.rootView = rootView;
    this.deliveryLayout = deliveryLayout;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQboxDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root is not attached and its layout_ attributes are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQboxDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root itself rather than parent, which is
    // what bind needs. When attachToParent is true, parent is dereferenced on the next line, so it
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.view_qbox_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQboxDeliveryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The labelled block lets each failed lookup jump past the constructor call with id still set
    // to the view that was not found. For example, if delivery_layout, item1 and item2 exist but
    // item3 does not, id ends as R.id.item3 and item4 is never searched.
    missingId: {
      id = R.id.delivery_layout;
      LinearLayout deliveryLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLayout == null) {
        break missingId;
      }

      id = R.id.item1;
      QboxDeliveryItemView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      QboxDeliveryItemView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      QboxDeliveryItemView item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item4;
      QboxDeliveryItemView item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other view type fails here
      // with a ClassCastException.
      return new ViewQboxDeliveryBinding((RelativeLayout) rootView, deliveryLayout, item1, item2,
          item3, item4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
