package com.pridarel.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.media.AudioRecord;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pridarel.games.AppActivity;

// Image picker, save to album, system share, WAV recording.
@RunWith(RobolectricTestRunner.class)
public class NativeHelperMediaTest {

    private static AppActivity start() throws Exception {
        Intent intent = new Intent().setClassName("com.tencent.tmgp.pridarel.erqiwang", AppActivity.class.getName());
        AppActivity app = Robolectric.buildActivity(AppActivity.class, intent).setup().get();
        idle();
        return app;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The messages of the DeviceExCallbackManager.callback('<cb>',...) scripts, waiting up to 4 s for count of them.
    private static List<String> callbackMsgs(String cb, int count) throws Exception {
        String prefix = "DeviceExCallbackManager.callback('" + cb + "','";
        long end = System.currentTimeMillis() + 4000;
        while (true) {
            idle();
            List<String> found = new ArrayList<>();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
                if (item.msg.startsWith(prefix)) found.add(item.msg.substring(prefix.length(), item.msg.length() - 3));
            }
            if (found.size() >= count || System.currentTimeMillis() > end) {
                assertEquals(count, found.size());
                return found;
            }
            Thread.sleep(50);
        }
    }

    private static String callbackMsg(String cb, int count) throws Exception {
        return callbackMsgs(cb, count).get(count - 1);
    }

    private static File png(File dir, String name) throws Exception {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    // The gallery's MediaStore provider: a picked content URI resolves to a file path.
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String sel, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{"/storage/emulated/0/DCIM/IMG_" + uri.getLastPathSegment() + ".jpg"});
            return c;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String sel, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String sel, String[] args) { return 0; }
    }

    @Test
    public void imagePickerCameraAlbumCropAndCancel() throws Exception {
        AppActivity app = start();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);

        NativeHelper.callImagePicker("camera", "onPick", false);
        idle();
        ShadowActivity.IntentForResult camera = shadowOf(app).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(app.getPackageName() + ".fileprovider", out.getAuthority());
        shadowOf(app).receiveResult(camera.intent, Activity.RESULT_OK, null);
        String path = callbackMsg("onPick", 1);
        assertTrue(path, path.startsWith(app.getExternalCacheDir().getPath() + "/camera_") && path.endsWith(".jpg"));

        NativeHelper.callImagePicker("album", "onPick", false);
        idle();
        ShadowActivity.IntentForResult album = shadowOf(app).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, album.intent.getData());
        assertEquals("image/*", album.intent.getType());
        Uri picked = Uri.parse("content://media/external/images/media/42");
        shadowOf(app).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals("/storage/emulated/0/DCIM/IMG_42.jpg", callbackMsg("onPick", 2));

        NativeHelper.callImagePicker("album", "onPick", true);
        idle();
        album = shadowOf(app).getNextStartedActivityForResult();
        shadowOf(app).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadowOf(app).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(picked, crop.intent.getData());
        Uri cropOut = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(app).receiveResult(crop.intent, Activity.RESULT_OK, null);
        assertEquals(cropOut.getPath(), callbackMsg("onPick", 3));

        // no app answers the crop intent: the picked image goes on uncropped
        NativeHelper.callImagePicker("album", "onPick", true);
        idle();
        album = shadowOf(app).getNextStartedActivityForResult();
        shadowOf(app.getApplication()).checkActivities(true);
        shadowOf(app).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals("/storage/emulated/0/DCIM/IMG_42.jpg", callbackMsg("onPick", 4));
        shadowOf(app.getApplication()).checkActivities(false);

        NativeHelper.callImagePicker("camera", "onPick", true);
        idle();
        shadowOf(app).receiveResult(shadowOf(app).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("", callbackMsg("onPick", 5));
    }

    // Robolectric's legacy ImageDecoder shadow lacks SDK 35's nCreate(fd, length, ...) that
    // MediaStore.Images.Media.insertImage(cr, path, ..) reaches; route it to the stream decoder it has.
    @Implements(ImageDecoder.class)
    public static class Sdk35ImageDecoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
                                              ImageDecoder.Source src) throws IOException {
            return nCreate(new FileInputStream(fd), new byte[16 * 1024], preferAnimation, src);
        }
    }

    @Test
    @Config(shadows = Sdk35ImageDecoder.class)
    public void saveImageToPhotosAlbum() throws Exception {
        AppActivity app = start();
        File img = png(app.getCacheDir(), "shot.png");
        NativeHelper.saveImageToPhotosAlbum(img.getPath(), "onSave");
        assertEquals("{ state:0 }", callbackMsg("onSave", 1));
        NativeHelper.saveImageToPhotosAlbum(new File(app.getCacheDir(), "missing.png").getPath(), "onSave");
        assertEquals("{ state:1 }", callbackMsg("onSave", 2));
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY); // the media store refuses the insert
        NativeHelper.saveImageToPhotosAlbum(img.getPath(), "onSave");
        assertEquals("{ state:1 }", callbackMsg("onSave", 3));
    }

    @Test
    public void shareToWeChatFriendAndTimeline() throws Exception {
        AppActivity app = start();
        String a = png(app.getCacheDir(), "a.png").getPath();
        String b = png(app.getCacheDir(), "b.png").getPath();

        NativeHelper.shareBySystemPlatform(0, "Come and play", "", "onShare");
        Intent friend = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", friend.getComponent().getClassName());
        assertEquals("Come and play", friend.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("{ status:+0}", callbackMsg("onShare", 1));

        NativeHelper.shareBySystemPlatform(0, "", "[\"" + a + "\"]", "onShare");
        friend = shadowOf(app).getNextStartedActivity();
        assertEquals("image/*", friend.getType());
        assertTrue(friend.getParcelableExtra(Intent.EXTRA_STREAM) instanceof Uri);
        assertEquals("{ status:+0}", callbackMsg("onShare", 2));

        NativeHelper.shareBySystemPlatform(1, "Top score", "[\"" + a + "\",\"" + b + "\"]", "onShare");
        Intent line = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", line.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEND_MULTIPLE, line.getAction());
        assertEquals(2, line.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        assertEquals("Top score", line.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("{ status:+0}", callbackMsg("onShare", 3));

        // an unknown type, a timeline share whose image is missing, a friend share with neither text nor image
        ShadowBitmapFactory.setAllowInvalidImageData(false); // a missing file decodes to null, as on a device
        NativeHelper.shareBySystemPlatform(2, "x", "[\"" + a + "\"]", "onShare");
        NativeHelper.shareBySystemPlatform(1, "x", "[\"/nonexistent.png\"]", "onShare");
        NativeHelper.shareBySystemPlatform(0, "", "[\"/nonexistent.png\"]", "onShare");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(Arrays.asList("{ status:-1 }", "{ status:-1 }", "{ status:-1 }"), callbackMsgs("onShare", 6).subList(3, 6));
    }

    @Test
    public void recordWritesWav() throws Exception {
        AppActivity app = start();
        final byte[] samples = new byte[4096];
        for (int i = 0; i < samples.length; i++) samples[i] = (byte) (i * 7);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                int n = Math.min(size, samples.length);
                System.arraycopy(samples, 0, data, offset, n);
                return n;
            }
        });
        File wav = new File(app.getFilesDir(), "voice.wav");
        NativeHelper.startRecord(wav.getPath());
        idle();
        Thread.sleep(400); // at 16 bytes a millisecond, more than the 4096 bytes the source has
        NativeHelper.stopRecord();
        ShadowAudioRecord.clearSource();

        byte[] f = Files.readAllBytes(wav.toPath());
        assertEquals(44 + samples.length, f.length);
        ByteBuffer h = ByteBuffer.wrap(f).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(f, 0, 4, "US-ASCII"));
        assertEquals(36 + samples.length, h.getInt(4));
        assertEquals("WAVEfmt ", new String(f, 8, 8, "US-ASCII"));
        assertEquals(16, h.getInt(16));
        assertEquals(1, h.getShort(20)); // PCM
        assertEquals(1, h.getShort(22)); // mono
        assertEquals(8000, h.getInt(24));
        assertEquals(16000, h.getInt(28));
        assertEquals(2, h.getShort(32));
        assertEquals(16, h.getShort(34));
        assertEquals("data", new String(f, 36, 4, "US-ASCII"));
        assertEquals(samples.length, h.getInt(40));
        assertArrayEquals(samples, Arrays.copyOfRange(f, 44, f.length));
    }

    // A device that refuses the microphone: the native recorder cannot be set up.
    @Implements(AudioRecord.class)
    public static class RefusingAudioRecord {
        @Implementation
        protected int native_setup(Object self, Object attributes, int[] rate, int channelMask, int indexMask,
                                   int format, int bufSize, int[] session, Parcel source, long nativeRecord,
                                   int sharedHistoryMs, int halFlags) {
            return -1; // AudioRecord.ERROR
        }
    }

    @Test
    @Config(shadows = RefusingAudioRecord.class)
    public void refusedRecorderShowsToast() throws Exception {
        AppActivity app = start();
        File wav = new File(app.getFilesDir(), "refused.wav");
        NativeHelper.startRecord(wav.getPath());
        long end = System.currentTimeMillis() + 3000;
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("录音失败可能未开启权限！", ShadowToast.getTextOfLatestToast());
        NativeHelper.stopRecord();
        assertFalse(wav.exists());
    }
}
