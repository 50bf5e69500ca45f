/*
 * Binds the view_qspecial_time_picker_dialog layout, whose LinearLayoutCompat root holds a
 * ListView with id time_picker_list_view. inflate builds the tree and bind fetches that list,
 * throwing if it is missing.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewQspecialTimePickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ListView timePickerListView;

  private ViewQspecialTimePickerDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ListView timePickerListView) {
    this.rootView = rootView;
    this.timePickerListView = timePickerListView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQspecialTimePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQspecialTimePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. Attaching happens below, so a true attachToParent
    // needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.view_qspecial_time_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQspecialTimePickerDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // A null lookup breaks to the throw, with id naming time_picker_list_view. On success the root
    // is cast to LinearLayoutCompat, which fails with ClassCastException for any other root type.
    missingId: {
      id = R.id.time_picker_list_view;
      ListView timePickerListView = ViewBindings.findChildViewById(rootView, id);
      if (timePickerListView == null) {
        break missingId;
      }

      return new ViewQspecialTimePickerDialogBinding((LinearLayoutCompat) rootView,
          timePickerListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
