/*
 * Binds the item_search_qoobo layout, whose CardView root holds nine required children. They are
 * two ConstraintLayout containers, a flag LinearLayout, an image, a price CellItemTextView, and
 * the title, wisfarm, seller_only and wholesale texts. Both inflate overloads funnel into bind,
 * which resolves those ids one by one and constructs the binding only when all nine are present. A
 * single missing child aborts the whole bind with a NullPointerException naming that id, so
 * removing any of these views from the layout makes binding fail.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;

public final class ItemSearchQooboBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The public fields are final and set once in the constructor, so they refer to the views found
   * in bind for the binding's lifetime.
   */
  @NonNull
  public final ConstraintLayout searchQooboContainer;

  @NonNull
  public final LinearLayout searchQooboFlagContainer;

  @NonNull
  public final ImageView searchQooboItemImage;

  @NonNull
  public final CellItemTextView searchQooboItemPrice;

  @NonNull
  public final TextView searchQooboItemTitle;

  @NonNull
  public final ConstraintLayout searchQooboItemTitleContainer;

  @NonNull
  public final TextView searchQooboItemWisfarm;

  @NonNull
  public final TextView sellerOnly;

  @NonNull
  public final TextView wholesale;

  private ItemSearchQooboBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout searchQooboContainer,
      @NonNull LinearLayout searchQooboFlagContainer, @NonNull ImageView searchQooboItemImage,
      @NonNull CellItemTextView searchQooboItemPrice, @NonNull TextView searchQooboItemTitle,
      @NonNull ConstraintLayout searchQooboItemTitleContainer,
      @NonNull TextView searchQooboItemWisfarm, @NonNull TextView sellerOnly,
      @NonNull TextView wholesale) {
    this.rootView = rootView;
    this.searchQooboContainer = searchQooboContainer;
    this.searchQooboFlagContainer = searchQooboFlagContainer;
    this.searchQooboItemImage = searchQooboItemImage;
    this.searchQooboItemPrice = searchQooboItemPrice;
    this.searchQooboItemTitle = searchQooboItemTitle;
    this.searchQooboItemTitleContainer = searchQooboItemTitleContainer;
    this.searchQooboItemWisfarm = searchQooboItemWisfarm;
    this.sellerOnly = sellerOnly;
    this.wholesale = wholesale;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchQooboBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchQooboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only lends layout parameters at this point. Attaching is a separate step
    // because inflating with attachToRoot true would return the parent instead of the inflated
    // view.
    View root = inflater.inflate(R.layout.item_search_qoobo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchQooboBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error below.
    int id;
    // Lookups follow the field order, with the containers first and the wholesale text last. For a
    // layout missing both seller_only and wholesale, the error names seller_only.
    missingId: {
      id = R.id.search_qoobo_container;
      // Each lookup searches beneath the root, so a child may sit inside a nested container rather
      // than directly under the CardView.
      ConstraintLayout searchQooboContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchQooboContainer == null) {
        break missingId;
      }

      id = R.id.search_qoobo_flag_container;
      LinearLayout searchQooboFlagContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchQooboFlagContainer == null) {
        break missingId;
      }

      id = R.id.search_qoobo_item_Image;
      ImageView searchQooboItemImage = ViewBindings.findChildViewById(rootView, id);
      if (searchQooboItemImage == null) {
        break missingId;
      }

      id = R.id.search_qoobo_item_price;
      CellItemTextView searchQooboItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (searchQooboItemPrice == null) {
        break missingId;
      }

      id = R.id.search_qoobo_item_title;
      TextView searchQooboItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchQooboItemTitle == null) {
        break missingId;
      }

      id = R.id.search_qoobo_item_title_container;
      ConstraintLayout searchQooboItemTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchQooboItemTitleContainer == null) {
        break missingId;
      }

      id = R.id.search_qoobo_item_wisfarm;
      TextView searchQooboItemWisfarm = ViewBindings.findChildViewById(rootView, id);
      if (searchQooboItemWisfarm == null) {
        break missingId;
      }

      id = R.id.seller_only;
      TextView sellerOnly = ViewBindings.findChildViewById(rootView, id);
      if (sellerOnly == null) {
        break missingId;
      }

      id = R.id.wholesale;
      TextView wholesale = ViewBindings.findChildViewById(rootView, id);
      if (wholesale == null) {
        break missingId;
      }

      // The root is cast to CardView only after all nine lookups succeed, so a mismatched root
      // type surfaces as ClassCastException, not as the missing-view message.
      return new ItemSearchQooboBinding((CardView) rootView, searchQooboContainer,
          searchQooboFlagContainer, searchQooboItemImage, searchQooboItemPrice, searchQooboItemTitle,
          searchQooboItemTitleContainer, searchQooboItemWisfarm, sellerOnly, wholesale);
    }
    // The id reaching this line is the first one whose lookup returned null, resolved to its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
