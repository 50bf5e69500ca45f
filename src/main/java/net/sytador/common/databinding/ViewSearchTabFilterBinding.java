/*
 * Declares the abstract data binding for the search tab filter row: nine view references for a
 * left filter with arrow, an "official" filter with its check image, and a right filter with icon.
 * It also has four bindable inputs: the tab type, and the expanded, show-official and official
 * flags. Getters read the protected fields, while setters are abstract. Each inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind for
 * R.layout.view_search_tab_filter, using DataBindingUtil's default component unless one is passed.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;
import net.sytador.common.shopping.search.adapter.SearchPagerAdapter;

/**
 * Abstract, so callers get an instance only from the static inflate or bind methods, which return
 * whatever concrete binding the data binding library creates for this layout.
 */
public abstract class ViewSearchTabFilterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView tabLeftArrow;

  @NonNull
  public final LinearLayout tabLeftFilterLayout;

  @NonNull
  public final TextView tabLeftFilterText;

  @NonNull
  public final ImageView tabOfficialFilterCb;

  @NonNull
  public final LinearLayout tabOfficialFilterLayout;

  @NonNull
  public final TextView tabOfficialFilterText;

  @NonNull
  public final ImageView tabRightFilterIcon;

  @NonNull
  public final ConstraintLayout tabRightFilterLayout;

  @NonNull
  public final TextView tabRightFilterText;

  @Bindable
  protected SearchPagerAdapter.Tab mType;

  /**
   * The flags are boxed Booleans, so null is a separate state from false and callers reading them
   * must handle null.
   */
  @Bindable
  protected Boolean mIsExpanded;

  @Bindable
  protected Boolean mShowOfficial;

  @Bindable
  protected Boolean mIsOfficial;

  /**
   * Arguments are passed as resolved by the data binding library, and _localFieldCount goes
   * straight to the ViewDataBinding constructor.
   */
  protected ViewSearchTabFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView tabLeftArrow, LinearLayout tabLeftFilterLayout, TextView tabLeftFilterText,
      ImageView tabOfficialFilterCb, LinearLayout tabOfficialFilterLayout,
      TextView tabOfficialFilterText, ImageView tabRightFilterIcon,
      ConstraintLayout tabRightFilterLayout, TextView tabRightFilterText) {
    // Must run first so the ViewDataBinding base is set up with its root view before the view
    // fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLeftArrow = tabLeftArrow;
    this.tabLeftFilterLayout = tabLeftFilterLayout;
    this.tabLeftFilterText = tabLeftFilterText;
    this.tabOfficialFilterCb = tabOfficialFilterCb;
    this.tabOfficialFilterLayout = tabOfficialFilterLayout;
    this.tabOfficialFilterText = tabOfficialFilterText;
    this.tabRightFilterIcon = tabRightFilterIcon;
    this.tabRightFilterLayout = tabRightFilterLayout;
    this.tabRightFilterText = tabRightFilterText;
  }

  /**
   * Each setter is abstract; the getter next to it only returns the matching protected field.
   */
  public abstract void setType(@Nullable SearchPagerAdapter.Tab type);

  @Nullable
  public SearchPagerAdapter.Tab getType() {
    return mType;
  }

  public abstract void setIsExpanded(@Nullable Boolean isExpanded);

  @Nullable
  public Boolean getIsExpanded() {
    return mIsExpanded;
  }

  public abstract void setShowOfficial(@Nullable Boolean showOfficial);

  @Nullable
  public Boolean getShowOfficial() {
    return mShowOfficial;
  }

  public abstract void setIsOfficial(@Nullable Boolean isOfficial);

  @Nullable
  public Boolean getIsOfficial() {
    return mIsOfficial;
  }

  @NonNull
  public static ViewSearchTabFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated entry point fills in DataBindingUtil.getDefaultComponent() and then
    // delegates to the component overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSearchTabFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the plain view bindings, attachToRoot goes straight to the library's inflateInternal,
    // which handles attaching itself.
    return ViewDataBinding.<ViewSearchTabFilterBinding>inflateInternal(inflater, R.layout.view_search_tab_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSearchTabFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSearchTabFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller is responsible for adding getRoot()
    // to a hierarchy.
    return ViewDataBinding.<ViewSearchTabFilterBinding>inflateInternal(inflater, R.layout.view_search_tab_filter, null, false, component);
  }

  @NonNull
  public static ViewSearchTabFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSearchTabFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, and the cast narrows it to this class.
    return (ViewSearchTabFilterBinding)bind(component, view, R.layout.view_search_tab_filter);
  }
}
