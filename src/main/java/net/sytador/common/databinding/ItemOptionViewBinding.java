/*
 * Abstract data-binding base for item_option_view, holding the badge, image, root RelativeLayout
 * and detail TextView as final fields that ItemOptionViewBindingImpl fills. Its static inflate and
 * bind methods pass R.layout.item_option_view to ViewDataBinding's helpers, which return an
 * instance of a subclass. The overloads without a component fall back to DataBindingUtil's default
 * component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;
import net.sytador.common.views.SquareImageView;

public abstract class ItemOptionViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView badge;

  @NonNull
  public final SquareImageView image;

  @NonNull
  public final RelativeLayout itemOptionView;

  @NonNull
  public final TextView optionDetail;

  /**
   * _localFieldCount goes to ViewDataBinding; ItemOptionViewBindingImpl passes 0, so no observable
   * fields are tracked.
   */
  protected ItemOptionViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView badge, SquareImageView image, RelativeLayout itemOptionView, TextView optionDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badge = badge;
    this.image = image;
    this.itemOptionView = itemOptionView;
    this.optionDetail = optionDetail;
  }

  @NonNull
  public static ItemOptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the ViewBinding classes, attachToRoot goes straight to the helper, which handles
    // attaching.
    return ViewDataBinding.<ItemOptionViewBinding>inflateInternal(inflater, R.layout.item_option_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, matching the one-argument inflate.
    return ViewDataBinding.<ItemOptionViewBinding>inflateInternal(inflater, R.layout.item_option_view, null, false, component);
  }

  public static ItemOptionViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOptionViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the helper can match the view to this layout's binding; the result
    // is then cast to this type.
    return (ItemOptionViewBinding)bind(component, view, R.layout.item_option_view);
  }
}
