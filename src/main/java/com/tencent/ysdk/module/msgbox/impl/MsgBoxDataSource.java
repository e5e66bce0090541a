/*
 * Fetches message-box messages from the server after login and also turns pushed JSON into
 * messages, handing both to a MsgBoxListener. Work runs on two loopers: workerHandler performs the
 * network load (MSG_LOAD), while mainHandler delivers results to the listener (MSG_REPORT after a
 * server reply, MSG_SHOW after a parsed push). LoginMessageHandler keeps a per-openId map of shown
 * counts in CacheUtil, sends the ids to exclude with each request and writes the map back after
 * dispatching. MessageParser holds the single pending pushed message between parse and display.
 */
package com.tencent.ysdk.module.msgbox.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.ysdk.framework.AppContextHolder;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.framework.request.RequestManager;
import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.module.msgbox.impl.request.MsgBoxRequest;
import com.tencent.ysdk.module.user.UserApi;
import com.tencent.ysdk.module.user.UserLoginListener;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgBoxDataSource {
    /**
     * Code 1 is handled only by WorkerHandler, and codes 2 and 3 only by MainHandler.
     * MsgBoxRequestCallback sends 2 as a literal value, so these numbers must stay in step with
     * it.
     */
    private final int MSG_LOAD = 1;
    private final int MSG_REPORT = 2;
    private final int MSG_SHOW = 3;
    private MsgBoxListener listener;
    /**
     * Package-visible so MsgBoxRequestCallback can post MSG_REPORT through getOuter().
     */
    Handler mainHandler = null;
    private Handler workerHandler = null;

    private LoginMessageHandler loginHandler;
    private MessageParser parser;
    private DataSourceXGPush pushSource;


    MsgBoxDataSource(MsgBoxListener listener) {
        this.listener = listener;
        // Both handlers are bound to loopers taken from AppContextHolder. The listener is called
        // only from the looper behind mainHandler.
        this.mainHandler = new MainHandler(AppContextHolder.getInstance().getLooper(0));
        this.workerHandler = new WorkerHandler(AppContextHolder.getInstance().getLooper(1));

        loginHandler = new LoginMessageHandler();
        parser = new MessageParser();
        pushSource = new DataSourceXGPush(this);
    }


    /**
     * Malformed JSON is logged and dropped, and nothing is queued for display.
     */
    public void onMessageReceived(String msgString) {
        try {

            parser.parse(msgString);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.logError("MsgBox Data Source get Bad Json String");
        }
    }

    public interface MsgBoxListener {
        void display(MsgBoxMessage message);
    }

    class MessageParser {
        private final String BG_PIC_URL_KEY = "bg_pic_url";
        private final String END_TIME_KEY = "end_time";
        private final String H5_URL_KEY = "h5_url";
        private final String MESSAGE_ID_KEY = "message_id";
        private final String MESSAGE_TYPE_KEY = "message_type";
        private final String PUSH_BUTTON_TEXT_KEY = "push_button_text";
        private final String PUSH_BUTTON_URL_KEY = "push_button_url";
        private final String SHOW_DELAY_SEC_KEY = "show_delay_sec";
        private final String SHOW_FREQUENCY_KEY = "show_frequency";
        private final String SHOW_TYPE_KEY = "show_type";
        private final String TEXT_KEY = "text";
        private final String TITLE_KEY = "title";


        /**
         * There is only one slot. A second parse before the main handler runs replaces the first,
         * so with two quick pushes A then B only B is shown, and the second MSG_SHOW finds null.
         */
        private MsgBoxMessage pendingMessage;


        MessageParser() {
        }

        public void showPendingMessage() {
            if (pendingMessage != null) {
                listener.display(pendingMessage);
                pendingMessage = null;
            }
        }


        /**
         * Every key is optional, and absent ones leave the MsgBoxMessage default. A present key of
         * the wrong type, such as a non-numeric message_type, throws JSONException to
         * onMessageReceived, and nothing is shown.
         */
        public void parse(String msgStr) throws JSONException {
            JSONObject parentJson = new JSONObject(msgStr);
            if (parentJson != null) {

                MsgBoxMessage message = new MsgBoxMessage();

                if (parentJson.has(BG_PIC_URL_KEY)) {
                    message.setBgPicUrl(parentJson.getString(BG_PIC_URL_KEY));
                }
                if (parentJson.has(H5_URL_KEY)) {
                    message.setH5Url(parentJson.getString(H5_URL_KEY));
                }

                if (parentJson.has(MESSAGE_ID_KEY)) {
                    message.setMessageId(parentJson.getString(MESSAGE_ID_KEY));
                }

                if (parentJson.has(MESSAGE_TYPE_KEY)) {
                    message.setMessageType(parentJson.getInt(MESSAGE_TYPE_KEY));
                }

                if (parentJson.has(PUSH_BUTTON_TEXT_KEY)) {
                    message.setPushButtonText(parentJson.getString(PUSH_BUTTON_TEXT_KEY));
                }

                if (parentJson.has(PUSH_BUTTON_URL_KEY)) {
                    message.setPushButtonUrl(parentJson.getString(PUSH_BUTTON_URL_KEY));
                }

                if (parentJson.has(SHOW_DELAY_SEC_KEY)) {
                    message.setShowDelaySec(parentJson.getInt(SHOW_DELAY_SEC_KEY));
                }

                if (parentJson.has(SHOW_FREQUENCY_KEY)) {
                    message.setShowFrequency(parentJson.getInt(SHOW_FREQUENCY_KEY));
                }

                if (parentJson.has(END_TIME_KEY)) {
                    // loadMessages compares end_time with the current time divided by 1000, so the
                    // value is treated as seconds.
                    message.setEndTime(Long.valueOf(parentJson.getLong(END_TIME_KEY)));
                }

                if (parentJson.has(SHOW_TYPE_KEY)) {
                    message.setShowType(parentJson.getInt(SHOW_TYPE_KEY));
                }

                if (parentJson.has(TEXT_KEY)) {
                    message.setText(parentJson.getString(TEXT_KEY));
                }

                if (parentJson.has(TITLE_KEY)) {
                    message.setTitle(parentJson.getString(TITLE_KEY));
                }

                // Stored before posting so the main looper finds it when MSG_SHOW is handled.
                pendingMessage = message;
                mainHandler.sendEmptyMessage(MSG_SHOW);
            } else {
                Logger.info("MsgBox", "Empty json Str.");
            }
        }
    }

    class LoginMessageHandler implements UserLoginListener {
        private String lastOpenId = null;
        /**
         * Maps a message key to the last stored MsgBoxMessage, whose showFrequency holds the
         * remaining count. It is loaded per openId in loadMessages and saved in dispatchMessages.
         */
        private HashMap shownCounts;

        /**
         * Set by MsgBoxRequestCallback from the server reply just before MSG_REPORT is posted.
         */
        HashMap messages;

        public LoginMessageHandler() {
            UserApi.setUserInnerLoginListener(this);
        }

        // enclosing data source, used by the request callback
        MsgBoxDataSource getOuter() {
            return MsgBoxDataSource.this;
        }

        /**
         * Runs on the worker looper. It reads the cached counts for the current openId, removes
         * entries whose end time has passed and collects the ids of unexpired entries with no
         * shows left. Example: cached a (frequency 0) and b (frequency 0), both unexpired, plus an
         * expired c, give the exclude string a_b, and c is dropped from the map.
         */
        public void loadMessages() {
            UserLoginRet ret = UserApi.getInstance().getLoginRecord();
            shownCounts = (HashMap) CacheUtil.read("YSDK MSGBOX" + ret.open_id);

            Iterator<Map.Entry<String, MsgBoxMessage>> it;

            StringBuilder sb = new StringBuilder();

            if (shownCounts == null) {
                shownCounts = new HashMap();
            } else {
                it = shownCounts.entrySet().iterator();
                while (it.hasNext()) {
                    MsgBoxMessage msg = it.next().getValue();
                    if (msg.getEndTime() > (System.currentTimeMillis() / 1000)) {
                        if (msg.getShowFrequency() <= 0) {
                            sb.append(msg.getMessageId()).append("_");
                        }
                    } else {
                        it.remove();
                    }
                }
                // Trims the trailing separator left by the loop, so a_b_ becomes a_b; an empty
                // builder is left as it is.
                if (sb.toString().endsWith("_")) {
                    sb.deleteCharAt(sb.lastIndexOf("_"));
                }
            }

            String token = "";
            // Guest logins send the pay token in place of the access token.
            if (ePlatform.Guest.val() == ret.platform) {
                token = ret.getPayToken();
            } else {
                token = ret.getAccessToken();
            }


            MsgBoxRequest request = new MsgBoxRequest(ePlatform.getEnum(ret.platform),
                    ret.open_id,
                    token,
                    sb.toString(),
                    new MsgBoxRequestCallback(LoginMessageHandler.this));
            RequestManager.getInstance().sendRequest(request);
        }

        @Override
        public void onLoginNotify(UserLoginRet ret) {
            if (ret == null) {
                return;
            }
            if (ret.ret == 0 && ret.flag == 0) {
                if (UserLoginRet.LOGIN_TYPE_AUTH == ret.getLoginType() || UserLoginRet.LOGIN_TYPE_AUTO == ret.getLoginType()) {
                    // A repeated notification for the same openId does not reload. lastOpenId is
                    // not cleared on logout, so logging back in with the same account does not
                    // reload either.
                    if ((lastOpenId != null) && ret.open_id.equals(lastOpenId)) {
                        return;
                    }

                    // The load waits 3000 ms on the worker looper before loadMessages runs.
                    workerHandler.sendEmptyMessageDelayed(MSG_LOAD, 3000);
                    lastOpenId = ret.open_id;
                } else if (UserLoginRet.LOGIN_TYPE_LOGOUT == ret.getLoginType()) {
                    // nothing to load for this login type
                }
            } else {
                Logger.error("YSDK MSGBOX", "MsgBox login Fail");
            }
        }

        /**
         * Runs on the main looper after a successful reply. Each server message takes its count
         * from the cached entry when one exists, otherwise from its own showFrequency, subtracts
         * one, is stored under its key and is shown. Example: a cached 2 becomes 1, and a new
         * message with 3 is stored with 2. Every message in the reply is displayed whatever its
         * count.
         */
        public void dispatchMessages() {
            Iterator<Map.Entry<String, MsgBoxMessage>> it = messages.entrySet().iterator();

            while (it.hasNext()) {
                Map.Entry<String, MsgBoxMessage> entry = it.next();
                String key = entry.getKey();
                MsgBoxMessage msg = entry.getValue();
                int count;
                if (shownCounts.containsKey(key)) {
                    count = ((MsgBoxMessage) shownCounts.get(key)).getShowFrequency();
                } else {
                    count = msg.getShowFrequency();
                }
                count--;
                msg.setShowFrequency(count);
                shownCounts.put(key, msg);
                listener.display(msg);
            }

            // Saved under the same per-openId key that loadMessages reads.
            CacheUtil.write("YSDK MSGBOX" + UserApi.getInstance().getLoginRecord().open_id, shownCounts);
        }
    }

    private class WorkerHandler extends Handler {
        public WorkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only MSG_LOAD is handled here; other codes are ignored.
            switch (msg.what) {
                case MSG_LOAD:
                    loginHandler.loadMessages();
                    break;
            }
        }
    }

    private class MainHandler extends Handler {
        public MainHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REPORT:
                    loginHandler.dispatchMessages();
                    break;

                case MSG_SHOW:
                    parser.showPendingMessage();
                    break;
            }
        }
    }
}
