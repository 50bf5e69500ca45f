/*
 * Binds the view_main_side_sign layout, a ConstraintLayout root holding four text views for a sign
 * text, a bug report and an error report with its cover. inflate creates the tree and calls bind,
 * which casts the root first and then resolves the four children in order. The root is reachable
 * both as getRoot and as rootLayout.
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

public final class ViewMainSideSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView sideMainBugReport;

  @NonNull
  public final TextView sideMainReportError;

  @NonNull
  public final TextView sideMainReportErrorCover;

  @NonNull
  public final TextView sideMainSignTxt;

  /**
   * rootView and rootLayout refer to the same view when created by bind.
   */
  private ViewMainSideSignBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView sideMainBugReport,
      @NonNull TextView sideMainReportError, @NonNull TextView sideMainReportErrorCover,
      @NonNull TextView sideMainSignTxt) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.sideMainBugReport = sideMainBugReport;
    this.sideMainReportError = sideMainReportError;
    this.sideMainReportErrorCover = sideMainReportErrorCover;
    this.sideMainSignTxt = sideMainSignTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainSideSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainSideSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params; the root is added to it below only when asked.
    View root = inflater.inflate(R.layout.view_main_side_sign, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainSideSignBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // even if all children are present.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // If side_main_bug_report is absent, the later three lookups never run and this id is
      // reported.
      TextView sideMainBugReport = ViewBindings.findChildViewById(rootView,
          R.id.side_main_bug_report);
      if (sideMainBugReport == null) {
        id = R.id.side_main_bug_report;
        break missingId;
      }
      TextView sideMainReportError = ViewBindings.findChildViewById(rootView,
          R.id.side_main_report_error);
      if (sideMainReportError == null) {
        id = R.id.side_main_report_error;
        break missingId;
      }
      // The cover is a separate required view; a layout with only side_main_report_error still
      // fails here.
      TextView sideMainReportErrorCover = ViewBindings.findChildViewById(rootView,
          R.id.side_main_report_error_cover);
      if (sideMainReportErrorCover == null) {
        id = R.id.side_main_report_error_cover;
        break missingId;
      }
      TextView sideMainSignTxt = ViewBindings.findChildViewById(rootView, R.id.side_main_sign_txt);
      if (sideMainSignTxt == null) {
        id = R.id.side_main_sign_txt;
        break missingId;
      }
      return new ViewMainSideSignBinding((ConstraintLayout) rootView, rootLayout, sideMainBugReport,
          sideMainReportError, sideMainReportErrorCover, sideMainSignTxt);
    }
    // Converts the recorded int id into its package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
