/*
 * List adapter for the driver's order history. Every call reads from the static
 * MyOrderActivity.latestHistory, so the adapter holds no data of its own. Rows are recycled
 * through a MyOrderViewHolder kept in each view's tag, and numeric type and state codes are turned
 * into fixed Chinese labels.
 */
package com.gc.driver;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Title:驾驶员端订单适配器
 */
final class MyOrderAdapter extends BaseAdapter {

	final MyOrderActivity activity;
	MyOrderAdapter(MyOrderActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public final int getCount() {
		// A missing history or list counts as zero rows, so the list can be attached before any
		// data has loaded.
		return (MyOrderActivity.latestHistory != null && MyOrderActivity.latestHistory.getList() != null) ? 
				MyOrderActivity.latestHistory.getList().size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return MyOrderActivity.latestHistory.getList().get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent){
		MyOrderViewHolder holder;
		
		if (convertView == null){
			holder = new MyOrderViewHolder(this);
			convertView = activity.getLayoutInflater().inflate(R.layout.item_my_order, null);
			
			holder.numText = (TextView) convertView.findViewById(R.id.txt_no);
			holder.timeText = (TextView) convertView.findViewById(R.id.txt_time);
			holder.stateText = (TextView) convertView.findViewById(R.id.txt_state);
			holder.typeText = (TextView) convertView.findViewById(R.id.txt_type);
			
			convertView.setTag(holder);
			
		}else{
			holder = (MyOrderViewHolder) convertView.getTag();
		}
		
		holder.numText.setText(MyOrderActivity.latestHistory.getList().get(position).getOrderNum());
		holder.timeText.setText(MyOrderActivity.latestHistory.getList().get(position).getAddTime());
		
		// Types other than 1 to 3 leave the type label unchanged, so a recycled row keeps its
		// previous text.
		switch (MyOrderActivity.latestHistory.getList().get(position).getType()){
		case 1:
			holder.typeText.setText("电话订单");
			break;
		case 2:
			holder.typeText.setText("竞价订单");
			break;
		case 3:
			holder.typeText.setText("预约订单");
			break;
		}
		
		// Only states 1 and 2 set a text color. States 0 and 3 keep whatever color the view
		// already had, which on a recycled row may come from an earlier item.
		switch (MyOrderActivity.latestHistory.getList().get(position).getState()){
		case 0:
			holder.stateText.setText("未接单");
			break;
		case 1:
			holder.stateText.setTextColor(activity.getResources().getColor(R.color.order_doing));
			holder.stateText.setText("进行中");
			break;
		case 2:
			holder.stateText.setTextColor(activity.getResources().getColor(R.color.order_done));
			holder.stateText.setText("已完结");
			break;
		case 3:
			holder.stateText.setText("已过期");
			break;
		}
		return convertView;
	}
	
}
