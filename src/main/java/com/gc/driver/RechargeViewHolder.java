/*
 * Keeps the three text views of one points row, so IntegralAdapter looks them up only once per
 * inflated row.
 */
package com.gc.driver;

import android.widget.TextView;

/**
* Title:积分明细ViewHolder
*/
final class RechargeViewHolder {
	
	final IntegralAdapter adapter;
	RechargeViewHolder(IntegralAdapter adapter){
		super();
		this.adapter = adapter;
	}

	/** 积分 */
	TextView integralText;
	/** 时间 */
	TextView timeText;
	/** 详情 */
	TextView infoText;
}
