/*
 * Binds the address_list_item layout: a RelativeLayout root with two required children, the text
 * view address_textview and the view row_click_view. inflate builds the layout detached,
 * optionally adds it to a parent and hands it to bind. bind throws a NullPointerException naming
 * the first id it cannot find.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class AddressListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addressTextview;

  @NonNull
  public final View rowClickView;

  private AddressListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addressTextview, @NonNull View rowClickView) {
    this.rootView = rootView;
    this.addressTextview = addressTextview;
    this.rowClickView = rowClickView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given. The root is added by hand below only
    // when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.address_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressListItemBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one leaves the block
    // and its id is reported.
    int id;
    missingId: {
      id = R.id.address_textview;
      TextView addressTextview = ViewBindings.findChildViewById(rootView, id);
      if (addressTextview == null) {
        break missingId;
      }

      // address_textview is checked first, so if both children are absent the exception names
      // address_textview.
      id = R.id.row_click_view;
      View rowClickView = ViewBindings.findChildViewById(rootView, id);
      if (rowClickView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both lookups succeed.
      return new AddressListItemBinding((RelativeLayout) rootView, addressTextview, rowClickView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
