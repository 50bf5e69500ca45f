/*
 * Exposes typed references to the view_currency_select layout. Its RelativeLayout root holds
 * header and title RelativeLayouts, their underline Views, close and save controls, a
 * selected-currency TextView and a RecyclerView. inflate builds the tree and passes it to bind.
 * bind looks up all eight children by ID and returns a binding only when each one is present.
 * Every public field of a returned binding is therefore non-null, and a missing view produces a
 * NullPointerException that names it instead of a partial binding.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewCurrencySelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ImageView, while btnCurrencySave is a TextView, so the two controls expose different
   * APIs.
   */
  @NonNull
  public final ImageView btnCurrencyClose;

  @NonNull
  public final TextView btnCurrencySave;

  @NonNull
  public final RecyclerView currencyRecyclerView;

  @NonNull
  public final TextView currencySelectedText;

  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * Declared as plain View, so the layout may use any view type for this ID.
   */
  @NonNull
  public final View headerUnderLine;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final View titleUnderLine;

  private ViewCurrencySelectBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCurrencyClose, @NonNull TextView btnCurrencySave,
      @NonNull RecyclerView currencyRecyclerView, @NonNull TextView currencySelectedText,
      @NonNull RelativeLayout headerLayout, @NonNull View headerUnderLine,
      @NonNull RelativeLayout titleLayout, @NonNull View titleUnderLine) {
    this.rootView = rootView;
    this.btnCurrencyClose = btnCurrencyClose;
    this.btnCurrencySave = btnCurrencySave;
    this.currencyRecyclerView = currencyRecyclerView;
    this.currencySelectedText = currencySelectedText;
    this.headerLayout = headerLayout;
    this.headerUnderLine = headerUnderLine;
    this.titleLayout = titleLayout;
    this.titleUnderLine = titleUnderLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCurrencySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCurrencySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. Attachment is done by addView below when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_currency_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCurrencySelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first missing view. For example, if
    // header_under_line is absent, the first five lookups succeed, the sixth sets id to
    // header_under_line and breaks, and titleLayout and title_under_line are never searched.
    missingId: {
      id = R.id.btn_currency_close;
      ImageView btnCurrencyClose = ViewBindings.findChildViewById(rootView, id);
      if (btnCurrencyClose == null) {
        break missingId;
      }

      id = R.id.btn_currency_save;
      TextView btnCurrencySave = ViewBindings.findChildViewById(rootView, id);
      if (btnCurrencySave == null) {
        break missingId;
      }

      id = R.id.currency_recycler_view;
      RecyclerView currencyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (currencyRecyclerView == null) {
        break missingId;
      }

      id = R.id.currency_selected_text;
      TextView currencySelectedText = ViewBindings.findChildViewById(rootView, id);
      if (currencySelectedText == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.header_under_line;
      View headerUnderLine = ViewBindings.findChildViewById(rootView, id);
      if (headerUnderLine == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_under_line;
      View titleUnderLine = ViewBindings.findChildViewById(rootView, id);
      if (titleUnderLine == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a RelativeLayout
      // throws ClassCastException even when every child was found.
      return new ViewCurrencySelectBinding((RelativeLayout) rootView, btnCurrencyClose,
          btnCurrencySave, currencyRecyclerView, currencySelectedText, headerLayout,
          headerUnderLine, titleLayout, titleUnderLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
