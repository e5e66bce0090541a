/*
 * Launch screen that shows a splash layout, waits about two seconds on a background thread, then
 * opens AppActivity and finishes. The static mActivity holds the splash instance that is running.
 * A second instance created meanwhile only passes its intent to ThirdPartyHelper and closes.
 */
package pridarel.games;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.tmgp.pridarel.erqiwang.R;
import com.pridarel.thirdparty.ThirdPartyHelper;

public class SplashActivity extends Activity {

	private static Activity mActivity;
	private static final int sleepTime = 2000;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(View.inflate(this, R.layout.wl_activity_splash, null));
        super.onCreate(savedInstanceState);
        
        // Returning here means onLaunchCreate runs for the first instance only.
        if((mActivity != null) && (!mActivity.equals(this))) {
        	ThirdPartyHelper.onNewIntent(getIntent());
        	finish();
        	return;
        }
        
        ThirdPartyHelper.onLaunchCreate(this);
        mActivity = this;
	} 
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		ThirdPartyHelper.onNewIntent(intent);
	}
    
    @Override 
    protected void onStart() {
        super.onStart(); 
        new Thread(new Runnable() {
			
			@Override
			public void run() {
				long start = System.currentTimeMillis();
	        	// Both times are read back to back, so costTime is near 0 and left is near
	        	// sleepTime, which is 2000 ms.
	        	long costTime = System.currentTimeMillis() - start;
	        	//sleeptime减去程序耗时,剩余时间即需要补足的时间
	        	long left =sleepTime - costTime;
	        	if(left > 0) {
	        		try {
						Thread.sleep(left);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
	        	}
	        	
	        	Intent intent = new Intent(SplashActivity.this, AppActivity.class);
				startActivity(intent);
				finish();
				// Clearing the field lets a later launch run the full first-instance path.
				mActivity = null;
			}
		}).start();
    }    
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	ThirdPartyHelper.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	ThirdPartyHelper.onResume(this);
    }
    
}
