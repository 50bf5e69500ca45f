/*
 * Binds a developer-settings screen layout. inflate turns the layout into views and hands the root
 * to bind. bind looks up each required child by id and passes them all to the private constructor,
 * which stores them in public final fields that callers read directly. The root must be a
 * LinearLayout. bind is all-or-nothing: the first id with no matching child stops the lookups and
 * throws a NullPointerException naming that id, so a partly filled binding is never returned.
 * Nothing is cached between calls, and each successful bind creates a new instance.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

/**
 * Instances come only from bind because the constructor is private, and bind rejects every null
 * lookup first. So every field of an existing instance refers to a real view.
 */
public final class CommActivityDeveloperBinding implements ViewBinding {
  /**
   * Root of the inflated tree, the same object passed to bind, narrowed to LinearLayout by the
   * cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and the ones below each hold the view that bind found for one id. Their declared
   * types are what the lookups are checked against. If a layout changes a view's widget class
   * without a matching change here, bind throws ClassCastException instead of reporting a missing
   * id.
   */
  @NonNull
  public final TextView apiServerText;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnHome;

  @NonNull
  public final RelativeLayout bugReportMenuView;

  @NonNull
  public final Button deleteAppCache;

  @NonNull
  public final Button deleteGuideSkipTime;

  @NonNull
  public final Button deleteIntroSkipTime;

  @NonNull
  public final TextView guideSkipTime;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView introSkipTime;

  @NonNull
  public final Button livecastApiChangeBtn;

  @NonNull
  public final TextView livecastApiServerText;

  @NonNull
  public final TextView openVideoplayer;

  @NonNull
  public final TextView openWeb;

  @NonNull
  public final Button pushList;

  @NonNull
  public final Button pushinfoApiCall;

  @NonNull
  public final Button registerQidApiCall;

  @NonNull
  public final Button sendTestPushBtn;

  @NonNull
  public final TextView sendTestPushText;

  @NonNull
  public final Button sendTfsIssuesLog;

  /**
   * The CheckBox fields keep the widget itself. Whether a box is checked is read from the view
   * when needed, not copied into this object.
   */
  @NonNull
  public final CheckBox settingCheckJsError;

  @NonNull
  public final Button settingContentsVersion;

  @NonNull
  public final TextView settingCurrentLivecastApi;

  @NonNull
  public final TextView settingCurrentTestApi;

  @NonNull
  public final TextView settingCurrentTestUrl;

  @NonNull
  public final TextView settingDebugInfo;

  @NonNull
  public final CheckBox settingErrorLogAlert;

  @NonNull
  public final CheckBox settingFileLog;

  @NonNull
  public final Button settingLogDelete;

  @NonNull
  public final Button settingLogMail;

  @NonNull
  public final Button settingLogServer;

  @NonNull
  public final CheckBox settingLogcat;

  @NonNull
  public final Button settingLoginInfo;

  @NonNull
  public final CheckBox settingPushDate;

  @NonNull
  public final CheckBox settingPvLog;

  @NonNull
  public final CheckBox settingShowWebviewUrl;

  /**
   * The EditText fields expose the live input widgets. Their text is whatever the view holds at
   * the time it is read, not a value captured by bind.
   */
  @NonNull
  public final EditText settingVideoOnair;

  @NonNull
  public final Button settingVideoOnairBtn;

  @NonNull
  public final EditText settingVideoUrl;

  @NonNull
  public final Button settingVideoUrlBtn;

  @NonNull
  public final CheckBox settingWebviewCache;

  @NonNull
  public final CheckBox settingWebviewDebugging;

  @NonNull
  public final EditText settingWebviewUrl;

  @NonNull
  public final Button settingWebviewUrlBtn;

  @NonNull
  public final Button settingWebviewUrlReset;

  @NonNull
  public final Button testApiChangeBtn;

  @NonNull
  public final CheckBox testModeCb;

  @NonNull
  public final Button testUrlChangeBtn;

  /**
   * Required like every other field. No lookup in bind is optional, so removing this view from the
   * layout makes every bind call throw.
   */
  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView webServerText;

  /**
   * Only assigns and runs no checks of its own, relying on bind having rejected null views. The
   * parameters follow the same order as the lookups in bind, and many share a type (Button,
   * TextView, CheckBox). Swapping two arguments of the same type therefore still compiles but
   * wires the wrong view to a field.
   */
  private CommActivityDeveloperBinding(@NonNull LinearLayout rootView,
      @NonNull TextView apiServerText, @NonNull ImageButton btnClose, @NonNull Button btnHome,
      @NonNull RelativeLayout bugReportMenuView, @NonNull Button deleteAppCache,
      @NonNull Button deleteGuideSkipTime, @NonNull Button deleteIntroSkipTime,
      @NonNull TextView guideSkipTime, @NonNull RelativeLayout headerLayout,
      @NonNull TextView introSkipTime, @NonNull Button livecastApiChangeBtn,
      @NonNull TextView livecastApiServerText, @NonNull TextView openVideoplayer,
      @NonNull TextView openWeb, @NonNull Button pushList, @NonNull Button pushinfoApiCall,
      @NonNull Button registerQidApiCall, @NonNull Button sendTestPushBtn,
      @NonNull TextView sendTestPushText, @NonNull Button sendTfsIssuesLog,
      @NonNull CheckBox settingCheckJsError, @NonNull Button settingContentsVersion,
      @NonNull TextView settingCurrentLivecastApi, @NonNull TextView settingCurrentTestApi,
      @NonNull TextView settingCurrentTestUrl, @NonNull TextView settingDebugInfo,
      @NonNull CheckBox settingErrorLogAlert, @NonNull CheckBox settingFileLog,
      @NonNull Button settingLogDelete, @NonNull Button settingLogMail,
      @NonNull Button settingLogServer, @NonNull CheckBox settingLogcat,
      @NonNull Button settingLoginInfo, @NonNull CheckBox settingPushDate,
      @NonNull CheckBox settingPvLog, @NonNull CheckBox settingShowWebviewUrl,
      @NonNull EditText settingVideoOnair, @NonNull Button settingVideoOnairBtn,
      @NonNull EditText settingVideoUrl, @NonNull Button settingVideoUrlBtn,
      @NonNull CheckBox settingWebviewCache, @NonNull CheckBox settingWebviewDebugging,
      @NonNull EditText settingWebviewUrl, @NonNull Button settingWebviewUrlBtn,
      @NonNull Button settingWebviewUrlReset, @NonNull Button testApiChangeBtn,
      @NonNull CheckBox testModeCb, @NonNull Button testUrlChangeBtn, @NonNull TextView textView2,
      @NonNull TextView webServerText) {
    this.rootView = rootView;
    this.apiServerText = apiServerText;
    this.btnClose = btnClose;
    this.btnHome = btnHome;
    this.bugReportMenuView = bugReportMenuView;
    this.deleteAppCache = deleteAppCache;
    this.deleteGuideSkipTime = deleteGuideSkipTime;
    this.deleteIntroSkipTime = deleteIntroSkipTime;
    this.guideSkipTime = guideSkipTime;
    this.headerLayout = headerLayout;
    this.introSkipTime = introSkipTime;
    this.livecastApiChangeBtn = livecastApiChangeBtn;
    this.livecastApiServerText = livecastApiServerText;
    this.openVideoplayer = openVideoplayer;
    this.openWeb = openWeb;
    this.pushList = pushList;
    this.pushinfoApiCall = pushinfoApiCall;
    this.registerQidApiCall = registerQidApiCall;
    this.sendTestPushBtn = sendTestPushBtn;
    this.sendTestPushText = sendTestPushText;
    this.sendTfsIssuesLog = sendTfsIssuesLog;
    this.settingCheckJsError = settingCheckJsError;
    this.settingContentsVersion = settingContentsVersion;
    this.settingCurrentLivecastApi = settingCurrentLivecastApi;
    this.settingCurrentTestApi = settingCurrentTestApi;
    this.settingCurrentTestUrl = settingCurrentTestUrl;
    this.settingDebugInfo = settingDebugInfo;
    this.settingErrorLogAlert = settingErrorLogAlert;
    this.settingFileLog = settingFileLog;
    this.settingLogDelete = settingLogDelete;
    this.settingLogMail = settingLogMail;
    this.settingLogServer = settingLogServer;
    this.settingLogcat = settingLogcat;
    this.settingLoginInfo = settingLoginInfo;
    this.settingPushDate = settingPushDate;
    this.settingPvLog = settingPvLog;
    this.settingShowWebviewUrl = settingShowWebviewUrl;
    this.settingVideoOnair = settingVideoOnair;
    this.settingVideoOnairBtn = settingVideoOnairBtn;
    this.settingVideoUrl = settingVideoUrl;
    this.settingVideoUrlBtn = settingVideoUrlBtn;
    this.settingWebviewCache = settingWebviewCache;
    this.settingWebviewDebugging = settingWebviewDebugging;
    this.settingWebviewUrl = settingWebviewUrl;
    this.settingWebviewUrlBtn = settingWebviewUrlBtn;
    this.settingWebviewUrlReset = settingWebviewUrlReset;
    this.testApiChangeBtn = testApiChangeBtn;
    this.testModeCb = testModeCb;
    this.testUrlChangeBtn = testUrlChangeBtn;
    this.textView2 = textView2;
    this.webServerText = webServerText;
  }

  /**
   * Returns the root stored at construction, the same view object that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container and the returned root is not attached anywhere.
   */
  @NonNull
  public static CommActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so it can build layout parameters. Attaching is done
   * here by addView, and false goes to the inflater so it returns the layout's own root rather
   * than parent. parent must be non-null when attachToParent is true, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static CommActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comm_activity_developer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when an id is missing the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Each step sets id before its lookup. When a lookup returns null and breaks out of the labeled
   * block, id still holds the failing id for the error message. Lookups run in field order and
   * stop at the first miss, so later ids are not checked and only one missing view is reported per
   * call.
   */
  @NonNull
  public static CommActivityDeveloperBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break.
    int id;
    // A labeled block rather than a loop: break missingId jumps past the return to the error path.
    // Labels live in a separate namespace from variables, so the String of the same name declared
    // after the block does not clash with this label.
    missingId: {
      id = R.id.api_server_text;
      // The generic result is cast to the local variable's type at this assignment. A view of an
      // unrelated class under this id therefore fails here with ClassCastException, not with the
      // missing-id message.
      TextView apiServerText = ViewBindings.findChildViewById(rootView, id);
      if (apiServerText == null) {
        break missingId;
      }

      // ImageButton extends ImageView, not Button, so a plain Button under this id would fail the
      // cast even though the next lookup accepts a Button.
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_home;
      Button btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      // Containers are looked up like widgets. Every lookup starts again from rootView, so the
      // views found later may sit inside this layout or anywhere else under the root.
      id = R.id.bug_report_menu_view;
      RelativeLayout bugReportMenuView = ViewBindings.findChildViewById(rootView, id);
      if (bugReportMenuView == null) {
        break missingId;
      }

      id = R.id.delete_app_cache;
      Button deleteAppCache = ViewBindings.findChildViewById(rootView, id);
      if (deleteAppCache == null) {
        break missingId;
      }

      id = R.id.delete_guide_skip_time;
      Button deleteGuideSkipTime = ViewBindings.findChildViewById(rootView, id);
      if (deleteGuideSkipTime == null) {
        break missingId;
      }

      id = R.id.delete_intro_skip_time;
      Button deleteIntroSkipTime = ViewBindings.findChildViewById(rootView, id);
      if (deleteIntroSkipTime == null) {
        break missingId;
      }

      // Button extends TextView, so a Button placed under a TextView id like this one passes the
      // cast, while a TextView placed under a Button id does not.
      id = R.id.guide_skip_time;
      TextView guideSkipTime = ViewBindings.findChildViewById(rootView, id);
      if (guideSkipTime == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.intro_skip_time;
      TextView introSkipTime = ViewBindings.findChildViewById(rootView, id);
      if (introSkipTime == null) {
        break missingId;
      }

      // When an id occurs more than once under the root, the lookup returns one match and the
      // other views with that id are not bound.
      id = R.id.livecast_api_change_btn;
      Button livecastApiChangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (livecastApiChangeBtn == null) {
        break missingId;
      }

      id = R.id.livecast_api_server_text;
      TextView livecastApiServerText = ViewBindings.findChildViewById(rootView, id);
      if (livecastApiServerText == null) {
        break missingId;
      }

      id = R.id.open_videoplayer;
      TextView openVideoplayer = ViewBindings.findChildViewById(rootView, id);
      if (openVideoplayer == null) {
        break missingId;
      }

      id = R.id.open_web;
      TextView openWeb = ViewBindings.findChildViewById(rootView, id);
      if (openWeb == null) {
        break missingId;
      }

      id = R.id.push_list;
      Button pushList = ViewBindings.findChildViewById(rootView, id);
      if (pushList == null) {
        break missingId;
      }

      id = R.id.pushinfo_api_call;
      Button pushinfoApiCall = ViewBindings.findChildViewById(rootView, id);
      if (pushinfoApiCall == null) {
        break missingId;
      }

      id = R.id.register_qid_api_call;
      Button registerQidApiCall = ViewBindings.findChildViewById(rootView, id);
      if (registerQidApiCall == null) {
        break missingId;
      }

      id = R.id.send_test_push_btn;
      Button sendTestPushBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendTestPushBtn == null) {
        break missingId;
      }

      id = R.id.send_test_push_text;
      TextView sendTestPushText = ViewBindings.findChildViewById(rootView, id);
      if (sendTestPushText == null) {
        break missingId;
      }

      id = R.id.send_tfs_issues_log;
      Button sendTfsIssuesLog = ViewBindings.findChildViewById(rootView, id);
      if (sendTfsIssuesLog == null) {
        break missingId;
      }

      // CheckBox is a Button and therefore also a TextView, so a CheckBox would pass under any
      // TextView or Button id. A plain Button under a CheckBox id like this one fails the cast.
      id = R.id.setting_check_js_error;
      CheckBox settingCheckJsError = ViewBindings.findChildViewById(rootView, id);
      if (settingCheckJsError == null) {
        break missingId;
      }

      id = R.id.setting_contents_version;
      Button settingContentsVersion = ViewBindings.findChildViewById(rootView, id);
      if (settingContentsVersion == null) {
        break missingId;
      }

      id = R.id.setting_current_livecast_api;
      TextView settingCurrentLivecastApi = ViewBindings.findChildViewById(rootView, id);
      if (settingCurrentLivecastApi == null) {
        break missingId;
      }

      id = R.id.setting_current_test_api;
      TextView settingCurrentTestApi = ViewBindings.findChildViewById(rootView, id);
      if (settingCurrentTestApi == null) {
        break missingId;
      }

      id = R.id.setting_current_test_url;
      TextView settingCurrentTestUrl = ViewBindings.findChildViewById(rootView, id);
      if (settingCurrentTestUrl == null) {
        break missingId;
      }

      id = R.id.setting_debug_info;
      TextView settingDebugInfo = ViewBindings.findChildViewById(rootView, id);
      if (settingDebugInfo == null) {
        break missingId;
      }

      id = R.id.setting_error_log_alert;
      CheckBox settingErrorLogAlert = ViewBindings.findChildViewById(rootView, id);
      if (settingErrorLogAlert == null) {
        break missingId;
      }

      id = R.id.setting_file_log;
      CheckBox settingFileLog = ViewBindings.findChildViewById(rootView, id);
      if (settingFileLog == null) {
        break missingId;
      }

      id = R.id.setting_log_delete;
      Button settingLogDelete = ViewBindings.findChildViewById(rootView, id);
      if (settingLogDelete == null) {
        break missingId;
      }

      id = R.id.setting_log_mail;
      Button settingLogMail = ViewBindings.findChildViewById(rootView, id);
      if (settingLogMail == null) {
        break missingId;
      }

      id = R.id.setting_log_server;
      Button settingLogServer = ViewBindings.findChildViewById(rootView, id);
      if (settingLogServer == null) {
        break missingId;
      }

      id = R.id.setting_logcat;
      CheckBox settingLogcat = ViewBindings.findChildViewById(rootView, id);
      if (settingLogcat == null) {
        break missingId;
      }

      id = R.id.setting_login_info;
      Button settingLoginInfo = ViewBindings.findChildViewById(rootView, id);
      if (settingLoginInfo == null) {
        break missingId;
      }

      id = R.id.setting_push_date;
      CheckBox settingPushDate = ViewBindings.findChildViewById(rootView, id);
      if (settingPushDate == null) {
        break missingId;
      }

      id = R.id.setting_pv_log;
      CheckBox settingPvLog = ViewBindings.findChildViewById(rootView, id);
      if (settingPvLog == null) {
        break missingId;
      }

      id = R.id.setting_show_webview_url;
      CheckBox settingShowWebviewUrl = ViewBindings.findChildViewById(rootView, id);
      if (settingShowWebviewUrl == null) {
        break missingId;
      }

      // EditText extends TextView but not Button. A plain TextView under this id fails the cast
      // even though an EditText would pass under a TextView id.
      id = R.id.setting_video_onair;
      EditText settingVideoOnair = ViewBindings.findChildViewById(rootView, id);
      if (settingVideoOnair == null) {
        break missingId;
      }

      id = R.id.setting_video_onair_btn;
      Button settingVideoOnairBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingVideoOnairBtn == null) {
        break missingId;
      }

      id = R.id.setting_video_url;
      EditText settingVideoUrl = ViewBindings.findChildViewById(rootView, id);
      if (settingVideoUrl == null) {
        break missingId;
      }

      id = R.id.setting_video_url_btn;
      Button settingVideoUrlBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingVideoUrlBtn == null) {
        break missingId;
      }

      id = R.id.setting_webview_cache;
      CheckBox settingWebviewCache = ViewBindings.findChildViewById(rootView, id);
      if (settingWebviewCache == null) {
        break missingId;
      }

      id = R.id.setting_webview_debugging;
      CheckBox settingWebviewDebugging = ViewBindings.findChildViewById(rootView, id);
      if (settingWebviewDebugging == null) {
        break missingId;
      }

      id = R.id.setting_webview_url;
      EditText settingWebviewUrl = ViewBindings.findChildViewById(rootView, id);
      if (settingWebviewUrl == null) {
        break missingId;
      }

      id = R.id.setting_webview_url_btn;
      Button settingWebviewUrlBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingWebviewUrlBtn == null) {
        break missingId;
      }

      id = R.id.setting_webview_url_reset;
      Button settingWebviewUrlReset = ViewBindings.findChildViewById(rootView, id);
      if (settingWebviewUrlReset == null) {
        break missingId;
      }

      id = R.id.test_api_change_btn;
      Button testApiChangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (testApiChangeBtn == null) {
        break missingId;
      }

      id = R.id.test_mode_cb;
      CheckBox testModeCb = ViewBindings.findChildViewById(rootView, id);
      if (testModeCb == null) {
        break missingId;
      }

      id = R.id.test_url_change_btn;
      Button testUrlChangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (testUrlChangeBtn == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Last lookup. A view added to the layout needs a field, a constructor parameter and a step
      // here, in matching order, before the constructor call below can receive it.
      id = R.id.web_server_text;
      TextView webServerText = ViewBindings.findChildViewById(rootView, id);
      if (webServerText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView comes after all lookups, so
      // a root of another ViewGroup class with every id present fails here with ClassCastException
      // rather than with the missing-id message.
      return new CommActivityDeveloperBinding((LinearLayout) rootView, apiServerText, btnClose,
          btnHome, bugReportMenuView, deleteAppCache, deleteGuideSkipTime, deleteIntroSkipTime,
          guideSkipTime, headerLayout, introSkipTime, livecastApiChangeBtn, livecastApiServerText,
          openVideoplayer, openWeb, pushList, pushinfoApiCall, registerQidApiCall, sendTestPushBtn,
          sendTestPushText, sendTfsIssuesLog, settingCheckJsError, settingContentsVersion,
          settingCurrentLivecastApi, settingCurrentTestApi, settingCurrentTestUrl, settingDebugInfo,
          settingErrorLogAlert, settingFileLog, settingLogDelete, settingLogMail, settingLogServer,
          settingLogcat, settingLoginInfo, settingPushDate, settingPvLog, settingShowWebviewUrl,
          settingVideoOnair, settingVideoOnairBtn, settingVideoUrl, settingVideoUrlBtn,
          settingWebviewCache, settingWebviewDebugging, settingWebviewUrl, settingWebviewUrlBtn,
          settingWebviewUrlReset, testApiChangeBtn, testModeCb, testUrlChangeBtn, textView2,
          webServerText);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message identifies the view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller ever receives a binding with absent views.
    // The message carries the resource name built on the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
