/*
 * View binding for shopclues_item_sub_title. inflate creates the layout, and bind checks that its
 * one sub-title text view is present. It returns a binding that exposes that view and the
 * ConstraintLayout root.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ShopcluesItemSubTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView shopcluesItemSubTitle;

  private ShopcluesItemSubTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView shopcluesItemSubTitle) {
    this.rootView = rootView;
    this.shopcluesItemSubTitle = shopcluesItemSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopcluesItemSubTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopcluesItemSubTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params;
    // the add happens separately. The parent must be non-null when attachToParent is true, or
    // addView throws.
    View root = inflater.inflate(R.layout.shopclues_item_sub_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopcluesItemSubTitleBinding bind(@NonNull View rootView) {
    int id;
    // On a missing view, the labeled block jumps past the return to the error path while id still
    // names the view that was not found.
    missingId: {
      id = R.id.shopclues_item_sub_title;
      AppCompatTextView shopcluesItemSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopcluesItemSubTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ShopcluesItemSubTitleBinding((ConstraintLayout) rootView, shopcluesItemSubTitle);
    }
    // Turns the id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
