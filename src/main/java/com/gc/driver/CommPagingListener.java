/*
 * Drives refresh and load-more for the comment list. Each gesture starts a CommentLoadTask, which
 * replaces the activity's comment data with the server's reply.
 */
package com.gc.driver;

import com.gc.driver.components.XListViewListener;

/**
 * 评论分页
 *
 */
final class CommPagingListener implements XListViewListener {

    final DriverCommActivity activity;
    
    CommPagingListener(final DriverCommActivity commActivity) {
        activity = commActivity;
    }
    
    /*
     * 初始化评论列表
     */
    @Override
    public void onRefresh() {
        // Stopping the other gesture's indicator first keeps only one loading state visible.
        activity.commentList.stopLoadMore();
        // 初始化当前页
        activity.page = 1;
        // 重新读取评论信息
        new CommentLoadTask(activity).execute(activity.urlDriver
                .getCommentListUrl(activity.driverId, 10));
    }
    
    /*
     * 读取更多评论
     */
    @Override
    public void onLoadMore() {
        activity.commentList.stopRefresh();
        // This runs before the request, and CommentLoadTask reads the activity's loadFinished to
        // decide whether to reuse the adapter or build a new one.
        DriverCommActivity.markLoadFinished(activity);
        // The count grows with the page instead of offsetting it. Page is pre-incremented, so from
        // page 1 the first load-more asks for 10 * 2 = 20 comments, which is the whole list so
        // far.
        new CommentLoadTask(activity).execute(activity.urlDriver
                .getCommentListUrl(activity.driverId, 10 * ++activity.page));
    }
}
