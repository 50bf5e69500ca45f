/*
 * Holds typed references to the views of the view_change_ship_to_dialog layout: a title, a close
 * TextView, a RecyclerView and two divider Views inside a ConstraintLayout root. inflate builds
 * the tree, optionally adds it to a parent, and passes it to bind. bind resolves the five children
 * by ID in field order. It returns a binding with every field set, or it throws an exception that
 * names the first child it could not find.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewChangeShipToDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any view type with this ID is accepted.
   */
  @NonNull
  public final View changeShipToBottomDivider;

  @NonNull
  public final TextView changeShipToClose;

  /**
   * Same object as the root, because bind casts the root rather than looking this view up.
   */
  @NonNull
  public final ConstraintLayout changeShipToInteraction;

  @NonNull
  public final RecyclerView changeShipToRecyclerView;

  @NonNull
  public final TextView changeShipToTitle;

  @NonNull
  public final View changeShipToTopDivider;

  private ViewChangeShipToDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View changeShipToBottomDivider, @NonNull TextView changeShipToClose,
      @NonNull ConstraintLayout changeShipToInteraction,
      @NonNull RecyclerView changeShipToRecyclerView, @NonNull TextView changeShipToTitle,
      @NonNull View changeShipToTopDivider) {
    this.rootView = rootView;
    this.changeShipToBottomDivider = changeShipToBottomDivider;
    this.changeShipToClose = changeShipToClose;
    this.changeShipToInteraction = changeShipToInteraction;
    this.changeShipToRecyclerView = changeShipToRecyclerView;
    this.changeShipToTitle = changeShipToTitle;
    this.changeShipToTopDivider = changeShipToTopDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChangeShipToDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChangeShipToDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The view is added by addView below instead,
    // and that call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_change_ship_to_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChangeShipToDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a failure leaves it naming the view that was missing.
    // For example, a layout without change_ship_to_title passes the divider, close and list
    // checks, then leaves the block with id holding change_ship_to_title.
    missingId: {
      id = R.id.change_ship_to_bottom_divider;
      View changeShipToBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (changeShipToBottomDivider == null) {
        break missingId;
      }

      id = R.id.change_ship_to_close;
      TextView changeShipToClose = ViewBindings.findChildViewById(rootView, id);
      if (changeShipToClose == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; otherwise ClassCastException is thrown instead
      // of the missing-view exception.
      ConstraintLayout changeShipToInteraction = (ConstraintLayout) rootView;

      id = R.id.change_ship_to_recycler_view;
      RecyclerView changeShipToRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (changeShipToRecyclerView == null) {
        break missingId;
      }

      id = R.id.change_ship_to_title;
      TextView changeShipToTitle = ViewBindings.findChildViewById(rootView, id);
      if (changeShipToTitle == null) {
        break missingId;
      }

      id = R.id.change_ship_to_top_divider;
      View changeShipToTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (changeShipToTopDivider == null) {
        break missingId;
      }

      return new ViewChangeShipToDialogBinding((ConstraintLayout) rootView,
          changeShipToBottomDivider, changeShipToClose, changeShipToInteraction,
          changeShipToRecyclerView, changeShipToTitle, changeShipToTopDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
