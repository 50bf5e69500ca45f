/*
 * Declares the data-binding holder for the view_roulette_reminder layout, with typed fields for
 * the views it contains. Every inflate and bind overload ends in the data binding library's
 * inflateInternal or bind with this layout id, and the library supplies the concrete subclass. The
 * overloads without a component fill one in from DataBindingUtil.getDefaultComponent.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

public abstract class ViewRouletteReminderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView reminderBackground;

  @NonNull
  public final ConstraintLayout reminderContainer;

  @NonNull
  public final TextView reminderContent;

  /**
   * Typed as plain View rather than a widget class, so callers get only View methods on the
   * guideline.
   */
  @NonNull
  public final View reminderGuideline;

  @NonNull
  public final ImageView reminderImage;

  /**
   * Protected, so only a subclass can build it; _localFieldCount tells the base class how many
   * observable local fields the binding tracks.
   */
  protected ViewRouletteReminderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView reminderBackground, ConstraintLayout reminderContainer, TextView reminderContent,
      View reminderGuideline, ImageView reminderImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reminderBackground = reminderBackground;
    this.reminderContainer = reminderContainer;
    this.reminderContent = reminderContent;
    this.reminderGuideline = reminderGuideline;
    this.reminderImage = reminderImage;
  }

  @NonNull
  public static ViewRouletteReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewRouletteReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view bindings in this package, root and attachToRoot go straight to the library,
    // which does any attaching itself.
    return ViewDataBinding.<ViewRouletteReminderBinding>inflateInternal(inflater, R.layout.view_roulette_reminder, root, attachToRoot, component);
  }

  @NonNull
  public static ViewRouletteReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewRouletteReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewRouletteReminderBinding>inflateInternal(inflater, R.layout.view_roulette_reminder, null, false, component);
  }

  public static ViewRouletteReminderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewRouletteReminderBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses ViewDataBinding's static bind with the layout id, so the view must come from
    // view_roulette_reminder for the library to map it to a binding.
    return (ViewRouletteReminderBinding)bind(component, view, R.layout.view_roulette_reminder);
  }
}
