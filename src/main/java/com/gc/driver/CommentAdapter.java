/*
 * Supplies rows for the comment list straight from the activity's comments object, so the count
 * and each row reflect whatever CommentLoadTask last stored there. getView reuses recycled rows
 * through a CommentViewHolder kept in the view's tag and maps each comment's numeric grade to one
 * of six star images. The list is read live, not copied, so after comments is replaced the adapter
 * must be notified or recreated, as CommentLoadTask does.
 */
package com.gc.driver;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 评论列表适配器
 *
 */
final class CommentAdapter extends BaseAdapter {

    /**
     * 我的评论页
     */
    final DriverCommActivity activity;
    
    /**
     * @param commActivity 我的评论页
     */
    CommentAdapter(final DriverCommActivity commActivity) {
        activity = commActivity;
    }
    
    /* (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        return activity.comments.getList().size();
    }
    
    /* (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(final int position) {
        return activity.comments.getList().get(position);
    }
    
    /* (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(final int position) {
        // Ids are just positions, so they do not stay attached to a comment across reloads.
        return position;
    }
    
    /* (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(final int position, final View convertView,
            final ViewGroup parent) {
        CommentViewHolder holder;
        View view = convertView;
        // A new row is inflated and its three child views are looked up once. Recycled rows get
        // them back from the tag without calling findViewById again.
        if (view == null) {
            holder = new CommentViewHolder(this);
            view = activity.getLayoutInflater().inflate(R.layout.item_comment,
                    null);
            holder.starImage = (ImageView) view.findViewById(R.id.img_stars);
            holder.timeText = (TextView) view.findViewById(R.id.txt_time);
            holder.infoText = (TextView) view.findViewById(R.id.txt_info);
            view.setTag(holder);
        } else {
            holder = (CommentViewHolder) view.getTag();
        }
        final String grade = activity.comments.getList().get(position)
                .getGrade();
        // A grade outside 0 to 5 leaves resid at 0, which clears the row's background. A
        // non-numeric grade makes parseInt throw NumberFormatException.
        int resid = 0;
        switch (Integer.parseInt(grade)) {
        case 0:
            resid = R.drawable.star0;
            break;
        case 1:
            resid = R.drawable.star1;
            break;
        case 2:
            resid = R.drawable.star2;
            break;
        case 3:
            resid = R.drawable.star3;
            break;
        case 4:
            resid = R.drawable.star4;
            break;
        case 5:
            resid = R.drawable.star5;
            break;
        }
        // All three views are set on every call, because a recycled row still shows the previous
        // comment's stars, time and text.
        holder.starImage.setBackgroundResource(resid);
        holder.timeText.setText(activity.comments
                .getList().get(position).getAddTime());
        holder.infoText.setText(activity.comments
                .getList().get(position).getInfo());
        return view;
    }
    
}
