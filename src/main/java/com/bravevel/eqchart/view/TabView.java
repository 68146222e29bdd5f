/*
 * Draws a pill-shaped segmented tab bar and animates a rounded indicator between tabs. Titles come
 * from a semicolon-separated attribute or from setTitle, and onMeasure derives the end radius,
 * side inset and tab width that both onDraw and onTouchEvent use to map x positions to tab
 * indexes. A tap that goes down and up on the same unselected tab stores the old tab in
 * previousIndex. A linear 0-to-1 animator then drives progress, so each frame slides the indicator
 * from the old tab to the new one, and the listener is notified once it arrives.
 */
package com.bravevel.eqchart.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;

import com.bravevel.eqchart.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;

public class TabView extends View {

    private int tabCount;
    private int selectedIndex;
    /**
     * The tab the indicator slides away from: onDraw places the indicator here when progress is 0
     * and at selectedIndex when it is 1.
     */
    private int previousIndex;
    private int pressedIndex = 0;
    private String[] titles;
    private int width, height;
    private float tabWidth;
    private float radius; // 纵向中心半径
    private float padding; // 填充宽度
    private float inset; // 横向中心偏移量
    private int textSize;
    private int indicatorColor; // 指示器颜色
    private int trackColor; // 轨道颜色
    private int textColor;
    private int selectedTextColor;
    private int animDuration;

    private Paint indicatorPaint; // 画指示器的画笔
    private Paint trackPaint;
    private Paint textPaint;
    private Paint selectedTextPaint;

    private Rect bounds;
    private RectF boundsF;
    private ValueAnimator animator;
    /**
     * Runs from 0 to 1; touches are handled only when it sits exactly at either end, so taps
     * during an animation are ignored.
     */
    private float progress; // 动画进度
    private boolean pressed;
    private float downX, downY;
    private int touchSlop;

    private OnTabSelectedListener listener;

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    /**
     * Reads no attributes and skips init, so bounds, paints and the animator stay null and
     * tabCount stays 0; onDraw's check on bounds then draws nothing.
     */
    public TabView(Context context) {
        super(context);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        init(context);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        tabCount = titles != null ? titles.length : 0; // 选项卡数量
        bounds = new Rect();
        boundsF = new RectF();
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setColor(indicatorColor);
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(trackColor);
        // 未选中时文字颜色
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(textColor);
        // 选中时文字颜色
        selectedTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedTextPaint.setTextSize(textSize);
        selectedTextPaint.setTextAlign(Paint.Align.CENTER);
        selectedTextPaint.setColor(selectedTextColor);
        // 动画控制器
        animator = ValueAnimator.ofFloat(0f, 1f);
        // 动画时长
        // animDuration is read as an int attribute, so a negative value from XML is rejected here.
        animator.setDuration(animDuration);
        animator.setInterpolator(new LinearInterpolator()); // 插值器
        // Each frame copies the animated value into progress and redraws, so onDraw takes the
        // indicator position from progress alone.
        ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        };
        animator.addUpdateListener(updateListener);
        AnimatorListenerAdapter endListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The end callback also follows a cancel, so the listener hears only about runs
                // that reached 1.
                if (progress == 1 && listener != null)
                    listener.onTabSelected(selectedIndex);
            }

        };
        animator.addListener(endListener);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabView);
        String title = a.getString(0);
        // For example, the string A;B;C yields three tabs; a missing attribute leaves titles null
        // and the bar empty.
        titles = title != null ? title.split(";") : null;
        textSize = (int) a.getDimension(1, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics()));
        // Sharing colors means unselected titles match the indicator and the selected title
        // matches the track, so text contrasts with whatever lies beneath it.
        indicatorColor = textColor = a.getColor(2, Color.parseColor("#FF4081"));
        trackColor = selectedTextColor = a.getColor(3, Color.parseColor("#ffffff"));
        // The fallback is already in pixels, so padding defaults to 2px; it is the width of the
        // indicator-colored ring around the track.
        padding = (int) a.getDimension(4, 2);
        // A value of -1 marks the inset as unset, and onMeasure replaces it; because of the int
        // cast, any configured value that truncates to -1 counts as unset too.
        inset = (int) a.getDimension(5, -1);
        animDuration = a.getInteger(6, 250);
        a.recycle();
    }

    /**
     * Jumps straight to index without animation or listener callback by forcing progress to 1;
     * passing the current index does nothing.
     */
    public final void setSelectedIndex(int index) {
        if (index != selectedIndex) {
            previousIndex = selectedIndex;
            selectedIndex = index;
            progress = 1f;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabCount > 0 && bounds != null) {
            // 背景
            bounds.set(0, 0, width, height);
            boundsF.set(bounds);
            canvas.drawRoundRect(boundsF, radius, radius, indicatorPaint);
            // 轨道
            bounds.set((int) padding, (int) padding, (int) (width - padding), (int) (height - padding));
            boundsF.set(bounds);
            canvas.drawRoundRect(boundsF, radius, radius, trackPaint);
            // 指示器
            float start = inset + tabWidth * previousIndex;
            float offset = inset + tabWidth * selectedIndex - start;
            float left = start + offset * progress;
            // Widened by inset on each side and spanning the full height, the indicator reaches x
            // 0 at the first tab and width at the last; in the example it covers 138 to 361.
            bounds.set((int) (left - inset), 0, (int) (left + tabWidth + inset), height);
            boundsF.set(bounds);
            canvas.drawRoundRect(boundsF, radius, radius, indicatorPaint);
            // 文字
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            double baseline = Math.ceil(fontMetrics.descent - fontMetrics.top) + 2; // 即标题行高
            // This gives (height + lineHeight / 2) / 2 in integer math: height 100 and line height
            // 40 put the baseline at 60, a quarter line below the middle.
            int textOffset = (int) ((baseline) / 2) + height;
            textOffset /= 2;
            for (int i = 0; i < tabCount; i++) {
                float x = inset + tabWidth * i + tabWidth / 2;
                // endOffset is the indicator's center measured from the start of the tab area, and
                // hit is the tab under it; the clamp keeps hit from going negative.
                float endOffset = tabWidth / 2 + left - inset;
                if (endOffset < 0) endOffset = 0;

                int hit = (int) (endOffset / tabWidth);
                // A title uses the selected paint only while the indicator's center is on it and
                // it is the old or new tab; in the example endOffset is 208 and hit is 1, so every
                // title is drawn plain for that frame.
                if (hit == i && (hit == selectedIndex || hit == previousIndex))
                    canvas.drawText(titles[i], x, textOffset, selectedTextPaint);
                else
                    canvas.drawText(titles[i], x, textOffset, textPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        radius = (height + 0.5f) / 2; // 这些都在计算函数绘制图形
        // Only the sentinel is replaced, so the inset is fixed at the first measure: height 100
        // gives radius 50.25 and inset 42, which later measures keep.
        inset = inset == -1 ? (int) (radius * 0.85f) : inset;
        // Width 500, inset 42 and three tabs give 138.67 each; the divisor of 1 guards against
        // zero tabs.
        tabWidth = (width - inset * 2f) / (tabCount > 0 ? tabCount : 1);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tabCount > 0 && (progress == 0 || progress == 1)) {
            float eventX = event.getX(); // 当前x
            float eventY = event.getY(); // 当前y
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = eventX;
                    downY = eventY;
                    // Maps x to a tab and clamps it into range: x 300 gives (300 - 42) / 138.67 =
                    // 1.86, which is tab 1, and touches in the side margins fall to the first or
                    // last tab.
                    pressedIndex = (int) ((eventX - inset) / tabWidth);
                    pressedIndex = Math.max(pressedIndex, 0);
                    pressedIndex = Math.min(pressedIndex, tabCount - 1);
                    pressed = true;
                    // Returning false for the already selected tab declines the gesture, so no
                    // MOVE or UP events follow for it.
                    return pressedIndex != selectedIndex;
                case MotionEvent.ACTION_MOVE:
                    // 滑动距离超出控制范围,就认为按钮处于无效状态
                    if (pressed) {
                        // Moving past the system touch slop on either axis turns the press into a
                        // drag that can no longer select.
                        if (Math.abs(eventX - downX) > touchSlop
                                || Math.abs(eventY - downY) > touchSlop)
                            pressed = false;
                    }
                    return pressed;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The release must be inside the view and map to the same tab as the press;
                    // a cancel selects nothing.
                    if (pressed && event.getAction() == MotionEvent.ACTION_UP && !(eventX < 0 || eventX > width || eventY < 0 || eventY > height)) {
                        int index = (int) ((eventX - inset) / tabWidth);
                        index = Math.max(index, 0);
                        index = Math.min(index, tabCount - 1);
                        if (index == pressedIndex) { // 有效点击，开始动画
                            // The old index must be saved before selectedIndex changes, so the
                            // animation starts from the previous tab.
                            previousIndex = selectedIndex;
                            selectedIndex = pressedIndex;
                            // 停止当前动画
                            if (animator != null) {
                                animator.cancel();
                            }
                            // 启动动画
                            if (animator != null) {
                                // The run lifts progress from 0 to 1 over animDuration, and the
                                // end listener then reports selectedIndex.
                                animator.start();
                            }
                            return true;
                        }
                    }
                    return false;
                default:
                    return super.onTouchEvent(event);
            }
        }
        return false;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setTitle(String[] titles) {
        if (titles != null && titles.length > 0) {
            this.titles = titles;
            tabCount = this.titles.length;
            // Before the first measure, width is 0 and inset may still be -1, so this value holds
            // only until the next onMeasure recomputes it.
            tabWidth = (width - inset * 2f) / (tabCount > 0 ? tabCount : 1);
            // postInvalidate lets this be called from a thread other than the UI thread.
            postInvalidate();
        }
    }
}
