/*
 * Reads the trimmed feedback text into the activity's content field. Empty text shows a hint and
 * refocuses the editor; otherwise a FeedbackTask starts with a board URL built from the stored
 * user name and the text.
 */
package com.gc.driver;

import android.view.View;

/**
 * 反馈提交事件监听类
 * 
 */
final class FeedbackSubmitListener implements View.OnClickListener
{
	final FeedbackActivity activity;

	FeedbackSubmitListener(FeedbackActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		// 获取用户填写的内容
		activity.content = activity.contentEdit.getText().toString().trim();

		if (activity.content.equals(""))
		{
			activity.showToast(R.string.empty_content);
			activity.contentEdit.requestFocus();
		}
		else
		{
			// The stored user name is passed twice, as the first two arguments of getBoardUrl.
			new FeedbackTask(activity).execute(new String[] {activity.urlDriver.getBoardUrl(activity.prefs.getString("userName"),
					activity.prefs.getString("userName"),
					activity.content)});
		}

	}
}
