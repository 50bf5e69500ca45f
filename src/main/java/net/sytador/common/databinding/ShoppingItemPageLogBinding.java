/*
 * Binds the shopping_item_page_log layout, whose root is a LinearLayout, to seven required
 * children: two ImageViews, two plain Views, a RelativeLayout and two TextViews. The inflate
 * overloads produce the view and pass it to bind. bind resolves each child by id in declaration
 * order and throws on the first missing one. The private constructor stores the results in public
 * final fields for callers to read.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

/**
 * Created only through bind, since the constructor is private.
 */
public final class ShoppingItemPageLogBinding implements ViewBinding {
  /**
   * Root LinearLayout returned by getRoot. It is a different view from the rootLayout field, which
   * is a descendant found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * checkBox is typed as ImageView, so the layout must declare check_box as an ImageView or a
   * subclass of one.
   */
  @NonNull
  public final ImageView checkBox;

  /**
   * Typed as plain View, so any widget declared under empty_space satisfies the lookup.
   */
  @NonNull
  public final View emptySpace;

  @NonNull
  public final View emptySpace2;

  @NonNull
  public final ImageView imageView;

  /**
   * A nested RelativeLayout found by R.id.root_layout inside the root. The name is shared with,
   * but does not refer to, the binding's own rootView.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Stores the seven checked views. bind guarantees that each one is non-null.
   */
  private ShoppingItemPageLogBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkBox,
      @NonNull View emptySpace, @NonNull View emptySpace2, @NonNull ImageView imageView,
      @NonNull RelativeLayout rootLayout, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.emptySpace = emptySpace;
    this.emptySpace2 = emptySpace2;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingItemPageLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static ShoppingItemPageLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is false, so parent contributes layout params only,
    // and attaching is left to the explicit step below.
    View root = inflater.inflate(R.layout.shopping_item_page_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast at construction throws ClassCastException after
   * the lookups succeed.
   */
  @NonNull
  public static ShoppingItemPageLogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // At a break, id holds the lookup that failed. For example, with check_box and empty_space
    // present but empty_space2 absent, the message names empty_space2.
    missingId: {
      id = R.id.check_box;
      ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.empty_space;
      View emptySpace = ViewBindings.findChildViewById(rootView, id);
      if (emptySpace == null) {
        break missingId;
      }

      id = R.id.empty_space2;
      View emptySpace2 = ViewBindings.findChildViewById(rootView, id);
      if (emptySpace2 == null) {
        break missingId;
      }

      // This id is R.id.imageView, in camel case unlike the other ids here, and it must match the
      // layout's id spelling exactly.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.root_layout;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seven children were found.
      return new ShoppingItemPageLogBinding((LinearLayout) rootView, checkBox, emptySpace,
          emptySpace2, imageView, rootLayout, time, title);
    }
    // Converts the failed id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
