/*
 * Keeps link navigation inside the page's WebView and swaps it for an error image when a load
 * fails.
 */
package com.gc.driver;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// 定义WebView行为
final class MoreDetailWebViewClient extends WebViewClient {
	final MoreDetailActivity activity;

	MoreDetailWebViewClient(MoreDetailActivity moreDetailActivity) {
		activity = moreDetailActivity;
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		view.setVisibility(View.GONE);
		activity.errorImage.setVisibility(View.VISIBLE);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true tells the WebView the app has handled the URL itself, having loaded it
		// into the same view.
		return true;
	}
}
