/*
 * Exposes the six views of the quiz result dialog as final fields, with the static factories that
 * inflate cast_dialog_quiz_finish or bind an existing view of it. The two-argument and
 * one-argument forms add DataBindingUtil's default component. They forward to the Object-component
 * forms, which call ViewDataBinding.inflateInternal or bind with this layout's id and return the
 * subclass the framework creates.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

/**
 * Data binding base for cast_dialog_quiz_finish, the quiz result dialog: winner block, answer
 * and winner counts, reward and closing texts; no variables are declared.
 */
public abstract class CastDialogQuizFinishBinding extends ViewDataBinding {
  @NonNull
  public final TextView answerTotalNumText;

  @NonNull
  public final TextView answerWinnerNumText;

  @NonNull
  public final TextView quizFinishLastText;

  @NonNull
  public final TextView rewardNumText;

  @NonNull
  public final LinearLayout winnerLayout;

  @NonNull
  public final TextView winnerYnText;

  /**
   * The subclass decides which mapped view feeds each parameter, so this order is the contract it
   * must follow. A mismatch would put a view in the wrong field or fail on a cast.
   */
  protected CastDialogQuizFinishBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView answerTotalNumText, TextView answerWinnerNumText, TextView quizFinishLastText, TextView rewardNumText, LinearLayout winnerLayout, TextView winnerYnText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerTotalNumText = answerTotalNumText;
    this.answerWinnerNumText = answerWinnerNumText;
    this.quizFinishLastText = quizFinishLastText;
    this.rewardNumText = rewardNumText;
    this.winnerLayout = winnerLayout;
    this.winnerYnText = winnerYnText;
  }

  @NonNull
  public static CastDialogQuizFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component; attachToRoot true adds the inflated root under root
    // before returning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cast_dialog_quiz_finish, root, attachToRoot,
   * component)
   */
  @Deprecated
  @NonNull
  public static CastDialogQuizFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CastDialogQuizFinishBinding>inflateInternal(inflater, R.layout.cast_dialog_quiz_finish, root, attachToRoot, component);
  }

  @NonNull
  public static CastDialogQuizFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the result is detached and carries no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cast_dialog_quiz_finish, null, false, component)
   */
  @Deprecated
  @NonNull
  public static CastDialogQuizFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null as root with false mirrors the one-argument overload; only the component
    // differs.
    return ViewDataBinding.<CastDialogQuizFinishBinding>inflateInternal(inflater, R.layout.cast_dialog_quiz_finish, null, false, component);
  }

  @NonNull
  public static CastDialogQuizFinishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  @NonNull
  public static CastDialogQuizFinishBinding bind(@NonNull View view, @Nullable Object component) {
    // bind is ViewDataBinding's static lookup keyed by layout id, and the view must come from
    // cast_dialog_quiz_finish for the cast to hold.
    return (CastDialogQuizFinishBinding)bind(component, view, R.layout.cast_dialog_quiz_finish);
  }
}
