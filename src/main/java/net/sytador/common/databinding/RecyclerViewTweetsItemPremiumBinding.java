/*
 * Binds the recycler_view_tweets_item_premium layout, whose root is a CardView, to five typed
 * descendants. inflate builds the tree and passes its root to bind. bind finds comment, image,
 * seller_image, seller_name and title in that order and returns the holder, or throws a
 * NullPointerException naming the first one not found.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class RecyclerViewTweetsItemPremiumBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView comment;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView sellerImage;

  @NonNull
  public final TextView sellerName;

  @NonNull
  public final TextView title;

  private RecyclerViewTweetsItemPremiumBinding(@NonNull CardView rootView,
      @NonNull TextView comment, @NonNull ImageView image, @NonNull ImageView sellerImage,
      @NonNull TextView sellerName, @NonNull TextView title) {
    this.rootView = rootView;
    this.comment = comment;
    this.image = image;
    this.sellerImage = sellerImage;
    this.sellerName = sellerName;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewTweetsItemPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater produces no layout params for the root, and a container that
    // adds it later supplies its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewTweetsItemPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_view_tweets_item_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewTweetsItemPremiumBinding bind(@NonNull View rootView) {
    int id;
    // A missing view jumps past the return to the exception code with id set to that view's id.
    // For example, if only title is absent, all four earlier lookups run and the message names
    // title.
    missingId: {
      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.seller_image;
      ImageView sellerImage = ViewBindings.findChildViewById(rootView, id);
      if (sellerImage == null) {
        break missingId;
      }

      id = R.id.seller_name;
      TextView sellerName = ViewBindings.findChildViewById(rootView, id);
      if (sellerName == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RecyclerViewTweetsItemPremiumBinding((CardView) rootView, comment, image,
          sellerImage, sellerName, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
