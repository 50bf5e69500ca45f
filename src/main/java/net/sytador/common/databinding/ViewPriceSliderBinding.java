/*
 * Binds the price slider layout: a LinearLayout root with a RangeSeekBar and a RelativeLayout of
 * four price labels (start, two middle ones and end). Callers inflate the layout or bind an
 * existing view. Either way, bind resolves the six children in a fixed order and returns a binding
 * whose fields are set once, or throws naming the first id it could not resolve.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.search.RangeSeekBar;

public final class ViewPriceSliderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView endPrice;

  /**
   * midPrice1 and midPrice2 are separate labels; this binding sets no text on any of them, so that
   * is left to callers.
   */
  @NonNull
  public final TextView midPrice1;

  @NonNull
  public final TextView midPrice2;

  /**
   * The project's RangeSeekBar from the search views package; the binding only stores the
   * reference.
   */
  @NonNull
  public final RangeSeekBar rangeSeekBar;

  @NonNull
  public final TextView startPrice;

  @NonNull
  public final RelativeLayout textLayout;

  private ViewPriceSliderBinding(@NonNull LinearLayout rootView, @NonNull TextView endPrice,
      @NonNull TextView midPrice1, @NonNull TextView midPrice2,
      @NonNull RangeSeekBar rangeSeekBar, @NonNull TextView startPrice,
      @NonNull RelativeLayout textLayout) {
    this.rootView = rootView;
    this.endPrice = endPrice;
    this.midPrice1 = midPrice1;
    this.midPrice2 = midPrice2;
    this.rangeSeekBar = rangeSeekBar;
    this.startPrice = startPrice;
    this.textLayout = textLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPriceSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a root with no parent and no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPriceSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the addView below attaches, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_price_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPriceSliderBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Checked in the order endPrice, midPrice1, midPrice2, rangeSeekBar, startPrice, textLayout.
    // If only startPrice were missing, the four views found before it are discarded and the
    // message names startPrice.
    missingId: {
      id = R.id.endPrice;
      TextView endPrice = ViewBindings.findChildViewById(rootView, id);
      if (endPrice == null) {
        break missingId;
      }

      id = R.id.midPrice1;
      TextView midPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (midPrice1 == null) {
        break missingId;
      }

      id = R.id.midPrice2;
      TextView midPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (midPrice2 == null) {
        break missingId;
      }

      id = R.id.rangeSeekBar;
      RangeSeekBar rangeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (rangeSeekBar == null) {
        break missingId;
      }

      id = R.id.startPrice;
      TextView startPrice = ViewBindings.findChildViewById(rootView, id);
      if (startPrice == null) {
        break missingId;
      }

      id = R.id.textLayout;
      RelativeLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException here.
      return new ViewPriceSliderBinding((LinearLayout) rootView, endPrice, midPrice1, midPrice2,
          rangeSeekBar, startPrice, textLayout);
    }
    // The resource name gives package, type and entry, so when textLayout is missing the message
    // ends in id/textLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
