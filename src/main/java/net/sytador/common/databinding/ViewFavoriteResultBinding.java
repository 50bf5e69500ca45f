/*
 * Data binding holder for the view_favorite_result layout, exposing its circle image and its text
 * view. Every inflate and bind entry resolves against R.layout.view_favorite_result. The overloads
 * without a component fill in DataBindingUtil's default component before delegating to the
 * deprecated component-taking versions.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

public abstract class ViewFavoriteResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView circle;

  @NonNull
  public final TextView text;

  /**
   * The subclass supplies both views in this order; the root is not exposed here.
   */
  protected ViewFavoriteResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView circle, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circle = circle;
    this.text = text;
  }

  @NonNull
  public static ViewFavoriteResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFavoriteResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass straight through, so root can supply layout parameters and
    // optionally receive the inflated view.
    return ViewDataBinding.<ViewFavoriteResultBinding>inflateInternal(inflater, R.layout.view_favorite_result, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFavoriteResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFavoriteResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewFavoriteResultBinding>inflateInternal(inflater, R.layout.view_favorite_result, null, false, component);
  }

  public static ViewFavoriteResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFavoriteResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from view_favorite_result, since the lookup is
    // keyed on that layout id.
    return (ViewFavoriteResultBinding)bind(component, view, R.layout.view_favorite_result);
  }
}
