/*
 * Stand-in for YSDK's MsgBoxPopView (YSDK, a sign-in and billing SDK, cannot be had): the pop-up
 * of a message: title, text, its push button (opens push_button_url) and a close button; either
 * button takes it off the window.
 */
package com.tencent.ysdk.module.msgbox.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ysdk.framework.web.router.WebRouter;

public class MsgBoxPopView extends LinearLayout {
	private final TextView titleView;
	private final TextView textView;
	private final Button pushButton;
	private final Button closeButton;

	public MsgBoxPopView(Activity activity) {
		super(activity);
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		titleView = new TextView(activity);
		textView = new TextView(activity);
		pushButton = new Button(activity);
		closeButton = new Button(activity);
		closeButton.setText("关闭");
		closeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		addView(titleView);
		addView(textView);
		addView(pushButton);
		addView(closeButton);
	}

	public void setMessage(final MsgBoxMessage message) {
		titleView.setText(message.getTitle());
		textView.setText(message.getText());
		if (TextUtils.isEmpty(message.getPushButtonText())) {
			pushButton.setVisibility(GONE);
		} else {
			pushButton.setVisibility(VISIBLE);
			pushButton.setText(message.getPushButtonText());
			pushButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					WebRouter.openUrl(getContext(), message.getPushButtonUrl());
					dismiss();
				}
			});
		}
	}

	void dismiss() {
		if (getParent() != null) {
			((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(this);
		}
	}
}
