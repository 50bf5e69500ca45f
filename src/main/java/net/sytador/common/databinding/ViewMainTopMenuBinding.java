/*
 * Wraps the view_main_top_menu layout, whose ConstraintLayout root holds a single RecyclerView
 * that callers reach as mainKeyCornerList. Inflation always goes through bind, which looks that
 * list up once and throws at once if the layout lacks it.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewMainTopMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mainKeyCornerList;

  private ViewMainTopMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mainKeyCornerList) {
    this.rootView = rootView;
    this.mainKeyCornerList = mainKeyCornerList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainTopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind works on the detached tree. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.view_main_top_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainTopMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one required child, reaching the break always means main_key_corner_list is
      // absent, and id carries that name into the thrown message.
      id = R.id.main_key_corner_list;
      RecyclerView mainKeyCornerList = ViewBindings.findChildViewById(rootView, id);
      if (mainKeyCornerList == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the list has been found.
      return new ViewMainTopMenuBinding((ConstraintLayout) rootView, mainKeyCornerList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
