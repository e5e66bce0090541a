/*
 * Turns a JSON string of share options into one share request on the UI thread, using the Activity
 * stored by onMainCreate, so onMainCreate has to run before any share. Each recognised key is
 * copied into a ShareAction only when present and non-empty. The script callback name is kept in a
 * shared static field. The listener reads that field when the result arrives and posts the integer
 * result code to NativeHelper.callback2JS on the GL thread.
 */
package com.pridarel.thirdparty.dordelor;

import android.app.Activity;
import android.content.Context;

import com.obnetra.share.sdk.MConfigure;
import com.obnetra.share.sdk.MShareListener;
import com.obnetra.share.sdk.ShareAction;
import com.obnetra.share.sdk.model.BeanMResp;
import com.obnetra.share.sdk.model.ShareType;
import com.pridarel.api.NativeHelper;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class DordeLorHelper{
	private static final String TAG = "DordeLorHelper";

	/**
	 * Set only by onMainCreate. A Context that is not an Activity fails the cast there with
	 * ClassCastException.
	 */
	private static Activity mActivity;
	/**
	 * Overwritten by every share call, so a result that arrives after a newer call is reported to
	 * the newer callback name.
	 */
	public static String shareCallbackFunc = null;

	public static void onMainCreate(Context activity) {
		DordeLorHelper.mActivity = (Activity) activity;
		MConfigure.debug(false);
		MConfigure.init(mActivity.getApplication());
	}

	public static void doShareByParams(final String params, final String callback) {
		Cocos2dxHelper.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try
				{
					// A malformed params string throws here and lands in the catch below, so
					// nothing is shared and no callback is sent.
					JSONObject jsonObj = new JSONObject(params);
					String appIcon = "";
					String appName = "";
					String title = "";
					String content = "";
					String imagePath = "";
					String returnContent = "";
					String extra = "";
					String downloadPath = "";
					
					if(jsonObj.has("appIcon"))
						appIcon = jsonObj.getString("appIcon");
					if(jsonObj.has("appName"))
						appName = jsonObj.getString("appName");
					if(jsonObj.has("title"))
						title = jsonObj.getString("title");
					if(jsonObj.has("content"))
						content = jsonObj.getString("content");
					if(jsonObj.has("imagePath"))
						imagePath = jsonObj.getString("imagePath");
					if(jsonObj.has("returnContent"))
						returnContent = jsonObj.getString("returnContent");
					if(jsonObj.has("extra"))
						extra = jsonObj.getString("extra");
					if(jsonObj.has("downloadPath"))
						downloadPath = jsonObj.getString("downloadPath");
					
		    		DordeLorHelper.shareCallbackFunc = callback;
			        ShareAction action = new ShareAction(mActivity);
					// A non-empty title switches from an image share to a web share. For example,
					// {"title":"Hi"} gives WEB, while {"imagePath":"a.png"} alone gives IMAGE.
					ShareType shareType = ShareType.IMAGE;
					if (!title.isEmpty()){
						shareType = ShareType.WEB;
					}
					action.withShareType(shareType);
					
					if (appIcon != null && !appIcon.isEmpty()){
						action.withAppIcon(appIcon);
					}
					if (appName != null && !appName.isEmpty()){
						action.withAppName(appName);
					}
					if (title != null && !title.isEmpty()){
						action.withTitle(title);
					}
					if (content != null && !content.isEmpty()){
						action.withContent(content);
					}
					if (imagePath != null && !imagePath.isEmpty()){
						File file =new File(imagePath);
		                // An existing local file is passed as a File. Any other path string, such
		                // as one that does not exist on the device, is passed as text.
		                if (file!=null && file.exists()){
		                	/** 本地路径地址设置分享图片   **/
		        			action.withImage(file);
		                }else{
							action.withImage(imagePath);
		                }
					}
					if (returnContent != null && !returnContent.isEmpty()){
						action.withAndroidJumpParam(returnContent);
						action.withiOSJumpParam(returnContent);	
					}
					if (extra != null && !extra.isEmpty()){
						action.withOtherExtra(extra);
					}
					if (downloadPath != null && !downloadPath.isEmpty()){
						action.withAndroidDownPath(downloadPath);
						action.withiOSDownPath(downloadPath);
					}
					// With a null callback no listener is attached, so the share result is never
					// reported to script.
					if(DordeLorHelper.shareCallbackFunc != null){
				        action.setCallBack(new MShareListener() {
				            @Override
				            public void onResult(final BeanMResp resp) {
								final int result = resp.resCode;
								Cocos2dxHelper.runOnGLThread(new Runnable() {
									public void run() {
										NativeHelper.callback2JS(DordeLorHelper.shareCallbackFunc, "" + result);
									}
								});
							}
				        });    
					}
					
					action.share();
				}catch (JSONException e){
					e.printStackTrace();
				}	
        } });
    }
}
