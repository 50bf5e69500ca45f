/*
 * Binds the count-down layout into one object with typed references: a ConstraintLayout root
 * holding six TextViews, a label, hour, minute and second fields, and the two colon separators
 * between them. Callers either inflate the layout through one of the inflate overloads, all of
 * which end in bind, or pass an already inflated root straight to bind. bind looks each child up
 * once. The fields it fills are final, so later access needs no further view searches.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class MainTimeSaleCountDownViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView liveText;

  @NonNull
  public final TextView timeHour;

  @NonNull
  public final TextView timeHourColon;

  @NonNull
  public final TextView timeMin;

  @NonNull
  public final TextView timeMinColon;

  @NonNull
  public final TextView timeSec;

  private MainTimeSaleCountDownViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView liveText, @NonNull TextView timeHour, @NonNull TextView timeHourColon,
      @NonNull TextView timeMin, @NonNull TextView timeMinColon, @NonNull TextView timeSec) {
    this.rootView = rootView;
    this.liveText = liveText;
    this.timeHour = timeHour;
    this.timeHourColon = timeHourColon;
    this.timeMin = timeMin;
    this.timeMinColon = timeMinColon;
    this.timeSec = timeSec;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTimeSaleCountDownViewBinding inflate(@NonNull LayoutInflater inflater) {
    // In this detached form the root has no parent, so the LayoutParams from its XML attributes
    // are not generated until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTimeSaleCountDownViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the layout
    // root itself rather than the parent, and attachment happens by hand below; a true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.main_time_sale_count_down_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTimeSaleCountDownViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. When a lookup fails and breaks out of this
    // block, id still names the absent view for the error message. The order of the lookups
    // decides which missing view is reported first.
    missingId: {
      id = R.id.live_text;
      TextView liveText = ViewBindings.findChildViewById(rootView, id);
      if (liveText == null) {
        break missingId;
      }

      id = R.id.time_hour;
      TextView timeHour = ViewBindings.findChildViewById(rootView, id);
      if (timeHour == null) {
        break missingId;
      }

      id = R.id.time_hour_colon;
      TextView timeHourColon = ViewBindings.findChildViewById(rootView, id);
      if (timeHourColon == null) {
        break missingId;
      }

      id = R.id.time_min;
      TextView timeMin = ViewBindings.findChildViewById(rootView, id);
      if (timeMin == null) {
        break missingId;
      }

      id = R.id.time_min_colon;
      TextView timeMinColon = ViewBindings.findChildViewById(rootView, id);
      if (timeMinColon == null) {
        break missingId;
      }

      id = R.id.time_sec;
      TextView timeSec = ViewBindings.findChildViewById(rootView, id);
      if (timeSec == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires the layout's root to be a
      // ConstraintLayout, otherwise it throws ClassCastException.
      return new MainTimeSaleCountDownViewBinding((ConstraintLayout) rootView, liveText, timeHour,
          timeHourColon, timeMin, timeMinColon, timeSec);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
