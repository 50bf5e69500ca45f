/*
 * Binds the shopping_header_layout views to typed fields under a LinearLayout root. Both inflate
 * overloads build the tree and pass its root to bind, which looks up thirteen children by id in a
 * fixed order and throws on the first absent one. Only when all thirteen are found does it call
 * the private constructor, so every field of an instance holds a view.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ShoppingHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnGuide;

  /**
   * A child RelativeLayout, not the root. The same id constant also names the CommWebHeaderView in
   * ShoppingActivityWebactivityBinding, which works because each binding searches only its own
   * tree.
   */
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView headerUnderLine;

  @NonNull
  public final ImageButton homeLeftMenuButton;

  @NonNull
  public final ImageButton leftButton1;

  @NonNull
  public final ImageButton leftButton2;

  /**
   * rightButton1 and rightButton2 are Buttons while the other right-side controls are
   * ImageButtons, so if the layout changes their class, these field types must change to match.
   */
  @NonNull
  public final Button rightButton1;

  @NonNull
  public final Button rightButton2;

  @NonNull
  public final ImageButton rightButton3;

  @NonNull
  public final LinearLayout rightButtonLayout;

  @NonNull
  public final ImageButton rightCloseButton;

  @NonNull
  public final ImageButton rightSettingButton;

  @NonNull
  public final TextView titleTextview;

  /**
   * Private, so bind is the only caller, and bind calls it only once every lookup has succeeded.
   */
  private ShoppingHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnGuide, @NonNull RelativeLayout headerLayout,
      @NonNull ImageView headerUnderLine, @NonNull ImageButton homeLeftMenuButton,
      @NonNull ImageButton leftButton1, @NonNull ImageButton leftButton2,
      @NonNull Button rightButton1, @NonNull Button rightButton2, @NonNull ImageButton rightButton3,
      @NonNull LinearLayout rightButtonLayout, @NonNull ImageButton rightCloseButton,
      @NonNull ImageButton rightSettingButton, @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.btnGuide = btnGuide;
    this.headerLayout = headerLayout;
    this.headerUnderLine = headerUnderLine;
    this.homeLeftMenuButton = homeLeftMenuButton;
    this.leftButton1 = leftButton1;
    this.leftButton2 = leftButton2;
    this.rightButton1 = rightButton1;
    this.rightButton2 = rightButton2;
    this.rightButton3 = rightButton3;
    this.rightButtonLayout = rightButtonLayout;
    this.rightCloseButton = rightCloseButton;
    this.rightSettingButton = rightSettingButton;
    this.titleTextview = titleTextview;
  }

  /**
   * Returns the LinearLayout passed to bind, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ShoppingHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done by hand below, so parent
    // must be non-null when attachToParent is true. If bind then throws, the root stays in parent.
    View root = inflater.inflate(R.layout.shopping_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent id, or ClassCastException if the root is
   * not a LinearLayout or a found view has a different class from its field.
   */
  @NonNull
  public static ShoppingHeaderLayoutBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // The order of the lookups decides which id the error names; with both btn_guide and
    // title_textview absent, only btn_guide is reported.
    missingId: {
      id = R.id.btn_guide;
      // Searches the root's descendants but not the root itself, and returns null for a root that
      // is not a ViewGroup, so such a root is reported as missing btn_guide.
      ImageButton btnGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnGuide == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.header_under_line;
      ImageView headerUnderLine = ViewBindings.findChildViewById(rootView, id);
      if (headerUnderLine == null) {
        break missingId;
      }

      id = R.id.home_left_menu_button;
      ImageButton homeLeftMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (homeLeftMenuButton == null) {
        break missingId;
      }

      id = R.id.left_button1;
      ImageButton leftButton1 = ViewBindings.findChildViewById(rootView, id);
      if (leftButton1 == null) {
        break missingId;
      }

      id = R.id.left_button2;
      ImageButton leftButton2 = ViewBindings.findChildViewById(rootView, id);
      if (leftButton2 == null) {
        break missingId;
      }

      id = R.id.right_button1;
      Button rightButton1 = ViewBindings.findChildViewById(rootView, id);
      if (rightButton1 == null) {
        break missingId;
      }

      id = R.id.right_button2;
      Button rightButton2 = ViewBindings.findChildViewById(rootView, id);
      if (rightButton2 == null) {
        break missingId;
      }

      id = R.id.right_button3;
      ImageButton rightButton3 = ViewBindings.findChildViewById(rootView, id);
      if (rightButton3 == null) {
        break missingId;
      }

      id = R.id.right_button_layout;
      LinearLayout rightButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightButtonLayout == null) {
        break missingId;
      }

      id = R.id.right_close_button;
      ImageButton rightCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (rightCloseButton == null) {
        break missingId;
      }

      id = R.id.right_setting_button;
      ImageButton rightSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (rightSettingButton == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root of the wrong class fails only
      // when every child was found.
      return new ShoppingHeaderLayoutBinding((LinearLayout) rootView, btnGuide, headerLayout,
          headerUnderLine, homeLeftMenuButton, leftButton1, leftButton2, rightButton1, rightButton2,
          rightButton3, rightButtonLayout, rightCloseButton, rightSettingButton, titleTextview);
    }
    // id holds the last value assigned before the break. getResourceName gives the package:id/name
    // form for the message, or throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
