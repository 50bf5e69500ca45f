package net.sytador.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.sytador.common.jsonentity.LoginInfoData;
import net.sytador.common.utils.managers.PreferenceLoginManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android does, with Robolectric as its host (README: "Start the app"): the
 * stand-in shop server (or one that runs, --server URL), the app's developer-mode settings
 * pointed at it, the manifest's Application, then the launcher (CommIntroActivity) and each
 * activity that the app starts after it, until the screen stays. Prints that activity's class,
 * the texts its screen shows and the path of a PNG of it.
 *
 * Usage: AppStart [--server http://127.0.0.1:8765] [--login LOGIN_ID] [START]
 * --login logs a member of the stand-in's catalogue in on the site's login page first (AppLauncher.logIn).
 * START is another start the app offers: a link that it handles (its URL scheme or a site URL), or
 * an activity class with extras, e.g. net.sytador.common.activitys.IntroBannerActivity intro_pass=true
 * (a value true/false is a boolean extra, key:int=3 an int, key:long=3 a long, others strings).
 */
public final class AppStart {

    private AppStart() {
    }

    public static void main(String[] args) {
        List<String> start = new ArrayList<>(Arrays.asList(args));
        for (String option : List.of("server", "login")) {
            int at = start.indexOf("--" + option);
            if (at >= 0 && at + 1 < start.size()) {
                System.setProperty("appstart." + option, start.get(at + 1));
                start.remove(at + 1);
                start.remove(at);
            }
        }
        System.setProperty("appstart.start", String.join("\u001f", start));
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        // as surefire's argLine: binding a service of the app's own creates and binds it, as Android does
        if (System.getProperty("robolectric.bindRealServices") == null) {
            System.setProperty("robolectric.bindRealServices", "true");
        }
        Result result = new JUnitCore().run(Request.method(Run.class, "start"));
        for (Failure f : result.getFailures()) {
            System.out.println("Start failed: " + f.getTrace());
        }
        // The app leaves its own threads running (Volley, Rx, contents); the start is over.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The start itself, in Robolectric's sandbox. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h720dp-xhdpi", shadows = DeviceActivityManager.class)
    public static class Run {

        @Rule
        public final ShopServerRule shopServer = new ShopServerRule(System.getProperty("appstart.server"));

        @Test
        public void start() throws Exception {
            Context context = ApplicationProvider.getApplicationContext();
                String startArg = System.getProperty("appstart.start", "");
            List<String> start = startArg.isEmpty() ? List.of() : Arrays.asList(startArg.split("\u001f"));
            Intent intent = intentFor(context, start);
            System.out.println("Stand-in shop server: " + shopServer.baseUrl());
            System.out.println("Start: " + intent);

            AppLauncher launcher = new AppLauncher();
            String login = System.getProperty("appstart.login");
            if (login != null) {
                launcher.logIn(login);
                LoginInfoData member = PreferenceLoginManager.getInstance(context).getLoginInfoValue();
                System.out.println("Logged in: " + (member == null ? "no" : member.getUserName() + " (" + member.getUserId() + ")"));
            }
            Activity screen = launcher.start(intent, 30000);
            if (screen == null) {
                System.out.println("No activity of the app stayed.");
                return;
            }
            System.out.println("Activity: " + screen.getClass().getName());
            System.out.println("Texts:");
            for (String text : launcher.screenTexts(screen)) {
                System.out.println("  " + text.replace('\n', ' '));
            }
            File png = launcher.savePng(screen, new File("target/app-start/" + screen.getClass().getSimpleName() + ".png"));
            System.out.println("PNG: " + png);
        }

        private static Intent intentFor(Context context, List<String> start) {
            if (start.isEmpty()) return AppLauncher.launcherIntent(context);
            String first = start.get(0);
            if (first.contains(":")) return AppLauncher.linkIntent(context, first);
            Intent intent = new Intent().setClassName(context, first).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            for (String extra : start.subList(1, start.size())) {
                int eq = extra.indexOf('=');
                if (eq < 0) throw new IllegalArgumentException("Extra without '=': " + extra);
                String key = extra.substring(0, eq);
                String value = extra.substring(eq + 1);
                if (key.endsWith(":int")) {
                    intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
                } else if (key.endsWith(":long")) {
                    intent.putExtra(key.substring(0, key.length() - 5), Long.parseLong(value));
                } else if ("true".equals(value) || "false".equals(value)) {
                    intent.putExtra(key, Boolean.parseBoolean(value));
                } else {
                    intent.putExtra(key, value);
                }
            }
            return intent;
        }
    }
}
