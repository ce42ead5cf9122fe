/*
 * List adapter for the points detail screen. It reads rows straight from the activity's
 * rechargeInfo list on every call, so replacing that object and notifying the adapter is enough to
 * refresh the list. Row views are reused through a view holder stored as each view's tag.
 */
package com.gc.driver;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
* Title:积分明细适配器
*/
final class IntegralAdapter extends BaseAdapter {
	
	final MyRechargeActivity activity;
	IntegralAdapter(MyRechargeActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.rechargeInfo.getList().size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.rechargeInfo.getList().get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent){
		RechargeViewHolder holder;
		
		// A new row is inflated and its three text views are looked up once. A recycled row reuses
		// the holder kept in its tag.
		if (convertView == null){
			holder = new RechargeViewHolder(this);
			convertView = activity.getLayoutInflater().inflate(R.layout.item_integral, null);
			
			holder.integralText = (TextView) convertView.findViewById(R.id.txt_integral);
			holder.timeText = (TextView) convertView.findViewById(R.id.txt_time);
			holder.infoText = (TextView) convertView.findViewById(R.id.txt_info);
			
			convertView.setTag(holder);
			
		}else{
			holder = (RechargeViewHolder) convertView.getTag();
		}
		
		// The balance is shown with the txt_fen string resource appended to it.
		holder.integralText.setText(activity.rechargeInfo.getList().get(position).getBalance() + activity.getResources().getString(R.string.txt_fen));
		holder.timeText.setText(activity.rechargeInfo.getList().get(position).getAddTime());
		holder.infoText.setText(activity.rechargeInfo.getList().get(position).getInfo());
		
		return convertView;
	}

}
