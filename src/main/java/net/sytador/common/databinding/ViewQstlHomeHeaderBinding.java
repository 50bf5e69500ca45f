/*
 * Binds the view_qstl_home_header layout: a RelativeLayout root with a menu button, two logo
 * views, two search buttons, a text input and two text views. inflate builds the tree from that
 * layout and passes the root to bind. bind casts the root, fetches each child by id, and creates
 * the binding only if every child is found. The fields are public and final, so callers read the
 * views straight from the binding.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.ClickableImageButton;

public final class ViewQstlHomeHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same RelativeLayout as rootView, taken from the root rather than found by id.
   */
  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * bind requires the view with this id to be a ClickableImageButton; a view of another type fails
   * the assignment with ClassCastException.
   */
  @NonNull
  public final ClickableImageButton homeLeftMenuButton;

  @NonNull
  public final ImageView localLogo;

  @NonNull
  public final ClickableImageButton qoo10Logo;

  @NonNull
  public final ClickableImageButton qrcodeSearchBtn;

  @NonNull
  public final ImageButton searchBtn;

  @NonNull
  public final EditText searchInputEdit;

  @NonNull
  public final TextView signText;

  @NonNull
  public final TextView userInfoText;

  private ViewQstlHomeHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout headerLayout, @NonNull ClickableImageButton homeLeftMenuButton,
      @NonNull ImageView localLogo, @NonNull ClickableImageButton qoo10Logo,
      @NonNull ClickableImageButton qrcodeSearchBtn, @NonNull ImageButton searchBtn,
      @NonNull EditText searchInputEdit, @NonNull TextView signText,
      @NonNull TextView userInfoText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.homeLeftMenuButton = homeLeftMenuButton;
    this.localLogo = localLogo;
    this.qoo10Logo = qoo10Logo;
    this.qrcodeSearchBtn = qrcodeSearchBtn;
    this.searchBtn = searchBtn;
    this.searchInputEdit = searchInputEdit;
    this.signText = signText;
    this.userInfoText = userInfoText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQstlHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQstlHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so a non-null parent only supplies layout params. When
    // attachToParent is true the root is added here, which fails if parent is null.
    View root = inflater.inflate(R.layout.view_qstl_home_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQstlHomeHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Unlike the other lookups, the root cast comes first. A root that is not a RelativeLayout
    // therefore fails with ClassCastException before any child is checked.
    missingId: {
      RelativeLayout headerLayout = (RelativeLayout) rootView;

      // Children are checked in field order, from home_left_menu_button to user_info_text. The
      // first missing one ends the block, and the throw below reports only that id.
      id = R.id.home_left_menu_button;
      ClickableImageButton homeLeftMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (homeLeftMenuButton == null) {
        break missingId;
      }

      id = R.id.local_logo;
      ImageView localLogo = ViewBindings.findChildViewById(rootView, id);
      if (localLogo == null) {
        break missingId;
      }

      id = R.id.qoo10_logo;
      ClickableImageButton qoo10Logo = ViewBindings.findChildViewById(rootView, id);
      if (qoo10Logo == null) {
        break missingId;
      }

      id = R.id.qrcode_search_btn;
      ClickableImageButton qrcodeSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeSearchBtn == null) {
        break missingId;
      }

      id = R.id.search_btn;
      ImageButton searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.search_input_edit;
      // Typed as EditText, so the view with this id must be an EditText or a subclass, or the
      // assignment fails with ClassCastException.
      EditText searchInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchInputEdit == null) {
        break missingId;
      }

      id = R.id.sign_text;
      TextView signText = ViewBindings.findChildViewById(rootView, id);
      if (signText == null) {
        break missingId;
      }

      id = R.id.user_info_text;
      TextView userInfoText = ViewBindings.findChildViewById(rootView, id);
      if (userInfoText == null) {
        break missingId;
      }

      return new ViewQstlHomeHeaderBinding((RelativeLayout) rootView, headerLayout,
          homeLeftMenuButton, localLogo, qoo10Logo, qrcodeSearchBtn, searchBtn, searchInputEdit,
          signText, userInfoText);
    }
    // getResourceName expands id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
