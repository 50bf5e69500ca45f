/*
 * Holds the two buttons of the location_setting_dialog_view layout beneath its LinearLayout root.
 * inflate builds the tree and always hands it to bind. bind finds btnLeft and then btnRight by id
 * and either returns a binding holding both or throws, naming the missing id. Only bind reaches
 * the private constructor.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class LocationSettingDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  /**
   * Called only from bind after both lookups succeed, so neither button is null.
   */
  private LocationSettingDialogViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnLeft,
      @NonNull Button btnRight) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationSettingDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationSettingDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout parameters without attaching;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.location_setting_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationSettingDialogViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so leaving this block early keeps the id of the first missing
    // button; if btnLeft is absent, btnRight is never searched.
    missingId: {
      id = R.id.btnLeft;
      Button btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new LocationSettingDialogViewBinding((LinearLayout) rootView, btnLeft, btnRight);
    }
    // The message carries the full resource name, such as one ending in id/btnRight when only the
    // right button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
