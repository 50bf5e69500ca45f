/*
 * Binds the view_qoobo_best_seller layout under a ConstraintLayout root: three ImageViews, a
 * FlingRecyclerView, a title TextView, a plain View and an included selector layout. inflate
 * creates the tree and hands it to bind, which finds each child by id in declaration order and
 * stops at the first one missing. The selector child is not kept as a raw View. bind passes it to
 * ViewQooboSelectorBinding.bind and stores the resulting nested binding, so that layout is reached
 * through qooboSelectorLayout.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.FlingRecyclerView;

public final class ViewQooboBestSellerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final FlingRecyclerView qooboBestRecyclerView;

  @NonNull
  public final TextView qooboBestsellerTitle;

  @NonNull
  public final ImageView qooboBsimg;

  /**
   * Typed as plain View, so any view class satisfies the lookup; bind only requires that it
   * exists.
   */
  @NonNull
  public final View qooboEmptyView;

  /**
   * Nested binding built in bind from the child with id qoobo_selector_layout, rather than that
   * view itself.
   */
  @NonNull
  public final ViewQooboSelectorBinding qooboSelectorLayout;

  private ViewQooboBestSellerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconLeft, @NonNull ImageView iconRight,
      @NonNull FlingRecyclerView qooboBestRecyclerView, @NonNull TextView qooboBestsellerTitle,
      @NonNull ImageView qooboBsimg, @NonNull View qooboEmptyView,
      @NonNull ViewQooboSelectorBinding qooboSelectorLayout) {
    this.rootView = rootView;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.qooboBestRecyclerView = qooboBestRecyclerView;
    this.qooboBestsellerTitle = qooboBestsellerTitle;
    this.qooboBsimg = qooboBsimg;
    this.qooboEmptyView = qooboEmptyView;
    this.qooboSelectorLayout = qooboSelectorLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQooboBestSellerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQooboBestSellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than parent; parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.view_qoobo_best_seller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQooboBestSellerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The labelled block lets a failed lookup jump past the constructor with id still holding the
    // missing view's id. For example, if icon_left and icon_right are found but
    // qoobo_best_recycler_view is not, id is left as that id and the later four views are never
    // looked up.
    missingId: {
      id = R.id.icon_left;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.icon_right;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.qoobo_best_recycler_view;
      FlingRecyclerView qooboBestRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (qooboBestRecyclerView == null) {
        break missingId;
      }

      id = R.id.qoobo_bestseller_title;
      TextView qooboBestsellerTitle = ViewBindings.findChildViewById(rootView, id);
      if (qooboBestsellerTitle == null) {
        break missingId;
      }

      id = R.id.qoobo_bsimg;
      ImageView qooboBsimg = ViewBindings.findChildViewById(rootView, id);
      if (qooboBsimg == null) {
        break missingId;
      }

      id = R.id.qoobo_empty_view;
      View qooboEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (qooboEmptyView == null) {
        break missingId;
      }

      id = R.id.qoobo_selector_layout;
      // Looked up as a plain View because it is wrapped in a nested binding next rather than
      // stored directly.
      View qooboSelectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (qooboSelectorLayout == null) {
        break missingId;
      }
      // Runs only after the null check and before the constructor. Any exception thrown by the
      // nested bind leaves this method directly, without passing through the missingId path below.
      ViewQooboSelectorBinding binding_qooboSelectorLayout = ViewQooboSelectorBinding.bind(qooboSelectorLayout);

      return new ViewQooboBestSellerBinding((ConstraintLayout) rootView, iconLeft, iconRight,
          qooboBestRecyclerView, qooboBestsellerTitle, qooboBsimg, qooboEmptyView,
          binding_qooboSelectorLayout);
    }
    // getResourceName maps the id of the first absent view back to its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
