/*
 * All constructors lead to the three-argument one, which registers a single internal listener.
 * That listener forwards fully opened and fully closed events to the OpenDrawerListener, if one is
 * set. Touch interception checks the web-view flag and whether the left or right drawer shows
 * before handing over to DrawerLayout. The web-view flag and the listener are plain fields read at
 * event time, so they may be set at any point after construction.
 */
package net.sytador.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * DrawerLayout base of the app's drawers. It adds an open/close listener (told when a drawer has
 * fully opened or closed), a web-view mode in which a closed drawer leaves every touch to the page,
 * and a close request that subclasses define. Its DrawerListener and SimpleDrawerListener are
 * DrawerLayout's, named here so callers can write QDrawerLayout.DrawerListener.
 */
public class QDrawerLayout extends DrawerLayout {

    public interface DrawerListener extends DrawerLayout.DrawerListener {
    }

    public abstract static class SimpleDrawerListener extends DrawerLayout.SimpleDrawerListener
            implements DrawerListener {
    }

    /**
     * Told once a drawer has settled fully open or fully closed.
     */
    public interface OpenDrawerListener {
        void onOpen();

        void onClose();
    }

    private OpenDrawerListener mOpenDrawerListener;
    private boolean mIsWebView = false;

    public QDrawerLayout(Context context) {
        // This constructor chains down to the three-argument one, so the internal drawer listener
        // is added exactly once.
        this(context, null);
    }

    public QDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Added, not set, so a listener given through setDrawerListener does not replace it.
        addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // The field is read at event time, so a listener set or cleared later is the one
                // used; with null, nobody is told.
                if (mOpenDrawerListener != null) mOpenDrawerListener.onOpen();
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                if (mOpenDrawerListener != null) mOpenDrawerListener.onClose();
            }
        });
    }

    /**
     * Only one listener is kept; a second call replaces the first.
     */
    public void setOpenDrawerListener(OpenDrawerListener listener) {
        mOpenDrawerListener = listener;
    }

    /**
     * In web-view mode a closed drawer never intercepts, so horizontal swipes stay with the page.
     */
    public void setIsWebView(boolean isWebView) {
        mIsWebView = isWebView;
    }

    public boolean isWebView() {
        return mIsWebView;
    }

    /**
     * The close request of the app's drawers; by default it closes every open drawer.
     */
    public void drawerCustomClose() {
        // Subclasses may override this; closeDrawers closes every open drawer with an animation.
        closeDrawers();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only a layout with no drawer showing gives the touch away; when any drawer shows,
        // DrawerLayout handles the touch as usual.
        if (mIsWebView && !isAnyDrawerOpen()) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean isAnyDrawerOpen() {
        // isDrawerVisible is true for a drawer that is even partly on screen, so during a drag or
        // the open and close animations the layout still intercepts. LEFT and RIGHT are absolute
        // sides, not start and end.
        return isDrawerVisible(Gravity.LEFT) || isDrawerVisible(Gravity.RIGHT);
    }
}
