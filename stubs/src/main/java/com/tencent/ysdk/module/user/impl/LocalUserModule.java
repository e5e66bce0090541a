/*
 * Stand-in for YSDK's sign-in module (YSDK, a sign-in and billing SDK, cannot be had; no QQ or
 * WeChat sign-in is reachable here): registered as "user", it signs in a local account of the
 * asked platform. Each platform's account (open_id, nickname) is made once per install and kept
 * with the current login in SharedPreferences; every login answer goes to the UserListener and to
 * UserApi's inner login listeners, on the main thread as the SDK answers.
 */
package com.tencent.ysdk.module.user.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.tencent.ysdk.framework.AppContextHolder;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.module.Module;
import com.tencent.ysdk.module.user.InnerLoginListener;
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserApi;
import com.tencent.ysdk.module.user.UserInterface;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationListener;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.UserToken;

import java.util.ArrayList;
import java.util.UUID;

public class LocalUserModule extends Module implements UserInterface {
	private static final String TAG = "YSDK UserModule";
	private static final String PREFS = "ysdk_local_account";
	/** flag of an answer when nobody is signed in (the flag YSDKCallback reads as token invalid) */
	static final int FLAG_NOT_LOGGED_IN = 3100;
	/** flag of a login on a platform with no sign-in */
	static final int FLAG_LOGIN_FAILED = -1;
	private static final long TOKEN_LIFETIME_SEC = 7200;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private UserListener userListener;

	public LocalUserModule() {
		this.moduleName = "user";
	}

	private SharedPreferences prefs() {
		return AppContextHolder.getInstance().getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private static boolean canSignIn(ePlatform platform) {
		return platform == ePlatform.QQ || platform == ePlatform.WX || platform == ePlatform.Guest;
	}

	@Override
	public void login(final ePlatform platform) {
		final UserLoginRet ret;
		if (!canSignIn(platform)) {
			ret = new UserLoginRet(FLAG_LOGIN_FAILED, 1, "no sign-in on platform " + platform, platform.val());
		} else {
			SharedPreferences prefs = prefs();
			String idKey = "open_id_" + platform.val();
			boolean newUser = !prefs.contains(idKey);
			String openId = prefs.getString(idKey, UUID.randomUUID().toString().replace("-", "").toUpperCase());
			long now = System.currentTimeMillis() / 1000;
			SharedPreferences.Editor editor = prefs.edit()
					.putString(idKey, openId)
					.putInt("platform", platform.val())
					.putLong("login_time", now);
			for (int type : tokenTypes(platform)) {
				editor.putString("token_" + type, UUID.randomUUID().toString().replace("-", ""));
			}
			editor.apply();
			ret = loginRecord();
			ret.setUserType(newUser ? UserLoginRet.USER_TYPE_NEW : UserLoginRet.USER_TYPE_OLD);
			ret.setLoginType(UserLoginRet.LOGIN_TYPE_AUTH);
		}
		Logger.info(TAG, "login " + platform + " flag=" + ret.flag);
		notifyLogin(ret);
	}

	@Override
	public void autoLogin() {
		UserLoginRet ret = loginRecord();
		ret.setLoginType(UserLoginRet.LOGIN_TYPE_AUTO);
		notifyLogin(ret);
	}

	@Override
	public void logout() {
		prefs().edit().putInt("platform", ePlatform.None.val()).apply();
		UserLoginRet ret = new UserLoginRet(FLAG_NOT_LOGGED_IN, 1, "logout", ePlatform.None.val());
		ret.setLoginType(UserLoginRet.LOGIN_TYPE_LOGOUT);
		notifyLogin(ret);
	}

	private void notifyLogin(final UserLoginRet ret) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (Object listener : new ArrayList<Object>(UserApi.getInnerLoginListener())) {
					((InnerLoginListener) listener).onLoginNotify(ret);
				}
				if (userListener != null) {
					userListener.OnLoginNotify(ret);
				}
			}
		});
	}

	private static int[] tokenTypes(ePlatform platform) {
		if (platform == ePlatform.QQ) {
			return new int[] {1, 2};
		} else if (platform == ePlatform.WX) {
			return new int[] {3, 4};
		}
		return new int[] {5};
	}

	/** The current login as kept, or flag 3100 when nobody is signed in. */
	private UserLoginRet loginRecord() {
		SharedPreferences prefs = prefs();
		ePlatform platform = ePlatform.getEnum(prefs.getInt("platform", 0));
		if (platform == ePlatform.None) {
			return new UserLoginRet(FLAG_NOT_LOGGED_IN, 1, "not logged in", platform.val());
		}
		UserLoginRet ret = new UserLoginRet(0, 0, "", platform.val());
		ret.open_id = prefs.getString("open_id_" + platform.val(), "");
		ret.nick_name = nickName(platform, ret.open_id);
		ret.pf = "ysdk_" + platform.name().toLowerCase();
		ret.create_timestamp = prefs.getLong("login_time", 0);
		ret.update_timestamp = ret.create_timestamp;
		for (int type : tokenTypes(platform)) {
			ret.token.add(new UserToken(type, prefs.getString("token_" + type, ""), ret.create_timestamp + TOKEN_LIFETIME_SEC));
		}
		ret.pf_key = ret.getPayToken();
		return ret;
	}

	private static String nickName(ePlatform platform, String openId) {
		return platform.name() + "_" + openId.substring(0, Math.min(6, openId.length()));
	}

	@Override
	public UserLoginRet getLoginRecord() {
		return loginRecord();
	}

	@Override
	public void queryUserInfo(ePlatform platform, final UserRelationListener listener) {
		final UserRelationRet ret = new UserRelationRet();
		UserLoginRet record = loginRecord();
		ret.platform = record.platform;
		if (record.flag != 0) {
			ret.ret = 1;
			ret.flag = FLAG_NOT_LOGGED_IN;
			ret.msg = "not logged in";
		} else {
			PersonInfo person = new PersonInfo();
			person.openId = record.open_id;
			person.nickName = record.nick_name;
			person.gender = "";
			person.pictureMiddle = "";
			ret.persons.add(person);
		}
		if (listener != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.OnRelationNotify(ret);
				}
			});
		}
	}

	@Override
	public void setUserListener(UserListener listener) {
		this.userListener = listener;
	}

	@Override
	public boolean switchUser(boolean onlyWithStoredAccount) {
		// no platform app launches the game with another account here
		return false;
	}

	@Override
	public Object getPlatformObject(ePlatform platform) {
		return null;
	}

	@Override
	public ePlatform getStartPlatform() {
		return ePlatform.None;
	}

	@Override
	public String getRegisterChannelId() {
		return UserLoginRet.DEFAULT_CHANNEL;
	}

	@Override
	public ePlatform getLoginPlatform() {
		return ePlatform.getEnum(loginRecord().platform);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.info(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}

	@Override
	public void onPause(Activity activity) {
		Logger.info(TAG, "onPause " + activity.getLocalClassName());
	}

	@Override
	public void onResume(Activity activity) {
		Logger.info(TAG, "onResume " + activity.getLocalClassName());
	}

	@Override
	public void handleIntent(Intent intent) {
		Logger.info(TAG, "handleIntent " + intent);
	}
}
