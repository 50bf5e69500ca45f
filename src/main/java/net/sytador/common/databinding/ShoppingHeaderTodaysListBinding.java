/*
 * Binds the shopping_header_todays_list layout, whose root is a FrameLayout, to typed references
 * for eight required child views. Callers either inflate the layout, optionally attaching it to a
 * parent, or pass an already-inflated view to bind, and both paths end in bind. bind resolves each
 * child by ID in a fixed order and throws a NullPointerException naming the first ID it cannot
 * find, so every public field of a returned instance is non-null.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ShoppingHeaderTodaysListBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView btnAllItem;

  public final TextView btnCancel;

  public final TextView btnDelete;

  public final TextView btnEdit;

  public final LinearLayout btnSelectAll;

  public final RelativeLayout defaultLayout;

  public final RelativeLayout editLayout;

  public final ImageView itemCheck;

  private ShoppingHeaderTodaysListBinding(FrameLayout rootView,
      TextView btnAllItem, TextView btnCancel, TextView btnDelete,
      TextView btnEdit, LinearLayout btnSelectAll,
      RelativeLayout defaultLayout, RelativeLayout editLayout,
      ImageView itemCheck) {
    this.rootView = rootView;
    this.btnAllItem = btnAllItem;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnSelectAll = btnSelectAll;
    this.defaultLayout = defaultLayout;
    this.editLayout = editLayout;
    this.itemCheck = itemCheck;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ShoppingHeaderTodaysListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShoppingHeaderTodaysListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout params;
    // attaching is done explicitly below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.shopping_header_todays_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShoppingHeaderTodaysListBinding bind(View rootView) {
    // Keeps the ID of the current lookup so that, after a break, it names the view that was not
    // found.
    int id;
    // Any failed lookup breaks to the throw below. For example, if btn_allItem through btn_edit
    // are found but btn_select_all is absent, id stays R.id.btn_select_all and the message names
    // it.
    missingId: {
      id = R.id.btn_allItem;
      TextView btnAllItem = ViewBindings.findChildViewById(rootView, id);
      if (btnAllItem == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_select_all;
      LinearLayout btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.default_layout;
      RelativeLayout defaultLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultLayout == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      RelativeLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.item_check;
      ImageView itemCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemCheck == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root throws
      // ClassCastException here even with all children present.
      return new ShoppingHeaderTodaysListBinding((FrameLayout) rootView, btnAllItem, btnCancel,
          btnDelete, btnEdit, btnSelectAll, defaultLayout, editLayout, itemCheck);
    }
    // getResourceName yields the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
