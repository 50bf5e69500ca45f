/*
 * Single-method callback that reports a boolean paging flag to its caller.
 */
package net.sytador.common.utils;

public interface WebViewPagingCallback {
    void callback(boolean paging);
}
