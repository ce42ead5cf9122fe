/*
 * Holds the three child views of one comment row so CommentAdapter can reuse a recycled row
 * without looking them up again. The views are assigned by the adapter after construction.
 */
package com.gc.driver;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 评论ViewHolder
 *
 */
final class CommentViewHolder {

    /**
     * 星级图片
     */
    ImageView starImage;

    /**
     * 评论时间文字
     */
    TextView timeText;

    /**
     * 评论信息文字
     */
    TextView infoText;

    /**
     * 评论列表适配器
     */
    final CommentAdapter adapter;

    /**
     * @param commentAdapter
     *            评论列表适配器
     */
    CommentViewHolder(final CommentAdapter commentAdapter) {
        this.adapter = commentAdapter;
    }

}
