package com.gc.driver;

import android.widget.TextView;

/**
 * Title:驾驶员端订单ViewHolder
 */
final class MyOrderViewHolder {

	/**
	 * Per-row cache of the four text views, stored as the row's tag.
	 */
	final MyOrderAdapter adapter;
	MyOrderViewHolder(MyOrderAdapter adapter){
		super();
		this.adapter = adapter;
	}
	
	/** 订单号 */
	TextView numText;
	/** 状态 */
	TextView stateText;
	/** 时间 */
	TextView timeText;
	/** 类型 */
	TextView typeText;
}
