/*
 * Binds a header layout rooted at a LinearLayout to eleven views of mixed types, among them
 * ClickableImageButton and BadgeView widgets, standard image views and buttons, an EditText and
 * two RelativeLayout containers, each found by ID and stored in a final field. bind checks them in
 * a fixed order and constructs the binding only when all eleven exist, so any caller holding an
 * instance can use every field directly.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import net.sytador.common.views.BadgeView;
import net.sytador.common.views.ClickableImageButton;

public final class ShoppingViewHomeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClickableImageButton btnPost;

  /**
   * errorLayout and headerLayout are separate RelativeLayouts located by their own IDs; each
   * lookup searches the whole subtree under the root.
   */
  @NonNull
  public final RelativeLayout errorLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ClickableImageButton homeLeftMenuButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView localLogo;

  @NonNull
  public final BadgeView postCount;

  @NonNull
  public final ClickableImageButton qoo10Logo;

  @NonNull
  public final ImageButton searchBtn;

  @NonNull
  public final EditText searchInputEdit;

  private ShoppingViewHomeHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ClickableImageButton btnPost, @NonNull RelativeLayout errorLayout,
      @NonNull TextView errorText, @NonNull RelativeLayout headerLayout,
      @NonNull ClickableImageButton homeLeftMenuButton, @NonNull ImageView iconView,
      @NonNull ImageView localLogo, @NonNull BadgeView postCount,
      @NonNull ClickableImageButton qoo10Logo, @NonNull ImageButton searchBtn,
      @NonNull EditText searchInputEdit) {
    this.rootView = rootView;
    this.btnPost = btnPost;
    this.errorLayout = errorLayout;
    this.errorText = errorText;
    this.headerLayout = headerLayout;
    this.homeLeftMenuButton = homeLeftMenuButton;
    this.iconView = iconView;
    this.localLogo = localLogo;
    this.postCount = postCount;
    this.qoo10Logo = qoo10Logo;
    this.searchBtn = searchBtn;
    this.searchInputEdit = searchInputEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingViewHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingViewHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off and the parent supplied keeps the returned view as the header
    // root itself, which bind later casts to LinearLayout.
    View root = inflater.inflate(R.layout.shopping_view_home_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingViewHomeHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // With eleven checks in a row, only the first absent view is reported: if search_btn and
    // search_input_edit were both missing, id would hold R.id.search_btn when the block exits and
    // search_input_edit would never be checked.
    missingId: {
      id = R.id.btn_post;
      ClickableImageButton btnPost = ViewBindings.findChildViewById(rootView, id);
      if (btnPost == null) {
        break missingId;
      }

      id = R.id.error_layout;
      RelativeLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.home_left_menu_button;
      ClickableImageButton homeLeftMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (homeLeftMenuButton == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.local_logo;
      ImageView localLogo = ViewBindings.findChildViewById(rootView, id);
      if (localLogo == null) {
        break missingId;
      }

      id = R.id.post_count;
      // The lookup returns whatever view has this ID and the assignment casts it, so a view of
      // another class under that ID throws ClassCastException rather than reaching the
      // missing-view path.
      BadgeView postCount = ViewBindings.findChildViewById(rootView, id);
      if (postCount == null) {
        break missingId;
      }

      id = R.id.qoo10_logo;
      ClickableImageButton qoo10Logo = ViewBindings.findChildViewById(rootView, id);
      if (qoo10Logo == null) {
        break missingId;
      }

      id = R.id.search_btn;
      ImageButton searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.search_input_edit;
      EditText searchInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchInputEdit == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order above;
      // swapping two of the same type, such as two of the three ClickableImageButtons, would still
      // compile but bind the wrong views.
      return new ShoppingViewHomeHeaderBinding((LinearLayout) rootView, btnPost, errorLayout,
          errorText, headerLayout, homeLeftMenuButton, iconView, localLogo, postCount, qoo10Logo,
          searchBtn, searchInputEdit);
    }
    // The name comes from the root's Resources and resolves whichever of the eleven IDs the failed
    // lookup left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
