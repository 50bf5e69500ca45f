/*
 * Declares the data-binding type for R.layout.item_view_mame_event, exposing keyword, tagGroup and
 * title as typed fields. The static inflate and bind methods do not construct it directly. They go
 * through ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and the
 * data binding library supplies the concrete subclass. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;
import net.sytador.common.views.TagGroup;

public abstract class ItemViewMameEventBinding extends ViewDataBinding {
  @NonNull
  public final TextView keyword;

  @NonNull
  public final TagGroup tagGroup;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount tells ViewDataBinding how many observable local fields to track; the subclass
   * below passes 0.
   */
  protected ItemViewMameEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView keyword, TagGroup tagGroup, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.keyword = keyword;
    this.tagGroup = tagGroup;
    this.title = title;
  }

  @NonNull
  public static ItemViewMameEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemViewMameEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view binding classes above, inflating, attaching and binding all happen in this
    // one library call, which honours attachToRoot itself.
    return ViewDataBinding.<ItemViewMameEventBinding>inflateInternal(inflater, R.layout.item_view_mame_event, root, attachToRoot, component);
  }

  @NonNull
  public static ItemViewMameEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemViewMameEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemViewMameEventBinding>inflateInternal(inflater, R.layout.item_view_mame_event, null, false, component);
  }

  public static ItemViewMameEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemViewMameEventBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns a general binding type; the view
    // must have been inflated from this layout.
    return (ItemViewMameEventBinding)bind(component, view, R.layout.item_view_mame_event);
  }
}
