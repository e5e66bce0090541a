/*
 * Main game activity that loads the two native libraries when the class loads, sets landscape
 * mode, and starts the voice SDK with an app id from resources. Every lifecycle callback and
 * activity result then goes to ThirdPartyHelper, always after the superclass call.
 */
package pridarel.games;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.tmgp.pridarel.erqiwang.R;
import com.pridarel.api.GameBaseActivity;
import com.pridarel.api.NativeHelper;
import com.pridarel.thirdparty.ThirdPartyHelper;
import com.fenberix.im.sdk.lib.YvLoginInit;

public class AppActivity extends GameBaseActivity {
	static {
		// Static initialiser, so both libraries load once, before any instance exists.
		System.loadLibrary("YvImSdk");
		System.loadLibrary("wlgame");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		NativeHelper.setIsLandscape(true);
		
		// Gets the application context rather than the activity.
		YvLoginInit.initApplicationOnCreate(getApplication(),
				getString(R.string.yv_appid));

		ThirdPartyHelper.onMainCreate(this);
	}

	protected void onResume() {
		super.onResume();
		ThirdPartyHelper.onResume(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ThirdPartyHelper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onPause() {
		super.onPause();
		ThirdPartyHelper.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ThirdPartyHelper.onDestroy(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		ThirdPartyHelper.onRestart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ThirdPartyHelper.onStop(this);
	}
}
