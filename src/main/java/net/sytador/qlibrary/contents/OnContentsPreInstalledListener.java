/*
 * Single-method interface, so a lambda or method reference can implement it.
 */
package net.sytador.qlibrary.contents;

/**
 * Told when ContentsManager has finished installing the contents shipped with the app;
 * newVersion is true when contents were installed by this run.
 */
public interface OnContentsPreInstalledListener {
    void onPreInstalled(boolean newVersion);
}
