/*
 * Stand-in for YSDK's MsgBoxTipsView (YSDK, a sign-in and billing SDK, cannot be had): the tip bar
 * of a message at the top of the screen; a tap opens push_button_url, and it goes after a tap or
 * SHOW_MS.
 */
package com.tencent.ysdk.module.msgbox.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ysdk.framework.web.router.WebRouter;

public class MsgBoxTipsView extends LinearLayout {
	static final long SHOW_MS = 5000;
	private final TextView titleView;
	private final TextView textView;

	public MsgBoxTipsView(Activity activity) {
		super(activity);
		setOrientation(VERTICAL);
		setBackgroundColor(Color.argb(0xcc, 0, 0, 0));
		titleView = new TextView(activity);
		textView = new TextView(activity);
		titleView.setTextColor(Color.WHITE);
		textView.setTextColor(Color.WHITE);
		addView(titleView);
		addView(textView);
	}

	public void setMessage(final MsgBoxMessage message) {
		titleView.setText(message.getTitle());
		textView.setText(message.getText());
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(message.getPushButtonUrl())) {
					WebRouter.openUrl(getContext(), message.getPushButtonUrl());
				}
				dismiss();
			}
		});
		postDelayed(new Runnable() {
			@Override
			public void run() {
				dismiss();
			}
		}, SHOW_MS);
	}

	void dismiss() {
		if (getParent() != null) {
			((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(this);
		}
	}
}
