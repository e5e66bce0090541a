/*
 * Stand-in for YSDK's PersonInfo (YSDK, a sign-in and billing SDK, cannot be had): the profile of a
 * signed-in account as queryUserInfo reports it.
 */
package com.tencent.ysdk.module.user;

public class PersonInfo {
	public String openId = "";
	public String nickName = "";
	public String gender = "";
	public String pictureMiddle = "";

	@Override
	public String toString() {
		return "openId: " + openId + "; nickName: " + nickName + "; gender: " + gender
				+ "; pictureMiddle: " + pictureMiddle + ";";
	}
}
