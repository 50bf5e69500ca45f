/*
 * Wraps the view_search_html layout, a FrameLayout root holding a required WebView. The root is
 * exposed twice: privately through getRoot and as the public rootView field. Both inflate methods
 * end in bind, which fills both from the same view.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewSearchHtmlBinding implements ViewBinding {
  /**
   * Holds the same FrameLayout as the public rootView field; bind passes that one view for both.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final WebView webView;

  private ViewSearchHtmlBinding(@NonNull FrameLayout rootView_, @NonNull FrameLayout rootView,
      @NonNull WebView webView) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ViewSearchHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout params; the parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_search_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchHtmlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast first so the public rootView field gets the root as a FrameLayout. A root of another
      // type throws ClassCastException before the WebView lookup.
      FrameLayout rootView2 = (FrameLayout) rootView;

      id = R.id.webView;
      // Only the WebView is looked up, so a missing webView id is the sole case that reaches the
      // throw below.
      WebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
      if (webView == null) {
        break missingId;
      }

      return new ViewSearchHtmlBinding((FrameLayout) rootView, rootView2, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
