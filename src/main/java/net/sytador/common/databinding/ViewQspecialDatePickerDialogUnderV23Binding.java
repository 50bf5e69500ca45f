/*
 * Binds the view_qspecial_date_picker_dialog_under_v23 layout, whose LinearLayout root holds one
 * DatePicker with id date_picker. inflate builds the tree and bind looks up that picker, throwing
 * if it is absent.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewQspecialDatePickerDialogUnderV23Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePicker datePicker;

  private ViewQspecialDatePickerDialogUnderV23Binding(@NonNull LinearLayout rootView,
      @NonNull DatePicker datePicker) {
    this.rootView = rootView;
    this.datePicker = datePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQspecialDatePickerDialogUnderV23Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQspecialDatePickerDialogUnderV23Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true the root is added below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_qspecial_date_picker_dialog_under_v23, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQspecialDatePickerDialogUnderV23Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // The single lookup breaks out on null so the throw below can name date_picker. Otherwise the
    // root is cast to LinearLayout, which fails with ClassCastException for any other root type.
    missingId: {
      id = R.id.date_picker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      return new ViewQspecialDatePickerDialogUnderV23Binding((LinearLayout) rootView, datePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
