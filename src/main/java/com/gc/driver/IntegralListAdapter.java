/*
 * Feeds the points history held in activity.integralInfo to a list view. It reads the list afresh
 * on every call, so a replaced integralInfo shows after notifyDataSetChanged.
 */
package com.gc.driver;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

// 积分明细的适配器
final class IntegralListAdapter extends BaseAdapter {
	final MyIntegralActivity activity;

	IntegralListAdapter(MyIntegralActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.integralInfo.getList().size();
	}

	@Override
	public final Object getItem(int i) {
		return activity.integralInfo.getList().get(i);
	}

	@Override
	public final long getItemId(int id) {
		// The row position doubles as its id.
		return id;
	}

	@Override
	public final View getView(int position, View currentView, ViewGroup parentView) {
		IntegralViewHolder holder;

		// A new row is inflated only when no recycled view is given; its three text views are
		// found once and kept in a holder set as the view's tag.
		if (currentView == null) {
			holder = new IntegralViewHolder(this);

			currentView = activity.getLayoutInflater().inflate(
					R.layout.item_integral, null);
			holder.integralText = (TextView) currentView
					.findViewById(R.id.txt_integral);
			holder.timeText = (TextView) currentView.findViewById(R.id.txt_time);
			holder.infoText = (TextView) currentView.findViewById(R.id.txt_info);

			currentView.setTag(holder);
		} else {
			holder = (IntegralViewHolder) currentView.getTag();
		}

		// Points are shown with the txt_fen string appended, for example 50 followed by that
		// suffix.
		holder.integralText
				.setText(activity.integralInfo.getList().get(position).getFen()
						+ activity.getResources()
								.getString(R.string.txt_fen));
		holder.timeText.setText(activity.integralInfo.getList().get(position)
				.getAddTime());
		holder.infoText
				.setText(activity.integralInfo.getList().get(position).getContent());

		return currentView;
	}
}
