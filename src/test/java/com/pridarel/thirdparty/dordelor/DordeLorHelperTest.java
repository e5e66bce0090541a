package com.pridarel.thirdparty.dordelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obnetra.share.sdk.MApiFactory;
import com.obnetra.share.sdk.MConfigure;
import com.obnetra.share.sdk.ShareAction;
import com.obnetra.share.sdk.model.ShareType;
import com.obnetra.share.sdk.ui.MLifeEntryActivity;
import com.obnetra.share.sdk.ui.MLifeWebActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import pridarel.games.AppActivity;

@RunWith(RobolectricTestRunner.class)
public class DordeLorHelperTest {
	private AppActivity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		while (next() != null) {
		}
	}

	private Intent next() {
		return shadowOf(activity).getNextStartedActivity();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void installShareApp() throws Exception {
		ComponentName app = new ComponentName("com.mostone.life", "com.mostone.life.ShareActivity");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("mostone");
		filter.addDataAuthority("life.com", null);
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(app);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(app, filter);
	}

	// The share: MLifeEntryActivity, then the share app's intent (read last first); returns its "p" parameter.
	private JSONObject share(String params, String callback, Intent[] view) throws Exception {
		DordeLorHelper.doShareByParams(params, callback);
		idle();
		view[0] = next();
		assertEquals(MLifeEntryActivity.class.getName(), next().getComponent().getClassName());
		assertEquals(Intent.ACTION_VIEW, view[0].getAction());
		assertTrue(view[0].getDataString().startsWith("mostone://life.com/share?p="));
		return new JSONObject(view[0].getData().getQueryParameter("p"));
	}

	// The entry page is created when the player comes back from the share app; it always finishes.
	private void answer(Intent result) {
		assertTrue(Robolectric.buildActivity(MLifeEntryActivity.class, result).setup().get().isFinishing());
		idle();
	}

	private String lastScript() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge");
		return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
	}

	@Test
	public void onMainCreateInitialisesConfigure() {
		assertSame(activity.getApplication(), MConfigure.getContext());
	}

	@Test
	public void shareWithTitleAsWebAndWithoutAsImage() throws Exception {
		installShareApp();
		Intent[] view = new Intent[1];
		JSONObject p = share("{\"title\":\"A title\",\"appName\":\"Game\",\"content\":\"C\",\"imagePath\":\"http://127.0.0.1/a.png\","
				+ "\"returnContent\":\"room=1\",\"extra\":\"x\",\"downloadPath\":\"http://127.0.0.1/d\"}", "cb", view);
		assertEquals(ShareType.WEB.getType(), p.getInt("st"));
		assertEquals("A title", p.getString("mt"));
		assertEquals("Game", p.getString("an"));
		assertEquals("C", p.getString("mc"));
		assertEquals(activity.getPackageName(), p.getString("ap"));
		assertEquals("http://127.0.0.1/a.png", p.getString("mi"));
		assertEquals("room=1", p.getString("ja"));
		assertEquals("room=1", p.getString("ji"));
		assertEquals("x", p.getString("oe"));
		assertEquals("http://127.0.0.1/d", p.getString("da"));
		assertEquals("http://127.0.0.1/d", p.getString("di"));
		assertFalse(view[0].hasExtra("img_data"));

		File png = new File(activity.getCacheDir(), "shot.png");
		FileOutputStream out = new FileOutputStream(png);
		Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		p = share("{\"imagePath\":\"" + png.getAbsolutePath() + "\"}", "cb", view);
		assertEquals(ShareType.IMAGE.getType(), p.getInt("st"));
		assertFalse(p.has("mi"));
		assertFalse(p.has("da"));
		byte[] data = view[0].getByteArrayExtra("img_data");
		assertTrue(data.length > 0 && data.length <= 450 * 1024);
	}

	@Test
	public void withoutShareAppOpensDownloadPage() {
		DordeLorHelper.doShareByParams("{\"title\":\"A title\"}", "cb");
		idle();
		Intent web = next();
		assertEquals(MLifeWebActivity.class.getName(), web.getComponent().getClassName());
		assertNull(next());
		MLifeWebActivity page = Robolectric.buildActivity(MLifeWebActivity.class, web).setup().get();
		WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(MLifeWebActivity.DOWNLOAD_URL, shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void shareAppAnswerReachesCallback() throws Exception {
		installShareApp();
		share("{\"title\":\"A title\"}", "cbShare", new Intent[1]);
		answer(new Intent(activity, MLifeEntryActivity.class).putExtra("res", "{\"code\":0,\"extra\":\"ok\"}"));
		assertEquals("DeviceExCallbackManager.callback('cbShare','0');", lastScript());
	}

	@Test
	public void failuresReportMinusThree() throws Exception {
		installShareApp();
		// an unreadable answer
		share("{\"title\":\"A title\"}", "cbBad", new Intent[1]);
		answer(new Intent(activity, MLifeEntryActivity.class).putExtra("res", "not json"));
		assertEquals("DeviceExCallbackManager.callback('cbBad','-3');", lastScript());

		// back from the share app with no answer
		share("{\"title\":\"A title\"}", "cbNone", new Intent[1]);
		answer(new Intent(activity, MLifeEntryActivity.class));
		assertEquals("DeviceExCallbackManager.callback('cbNone','-3');", lastScript());
		assertFalse(MApiFactory.getInstance().isStartShare);

		// WEB without a title shares nothing
		new ShareAction(activity).withShareType(ShareType.WEB).share();
		assertEquals(MLifeEntryActivity.class.getName(), next().getComponent().getClassName());
		assertNull(next());

		// malformed params are logged, nothing is shared
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setErr(new PrintStream(log, true));
		try {
			DordeLorHelper.doShareByParams("{title:", "cbMalformed");
			idle();
		} finally {
			System.setErr(err);
		}
		assertTrue(log.toString().contains("JSONException"));
		assertNull(next());
	}
}
