/*
 * Declares the abstract binding for the option edit list layout under a RelativeLayout root. The
 * layout has a header with a result text, a search field with search and delete buttons, a
 * RecyclerView, a divider and a no-search view. Its subclass supplies the view references through
 * the protected constructor. The static inflate and bind overloads all funnel into
 * ViewDataBinding's inflateInternal or bind with R.layout.view_option_edit_list, using the default
 * binding component when the caller gives none.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.R;

public abstract class ViewOptionEditListBinding extends ViewDataBinding {
  @NonNull
  public final View bottomDivView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView headerResultText;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RelativeLayout noSearchView;

  @NonNull
  public final RelativeLayout optionEditListRoot;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final ImageButton searchDeleteButton;

  @NonNull
  public final RelativeLayout searchEditLayout;

  @NonNull
  public final EditText searchInputEdit;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and the shown subclass passes 0 because it
   * observes no fields. The view arguments arrive in alphabetical field order, not layout order.
   */
  protected ViewOptionEditListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomDivView, RelativeLayout headerLayout, TextView headerResultText,
      RecyclerView listView, RelativeLayout noSearchView, RelativeLayout optionEditListRoot,
      ImageButton searchButton, ImageButton searchDeleteButton, RelativeLayout searchEditLayout,
      EditText searchInputEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDivView = bottomDivView;
    this.headerLayout = headerLayout;
    this.headerResultText = headerResultText;
    this.listView = listView;
    this.noSearchView = noSearchView;
    this.optionEditListRoot = optionEditListRoot;
    this.searchButton = searchButton;
    this.searchDeleteButton = searchDeleteButton;
    this.searchEditLayout = searchEditLayout;
    this.searchInputEdit = searchInputEdit;
  }

  @NonNull
  public static ViewOptionEditListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fetches the default component at call time, so it must be set before inflating for it to
    // apply here.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewOptionEditListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Hands the layout id to ViewDataBinding, which inflates it and returns its binding, attached
    // to parent when attachToParent is true; the explicit type argument only fixes the return
    // type.
    return ViewDataBinding.<ViewOptionEditListBinding>inflateInternal(inflater, R.layout.view_option_edit_list, parent, attachToParent, component);
  }

  @NonNull
  public static ViewOptionEditListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewOptionEditListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment, so the root gets no parent
    // layout parameters.
    return ViewDataBinding.<ViewOptionEditListBinding>inflateInternal(inflater, R.layout.view_option_edit_list, null, false, component);
  }

  public static ViewOptionEditListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ViewOptionEditListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from view_option_edit_list; the component
    // comes first in ViewDataBinding.bind's parameter order.
    return (ViewOptionEditListBinding)bind(component, view, R.layout.view_option_edit_list);
  }
}
