/*
 * Binds the comm_activity_test_url_change layout, a LinearLayout root, to eleven typed view
 * fields: two RadioButtons, a RadioGroup, a LinearLayout, four TextViews, two Buttons and an
 * EditText. Both inflate methods funnel into bind, which resolves each child by id in a fixed
 * order. It builds the binding only when all eleven are present. Callers reach the root through
 * getRoot and the children through the public final fields, none of which can be null once bind
 * has returned.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class CommActivityTestUrlChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton realApiBtn;

  @NonNull
  public final RadioButton testApiBtn;

  @NonNull
  public final LinearLayout testApiKeyLayout;

  @NonNull
  public final TextView testApiKeyText;

  @NonNull
  public final RadioGroup testApiRadioGroup;

  @NonNull
  public final Button testChangeBtn;

  @NonNull
  public final Button testClearBtn;

  /**
   * Typed as a plain TextView despite its name, so only TextView methods are available through
   * this field; the same holds for testStagingBtn and testTestBtn.
   */
  @NonNull
  public final TextView testRealBtn;

  @NonNull
  public final TextView testStagingBtn;

  @NonNull
  public final TextView testTestBtn;

  @NonNull
  public final EditText testUrlEdit;

  /**
   * Private and reached only from bind, after all eleven lookups have succeeded.
   */
  private CommActivityTestUrlChangeBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton realApiBtn, @NonNull RadioButton testApiBtn,
      @NonNull LinearLayout testApiKeyLayout, @NonNull TextView testApiKeyText,
      @NonNull RadioGroup testApiRadioGroup, @NonNull Button testChangeBtn,
      @NonNull Button testClearBtn, @NonNull TextView testRealBtn, @NonNull TextView testStagingBtn,
      @NonNull TextView testTestBtn, @NonNull EditText testUrlEdit) {
    this.rootView = rootView;
    this.realApiBtn = realApiBtn;
    this.testApiBtn = testApiBtn;
    this.testApiKeyLayout = testApiKeyLayout;
    this.testApiKeyText = testApiKeyText;
    this.testApiRadioGroup = testApiRadioGroup;
    this.testChangeBtn = testChangeBtn;
    this.testClearBtn = testClearBtn;
    this.testRealBtn = testRealBtn;
    this.testStagingBtn = testStagingBtn;
    this.testTestBtn = testTestBtn;
    this.testUrlEdit = testUrlEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommActivityTestUrlChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, giving a detached root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommActivityTestUrlChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the layout root rather than the parent, which is
    // what bind must receive. When attachToParent is true, addView is called on parent, so parent
    // must not be null.
    View root = inflater.inflate(R.layout.comm_activity_test_url_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommActivityTestUrlChangeBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup, so a break leaves id naming the view that was
    // not found. Later lookups are skipped once one fails.
    missingId: {
      id = R.id.real_api_btn;
      RadioButton realApiBtn = ViewBindings.findChildViewById(rootView, id);
      if (realApiBtn == null) {
        break missingId;
      }

      id = R.id.test_api_btn;
      RadioButton testApiBtn = ViewBindings.findChildViewById(rootView, id);
      if (testApiBtn == null) {
        break missingId;
      }

      id = R.id.test_api_key_layout;
      LinearLayout testApiKeyLayout = ViewBindings.findChildViewById(rootView, id);
      if (testApiKeyLayout == null) {
        break missingId;
      }

      id = R.id.test_api_key_text;
      TextView testApiKeyText = ViewBindings.findChildViewById(rootView, id);
      if (testApiKeyText == null) {
        break missingId;
      }

      id = R.id.test_api_radio_group;
      // Every lookup searches below the root, so the two RadioButtons are found wherever they sit
      // in the tree. bind does not check that they belong to this RadioGroup.
      RadioGroup testApiRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (testApiRadioGroup == null) {
        break missingId;
      }

      id = R.id.test_change_btn;
      Button testChangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (testChangeBtn == null) {
        break missingId;
      }

      id = R.id.test_clear_btn;
      Button testClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (testClearBtn == null) {
        break missingId;
      }

      id = R.id.test_real_btn;
      TextView testRealBtn = ViewBindings.findChildViewById(rootView, id);
      if (testRealBtn == null) {
        break missingId;
      }

      id = R.id.test_staging_btn;
      TextView testStagingBtn = ViewBindings.findChildViewById(rootView, id);
      if (testStagingBtn == null) {
        break missingId;
      }

      id = R.id.test_test_btn;
      TextView testTestBtn = ViewBindings.findChildViewById(rootView, id);
      if (testTestBtn == null) {
        break missingId;
      }

      id = R.id.test_url_edit;
      EditText testUrlEdit = ViewBindings.findChildViewById(rootView, id);
      if (testUrlEdit == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException instead
      // of the missing-view exception below.
      return new CommActivityTestUrlChangeBinding((LinearLayout) rootView, realApiBtn, testApiBtn,
          testApiKeyLayout, testApiKeyText, testApiRadioGroup, testChangeBtn, testClearBtn,
          testRealBtn, testStagingBtn, testTestBtn, testUrlEdit);
    }
    // Example: if the first ten views exist but test_url_edit does not, id is R.id.test_url_edit.
    // The resource name looked up for it, of the form package:id/test_url_edit, ends up in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
