/*
 * Abstract binding for the send_media_pager_activity layout. It holds final references to eleven
 * views of that layout and two bindable variables, an activity and a view model, which a concrete
 * subclass fills in. The static inflate overloads create a new view tree from the layout, and bind
 * wraps a tree that already exists. Each overload without a component passes DataBindingUtil's
 * default component to its deprecated counterpart. Setting the activity is what wires the click
 * handlers in the concrete binding.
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
import net.sytador.common.camera.activity.SendMediaPagerActivity;
import net.sytador.common.camera.view.MediaPager;
import net.sytador.common.camera.viewmodel.BaseViewModel;

public abstract class SendMediaPagerActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView cntTextView;

  @NonNull
  public final ImageView cropView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LinearLayout imageSendBox;

  @NonNull
  public final ImageView isVideoIcon;

  @NonNull
  public final TextView itemSelectNumber;

  @NonNull
  public final TextView mediaSelectedText;

  @NonNull
  public final MediaPager mediaViewPager;

  @NonNull
  public final ConstraintLayout modeLayout;

  @NonNull
  public final TextView uploadText;

  /**
   * Protected so the subclass can read it when it rebinds. getActivity returns whatever was last
   * stored, which is null until setActivity runs.
   */
  @Bindable
  protected SendMediaPagerActivity mActivity;

  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * The subclass resolves the view arguments from the mapped layout before calling this
   * constructor. The constructor only stores them, so each final field holds exactly the view it
   * was passed.
   */
  protected SendMediaPagerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, TextView cntTextView, ImageView cropView, ConstraintLayout headerLayout,
      LinearLayout imageSendBox, ImageView isVideoIcon, TextView itemSelectNumber,
      TextView mediaSelectedText, MediaPager mediaViewPager, ConstraintLayout modeLayout,
      TextView uploadText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.cntTextView = cntTextView;
    this.cropView = cropView;
    this.headerLayout = headerLayout;
    this.imageSendBox = imageSendBox;
    this.isVideoIcon = isVideoIcon;
    this.itemSelectNumber = itemSelectNumber;
    this.mediaSelectedText = mediaSelectedText;
    this.mediaViewPager = mediaViewPager;
    this.modeLayout = modeLayout;
    this.uploadText = uploadText;
  }

  /**
   * Implementations store the activity and schedule a rebind. Passing null leaves the bound views
   * without the click listeners the activity supplies.
   */
  public abstract void setActivity(@Nullable SendMediaPagerActivity activity);

  @Nullable
  public SendMediaPagerActivity getActivity() {
    return mActivity;
  }

  /**
   * Stores the view model that getViewModel later returns; it may be null.
   */
  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SendMediaPagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with DataBindingUtil's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SendMediaPagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates send_media_pager_activity under root and attaches it only when
    // attachToRoot is true. It returns the binding the layout maps to, and the type argument fixes
    // the cast.
    return ViewDataBinding.<SendMediaPagerActivityBinding>inflateInternal(inflater, R.layout.send_media_pager_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SendMediaPagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SendMediaPagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form but with no parent and no attach, so the new tree has no
    // parent layout params until a caller adds it.
    return ViewDataBinding.<SendMediaPagerActivityBinding>inflateInternal(inflater, R.layout.send_media_pager_activity, null, false, component);
  }

  public static SendMediaPagerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SendMediaPagerActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the binding for an existing view of this layout. The cast
    // assumes the view was inflated from send_media_pager_activity.
    return (SendMediaPagerActivityBinding)bind(component, view, R.layout.send_media_pager_activity);
  }
}
