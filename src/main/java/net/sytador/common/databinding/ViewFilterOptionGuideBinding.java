/*
 * Provides the close FrameLayout and the content TextView of view_filter_option_guide as typed
 * fields, with static helpers to inflate the layout or bind an existing view. Every helper passes
 * R.layout.view_filter_option_guide to ViewDataBinding, which chooses the concrete binding from
 * that id. The overloads without a component supply DataBindingUtil.getDefaultComponent().
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

/**
 * Data binding base for view_filter_option_guide (SearchFilterOptionGuideView): the help text and
 * its close area; no variables are declared.
 */
public abstract class ViewFilterOptionGuideBinding extends ViewDataBinding {
  /**
   * Both view fields are set once by the constructor from the inflated tree and stay fixed.
   */
  @NonNull
  public final FrameLayout tweetHelpCloseLayout;

  @NonNull
  public final TextView tweetHelpContent;

  /**
   * The parameters come in the order close layout then content text; the subclass's casts must
   * follow this order.
   */
  protected ViewFilterOptionGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout tweetHelpCloseLayout, TextView tweetHelpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tweetHelpCloseLayout = tweetHelpCloseLayout;
    this.tweetHelpContent = tweetHelpContent;
  }

  @NonNull
  public static ViewFilterOptionGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root and attachToRoot reach the inflater unchanged, so LayoutInflater.inflate's behaviour
    // for them holds here too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_filter_option_guide, root, attachToRoot,
   * component)
   */
  @Deprecated
  @NonNull
  public static ViewFilterOptionGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id, not the type argument, determines which binding class is instantiated.
    return ViewDataBinding.<ViewFilterOptionGuideBinding>inflateInternal(inflater, R.layout.view_filter_option_guide, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFilterOptionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent; the caller must attach getRoot() wherever the guide is shown.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_filter_option_guide, null, false, component)
   */
  @Deprecated
  @NonNull
  public static ViewFilterOptionGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewFilterOptionGuideBinding>inflateInternal(inflater, R.layout.view_filter_option_guide, null, false, component);
  }

  @NonNull
  public static ViewFilterOptionGuideBinding bind(@NonNull View view) {
    // The view is expected to be the root of a view_filter_option_guide hierarchy, because that
    // layout id drives which binding is built.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  @NonNull
  public static ViewFilterOptionGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view came from view_filter_option_guide.
    return (ViewFilterOptionGuideBinding)bind(component, view, R.layout.view_filter_option_guide);
  }
}
