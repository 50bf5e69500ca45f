/*
 * Binds the item_qbox_delivery layout, a ConstraintLayout root with two required TextViews.
 * inflate creates the tree and passes it to bind. bind fetches count_text and then delivery_text,
 * and throws a NullPointerException naming the first one it cannot find.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ItemQboxDeliveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView deliveryText;

  private ItemQboxDeliveryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView countText,
      @NonNull TextView deliveryText) {
    this.rootView = rootView;
    this.countText = countText;
    this.deliveryText = deliveryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQboxDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQboxDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below rather than in the inflater, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_qbox_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQboxDeliveryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // Checked only after count_text succeeded. For example, with both views absent the message
      // names count_text, not delivery_text.
      id = R.id.delivery_text;
      TextView deliveryText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryText == null) {
        break missingId;
      }

      // The inflated root must be a ConstraintLayout, otherwise the cast throws
      // ClassCastException.
      return new ItemQboxDeliveryBinding((ConstraintLayout) rootView, countText, deliveryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
