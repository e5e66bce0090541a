/*
 * Shows a web page in a full-screen activity with a native title bar above it, taking the page
 * address and title from the starting intent's "url" and "title" extras. onCreate builds the whole
 * view tree in code and registers the activity in NativeHelper.curWebView, and onDestroy clears
 * that reference and tears the web view down. Page navigations go through GameWebViewClient, which
 * hands pay and app-launch links to other apps and loads all other links in place. Pages call back
 * through the JsInteraction bridge to update the title and show or hide the back button.
 */
package com.pridarel.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.pridarel.utils.AndroidBug5497Workaround;

// 竖屏游戏的浏览器窗口
public class PortraitGameWebView extends Activity {

	/**
	 * Created in onCreate and then used by the button handlers and the JavaScript bridge, so they
	 * are null before onCreate runs.
	 */
	private WebView mWebView = null;
	private TextView mTitle = null;
	private TextView mBackBtn = null;
	private TextView mRightBtn = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		String title = intent.getStringExtra("title");

		LinearLayout webviewLayout = new LinearLayout(this);

		webviewLayout.setOrientation(LinearLayout.VERTICAL);
		webviewLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		int titleColor = 0xFF0EB4EE;
		RelativeLayout title_layout = new RelativeLayout(this);
		// Height 0 with weight 8, against weight 92 for the page frame, splits the height 8 to 92;
		// on a 1000 px screen the bar gets 80 px and the page 920 px.
		LayoutParams params_title_layout = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 8);
		title_layout.setLayoutParams(params_title_layout);
		// Three equal colours make the gradient a solid fill.
		GradientDrawable myGrad = new GradientDrawable(Orientation.TOP_BOTTOM, new int[] { titleColor, titleColor, titleColor });
		myGrad.setCornerRadius(0);
		title_layout.setBackgroundDrawable(myGrad);
		webviewLayout.addView(title_layout);

		mBackBtn = new TextView(this);
		mBackBtn.setText("< 返回   ");
		// Hidden until the page reports, through refreshWebViewHeader, that there is history to go
		// back to.
		mBackBtn.setVisibility(View.INVISIBLE);
		mBackBtn.setTextColor(Color.parseColor("#ffffffff"));
		mBackBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		mBackBtn.setGravity(Gravity.CENTER_VERTICAL);
		mBackBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backBtnClicked();
			}
		});
		RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		backParams.addRule(RelativeLayout.CENTER_VERTICAL);
		// setMargins takes pixels, so this gap does not scale with screen density.
		backParams.setMargins(10, 0, 0, 0);
		title_layout.addView(mBackBtn, backParams);

		mTitle = new TextView(this);
		mTitle.setText(title);
		mTitle.setTextColor(Color.parseColor("#ffffffff"));
		mTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		mTitle.setGravity(Gravity.CENTER_VERTICAL);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		title_layout.addView(mTitle, titleParams);

		mRightBtn = new TextView(this);
		mRightBtn.setText("关闭");
		mRightBtn.setTextColor(Color.parseColor("#ffffffff"));
		mRightBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		mRightBtn.setGravity(Gravity.CENTER_VERTICAL);
		mRightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rightBtnClicked();
			}
		});
		RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rightParams.addRule(RelativeLayout.CENTER_VERTICAL);
		rightParams.setMargins(0, 0, 10, 0);
		title_layout.addView(mRightBtn, rightParams);

		FrameLayout frame_layout = new FrameLayout(this);
		frame_layout.setBackgroundColor(Color.parseColor("#96C8FF"));

		LayoutParams params_frame_layout = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 92);
		frame_layout.setLayoutParams(params_frame_layout);
		webviewLayout.addView(frame_layout);

		mWebView = new WebView(this);
		RelativeLayout.LayoutParams layparams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mWebView.setLayoutParams(layparams);
		frame_layout.addView(mWebView);

		mWebView.getSettings().setJavaScriptEnabled(true);

		// Pages reach JsInteraction under the JavaScript name webviewController.
		mWebView.addJavascriptInterface(new JsInteraction(), "webviewController");
		mWebView.setWebViewClient(new GameWebViewClient());
		mWebView.setWebChromeClient(new WebChromeClient());

		String gameWebViewUserAgent = mWebView.getSettings().getUserAgentString();
		// The suffix is added to the default user agent so that pages can tell they are running
		// inside this app.
		gameWebViewUserAgent += " pridarel_android";
		mWebView.getSettings().setUserAgentString(gameWebViewUserAgent);

		setContentView(webviewLayout);
		mWebView.loadUrl(url);
		// Set after loading starts; onDestroy clears it only while it still points at this
		// instance.
		NativeHelper.curWebView = this;
		AndroidBug5497Workaround.assistActivity(this);
	}

	protected void onDestroy() {
		// A newer instance may already have replaced the reference, and clearing it here would
		// drop that one.
		if(NativeHelper.curWebView == this) {
			NativeHelper.curWebView = null;
		}
		if(mWebView != null) {
			// The view is detached from the layout before destroy, so no parent keeps holding a
			// destroyed view.
			ViewGroup parent = (ViewGroup)mWebView.getParent();
			if(parent != null) {
				parent.removeView(mWebView);
			}
			mWebView.removeAllViews();
			mWebView.destroy();
		}
		super.onDestroy();
	}

	private class GameWebViewClient extends WebViewClient {
		/**
		 * Every branch returns true, so the view never navigates on its own; ordinary links are
		 * loaded explicitly with loadUrl instead.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if(url.toLowerCase().startsWith("weixin://wap/pay?")) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				try {
					startActivity(intent);
				} catch(ActivityNotFoundException e) {
					e.printStackTrace();
				}
				return true;
			} else if(parseScheme(url)) {
				try {
					Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					// Clearing the component and selector leaves only ordinary browsable intent
					// matching to pick the target app.
					intent.setComponent(null);
					intent.setSelector(null);
					PortraitGameWebView.this.startActivity(intent);
					return true;
				} catch(Exception e) {
					// A malformed URI or a missing handler is only logged, and the navigation is
					// still consumed by the return below.
					e.printStackTrace();
				}
			} else {
				view.loadUrl(url);
			}
			return true;
		}

		public boolean parseScheme(String url) {
			url = url.toLowerCase();
			if(url.contains("platformapi/startapp")) {
				return true;
			} else if((android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) && url.contains("platformapi") && url.contains("startapp")) {
				return true;
			} else {
				return false;
			}
		}
	}

	private void backBtnClicked() {
		// Does nothing when there is no page history.
		if(mWebView.canGoBack()) {
			mWebView.goBack();
		}
	}

	private void rightBtnClicked() {
		finish();
	}

	public class JsInteraction {
		/**
		 * Bridge calls arrive off the main thread, so view changes are posted to the main looper.
		 */
		private Handler handler = new Handler(Looper.getMainLooper());

		@JavascriptInterface
		public void refreshWebViewHeader(final String title, String backBtnDestUrl, String id) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					mBackBtn.setVisibility(mWebView.canGoBack() ? View.VISIBLE : View.INVISIBLE);
					if(!TextUtils.isEmpty(title)) {
						mTitle.setText(title);
					}
				}
			});
		}
	}

}
