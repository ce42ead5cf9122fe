/*
 * Pull-down header for XListView, inflated from xlistview_header into a container that starts at
 * height 0 and is placed at the bottom of this layout. setVisibleHeight reveals the container by
 * growing its height. setState handles three states: 0 is normal with the arrow shown, 1 is ready
 * with the arrow flipped up, and 2 is loading with a progress bar instead of the arrow. It
 * remembers the last state, so a repeated call with the same value does nothing.
 */
package com.gc.driver.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gc.driver.R;

/**
 * 头部视图的控件
 */
public class XListViewHeader extends LinearLayout {
    private LinearLayout container;
    private ImageView arrow;

    private TextView hintText;
    /**
     * Last state applied by setState, starting at 0. It is compared with the incoming state to
     * choose which arrow animation runs.
     */
    private int state = 0;

    private ProgressBar progressBar;

    private Animation rotateUpAnimation;
    private Animation rotateDownAnimation;

    private final int rotateDuration = 180;

    public XListViewHeader(Context context) {
        super(context);
        initView(context);
    }

    public XListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // 初始情况，设置下拉刷新view高度为0
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, 0);
        container = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.xlistview_header, null);
        addView(container, lp);
        setGravity(Gravity.BOTTOM);

        arrow = (ImageView) findViewById(R.id.xlistview_header_arrow);
        hintText = (TextView) findViewById(R.id.xlistview_header_hint_textview);
        progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);

        // Both rotations pivot on the arrow's centre and fill after. The arrow therefore stays
        // pointing up after rotateUpAnimation until rotateDownAnimation or clearAnimation resets
        // it.
        rotateUpAnimation = new RotateAnimation(0.0F, -180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotateUpAnimation.setDuration(rotateDuration);
        rotateUpAnimation.setFillAfter(true);
        rotateDownAnimation = new RotateAnimation(-180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotateDownAnimation.setDuration(rotateDuration);
        rotateDownAnimation.setFillAfter(true);
    }

    /**
     * 设置可见高度
     *
     * @param height 高度
     */
    public void setVisibleHeight(int height) {
        // Negative heights clamp to 0, so a negative value from a caller only collapses the
        // container.
        if (height < 0)
            height = 0;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
        lp.height = height;
        container.setLayoutParams(lp);
    }

    /**
     * 获取头部高度
     *
     * @return 头部高度
     */
    public int getHeaderHeight() {
        return container.getHeight();
    }

    /**
     * 设置状态
     *
     * @param state 状态
     */
    public void setState(int state) {
        //如果状态和当前状态相同，则返回
        if (state == this.state)
            return;
        //如果状态是加载中
        if (state == 2) {
            //清除箭头动画
            arrow.clearAnimation();
            //隐藏箭头
            arrow.setVisibility(View.INVISIBLE);
            //显示进度条
            progressBar.setVisibility(View.VISIBLE);
        } else {
            //显示箭头
            arrow.setVisibility(View.VISIBLE);
            //隐藏进度条
            progressBar.setVisibility(View.INVISIBLE);
        }

        switch (state) {
            case 0:
                //如果当前状态是待准备状态
                if (this.state == 1) {
                    // Coming back from the ready state, the arrow rotates back down from its
                    // flipped position.
                    arrow.startAnimation(rotateDownAnimation);
                }

                if (this.state == 2) {
                    // Coming from loading, the arrow was hidden with its animation cleared;
                    // clearing again resets it before it shows again.
                    arrow.clearAnimation();
                }

                hintText.setText(R.string.xlistview_header_hint_normal);
                break;
            case 1:
                if (this.state != 1) {
                    // Any leftover rotation is cleared so that the flip up always starts from the
                    // arrow's rest position.
                    arrow.clearAnimation();
                    arrow.startAnimation(rotateUpAnimation);
                    hintText.setText(R.string.xlistview_header_hint_ready);
                }
                break;
            case 2:
                // No break follows, but the default case only breaks, so nothing else runs.
                hintText.setText(R.string.xlistview_header_hint_loading);
            default:
                break;
        }

        // Saved last, because the switch above compares against the previous state to pick the
        // animations.
        this.state = state;
    }

}
