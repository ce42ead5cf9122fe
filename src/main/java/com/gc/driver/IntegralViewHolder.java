/*
 * Holds the three text views of one points row so getView need not look them up again.
 */
package com.gc.driver;

import android.widget.TextView;

/**
 * 优化ListView的方法<br>
 * 使用ViewHolder，此对象属于IntegralListAdapter
 **/
final class IntegralViewHolder {
	final IntegralListAdapter adapter;
	TextView integralText;
	TextView timeText;
	TextView infoText;

	IntegralViewHolder(IntegralListAdapter adapter) {
		this.adapter = adapter;
	}
}
