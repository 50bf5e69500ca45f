/*
 * Binds the intro_view layout, a ConstraintLayout root with the children btn_skip, intro_image,
 * intro_linear, intro_state_text_view and intro_version_text. Either inflate overload produces the
 * root and passes it to bind, which looks the children up in that order and throws on the first
 * one absent. The root is stored a second time as introRootLayout, so it and getRoot are one
 * object.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.ImageScaleView;

public final class IntroViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSkip;

  /**
   * Typed as ImageScaleView, so the view under intro_image must be that class or a subclass for
   * the assignment in bind to succeed; otherwise a ClassCastException is thrown there.
   */
  @NonNull
  public final ImageScaleView introImage;

  @NonNull
  public final LinearLayout introLinear;

  @NonNull
  public final ConstraintLayout introRootLayout;

  @NonNull
  public final TextView introStateTextView;

  @NonNull
  public final TextView introVersionText;

  private IntroViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSkip,
      @NonNull ImageScaleView introImage, @NonNull LinearLayout introLinear,
      @NonNull ConstraintLayout introRootLayout, @NonNull TextView introStateTextView,
      @NonNull TextView introVersionText) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.introImage = introImage;
    this.introLinear = introLinear;
    this.introRootLayout = introRootLayout;
    this.introStateTextView = introStateTextView;
    this.introVersionText = introVersionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root stays detached until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachment off yields layout params built for parent and a
    // return value that is this layout's root, which bind expects.
    View root = inflater.inflate(R.layout.intro_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.btn_skip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.intro_image;
      ImageScaleView introImage = ViewBindings.findChildViewById(rootView, id);
      if (introImage == null) {
        break missingId;
      }

      id = R.id.intro_linear;
      LinearLayout introLinear = ViewBindings.findChildViewById(rootView, id);
      if (introLinear == null) {
        break missingId;
      }

      // The root is used as it is because findChildViewById only looks at descendants, never at
      // the view it starts from.
      ConstraintLayout introRootLayout = (ConstraintLayout) rootView;

      id = R.id.intro_state_text_view;
      TextView introStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (introStateTextView == null) {
        break missingId;
      }

      id = R.id.intro_version_text;
      TextView introVersionText = ViewBindings.findChildViewById(rootView, id);
      if (introVersionText == null) {
        break missingId;
      }

      return new IntroViewBinding((ConstraintLayout) rootView, btnSkip, introImage, introLinear,
          introRootLayout, introStateTextView, introVersionText);
    }
    // id holds the last ID tried, so if intro_state_text_view is missing, btn_skip through
    // intro_linear pass and the message names intro_state_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
