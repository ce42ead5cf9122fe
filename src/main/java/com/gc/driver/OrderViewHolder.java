/*
 * Caches the six views of one order row, stored as the row's tag by OrderAdapter so recycled rows
 * skip findViewById.
 */
package com.gc.driver;

import android.widget.Button;
import android.widget.TextView;

/**
 * 重用列表项
 */
final class OrderViewHolder {

	final OrderAdapter adapter;
	TextView orderNumView;
	TextView timeView;
	TextView startView;
	TextView endView;
	TextView priceView;
	Button rushButton;

	OrderViewHolder(final OrderAdapter adapter) {
		this.adapter = adapter;
	}

}
