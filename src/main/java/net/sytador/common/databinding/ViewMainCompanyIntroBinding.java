/*
 * Binds the view_main_company_intro layout, a FrameLayout root with two TextViews found by the ids
 * text_company and text_version. inflate builds the view hierarchy and hands it to bind. bind
 * resolves both children by id and throws a NullPointerException naming the first one it cannot
 * find.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewMainCompanyIntroBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textCompany;

  @NonNull
  public final TextView textVersion;

  private ViewMainCompanyIntroBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textCompany, @NonNull TextView textVersion) {
    this.rootView = rootView;
    this.textCompany = textCompany;
    this.textVersion = textVersion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainCompanyIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the inflater builds no layout params from the root's layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainCompanyIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_main_company_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainCompanyIntroBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The children are looked up in a fixed order, so if both are missing the error names
      // text_company.
      id = R.id.text_company;
      TextView textCompany = ViewBindings.findChildViewById(rootView, id);
      if (textCompany == null) {
        break missingId;
      }

      id = R.id.text_version;
      TextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires a FrameLayout root.
      return new ViewMainCompanyIntroBinding((FrameLayout) rootView, textCompany, textVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
