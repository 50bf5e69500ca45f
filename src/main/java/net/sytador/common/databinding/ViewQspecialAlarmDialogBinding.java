/*
 * Binds the view_qspecial_alarm_dialog layout to typed fields. inflate builds the view tree from
 * that layout and hands its root to bind, which looks up each required child by id and passes them
 * all to the private constructor. The result only holds references and adds no behavior, and every
 * public field is final, so a binding stays tied to one view tree. A layout that lacks any listed
 * id makes bind throw instead of returning a partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewQspecialAlarmDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reached through getRoot. bind casts the given view to
   * ConstraintLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alarmClose;

  @NonNull
  public final TextView alarmContent;

  @NonNull
  public final ConstraintLayout alarmDatePicker;

  @NonNull
  public final ImageView alarmDatePickerImg;

  @NonNull
  public final TextView alarmDatePickerText;

  @NonNull
  public final TextView alarmDateTitle;

  @NonNull
  public final TextView alarmDeleteBtn;

  @NonNull
  public final View alarmDivider;

  /**
   * Same object as rootView: bind takes it from the root cast, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout alarmRootLayout;

  @NonNull
  public final TextView alarmSetBtn;

  @NonNull
  public final ConstraintLayout alarmTimePicker;

  @NonNull
  public final ImageView alarmTimePickerImg;

  @NonNull
  public final TextView alarmTimePickerText;

  @NonNull
  public final ConstraintLayout alarmTimeUnitPicker;

  @NonNull
  public final ImageView alarmTimeUnitPickerImg;

  @NonNull
  public final TextView alarmTimeUnitPickerText;

  @NonNull
  public final TextView alarmTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores the
   * arguments without further checks.
   */
  private ViewQspecialAlarmDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView alarmClose, @NonNull TextView alarmContent,
      @NonNull ConstraintLayout alarmDatePicker, @NonNull ImageView alarmDatePickerImg,
      @NonNull TextView alarmDatePickerText, @NonNull TextView alarmDateTitle,
      @NonNull TextView alarmDeleteBtn, @NonNull View alarmDivider,
      @NonNull ConstraintLayout alarmRootLayout, @NonNull TextView alarmSetBtn,
      @NonNull ConstraintLayout alarmTimePicker, @NonNull ImageView alarmTimePickerImg,
      @NonNull TextView alarmTimePickerText, @NonNull ConstraintLayout alarmTimeUnitPicker,
      @NonNull ImageView alarmTimeUnitPickerImg, @NonNull TextView alarmTimeUnitPickerText,
      @NonNull TextView alarmTitle) {
    this.rootView = rootView;
    this.alarmClose = alarmClose;
    this.alarmContent = alarmContent;
    this.alarmDatePicker = alarmDatePicker;
    this.alarmDatePickerImg = alarmDatePickerImg;
    this.alarmDatePickerText = alarmDatePickerText;
    this.alarmDateTitle = alarmDateTitle;
    this.alarmDeleteBtn = alarmDeleteBtn;
    this.alarmDivider = alarmDivider;
    this.alarmRootLayout = alarmRootLayout;
    this.alarmSetBtn = alarmSetBtn;
    this.alarmTimePicker = alarmTimePicker;
    this.alarmTimePickerImg = alarmTimePickerImg;
    this.alarmTimePickerText = alarmTimePickerText;
    this.alarmTimeUnitPicker = alarmTimeUnitPicker;
    this.alarmTimeUnitPickerImg = alarmTimeUnitPickerImg;
    this.alarmTimeUnitPickerText = alarmTimeUnitPickerText;
    this.alarmTitle = alarmTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ViewQspecialAlarmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater only so that layout params are generated for the root, and
   * attachToRoot is always false. Attaching is done here by addView, so a true attachToParent
   * needs a non-null parent or addView throws NullPointerException.
   */
  @NonNull
  public static ViewQspecialAlarmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_qspecial_alarm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Maps an already inflated tree onto the fields, so it also works on views created elsewhere, as
   * long as they carry the same ids.
   */
  @NonNull
  public static ViewQspecialAlarmDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Any lookup that returns null breaks out of this labeled block, which skips the constructor
    // and falls through to the throw with id still set to the view that failed. Lookups run in a
    // fixed order, so only the first missing id is reported. For example, if both alarm_content
    // and alarm_title are absent, the message names alarm_content.
    missingId: {
      id = R.id.alarm_close;
      // findChildViewById searches below the root for the id and returns null when nothing
      // matches, which is what each null check relies on.
      ImageView alarmClose = ViewBindings.findChildViewById(rootView, id);
      if (alarmClose == null) {
        break missingId;
      }

      id = R.id.alarm_content;
      TextView alarmContent = ViewBindings.findChildViewById(rootView, id);
      if (alarmContent == null) {
        break missingId;
      }

      id = R.id.alarm_date_picker;
      ConstraintLayout alarmDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (alarmDatePicker == null) {
        break missingId;
      }

      id = R.id.alarm_date_picker_img;
      ImageView alarmDatePickerImg = ViewBindings.findChildViewById(rootView, id);
      if (alarmDatePickerImg == null) {
        break missingId;
      }

      id = R.id.alarm_date_picker_text;
      TextView alarmDatePickerText = ViewBindings.findChildViewById(rootView, id);
      if (alarmDatePickerText == null) {
        break missingId;
      }

      id = R.id.alarm_date_title;
      TextView alarmDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (alarmDateTitle == null) {
        break missingId;
      }

      id = R.id.alarm_delete_btn;
      TextView alarmDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (alarmDeleteBtn == null) {
        break missingId;
      }

      id = R.id.alarm_divider;
      View alarmDivider = ViewBindings.findChildViewById(rootView, id);
      if (alarmDivider == null) {
        break missingId;
      }

      // The root serves as alarmRootLayout, so there is no lookup or null check here. id keeps the
      // value alarm_divider, which does no harm because it is reassigned before the next possible
      // break.
      ConstraintLayout alarmRootLayout = (ConstraintLayout) rootView;

      id = R.id.alarm_set_btn;
      TextView alarmSetBtn = ViewBindings.findChildViewById(rootView, id);
      if (alarmSetBtn == null) {
        break missingId;
      }

      id = R.id.alarm_time_picker;
      ConstraintLayout alarmTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (alarmTimePicker == null) {
        break missingId;
      }

      id = R.id.alarm_time_picker_img;
      ImageView alarmTimePickerImg = ViewBindings.findChildViewById(rootView, id);
      if (alarmTimePickerImg == null) {
        break missingId;
      }

      id = R.id.alarm_time_picker_text;
      TextView alarmTimePickerText = ViewBindings.findChildViewById(rootView, id);
      if (alarmTimePickerText == null) {
        break missingId;
      }

      id = R.id.alarm_time_unit_picker;
      ConstraintLayout alarmTimeUnitPicker = ViewBindings.findChildViewById(rootView, id);
      if (alarmTimeUnitPicker == null) {
        break missingId;
      }

      id = R.id.alarm_time_unit_picker_img;
      ImageView alarmTimeUnitPickerImg = ViewBindings.findChildViewById(rootView, id);
      if (alarmTimeUnitPickerImg == null) {
        break missingId;
      }

      id = R.id.alarm_time_unit_picker_text;
      TextView alarmTimeUnitPickerText = ViewBindings.findChildViewById(rootView, id);
      if (alarmTimeUnitPickerText == null) {
        break missingId;
      }

      id = R.id.alarm_title;
      TextView alarmTitle = ViewBindings.findChildViewById(rootView, id);
      if (alarmTitle == null) {
        break missingId;
      }

      return new ViewQspecialAlarmDialogBinding((ConstraintLayout) rootView, alarmClose,
          alarmContent, alarmDatePicker, alarmDatePickerImg, alarmDatePickerText, alarmDateTitle,
          alarmDeleteBtn, alarmDivider, alarmRootLayout, alarmSetBtn, alarmTimePicker,
          alarmTimePickerImg, alarmTimePickerText, alarmTimeUnitPicker, alarmTimeUnitPickerImg,
          alarmTimeUnitPickerText, alarmTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
