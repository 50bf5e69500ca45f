/*
 * Declares the typed fields of the view_near_by_note layout for Android data binding: a
 * ConstraintLayout and two TextViews. Every inflate overload funnels into
 * ViewDataBinding.inflateInternal with this layout id, and every bind overload into the inherited
 * bind(component, view, layoutId). The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The class is abstract with a protected constructor, so
 * any instance returned is a subclass supplied through the data binding library for this layout.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

public abstract class ViewNearByNoteBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout noteLayout;

  @NonNull
  public final TextView noteReqeustText;

  @NonNull
  public final TextView searchNearbyAllow;

  /**
   * Passes the component, root and local field count up to ViewDataBinding and keeps the three
   * views as final fields.
   */
  protected ViewNearByNoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout noteLayout, TextView noteReqeustText, TextView searchNearbyAllow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noteLayout = noteLayout;
    this.noteReqeustText = noteReqeustText;
    this.searchNearbyAllow = searchNearbyAllow;
  }

  @NonNull
  public static ViewNearByNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewNearByNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ViewNearByNoteBinding>inflateInternal(inflater, R.layout.view_near_by_note, parent, attachToParent, component);
  }

  @NonNull
  public static ViewNearByNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewNearByNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewNearByNoteBinding>inflateInternal(inflater, R.layout.view_near_by_note, null, false, component);
  }

  @NonNull
  public static ViewNearByNoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static ViewNearByNoteBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the inherited bind with this layout id and casts the result to this type.
    return (ViewNearByNoteBinding)bind(component, view, R.layout.view_near_by_note);
  }
}
