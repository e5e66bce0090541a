/*
 * Stand-in for YSDK's MsgBoxController (YSDK, a sign-in and billing SDK, cannot be had): hands the
 * messages of the data source, and those shown through MsgBoxApi, to the displayer.
 */
package com.tencent.ysdk.module.msgbox.impl;

import com.tencent.ysdk.libware.file.Logger;

public class MsgBoxController implements MsgBoxDataSource.MsgBoxListener, MsgBoxContract.MsgBoxCallback {
	private final MsgBoxContract.Displayer displayer;

	public MsgBoxController(MsgBoxContract.Displayer displayer) {
		this.displayer = displayer;
		displayer.setCallback(this);
	}

	@Override
	public void onAttach() {
		Logger.info("YSDK MSGBOX", "displayer attached");
	}

	@Override
	public void display(MsgBoxMessage message) {
		displayer.display(message);
	}
}
