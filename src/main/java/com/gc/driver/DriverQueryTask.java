/*
 * Sends an order request for the query page in the background and turns the server's reply into
 * toasts and UI changes. onPreExecute shows the loading dialog, and doInBackground fetches the URL
 * passed as the first parameter. onPostExecute then dismisses the dialog and branches on the
 * reply. An empty reply means no network or a failed request, while "input_error" and the numeric
 * codes 1 to 4 map to messages. Code 1 also unchecks the main page's state box and records the
 * client of the selected order.
 */
package com.gc.driver;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.gc.driver.util.HttpUtil;
import com.gc.driver.util.NetworkUtil;

/**
 * 订单请求任务类
 * 
 */
@SuppressWarnings("rawtypes")
final class DriverQueryTask extends AsyncTask
{
	final DriverQueryActivity activity;

	DriverQueryTask(DriverQueryActivity activity)
	{
		this.activity = activity;
	}

	/** HTTP请求方法 */
	private String request(String... args)
	{
		// Starts empty, so an early return or a failed request reaches onPostExecute as empty and
		// shows the network error.
		String result = "";

		if (! NetworkUtil.isNetworkAvailable(activity))
		{
			// This method runs on a worker thread, so the load-state reset is posted to the UI
			// thread.
			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					DriverQueryActivity.resetLoadState(activity);
				}
			});
			return result;
		}

		try
		{
			result = HttpUtil.request(args[0]);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Reports the exception text to the abnormal-event URL, and result stays empty.
			HttpUtil.request(activity.urlDriver.getAbnormalUrl() + e.getMessage());
		}

		return result;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected final Object doInBackground(Object... params)
	{
		return this.request((String) params[0]);
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		String response = (String) result;

		activity.loadingDialog.dismiss();
		if (TextUtils.isEmpty(response))
		{
			activity.showToast(R.string.error_net);
		}
		else
		{
			if (response.equals("input_error"))
			{
				activity.showToast(R.string.error_input);
			}
			else
			{
				System.out.println(response);

				// A reply that is not a number leaves code at 0, which matches no case, so no
				// toast is shown for it.
				int code = 0; // 返回值处理

				try
				{
					code = Integer.parseInt(response);
				}
				catch (NumberFormatException e)
				{
					e.printStackTrace();
				}

				switch (code)
				{
					case 1:
						activity.showToast(R.string.order_succeed);
						DriverMainActivity.stateCheckBox.setChecked(false);

						// 获取下单的订单对应委托人，刷新列表
						activity.clientName = activity.order.getList()
								.get(activity.selectedIndex)
								.getClientInfo()
								.getClientName();
						// selectedIndex must still point into order's list here, because the
						// client name was read from that entry.
						DriverQueryActivity.showOrderSucceedDialog(activity);

						break;
					case 2:
						activity.showToast(R.string.order_failed);
						break;
					case 3:
						activity.showToast(R.string.order_already);
						break;
					case 4:
						activity.showToast(R.string.order_busy);
				}
			}

			// Runs for every non-empty reply, including input_error. For an empty reply, the reset
			// happens only in request's offline branch.
			DriverQueryActivity.resetLoadState(activity);
		}

		super.onPostExecute(response);
	}

	@Override
	protected final void onPreExecute()
	{
		activity.loadingDialog.show();
		super.onPreExecute();
	}
}
