/* Stand-in for SmartRefreshLayout 1.x (not served by any registry): only the members this app calls. */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Layout with one content child. Pulling the content down while it cannot scroll up, past the
 * header's height, starts a refresh (OnRefreshListener); pulling it up while it cannot scroll down,
 * past the footer's height, starts a load-more (OnLoadMoreListener). The caller ends them with
 * finishRefresh / finishLoadMore. autoRefresh / autoLoadMore start them from code.
 *
 * <p>Load-more is enabled by default. A disabled view (setEnabled(false)) ignores the gesture.
 * While a refresh or load-more runs, a new one does not start.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_DRAG_RATE = 2.5f;
    private static final int DEFAULT_THRESHOLD_DP = 60;
    private static final int ANIMATION_MS = 250;

    /**
     * Stays null until a header is set or inflated, so nothing shows above the content; the
     * library creates a default header when none is given.
     */
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData;
    private RefreshState mState = RefreshState.None;

    /** Content offset: positive = pulled down (header shown), negative = pulled up (footer shown). */
    private int mSpinner;
    private ValueAnimator mAnimator;

    private int mHeaderHeight;
    private int mFooterHeight;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int mPulling;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---- setup ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A header or footer declared in XML is picked up like one set from code.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mHeader == null) {
                mHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mFooter == null) {
                mFooter = (RefreshFooter) child;
            }
        }
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        addEdgeView(header.getView());
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        if (mFooter != null) {
            removeView(mFooter.getView());
        }
        mFooter = footer;
        addEdgeView(footer.getView());
        if (mNoMoreData) {
            footer.setNoMoreData(true);
        }
        return this;
    }

    private void addEdgeView(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        LayoutParams lp = view.getLayoutParams();
        MarginLayoutParams params = lp == null
                ? new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                : lp instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) lp)
                : new MarginLayoutParams(lp);
        // Index 0: drawn under the content.
        addView(view, 0, params);
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            if (mFooter != null) {
                mFooter.setNoMoreData(noMoreData);
            }
        }
        return this;
    }

    // ---- starting and finishing ----

    private boolean isIdle() {
        return mState == RefreshState.None || mState == RefreshState.RefreshFinish
                || mState == RefreshState.LoadFinish;
    }

    @Override
    public boolean autoRefresh() {
        // Starts the refresh at once; the library's autoRefresh first waits briefly and animates
        // the header open before the listener runs.
        if (!isIdle()) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mNoMoreData || !isIdle()) {
            return false;
        }
        startLoadMore();
        return true;
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        animateSpinner(headerThreshold());
        // With no listener, this stub ends the refresh on the next frame through post; the library
        // instead finishes it by itself after a delay of a few seconds.
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            // Nobody would ever finish it.
            post(this::finishRefresh);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        animateSpinner(-footerThreshold());
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        } else {
            post(this::finishLoadMore);
        }
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            reset();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            setState(RefreshState.LoadFinish);
            reset();
        }
        return this;
    }

    /** Back to None and hides the header/footer. */
    private void reset() {
        setState(RefreshState.None);
        animateSpinner(0);
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
        if (mFooter != null) {
            mFooter.onStateChanged(this, old, state);
        }
    }

    // ---- gesture ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        View content = getContentView();
        if (!isEnabled() || content == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = e.getY();
                mPulling = 0;
                super.dispatchTouchEvent(e);
                // Keep receiving the gesture even when no child takes it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPulling == 0 && mState == RefreshState.None) {
                    float dx = e.getX() - mDownX;
                    float dy = e.getY() - mDownY;
                    if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                        if (dy > 0 && !canScroll(content, -1)) {
                            mPulling = 1;
                            mDownY += mTouchSlop;
                        } else if (dy < 0 && mEnableLoadMore && !canScroll(content, 1)) {
                            mPulling = -1;
                            mDownY -= mTouchSlop;
                        }
                        if (mPulling != 0) {
                            cancelAnimator();
                            cancelChildren(e);
                        }
                    }
                }
                if (mPulling != 0) {
                    onPull(e.getY() - mDownY);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling != 0) {
                    mPulling = 0;
                    onRelease();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    /** The children saw the start of the gesture; tell them it is taken over. */
    private void cancelChildren(MotionEvent e) {
        MotionEvent cancel = MotionEvent.obtain(e);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private void onPull(float dy) {
        if (mPulling > 0) {
            int height = headerThreshold();
            int offset = (int) Math.min(Math.max(0f, dy) * DRAG_RATE, maxDrag(height));
            setState(offset >= height ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            moveSpinner(offset);
        } else {
            int height = footerThreshold();
            int offset = (int) Math.min(Math.max(0f, -dy) * DRAG_RATE, maxDrag(height));
            // With no more data the footer can be pulled but never starts a load.
            setState(offset >= height && !mNoMoreData ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            moveSpinner(-offset);
        }
    }

    private void onRelease() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (mState == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            setState(RefreshState.None);
            animateSpinner(0);
        }
    }

    /** True when the content, or a visible view inside it, can still scroll that way (-1 up, 1 down). */
    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- moving the content ----

    private void animateSpinner(int target) {
        cancelAnimator();
        if (mSpinner == target) {
            return;
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(ANIMATION_MS);
        mAnimator.addUpdateListener(a -> moveSpinner((Integer) a.getAnimatedValue()));
        mAnimator.start();
    }

    private void cancelAnimator() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    /**
     * Header and footer always slide in step with the content here; in the library the header or
     * footer picks how it moves through its spinner style.
     */
    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(spinner);
        }
        if (mHeader != null) {
            mHeader.getView().setTranslationY(Math.max(spinner, 0));
        }
        if (mFooter != null) {
            mFooter.getView().setTranslationY(Math.min(spinner, 0));
        }
    }

    private int headerThreshold() {
        return mHeaderHeight > 0 ? mHeaderHeight : defaultThreshold();
    }

    private int footerThreshold() {
        return mFooterHeight > 0 ? mFooterHeight : defaultThreshold();
    }

    private int defaultThreshold() {
        return (int) (DEFAULT_THRESHOLD_DP * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static int maxDrag(int height) {
        return (int) (height * MAX_DRAG_RATE);
    }

    // ---- measuring and layout ----

    /** The first child that is neither the header's nor the footer's view. */
    private View getContentView() {
        View headerView = mHeader == null ? null : mHeader.getView();
        View footerView = mFooter == null ? null : mFooter.getView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getContentView();
        int width = 0;
        int height = 0;
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            width = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        width = resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);

        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        if (content != null && content.getVisibility() != GONE) {
            // Fill this layout when the content asks for match_parent and the spec was loose.
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int w = lp.width == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, innerWidth - lp.leftMargin - lp.rightMargin), MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(content.getMeasuredWidth(), MeasureSpec.EXACTLY);
            int h = lp.height == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, innerHeight - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(content.getMeasuredHeight(), MeasureSpec.EXACTLY);
            content.measure(w, h);
        }
        if (mHeader != null) {
            mHeaderHeight = measureEdge(mHeader.getView(), innerWidth, innerHeight);
        }
        if (mFooter != null) {
            mFooterHeight = measureEdge(mFooter.getView(), innerWidth, innerHeight);
        }
    }

    private int measureEdge(View view, int innerWidth, int innerHeight) {
        LayoutParams lp = view.getLayoutParams();
        int h = lp.height >= 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST);
        view.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY), h);
        return view.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        View content = getContentView();
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            content.layout(cl, ct, cl + content.getMeasuredWidth(), ct + content.getMeasuredHeight());
        }
        if (mHeader != null) {
            View view = mHeader.getView();
            int h = view.getMeasuredHeight();
            // Just above the top edge, slid in by translationY.
            view.layout(left, top - h, left + view.getMeasuredWidth(), top);
        }
        if (mFooter != null) {
            View view = mFooter.getView();
            int h = view.getMeasuredHeight();
            // Just below the bottom edge.
            view.layout(left, bottom, left + view.getMeasuredWidth(), bottom + h);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }
}
