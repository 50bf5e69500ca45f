/*
 * Binds the shopping_todays_sale_header layout, whose root is a ConstraintLayout, to six required
 * TopMenuView children numbered 1 to 6. The inflate overloads inflate the layout, optionally
 * attach it, and pass it to bind. bind looks up top_menu1 through top_menu6 in order and throws
 * naming the first id it cannot find. The private constructor stores the results, which stay fixed
 * for the life of the binding.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.TopMenuView;

/**
 * Created only through bind or inflate, since the constructor is private.
 */
public final class ShoppingTodaysSaleHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each topMenu field is filled from the id with the same number. For example, topMenu4 comes
   * from R.id.top_menu4. All six must be declared as TopMenuView or a subclass.
   */
  @NonNull
  public final TopMenuView topMenu1;

  @NonNull
  public final TopMenuView topMenu2;

  @NonNull
  public final TopMenuView topMenu3;

  @NonNull
  public final TopMenuView topMenu4;

  @NonNull
  public final TopMenuView topMenu5;

  @NonNull
  public final TopMenuView topMenu6;

  /**
   * Stores six views that bind has already verified as non-null.
   */
  private ShoppingTodaysSaleHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopMenuView topMenu1, @NonNull TopMenuView topMenu2, @NonNull TopMenuView topMenu3,
      @NonNull TopMenuView topMenu4, @NonNull TopMenuView topMenu5,
      @NonNull TopMenuView topMenu6) {
    this.rootView = rootView;
    this.topMenu1 = topMenu1;
    this.topMenu2 = topMenu2;
    this.topMenu3 = topMenu3;
    this.topMenu4 = topMenu4;
    this.topMenu5 = topMenu5;
    this.topMenu6 = topMenu6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingTodaysSaleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly. When it is false, parent only supplies layout params.
   */
  @NonNull
  public static ShoppingTodaysSaleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is false, so the only attaching is the addView below.
    View root = inflater.inflate(R.layout.shopping_todays_sale_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static ShoppingTodaysSaleHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup. For example, if top_menu1 and top_menu2 are found but
    // top_menu3 is not, the block exits with id set to R.id.top_menu3, and menus 4 to 6 are never
    // searched.
    missingId: {
      id = R.id.top_menu1;
      TopMenuView topMenu1 = ViewBindings.findChildViewById(rootView, id);
      if (topMenu1 == null) {
        break missingId;
      }

      id = R.id.top_menu2;
      TopMenuView topMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (topMenu2 == null) {
        break missingId;
      }

      id = R.id.top_menu3;
      TopMenuView topMenu3 = ViewBindings.findChildViewById(rootView, id);
      if (topMenu3 == null) {
        break missingId;
      }

      id = R.id.top_menu4;
      TopMenuView topMenu4 = ViewBindings.findChildViewById(rootView, id);
      if (topMenu4 == null) {
        break missingId;
      }

      id = R.id.top_menu5;
      TopMenuView topMenu5 = ViewBindings.findChildViewById(rootView, id);
      if (topMenu5 == null) {
        break missingId;
      }

      id = R.id.top_menu6;
      TopMenuView topMenu6 = ViewBindings.findChildViewById(rootView, id);
      if (topMenu6 == null) {
        break missingId;
      }

      // Reached only when all six menu views were found.
      return new ShoppingTodaysSaleHeaderBinding((ConstraintLayout) rootView, topMenu1, topMenu2,
          topMenu3, topMenu4, topMenu5, topMenu6);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
