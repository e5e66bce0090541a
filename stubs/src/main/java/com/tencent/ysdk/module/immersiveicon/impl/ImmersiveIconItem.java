/*
 * Stand-in for YSDK's ImmersiveIconItem (YSDK, a sign-in and billing SDK, cannot be had): one entry
 * of the game menu, with its red point.
 */
package com.tencent.ysdk.module.immersiveicon.impl;

public class ImmersiveIconItem {
	private String desc = "";
	private String jumpUrl = "";
	private boolean hasRed = false;
	private String redPointId = "";
	private String lastTs = "";

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getJumpUrl() {
		return jumpUrl;
	}

	public void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}

	public boolean hasRed() {
		return hasRed;
	}

	public void setHasRed(boolean hasRed) {
		this.hasRed = hasRed;
	}

	public String getRedPointId() {
		return redPointId;
	}

	public void setRedPointId(String redPointId) {
		this.redPointId = redPointId;
	}

	public String getLastTs() {
		return lastTs;
	}

	public void setLastTs(String lastTs) {
		this.lastTs = lastTs;
	}
}
