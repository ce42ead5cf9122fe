/*
 * Builds the footer view for XListView's load-more area by inflating xlistview_footer into this
 * LinearLayout and keeping its content view, progress bar and hint text. setState first hides both
 * the hint and the progress bar, then shows exactly one of them. State 1 shows the ready hint,
 * state 2 the progress bar, and any other value the normal hint. The margin and height methods
 * change the inner content view's LinearLayout params, not the footer's own. hideContent collapses
 * the content to height 0 and showContent restores wrap-content height.
 */
package com.gc.driver.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gc.driver.R;

/**
 * 底部视图的控件
 *
 */
public class XListViewFooter extends LinearLayout {
    //上下文
    private Context context;
    //内容视图
    private View contentView;
    //进度条
    private View progressBar;
    //提示文本
    private TextView hintTextView;

    /**
     * 底部视图的构造器
     *
     * @param context 上下文
     */
    public XListViewFooter(Context context) {
        super(context);
        // Both constructors share initView, so the footer is built the same way whether it is
        // created in code or inflated from XML with attributes.
        initView(context);
    }

    /**
     * 底部视图的构造器
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public XListViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 初始化视图
     *
     * @param context 上下文
     */
    private void initView(Context context) {
        //上下文赋值
        this.context = context;
        //由布局文件生成视图并添加到布局中
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.xlistview_footer, null);
        // Inflating with a null parent drops the XML root's layout params, so the inflated child
        // is added first and then given full width and wrap-content height explicitly.
        this.addView(linearLayout);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        //获取内容视图
        contentView = linearLayout.findViewById(R.id.xlistview_footer_content);
        //获取进度条
        progressBar = linearLayout.findViewById(R.id.xlistview_footer_progressbar);
        //获取提示文本
        hintTextView = (TextView) linearLayout.findViewById(R.id.xlistview_footer_hint_textview);
    }


    /**
     * 设置状态
     *
     * @param state 状态
     */
    public void setState(int state) {
        //隐藏提示文本
        hintTextView.setVisibility(INVISIBLE);
        //隐藏进度条
        progressBar.setVisibility(INVISIBLE);
        //隐藏提示文本
        hintTextView.setVisibility(INVISIBLE);
        //如果状态是准备
        if (state == 1) {
            //显示提示文本
            hintTextView.setVisibility(VISIBLE);
            //设置提示文本
            hintTextView.setText(R.string.xlistview_footer_hint_ready);
        }
        //如果状态是加载中
        else if (state == 2) {
            //显示进度条
            progressBar.setVisibility(VISIBLE);
        }
        //否则
        else {
            //显示提示文本
            hintTextView.setVisibility(VISIBLE);
            //设置提示文本
            hintTextView.setText(R.string.xlistview_footer_hint_normal);
        }
    }

    /**
     * 设置底部边距
     *
     * @param height 高度
     */
    public void setBottomMargin(int height) {
        //如果高度小于零则返回
        if (height < 0)
            return;
        //获取内容视图参数
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        //设置底部边距
        lp.bottomMargin = height;
        //设置内容视图参数
        contentView.setLayoutParams(lp);
    }

    /**
     * 获取内容底部边距
     *
     * @return 内容底部边距
     */
    public int getContentBottomMargin() {
        // Reads the bottomMargin that setBottomMargin writes. Because that setter ignores negative
        // heights, the value read back is the last non-negative margin set, or the layout's own
        // margin if none was set.
        return ((LinearLayout.LayoutParams) contentView.getLayoutParams()).bottomMargin;
    }

    /**
     * 隐藏内容
     */
    public void hideContent() {
        //获取内容视图参数
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        //设置隐藏高度
        lp.height = 0;
        //设置内容视图参数
        contentView.setLayoutParams(lp);
    }

    /**
     * 显示内容
     */
    public void showContent() {
        //获取内容视图参数
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        //设置显示高度
        lp.height = LayoutParams.WRAP_CONTENT;
        //设置内容视图参数
        contentView.setLayoutParams(lp);
    }
}
