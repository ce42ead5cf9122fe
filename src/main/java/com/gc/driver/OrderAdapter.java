/*
 * Binds the pending-order list in activity.order to list rows, reading the activity's data on
 * every call, so notifyDataSetChanged after activity.order is replaced shows the new list. Rows
 * are recycled through OrderViewHolder tags, and each rush button gets a RushClickListener
 * carrying its row position.
 */
package com.gc.driver;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.gc.driver.util.DateFormatter;

/**
 * 预约列表适配器
 */
final class OrderAdapter extends BaseAdapter {

	final DriverQueryActivity activity;

	OrderAdapter(final DriverQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		// No parsed order or no list counts as zero rows, so the list can be shown before any data
		// arrives.
		if (activity.order == null || activity.order.getList() == null) return 0;
		return activity.order.getList().size();
	}

	@Override
	public final Object getItem(final int position) {
		return activity.order.getList().get(position);
	}

	@Override
	public final long getItemId(final int position) {
		// Positions double as ids; rows have no stable id of their own.
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		OrderViewHolder holder;
		// A new row is inflated and its views looked up once, then cached on the view's tag for
		// reuse.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.item_reservation_list, null);
			holder = new OrderViewHolder(this);
			holder.orderNumView = (TextView) convertView.findViewById(R.id.txt_number);
			holder.timeView = (TextView) convertView.findViewById(R.id.txt_time);
			holder.startView = (TextView) convertView.findViewById(R.id.txt_start);
			holder.endView = (TextView) convertView.findViewById(R.id.txt_end);
			holder.priceView = (TextView) convertView.findViewById(R.id.txt_price);
			holder.rushButton = (Button) convertView.findViewById(R.id.btn_rush);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}
		holder.orderNumView.setText(activity.order.getList().get(position).getOrderNum());
		holder.timeView.setText(DateFormatter.format(activity.order.getList().get(position).getAppointment()));
		holder.startView.setText(activity.order.getList().get(position).getOriginating());
		holder.endView.setText(activity.order.getList().get(position).getPurpose());
		holder.priceView.setText(activity.order.getList().get(position).getPrice() + activity.getResources().getString(R.string.txt_yuan));
		// The listener is replaced on each bind because a recycled row may now show a different
		// position.
		holder.rushButton.setOnClickListener(new RushClickListener(this, position));
		return convertView;
	}

}
