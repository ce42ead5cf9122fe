/*
 * Builds a full-width, content-high popup listing the share_items string array and hands each tap
 * to the caller's listener, so the tapped position, fixed by that array's order, picks the share
 * target.
 */
package com.gc.share;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.gc.driver.R;

/**
 * 分享弹出菜单：0 微信，1 QQ，2 短信
 */
public class SharePopup extends PopupWindow {

	public SharePopup(Activity activity, AdapterView.OnItemClickListener listener) {
		super(activity);
		ListView listView = new ListView(activity);
		listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				activity.getResources().getStringArray(R.array.share_items)));
		listView.setOnItemClickListener(listener);
		setContentView(listView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable plus outside-touchable, with a background set, lets Back or a tap outside
		// close the popup.
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0xffffffff));
	}
}
