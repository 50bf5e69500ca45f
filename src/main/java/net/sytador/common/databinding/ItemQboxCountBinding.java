/*
 * Binds the item_qbox_count layout, a RelativeLayout root holding two required TextViews. inflate
 * produces the tree and delegates to bind. bind looks both children up in order and throws a
 * NullPointerException naming the first id that is missing.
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

public final class ItemQboxCountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView qboxCountNum;

  @NonNull
  public final TextView qboxCountTitle;

  private ItemQboxCountBinding(@NonNull RelativeLayout rootView, @NonNull TextView qboxCountNum,
      @NonNull TextView qboxCountTitle) {
    this.rootView = rootView;
    this.qboxCountNum = qboxCountNum;
    this.qboxCountTitle = qboxCountTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQboxCountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQboxCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching in this method. A null parent with attachToParent true would
    // reach addView on null.
    View root = inflater.inflate(R.layout.item_qbox_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQboxCountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.qbox_count_num;
      TextView qboxCountNum = ViewBindings.findChildViewById(rootView, id);
      if (qboxCountNum == null) {
        break missingId;
      }

      // Reached only when qbox_count_num was found. If both views are missing, the exception names
      // qbox_count_num, because the first failed lookup breaks out of the block.
      id = R.id.qbox_count_title;
      TextView qboxCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (qboxCountTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ItemQboxCountBinding((RelativeLayout) rootView, qboxCountNum, qboxCountTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
