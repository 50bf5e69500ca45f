/*
 * Declares the four quiz sheet views that callers reach directly, with the static entry points
 * that create a binding. A binding comes either from inflating cast_dialog_quiz or from wrapping a
 * view already inflated from it. Each convenience overload fills in DataBindingUtil's default
 * component and delegates to the Object-component overload. That overload calls
 * ViewDataBinding.inflateInternal or bind with the layout id, and the framework returns the
 * concrete subclass.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.R;

/**
 * Data binding base for cast_dialog_quiz, the live cast quiz sheet: question, choice list, state
 * text and submit button; no variables are declared.
 */
public abstract class CastDialogQuizBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView quizChoiceList;

  @NonNull
  public final TextView quizQuestion;

  @NonNull
  public final TextView quizStateText;

  @NonNull
  public final Button submissionBtn;

  /**
   * Each view is assigned once here and never reassigned. The subclass passes 0 for
   * _localFieldCount, so no observable fields are tracked.
   */
  protected CastDialogQuizBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView quizChoiceList, TextView quizQuestion, TextView quizStateText, Button submissionBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.quizChoiceList = quizChoiceList;
    this.quizQuestion = quizQuestion;
    this.quizStateText = quizStateText;
    this.submissionBtn = submissionBtn;
  }

  @NonNull
  public static CastDialogQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, and the caller adds the returned
    // binding's root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cast_dialog_quiz, root, attachToRoot,
   * component)
   */
  @Deprecated
  @NonNull
  public static CastDialogQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CastDialogQuizBinding>inflateInternal(inflater, R.layout.cast_dialog_quiz, root, attachToRoot, component);
  }

  @NonNull
  public static CastDialogQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root view carries no parent layout
    // params until it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cast_dialog_quiz, null, false, component)
   */
  @Deprecated
  @NonNull
  public static CastDialogQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // This is the same call as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<CastDialogQuizBinding>inflateInternal(inflater, R.layout.cast_dialog_quiz, null, false, component);
  }

  @NonNull
  public static CastDialogQuizBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  @NonNull
  public static CastDialogQuizBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a cast_dialog_quiz inflation for this cast to the quiz binding
    // type to hold.
    return (CastDialogQuizBinding)bind(component, view, R.layout.cast_dialog_quiz);
  }
}
