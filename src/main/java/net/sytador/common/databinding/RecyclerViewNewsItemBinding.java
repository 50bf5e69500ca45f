/*
 * Binds the recycler_view_news_item layout, a ConstraintLayout root with eleven exposed views: two
 * guideline Views, title and comment TextViews, a RoundImageView newsImage, a share container, a
 * seller image, a CellItemTextView sellerName, a seller container, brandmonImage and rootLayout.
 * inflate builds the tree and hands it to bind, which looks up ten children by id in field order
 * and takes rootLayout from the root itself. bind returns a binding only when every lookup
 * succeeds and otherwise throws a NullPointerException naming the first missing id.
 * RecyclerViewNewsItemCardviewBinding reuses this bind on a nested view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.RoundImageView;

public final class RecyclerViewNewsItemBinding
    implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView brandmonImage;

  @NonNull
  public final View guideline;

  @NonNull
  public final View guideline2;

  @NonNull
  public final TextView newsComment;

  @NonNull
  public final RoundImageView newsImage;

  @NonNull
  public final LinearLayout newsShareContainer;

  @NonNull
  public final TextView newsTitle;

  /**
   * Refers to the same object as rootView, so it is the root layout itself rather than a child.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView sellerImage;

  @NonNull
  public final CellItemTextView sellerName;

  @NonNull
  public final LinearLayout sellerViewContainer;

  private RecyclerViewNewsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView brandmonImage, @NonNull View guideline, @NonNull View guideline2,
      @NonNull TextView newsComment, @NonNull RoundImageView newsImage,
      @NonNull LinearLayout newsShareContainer, @NonNull TextView newsTitle,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView sellerImage,
      @NonNull CellItemTextView sellerName, @NonNull LinearLayout sellerViewContainer) {
    this.rootView = rootView;
    this.brandmonImage = brandmonImage;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.newsComment = newsComment;
    this.newsImage = newsImage;
    this.newsShareContainer = newsShareContainer;
    this.newsTitle = newsTitle;
    this.rootLayout = rootLayout;
    this.sellerImage = sellerImage;
    this.sellerName = sellerName;
    this.sellerViewContainer = sellerViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through addView below, so parent may stay null unless attachToParent
    // is true; when given, it lets the inflater build layout params.
    View root = inflater.inflate(R.layout.recycler_view_news_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RecyclerViewNewsItemBinding.bind(root);
  }

  @NonNull
  public static RecyclerViewNewsItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id set, so the error names that view.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent the message names the
      // earliest, e.g. brandmon_image before news_title.
      id = R.id.brandmon_image;
      ImageView brandmonImage = ViewBindings.findChildViewById(rootView, id);
      if (brandmonImage == null) {
        break missingId;
      }

      id = R.id.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      View guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.news_comment;
      TextView newsComment = ViewBindings.findChildViewById(rootView, id);
      if (newsComment == null) {
        break missingId;
      }

      id = R.id.news_image;
      // newsImage must be a RoundImageView and sellerName below must be a CellItemTextView; a view
      // of another class under these ids throws ClassCastException on assignment instead of the
      // missing-id error.
      RoundImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.news_share_container;
      LinearLayout newsShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (newsShareContainer == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      // The root itself is cast and stored as rootLayout instead of being looked up. A root that
      // is not a ConstraintLayout throws ClassCastException here, before the seller lookups run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.seller_image;
      ImageView sellerImage = ViewBindings.findChildViewById(rootView, id);
      if (sellerImage == null) {
        break missingId;
      }

      id = R.id.seller_name;
      CellItemTextView sellerName = ViewBindings.findChildViewById(rootView, id);
      if (sellerName == null) {
        break missingId;
      }

      id = R.id.seller_view_container;
      LinearLayout sellerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (sellerViewContainer == null) {
        break missingId;
      }

      // rootView and rootLayout are passed the same object, once through each cast.
      return new RecyclerViewNewsItemBinding((ConstraintLayout) rootView, brandmonImage, guideline,
          guideline2, newsComment, newsImage, newsShareContainer, newsTitle, rootLayout, sellerImage,
          sellerName, sellerViewContainer);
    }
    // id holds the last lookup tried, e.g. R.id.seller_name when the first eight lookups succeeded
    // and that one returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
