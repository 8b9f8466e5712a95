/*
 * Stand-in for the YunXin IM server of the customer-service chat, which can't be had here. It runs
 * in the app's process: the chat's IM session (YXBaseChatService) signs in with the chat token that
 * the backend gave the user (generateToken), the app's chat secret key (grantSwitch) and the user's
 * number; each message sent over a session is kept in that user's conversation, which any later
 * session of the same user reads back. No customer-service agent answers.
 */
package imserver;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class YunXinImServer {

    /** The conversation of each user (by user number), oldest message first. */
    private static final Map<String, List<String>> CONVERSATIONS = new HashMap<>();

    private YunXinImServer() {
    }

    /** A session of the user; null when the token, the secret key or the user is missing. */
    public static synchronized Session login(String token, String secretKey, String userId) {
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(secretKey) || TextUtils.isEmpty(userId)) {
            return null;
        }
        if (!CONVERSATIONS.containsKey(userId)) {
            CONVERSATIONS.put(userId, new ArrayList<String>());
        }
        return new Session(userId);
    }

    /** A signed-in user's connection to the server. */
    public static final class Session {

        private final String mUserId;

        private Session(String userId) {
            mUserId = userId;
        }

        /** Keeps the message in the user's conversation. */
        public void send(String message) {
            synchronized (YunXinImServer.class) {
                CONVERSATIONS.get(mUserId).add(message);
            }
        }

        /** The messages kept for the user, oldest first. */
        public List<String> getConversation() {
            synchronized (YunXinImServer.class) {
                return new ArrayList<>(CONVERSATIONS.get(mUserId));
            }
        }
    }
}
