/*
 * Keeps the old static v/d/i/w/e call shapes compiling while ignoring every argument, so nothing
 * reaches Logger, Logcat or disk.
 */
package net.sytador.qlibrary.Log;

// All methods are no-ops.
@Deprecated
public class QLog {
    /**
     * Arguments are tab name first and tag second, the reverse of Android Log's tag-first order.
     */
    public static void v(String tabName, String tag) {
    }

    public static void v(String tabName, String tag, Throwable tr) {
    }

    public static void d(String tabName, String tag) {
    }

    public static void d(String tabName, String tag, String detail) {
    }

    public static void d(String tabName, String tag, Throwable tr) {
    }

    public static void i(String tabName, String tag) {
    }

    public static void i(String tabName, String tag, Throwable tr) {
    }

    public static void i(String tabName, String tag, String detail) {
    }

    public static void w(String tabName, String tag) {
    }

    public static void w(String tabName, String tag, Throwable tr) {
    }

    public static void w(String tabName, String tag, String detail) {
    }

    public static void e(String tabName, String tag) {
    }

    public static void e(String tabName, String tag, String detail) {
    }

    /**
     * The Throwable is ignored, so no stack trace is printed or stored.
     */
    public static void e(String tabName, String tag, Throwable tr) {
    }
}
