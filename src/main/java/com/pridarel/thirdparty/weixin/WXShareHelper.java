/*
 * Sends WeChat shares for a Cocos2d-x JavaScript game and reports each outcome back to a
 * JavaScript function. doShareToWX parses a JSON config and gets or reuses an IWXAPI client for
 * the appid through registerApi. It then picks a builder by "sharetype", and that builder sends a
 * SendMessageToWX.Req. Results reach onShareRespHandler, which evaluates `listener(status,
 * 'wechat')` on the GL thread. That path also serves the ShareApi callback registered by init and
 * the fallback in onResume. The static mWXapi, mAppid, mListener and sharing fields carry state
 * between these calls.
 */
package com.pridarel.thirdparty.weixin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.ysdk.module.share.ShareApi;
import com.tencent.ysdk.module.share.ShareCallBack;
import com.tencent.ysdk.module.share.impl.ShareRet;
import com.pridarel.utils.ImageUtil;
import com.pridarel.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class WXShareHelper {
	/**
	 * Cached client; registerApi rebuilds it only when the appid changes.
	 */
	private static IWXAPI mWXapi = null;
	/**
	 * Statuses sent to the listener: 1 when WeChat is not installed, 2 when the activity resumes
	 * while a share is still flagged as in progress.
	 */
	private static int CUSTOM_WX_ERROR_UNINSTALL = 1;
	private static int CUSTOM_WX_ERROR_UNKNOWN = 2;

	private static String mAppid = "";
	private static String mListener;
	/**
	 * Set after a share is dispatched and cleared by onShareRespHandler; onResume reads it.
	 */
	private static boolean sharing;
	private final static int THUMB_SIZE = 150;
	/**
	 * Byte limit passed to ImageUtil.bmpToByteArray for thumbnail data, here 32768 bytes.
	 */
	private static int MAX_WEIXIN_IMAGE_BYTES = 32768;

	public static String getAppid() {
		return mAppid;
	}

	public static void init() {
		// 初始化
		ShareApi.getInstance().regShareCallBack(new ShareCallBack() {
			// 当分享完毕或者点击取消时返回的结果，具体的错误码等信息在参数中
			// 根据 ShareRet 中的错误码和错误信息可以判断分享出错的原因
			@Override
			public void onSuccess(ShareRet shareRet) {
				// Success reports 0; error and cancel forward the SDK's retCode unchanged.
				onShareRespHandler(0);
			}

			@Override
			public void onError(ShareRet shareRet) {
				Log.d("Share", "分享失败 " + " 分享路径：" + shareRet.shareType.name() + " 错误码：" + shareRet.retCode + " 错误信息：" + shareRet.retMsg + " 透传信息：" + shareRet.extInfo);
				onShareRespHandler(shareRet.retCode);
			}

			@Override
			public void onCancel(ShareRet shareRet) {
				onShareRespHandler(shareRet.retCode);
			}
		});
	}

	public boolean isWXAppInstalled() {
		// Returns true when mWXapi is still null, so before registerApi has run it reports WeChat
		// as installed without checking.
		if (null != mWXapi && !mWXapi.isWXAppInstalled()) {
			ToastUtil.showToast(Cocos2dxActivity.getContext(), "请安装微信！", Toast.LENGTH_SHORT);
			return false;
		} else {
			return true;
		}
	}

	public static void doOpenWX(final String appid) {
		Cocos2dxHelper.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Builds a separate client instead of using the cache, so mAppid and mWXapi are
				// left untouched; it runs on the UI thread because it may show a toast.
				IWXAPI api = WXAPIFactory.createWXAPI(Cocos2dxActivity.getContext(), appid, false);
				if (api.isWXAppInstalled()) {
					api.openWXApp();
				} else {
					Toast.makeText(Cocos2dxActivity.getContext(), "请安装微信！", Toast.LENGTH_SHORT).show();
				}

			}
		});
	}

	public static void onShareRespHandler(final int status) {
		// Cleared before the listener check, so any result ends the in-progress state even when no
		// listener is set.
		sharing = false;
		if (null != mListener) {
			Cocos2dxHelper.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					// With mListener "onShare" and status 0, this evaluates onShare(0, 'wechat').
					// The listener text is inserted as-is, so it must be a callable JavaScript
					// expression; a negative evalString result is shown as a toast.
					String script = String.format("%s(%d, '%s')", mListener, status, "wechat");
					int ret = Cocos2dxJavascriptJavaBridge.evalString(script);
					if (ret < 0) {
							ToastUtil.showToast(Cocos2dxActivity.getContext(), "未知结果！" + ret);
					}
				}
			});
		}
	}

	/**
	 * 分享 <br/>
	 *
	 * <h3>异常说明：</h3><br/>
	 * <br/>
	 * 1.config json配置任意key没有配置
	 * */
	public static void doShareToWX(String config) {
		try {
			// An empty string or "{}" reports -1 without changing mListener, so that status goes
			// to any listener left from an earlier share.
			if (TextUtils.isEmpty(config)) {
				onShareRespHandler(-1);
				return;
			}
			JSONObject json = new JSONObject(config);
			if (json.length() == 0) {
				onShareRespHandler(-1);
				return;
			}
			// getString throws JSONException when a key is missing, so "listener" and "appid" are
			// required and the catch below reports -1.
			mListener = json.getString("listener");
			registerApi(json.getString("appid"));
			if (!mWXapi.isWXAppInstalled()) {
				ToastUtil.showToast(Cocos2dxActivity.getContext(), "请安装微信！", Toast.LENGTH_SHORT);
				onShareRespHandler(CUSTOM_WX_ERROR_UNINSTALL);
				return;
			}
			// Each type reads only its own keys; an unrecognised type, or "text", sends nothing
			// but still reaches sharing = true.
			final String shareType = json.getString("sharetype");
			if ("web".equals(shareType)) {
				shareWebType(json.getString("title"), json.getString("imgurl"), json.getString("weburl"), json.getInt("wxscene"), json.getString("desc"));
			} else if ("appweb".equals(shareType)) {
				shareAppWebType(json.getString("title"), json.getString("desc"), json.getString("weburl"), json.getInt("wxscene"));
			} else if ("image".equals(shareType)) {
				shareImageType(json.getString("imgpath"), json.getInt("wxscene"));
			} else if ("text".equals(shareType)) {

			}
			// Also reached when a builder returned early after a toast, so onResume will later
			// report status 2.
			sharing = true;
		} catch (JSONException e) {
			Log.e("doShareToWX config", String.format("doShareToWX 配置解析失败:%1$s", e.getMessage()));
			onShareRespHandler(-1);
		}
	}

	public static IWXAPI registerApi(String appid) {
		// The client is reused when the appid matches; two shares with the same appid create only
		// one client.
		if (null == mWXapi || !mAppid.equals(appid)) {
			mAppid = appid;
			mWXapi = WXAPIFactory.createWXAPI(Cocos2dxActivity.getContext(), appid, false);
		}
		return mWXapi;
	}

	/**
	 * 分享链接类型<br/>
	 * url, 分享的目标链接 <br/>
	 * title, 分享的标题 <br/>
	 * description, 描述内容 <br/>
	 * 缩略图使用应用的图标 <br/>
	 * wxScene, 分享场景 <br/>
	 */
	private static void shareAppWebType(String title, String description, String url, int wxScene) {
		// Looks up the "ic_launcher" mipmap by name in the app package to use as the thumbnail
		// source.
		Bitmap launcherIcon = BitmapFactory.decodeResource(Cocos2dxActivity.getContext().getResources(), Cocos2dxActivity.getContext().getResources().getIdentifier("ic_launcher", "mipmap", Cocos2dxActivity.getContext().getPackageName()));
		WXImageObject imageObject = new WXImageObject(launcherIcon);
		final WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imageObject;
		// The scaled copy is made before the original is recycled, because a recycled bitmap can
		// no longer be read.
		Bitmap thumb = Bitmap.createScaledBitmap(launcherIcon, THUMB_SIZE, THUMB_SIZE, true);
		launcherIcon.recycle();
		msg.thumbData = ImageUtil.bmpToByteArray(thumb, MAX_WEIXIN_IMAGE_BYTES, true);
		msg.description = description;
		msg.title = title;
		WXWebpageObject webObj = new WXWebpageObject();
		webObj.webpageUrl = url;
		// Replaces the image object assigned above, so the message goes out as a webpage and the
		// icon serves only as its thumbnail.
		msg.mediaObject = webObj;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("img");
		req.message = msg;
		// wxScene is passed through unchanged, unlike shareWebType, which maps it to one of two
		// scenes.
		req.scene = wxScene;
		mWXapi.sendReq(req);
	}

	/**
	 * 分享图片类型 <br/>
	 */
	private static void shareImageType(String localPath, int wxScene) {
		File f = new File(localPath);
		// A missing file shows a toast and returns without calling onShareRespHandler.
		if (!f.exists()) {
			Toast.makeText(Cocos2dxActivity.getContext(), "图片不存在 path = " + localPath, Toast.LENGTH_LONG).show();
			return;
		}
		try {
			WXImageObject imageObject = new WXImageObject();
			imageObject.setImagePath(localPath);
			final WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imageObject;
			Bitmap bm = BitmapFactory.decodeFile(localPath);
			// Always scaled to 150x150 whatever the aspect ratio, so a 600x300 image is squashed
			// to a square.
			Bitmap thumb = Bitmap.createScaledBitmap(bm, THUMB_SIZE, THUMB_SIZE, true);
			bm.recycle();
			msg.thumbData = ImageUtil.bmpToByteArray(thumb, MAX_WEIXIN_IMAGE_BYTES, true);
			msg.description = "";
			msg.title = "";
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("appdata");
			req.message = msg;
			req.scene = wxScene;
			mWXapi.sendReq(req);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 分享消息类型：
	 * 	- 点击后以web页展示
	 * */
	private static void shareWebType(String title, String iconUrl, String url, int wxScene, String description) {
		// Each required field is checked in turn, and the first empty one shows a toast and
		// returns without notifying the listener.
		if (TextUtils.isEmpty(title)) {
			Toast.makeText(Cocos2dxActivity.getContext(), String.format("title invalid：%s", title), Toast.LENGTH_LONG).show();
			return;
		}
		if (TextUtils.isEmpty(iconUrl)) {
			Toast.makeText(Cocos2dxActivity.getContext(), String.format("icon url invalid：%s", iconUrl), Toast.LENGTH_LONG).show();
			return;
		}
		if (TextUtils.isEmpty(url)) {
			Toast.makeText(Cocos2dxActivity.getContext(), String.format("link url invalid：%s", url), Toast.LENGTH_LONG).show();
			return;
		}

		WXImageObject imageObject = new WXImageObject();
		imageObject.setImagePath(iconUrl);
		WXMediaMessage msg = new WXMediaMessage();
		// 描述
		msg.description = description;
		msg.title = title;
		try {
			// openStream blocks until the icon has been fetched; a malformed URL is caught by the
			// first handler below.
			InputStream iconStream = new URL(iconUrl).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(iconStream);
			iconStream.close();
			// decodeStream returns null for data that is not an image, so this is turned into an
			// IOException to reach the same error toast.
			if (bitmap == null) {
				throw new IOException("icon is not an image");
			}
			msg.thumbData = ImageUtil.bmpToByteArray(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true), MAX_WEIXIN_IMAGE_BYTES, true);
			bitmap.recycle();

			WXWebpageObject webObj = new WXWebpageObject();
			webObj.webpageUrl = url;
			msg.mediaObject = webObj;
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			// 0 selects the chat session; any other value, for example 1 or 2, selects the
			// timeline.
			if (wxScene == 0) {
				// 好友列表
				req.scene = SendMessageToWX.Req.WXSceneSession;
			} else {
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
			}
			mWXapi.sendReq(req);

		} catch (MalformedURLException ex) {
			Toast.makeText(Cocos2dxActivity.getContext(), "error url!" + ex.getMessage(), Toast.LENGTH_LONG).show();
			ex.printStackTrace();
		} catch (IOException ix) {
			Toast.makeText(Cocos2dxActivity.getContext(), "error io !" + ix.getMessage(), Toast.LENGTH_LONG).show();
			ix.printStackTrace();
		}
	}

	private static String buildTransaction(final String type) {
		// Type "img" at 12345 ms gives "img12345"; a null type gives just the digits.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	public static void onResume(Context ctx) {
		// A resume while sharing is still true reports status 2, so the listener still receives a
		// result.
		if(sharing) {
			onShareRespHandler(CUSTOM_WX_ERROR_UNKNOWN);
		}
	}
}
