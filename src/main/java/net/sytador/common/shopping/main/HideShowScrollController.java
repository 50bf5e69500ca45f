/*
 * Moves a header bar and a bottom bar off screen and back as a scrollable view scrolls, by
 * changing their Y translation through the nineoldandroids helpers. Scroll callbacks reach
 * onScrollChanged, which shifts both bars by a fraction of each scroll step and clamps them.
 * onUpOrCancelMotionEvent then decides on release whether to animate them fully in or out. Extra
 * option views and an optional below-header view copy the translation of their bar. A
 * HideShowControlListener hears each translation and scroll event, and the Scrollable supplies
 * offset, extent, range and current Y for the top and bottom checks, so it must be set before an
 * enabled scroll event arrives.
 */
package net.sytador.common.shopping.main;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.ArrayList;

import net.sytador.common.views.observablescrollview.ScrollState;

/**
 * 스크롤 시 헤더와 하단 컨트롤부분을 컨트롤 하는 클래스
 **/
public class HideShowScrollController implements ObservableScrollViewCallbacks {

    /**
     * Hidden by moving it up with a negative translation; its height is the fallback for
     * mHeaderScrollHeight.
     */
    private View mHeaderView;
    /**
     * A single optional view that copies the header's translation, including at the start and end
     * of header animations.
     */
    private View mBelowHeaderView;
    /**
     * Hidden by moving it down with a positive translation; its height is the fallback for
     * mBottomScrollHeight.
     */
    private View mBottomView;
    /**
     * Views set to the header's translation on every move and animation; add does not check for
     * duplicates.
     */
    private ArrayList<View> mOptionHeaderView;
    private ArrayList<View> mOptionBottomView;

    private HideShowControlListener mListener;
    /**
     * Read by the top and bottom checks; the two-argument constructor leaves it null until
     * setScrollable is called.
     */
    private Scrollable mScrollable;

    /**
     * The distance the header may travel up; 0 means the header view's height is read on the next
     * scroll event.
     */
    private int mHeaderScrollHeight;
    private int mBottomScrollHeight;

    /**
     * Divisor for each scroll step: at 3, a step of 30 moves both bars by 10 pixels.
     */
    private float mHeaderSpeed = 3f;            //스크롤 이동 속도
    private boolean isEnable;                    //스크롤 기능 작동 유무
    private boolean enableLastShow = true;        // 하단 컨트롤 마지막 노출 유무
    private boolean isWebPage;                    //웹페이지 유무
    /**
     * Milliseconds for every show or hide animation, shared by the bars and the option views.
     */
    private int mDuration = 200;                //애니메이션 적용 시 동작 속도
    private boolean isDragging = false;            //드래깅 모션 유무
    private boolean isPassScroll = false;        //스크롤 기능 패스 유무(특정 View Response가 왔을 경우 반응을 하지 않기 위해서만 사용)

    /**
     * Optional hook, set through setQBLoungeControl, told when non-web scrolling leaves the bottom
     * bar off its shown position.
     */
    QBLoungeControl qbLoungeControl;

    //하단 컨트롤부분이 노출되고 스크롤이 맨 하단이 됬을때 갱신 처리가 되지 않도록 하기 위한 여부
    private int scrollViewBottom;

    /**
     * Leaves the Scrollable null, so setScrollable has to be called before scroll events arrive
     * while enabled.
     */
    public HideShowScrollController(View headerView, View bottomView) {
        this.mHeaderView = headerView;
        this.mBottomView = bottomView;
        init();
    }

    /**
     * Sets the Scrollable up front for the top and bottom checks in onScrollChanged.
     */
    public HideShowScrollController(Scrollable scrollable, View headerView, View bottomView) {
        this.mScrollable = scrollable;
        this.mHeaderView = headerView;
        this.mBottomView = bottomView;
        init();
    }

    //스크롤러블 View 설정
    public void setScrollable(Scrollable scrollableView) {
        this.mScrollable = scrollableView;
    }

    /**
     * Heights start at 0, so both are read from the views on the first scroll event; scrolling
     * starts enabled and outside web mode.
     */
    private void init() {
        mOptionHeaderView = new ArrayList<>();
        mOptionBottomView = new ArrayList<>();
        setHeaderHeight(0);
        setBottomHeight(0);
        isEnable = true;
        enableLastShow = true;
        isWebPage = false;
    }

    //리스너 설정
    public void setControlListener(HideShowControlListener listener) {
        this.mListener = listener;
    }

    //스크롤 기능 활성화 유무
    public void setEnable(boolean isEnable) {
        // When false, scroll and release events are ignored entirely, though onDownMotionEvent is
        // still forwarded.
        this.isEnable = isEnable;
    }

    //스크롤 기능 활성화 유무
    public boolean getEnable() {
        return isEnable;
    }

    //스크롤 기능 활성화 유무
    public boolean isEnable() {
        return isEnable;
    }

    //하단 컨트롤의 마자막 노출 유무
    public void setEnableLastShow(boolean enableLastShow) {
        // Decides only whether reaching the bottom re-shows the bottom bar; the offset is still
        // stored and onScrollEnded is still sent.
        this.enableLastShow = enableLastShow;
    }

    //스크롤 속도
    public void setSpeed(float speed) {
        this.mHeaderSpeed = speed;
    }

    //웹 상태
    public void setWebState(boolean isWebState) {
        // Switches both scroll and release handling between the drag-only web branch and the
        // offset-based branch.
        this.isWebPage = isWebState;
    }

    //헤더 스크롤 높이 조정
    public void setHeaderHeight(int height) {
        // Passing 0 makes the next scroll event read the header view's height instead.
        this.mHeaderScrollHeight = height;
    }

    //하단 스크롤 높이 조정
    public void setBottomHeight(int height) {
        this.mBottomScrollHeight = height;
    }

    //헤더 Layout의 추가 될 View들을 추가한다.
    public void addHeaderOptionView(View optionHeaderView) {
        mOptionHeaderView.add(optionHeaderView);
    }

    //헤더 하단에 추가될 View 추가
    public void addBelowHeaderView(View optionHeaderView) {
        // Replaces any earlier view, because only one below-header view is tracked.
        mBelowHeaderView = optionHeaderView;
    }

    //하단 Layout의 추가될 View들을 추가한다.
    public void addBottomOptionView(View optionBottomView) {
        mOptionBottomView.add(optionBottomView);
    }

    //하단에 추가 했던 옵션 View를 삭제한다.
    public void deleteBottomOptionView(View optionBottomView) {
        // Removes only the first matching entry, and only from the bottom list.
        mOptionBottomView.remove(optionBottomView);
    }

    //헤더나 하단 옵션의 사용 하는 View를 제거한다.
    public void removeOptionView(View optionView) {
        // Checks both lists, so a view registered in both is removed from both, one occurrence
        // from each.
        if (mOptionHeaderView.contains(optionView)) {
            mOptionHeaderView.remove(optionView);
        }
        if (mOptionBottomView.contains(optionView)) {
            mOptionBottomView.remove(optionView);
        }
    }

    //헤더 영역을 보여준다.
    public void showHeader() {
        // Snaps at once, cancelling any running animation first so it cannot move the view
        // afterwards.
        if (ViewHelper.getTranslationY(mHeaderView) != 0) {
            ViewPropertyAnimator.animate(mHeaderView).cancel();
            ViewHelper.setTranslationY(mHeaderView, 0);
            if (mBelowHeaderView != null) {
                ViewPropertyAnimator.animate(mBelowHeaderView).cancel();
                ViewHelper.setTranslationY(mBelowHeaderView, 0);
            }
            translateHeaderOptionView(0);

            if (mListener != null) {
                mListener.onTranslateHeader(0);
            }
        }
    }

    //하단 영역을 보여준다.
    public void showBottom() {
        if (ViewHelper.getTranslationY(mBottomView) != 0) {
            ViewPropertyAnimator.animate(mBottomView).cancel();
            ViewHelper.setTranslationY(mBottomView, 0);
            translateBottomOptionView(0);

            if (mListener != null) {
                mListener.onTranslateBottom(0);
            }
        }
    }

    //헤더 영역을 숨긴다.
    public void hideHeader() {
        // Hides by the view's current height rather than mHeaderScrollHeight, so the result can
        // differ from the target of hideAnimHeader.
        float newTranslationY = -mHeaderView.getHeight();
        if (ViewHelper.getTranslationY(mHeaderView) != newTranslationY) {
            ViewPropertyAnimator.animate(mHeaderView).cancel();
            ViewHelper.setTranslationY(mHeaderView, newTranslationY);
            if (mBelowHeaderView != null) {
                ViewPropertyAnimator.animate(mBelowHeaderView).cancel();
                ViewHelper.setTranslationY(mBelowHeaderView, newTranslationY);
            }
            translateHeaderOptionView(newTranslationY);

            if (mListener != null) {
                mListener.onTranslateHeader(newTranslationY);
            }
        }
    }

    //하단 영역을 숨긴다.
    public void hideBottom() {
        // The bottom bar hides downward by its own height.
        float newTranslationY = mBottomView.getHeight();
        if (ViewHelper.getTranslationY(mBottomView) != -newTranslationY) {
            ViewPropertyAnimator.animate(mBottomView).cancel();
            ViewHelper.setTranslationY(mBottomView, newTranslationY);
            translateBottomOptionView(newTranslationY);

            if (mListener != null) {
                mListener.onTranslateBottom(newTranslationY);
            }
        }
    }

    /**
     * Method 설명 : 리스너 없이 헤더 Show
     */
    public void showHeaderWithoutListener() {
        // The same snap as showHeader, without the onTranslateHeader callback.
        if (ViewHelper.getTranslationY(mHeaderView) != 0) {
            ViewPropertyAnimator.animate(mHeaderView).cancel();
            ViewHelper.setTranslationY(mHeaderView, 0);
            if (mBelowHeaderView != null) {
                ViewPropertyAnimator.animate(mBelowHeaderView).cancel();
                ViewHelper.setTranslationY(mBelowHeaderView, 0);
            }
            translateHeaderOptionView(0);
        }
    }

    /**
     * Method 설명 : 리스너 없이 하단 Show
     */
    public void showBottomWithoutListener() {
        // The same snap as showBottom, without the onTranslateBottom callback.
        if (ViewHelper.getTranslationY(mBottomView) != 0) {
            ViewPropertyAnimator.animate(mBottomView).cancel();
            ViewHelper.setTranslationY(mBottomView, 0);
            translateBottomOptionView(0);
        }
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Each event shifts both bars by scrollY / mHeaderSpeed, treating scrollY as the step
        // since the last event, then clamps the header to between -mHeaderScrollHeight and 0 and
        // the bottom bar to between 0 and mBottomScrollHeight. Example with speed 3 and header
        // height 150: a header at -140 with scrollY 60 gives -160, which is clamped to -150.
        if (isEnable) {
            // Recorded before the pass check, so isDragging stays current even for an ignored
            // event.
            isDragging = dragging;
            // A one-shot skip armed by activatePassScroll. The flag clears here, so only this
            // event is dropped, along with its top and bottom checks and listener calls.
            if (isPassScroll) {
                isPassScroll = false;
                return;
            }

            // Web mode moves the bars only while a finger drags; the other branch also moves them
            // on events whose dragging flag is false.
            if (isWebPage) {
                //웹페이지 상태일 경우 드래깅 모션 발생 시
                if (dragging) {
                    float computeScrollY = scrollY / mHeaderSpeed;
                    float translationY = ViewHelper.getTranslationY(mHeaderView) - computeScrollY;
                    // Read on first use, so a height set later by layout is picked up; while the
                    // view still reports 0 the read repeats on each event.
                    if (mHeaderScrollHeight == 0)
                        mHeaderScrollHeight = mHeaderView.getHeight();
                    // Clamps only in the direction of travel: downward steps limit how far up the
                    // header goes, and upward steps stop it at 0.
                    if (scrollY >= 0) {
                        if (translationY < -mHeaderScrollHeight) translationY = -mHeaderScrollHeight;
                    }
                    if (scrollY < 0 && translationY > 0) translationY = 0f;

                    ViewHelper.setTranslationY(mHeaderView, translationY);
                    if (mBelowHeaderView != null) {
                        ViewHelper.setTranslationY(mBelowHeaderView, translationY);
                    }
                    translateHeaderOptionView(translationY);


                    // The bottom bar moves opposite to the header, so positive steps push it down
                    // off screen.
                    float newerBottomY = ViewHelper.getTranslationY(mBottomView) + computeScrollY;
                    if (mBottomScrollHeight == 0)
                        mBottomScrollHeight = mBottomView.getHeight();
                    if (scrollY > 0) {
                        if (newerBottomY > mBottomScrollHeight)
                            newerBottomY = mBottomScrollHeight;
                    }
                    if (scrollY < 0) {
                        if (newerBottomY < 0)
                            newerBottomY = 0f;
                    }
                    ViewHelper.setTranslationY(mBottomView, newerBottomY);
                    translateBottomOptionView(newerBottomY);


                    if (mListener != null) {
                        mListener.onTranslateHeader(translationY);
                        mListener.onTranslateBottom(newerBottomY);
                    }
                }
            } else {
                //웹페이지가 아닌 상태일 경우 드래깅 모션 발생 시
                float computeScrollY = scrollY / mHeaderSpeed;
                float translationY = ViewHelper.getTranslationY(mHeaderView) - computeScrollY;
                if (mHeaderScrollHeight == 0)
                    mHeaderScrollHeight = mHeaderView.getHeight();
                if (scrollY >= 0) {
                    if (translationY < -mHeaderScrollHeight) translationY = -mHeaderScrollHeight;
                }
                if (scrollY < 0) {
                    if (translationY > 0) translationY = 0f;
                }
                ViewHelper.setTranslationY(mHeaderView, translationY);
                if (mBelowHeaderView != null) {
                    ViewHelper.setTranslationY(mBelowHeaderView, translationY);
                }
                translateHeaderOptionView(translationY);

                float newerBottomY = ViewHelper.getTranslationY(mBottomView) + computeScrollY;
                if (mBottomScrollHeight == 0)
                    mBottomScrollHeight = mBottomView.getHeight();
                if (scrollY > 0) {
                    if (newerBottomY > mBottomScrollHeight)
                        newerBottomY = mBottomScrollHeight;
                }
                if (scrollY < 0) {
                    if (newerBottomY < 0)
                        newerBottomY = 0f;
                }

                ViewHelper.setTranslationY(mBottomView, newerBottomY);
                translateBottomOptionView(newerBottomY);

                // Any non-zero bottom translation counts as not showing, so onHide fires on every
                // event while the bar is partly or fully hidden.
                if (!isBottomShowing()) {
                    if (qbLoungeControl != null)
                        qbLoungeControl.onHide();
                }

                if (mListener != null) {
                    mListener.onTranslateHeader(translationY);
                    mListener.onTranslateBottom(newerBottomY);
                }
            }

            // At the very top both bars animate back in, overriding the shift just applied.
            if (isReachedTop()) {
                showAnimHeader();
                showAnimBottom();
            }

            // At the bottom the bar may be re-shown, and the offset is stored so the release
            // handler can leave it visible there.
            if (isReachedBottom()) {
                if (enableLastShow)
                    showAnimBottom();

                scrollViewBottom = mScrollable.getComputeVerticalScrollOffset();

                if (mListener != null) {
                    mListener.onScrollEnded();
                }
            }

            if (mListener != null) {
                mListener.onScrollChanged(scrollY, firstScroll, dragging);
            }

            // onScrollFinished follows a non-drag step of magnitude exactly 1, or any event at the
            // bottom, and its argument is true only in the bottom case.
            if ((Math.abs(scrollY) == 1 && !dragging) || isReachedBottom()) {
                if (mListener != null) {
                    mListener.onScrollFinished(isReachedBottom());
                }
            }
        }
    }

    public boolean isReachedBottom() {
        // True when offset plus visible extent reaches the total range, e.g. offset 900, extent
        // 1100 and range 2000.
        if (mScrollable.getComputeVerticalScrollOffset() + mScrollable.getComputeVerticalScrollExtent() >= mScrollable.getComputeVerticalScrollRange()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isReachedTop() {
        // Uses the scrollable's current Y rather than the computed offset that the bottom check
        // uses.
        if (mScrollable.getCurrentScrollY() == 0) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isDragging() {
        return isDragging;
    }

    @Override
    public void onDownMotionEvent() {
        if (mListener != null) {
            mListener.onDownMotionEvent();
        }
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // A release settles bars that onScrollChanged left part of the way, animating them fully
        // in or out.
        if (isEnable) {
            isDragging = false;
            if (isWebPage) {
                //웹페이지 상태일 경우 손을 땔경우 상태에 고나한 상태
                if (scrollState == ScrollState.DOWN) {
                    showAnimBottom();
                    showAnimHeader();
                } else if (scrollState == ScrollState.UP) {
                    hideAnimBottom();
                    hideAnimHeader();
                }
            } else {
                //웹페이지가 아닌 상태일 경우 손을 땔경우 상태에 고나한 상태
                int scrollY = mScrollable.getComputeVerticalScrollOffset();
                if (scrollState == ScrollState.DOWN) {
                    showAnimHeader();
                    showAnimBottom();
                } else if (scrollState == ScrollState.UP) {
                    // Past the header height the header hides, and the bottom bar hides too unless
                    // the offset equals the one stored at the bottom, so a bar re-shown at the end
                    // stays. Example with header height 150: offset 100 shows both bars, offset
                    // 400 hides the header.
                    if (mHeaderScrollHeight <= scrollY) {
                        hideAnimHeader();
                        if (scrollViewBottom != scrollY)
                            hideAnimBottom();
                    } else if (mHeaderScrollHeight > scrollY) {
                        showAnimHeader();
                        showAnimBottom();
                    } else if (mHeaderScrollHeight <= scrollY) {
                        hideAnimHeader();
                        hideAnimBottom();
                    }
                }
            }
            // Forwarded after the bars are handled, and only while enabled.
            if (mListener != null) {
                mListener.onUpOrCancelMotionEvent(scrollState);
            }
        }
    }

    //헤더를 애니메이션 효과 주면서 보여준다.
    public void showAnimHeader() {
        // Cancels any running header animation before starting the one to 0, so a hide in progress
        // cannot finish after it.
        if (ViewHelper.getTranslationY(mHeaderView) != 0) {
            ViewPropertyAnimator.animate(mHeaderView).cancel();
            // The listener snaps the below-header view when the animation starts and re-applies
            // the target at the end if the header did not reach 0.
            ViewPropertyAnimator.animate(mHeaderView).translationY(0).setDuration(mDuration).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (mBelowHeaderView != null) {
                        ViewPropertyAnimator.animate(mBelowHeaderView).cancel();
                        ViewHelper.setTranslationY(mBelowHeaderView, 0);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (ViewHelper.getTranslationY(mHeaderView) != 0) {
                        ViewHelper.setTranslationY(mHeaderView, 0);
                        if (mBelowHeaderView != null) {
                            ViewPropertyAnimator.animate(mBelowHeaderView).cancel();
                            ViewHelper.setY(mBelowHeaderView, 0);
                        }
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
            // Option views run their own animations with the same duration instead of following
            // the header's animator.
            animHeaderOptionView(0);

            if (mListener != null) {
                mListener.onAnimHeader(0);
            }
        }
    }

    //하단을 애니메이션 효과를 주면서 보여준다.
    public void showAnimBottom() {
        // Only the bottom bar and its option views animate, and no start or end listener is
        // attached, unlike the header.
        if (ViewHelper.getTranslationY(mBottomView) != 0) {
            ViewPropertyAnimator.animate(mBottomView).cancel();
            ViewPropertyAnimator.animate(mBottomView).translationY(0).setDuration(mDuration).start();
            animBottomOptionView(0);

            if (mListener != null) {
                mListener.onAnimBottom(0);
            }
        }
    }

    //헤더를 애니메이션 효과를 주면서 엄신다.
    public void hideAnimHeader() {
        // The target is mHeaderScrollHeight, which stays 0 until a scroll event or setHeaderHeight
        // sets it; at 0 the target equals the shown position.
        final float newTranslationY = -mHeaderScrollHeight;
        if (ViewHelper.getTranslationY(mHeaderView) != newTranslationY) {
            ViewPropertyAnimator.animate(mHeaderView).cancel();
            ViewPropertyAnimator.animate(mHeaderView).translationY(-mHeaderScrollHeight).setDuration(mDuration).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (mBelowHeaderView != null) {
                        ViewPropertyAnimator.animate(mBelowHeaderView).cancel();
                        ViewHelper.setTranslationY(mBelowHeaderView, newTranslationY);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (ViewHelper.getTranslationY(mHeaderView) != -mHeaderScrollHeight) {
                        ViewHelper.setTranslationY(mHeaderView, -mHeaderScrollHeight);
                        if (mBelowHeaderView != null) {
                            ViewPropertyAnimator.animate(mBelowHeaderView).cancel();
                            ViewHelper.setY(mBelowHeaderView, -mHeaderScrollHeight);
                        }
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
            animHeaderOptionView(newTranslationY);

            if (mListener != null) {
                mListener.onAnimHeader(newTranslationY);
            }
        }
    }

    //하단을 애니메이션 효과를 주면서 엄신다.
    public void hideAnimBottom() {
        // The target is mBottomScrollHeight, which is 0 until it is set or read from the view on a
        // scroll event.
        float newTranslationY = mBottomScrollHeight;
        if (ViewHelper.getTranslationY(mBottomView) != mBottomScrollHeight) {
            ViewPropertyAnimator.animate(mBottomView).cancel();
            ViewPropertyAnimator.animate(mBottomView).translationY(newTranslationY).setDuration(mDuration).start();
            animBottomOptionView(newTranslationY);

            if (mListener != null) {
                mListener.onAnimBottom(newTranslationY);
            }
        }
    }

    /**
     * The immediate counterpart of animHeaderOptionView, used by the snap and scroll paths.
     */
    private void translateHeaderOptionView(float newTranslationY) {
        for (View v : mOptionHeaderView) {
            ViewHelper.setTranslationY(v, newTranslationY);
        }
    }

    private void translateBottomOptionView(float newTranslationY) {
        for (View v : mOptionBottomView) {
            ViewHelper.setTranslationY(v, newTranslationY);
        }
    }

    /**
     * Each view's earlier animation is cancelled before the new one starts, so repeated calls do
     * not pile up.
     */
    private void animHeaderOptionView(float newTranslationY) {
        for (View v : mOptionHeaderView) {
            ViewPropertyAnimator.animate(v).cancel();
            ViewPropertyAnimator.animate(v).translationY(newTranslationY).setDuration(mDuration).start();
        }
    }

    private void animBottomOptionView(float newTranslationY) {
        for (View v : mOptionBottomView) {
            ViewPropertyAnimator.animate(v).cancel();
            ViewPropertyAnimator.animate(v).translationY(newTranslationY).setDuration(mDuration).start();
        }
    }

    //Header View가 보여지는 상태 유무 체크
    public boolean isHeaderShowing() {
        return isShowing(mHeaderView);
    }

    //Footer View가 보여지는 상태 유무 체크
    public boolean isBottomShowing() {
        return isShowing(mBottomView);
    }

    //View가 보여지는 상태 유무 체크
    private boolean isShowing(View view) {
        // An exact comparison: only a translation of exactly 0 counts as showing, so a partly
        // hidden bar reports false.
        return ViewHelper.getTranslationY(view) == 0;
    }

    /**
     * 관리되고있는 특정 View들의 Event가 동작 할 때 스크롤에 영향을 주지 않도록
     * 다음 스크롤 변경 이벤트 한 번을 무시하도록 설정
     **/
    public void activatePassScroll() {
        // Consumed by the next onScrollChanged while enabled; with scrolling disabled the flag
        // stays set until then.
        isPassScroll = true;
    }

    /**
     * Method 설명 : 하단 QBLounge
     */
    public void setQBLoungeControl(QBLoungeControl qbLoungeControl) {
        this.qbLoungeControl = qbLoungeControl;
    }

    public interface QBLoungeControl {

        void onHide();

    }

}
