/*
 * Binds the viewpager_deal_plus layout, whose RelativeLayout root holds six child layouts with the
 * ids item1 to item6. Each child is found by id and passed to ItemDealPlusBinding.bind, so this
 * holder exposes six nested bindings instead of raw views. The inflate overloads inflate the
 * layout and hand its root to bind. bind handles the children in order and throws if one of the
 * six ids is not found, naming that id in the message.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewpagerDealPlusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * One nested binding per child layout; each is rooted at its own child view, not at rootView, so
   * its lookups stay inside that child.
   */
  @NonNull
  public final ItemDealPlusBinding item1;

  @NonNull
  public final ItemDealPlusBinding item2;

  @NonNull
  public final ItemDealPlusBinding item3;

  @NonNull
  public final ItemDealPlusBinding item4;

  @NonNull
  public final ItemDealPlusBinding item5;

  @NonNull
  public final ItemDealPlusBinding item6;

  private ViewpagerDealPlusBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemDealPlusBinding item1, @NonNull ItemDealPlusBinding item2,
      @NonNull ItemDealPlusBinding item3, @NonNull ItemDealPlusBinding item4,
      @NonNull ItemDealPlusBinding item5, @NonNull ItemDealPlusBinding item6) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerDealPlusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerDealPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.viewpager_deal_plus, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerDealPlusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it on the child id that could not be found.
    missingId: {
      id = R.id.item1;
      // The child is looked up as a plain View because its contents are bound separately by the
      // nested binding on the next step.
      View item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }
      // The found child becomes the root for ItemDealPlusBinding.bind, so the nested holder
      // reaches only views inside item1.
      ItemDealPlusBinding binding_item1 = ItemDealPlusBinding.bind(item1);

      id = R.id.item2;
      View item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }
      ItemDealPlusBinding binding_item2 = ItemDealPlusBinding.bind(item2);

      id = R.id.item3;
      View item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }
      ItemDealPlusBinding binding_item3 = ItemDealPlusBinding.bind(item3);

      id = R.id.item4;
      View item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }
      ItemDealPlusBinding binding_item4 = ItemDealPlusBinding.bind(item4);

      id = R.id.item5;
      View item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }
      ItemDealPlusBinding binding_item5 = ItemDealPlusBinding.bind(item5);

      id = R.id.item6;
      View item6 = ViewBindings.findChildViewById(rootView, id);
      if (item6 == null) {
        break missingId;
      }
      ItemDealPlusBinding binding_item6 = ItemDealPlusBinding.bind(item6);

      // The cast expects a RelativeLayout root; any other root type fails with ClassCastException.
      return new ViewpagerDealPlusBinding((RelativeLayout) rootView, binding_item1, binding_item2,
          binding_item3, binding_item4, binding_item5, binding_item6);
    }
    // Only reached through a break; the resource name gives a readable id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
