/*
 * Stand-in for YSDK's BaseRet (YSDK, a sign-in and billing SDK, cannot be had): the result fields
 * every answer carries, ret (0 = success), flag (the detailed code) and msg.
 */
package com.tencent.ysdk.framework.common;

public class BaseRet {
	public int ret = 0;
	public int flag = 0;
	public String msg = "";

	public BaseRet() {
	}

	public BaseRet(BaseRet other) {
		copy(other);
	}

	public BaseRet(int flag, int errorcode, String msg) {
		this.flag = flag;
		this.ret = errorcode;
		this.msg = msg;
	}

	public void copy(BaseRet src) {
		if (src != null) {
			this.ret = src.ret;
			this.flag = src.flag;
			this.msg = src.msg;
		}
	}

	@Override
	public String toString() {
		return "ret: " + ret + "; flag: " + flag + "; msg: " + msg + "\n";
	}
}
