/*
 * Declares the data-binding type for view_search_featured_brand_image_item, exposing its
 * ImageView. The overloads without a component use DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated ones. Inflating goes through inflateInternal and binding through
 * ViewDataBinding.bind, both with this layout's id, so ViewDataBinding picks the concrete
 * subclass.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

public abstract class ViewSearchFeaturedBrandImageItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView featuredBrandImage;

  /**
   * The implementation passes 0 for _localFieldCount because it observes no fields.
   */
  protected ViewSearchFeaturedBrandImageItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView featuredBrandImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.featuredBrandImage = featuredBrandImage;
  }

  @NonNull
  public static ViewSearchFeaturedBrandImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSearchFeaturedBrandImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot goes straight to the inflater, so attaching with a null root is left to
    // LayoutInflater.
    return ViewDataBinding.<ViewSearchFeaturedBrandImageItemBinding>inflateInternal(inflater, R.layout.view_search_featured_brand_image_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSearchFeaturedBrandImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSearchFeaturedBrandImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout params are not derived from a container.
    return ViewDataBinding.<ViewSearchFeaturedBrandImageItemBinding>inflateInternal(inflater, R.layout.view_search_featured_brand_image_item, null, false, component);
  }

  public static ViewSearchFeaturedBrandImageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSearchFeaturedBrandImageItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when view was inflated from view_search_featured_brand_image_item,
    // the layout id used to resolve the binding.
    return (ViewSearchFeaturedBrandImageItemBinding)bind(component, view, R.layout.view_search_featured_brand_image_item);
  }
}
