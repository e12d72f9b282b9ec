// Stand-in for RongCloud IMKit's RongIM: no IM service here. connect() answers on the main thread
// (onSuccess for a non-empty token, onTokenIncorrect for an empty one, which leaves the connection as it was);
// logout() ends the connection; private chats open a plain
// stand-in screen and are kept as the conversation list of the connected user; the user-info provider and cache
// are kept, and the stand-in screens ask the provider for the users they show.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    private static final RongIM INSTANCE = new RongIM();
    private static String connectedUserId;
    private static RongIMClient.OnReceiveMessageListener receiveMessageListener;
    private static UserInfoProvider userInfoProvider;
    private static final RongIMClientWrapper CLIENT = new RongIMClientWrapper();
    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private final List<Runnable> userInfoWatchers = new ArrayList<>();
    private final Set<String> asked = new HashSet<>(); // ids the provider has been asked about
    private final Map<String, List<Conversation>> conversations = new HashMap<>(); // by connected user id

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    if (callback != null) callback.onTokenIncorrect();
                } else {
                    // The stand-in has no token service: the token itself names the connected user.
                    connectedUserId = token;
                    if (callback != null) callback.onSuccess(token);
                }
            }
        });
    }

    public void logout() {
        connectedUserId = null;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    public RongIMClientWrapper getRongIMClient() {
        return CLIENT;
    }

    public void refreshUserInfoCache(UserInfo info) {
        if (info == null) return;
        synchronized (userInfoCache) {
            userInfoCache.put(info.getUserId(), info);
        }
        Handler main = new Handler(Looper.getMainLooper());
        synchronized (userInfoWatchers) {
            for (Runnable watcher : userInfoWatchers) main.post(watcher);
        }
    }

    /** The stand-in screens watch the cache while they show users, as the kit updates its views on a refresh. */
    public void watchUserInfo(Runnable watcher, boolean watch) {
        synchronized (userInfoWatchers) {
            if (watch) userInfoWatchers.add(watcher);
            else userInfoWatchers.remove(watcher);
        }
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        synchronized (conversations) {
            List<Conversation> mine = conversationsOf(connectedUserId);
            for (int i = 0; i < mine.size(); i++) {
                if (mine.get(i).getTargetId().equals(targetUserId)) {
                    mine.remove(i);
                    break;
                }
            }
            mine.add(0, new Conversation(Conversation.ConversationType.PRIVATE, targetUserId, title));
        }
        Intent intent = new Intent(context, StandInChatActivity.class)
                .putExtra(StandInChatActivity.EXTRA_TARGET_ID, targetUserId)
                .putExtra(StandInChatActivity.EXTRA_TITLE, title);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // ---- read-back for the stand-in screens and for tests ----

    /** The user id of the last successful connect, null after logout (test hook). */
    public static String getConnectedUserId() {
        return connectedUserId;
    }

    /** What the cache holds for userId; when it holds nothing, first asks the registered provider (once per id), as
     *  the IM kit does when it shows a user it has no info for, and caches a non-null answer. The stand-in screens call it. */
    public UserInfo getUserInfo(String userId) {
        UserInfoProvider provider = userInfoProvider;
        boolean ask;
        synchronized (userInfoCache) {
            ask = provider != null && !userInfoCache.containsKey(userId) && asked.add(userId);
        }
        if (ask) refreshUserInfoCache(provider.getUserInfo(userId));
        return getUserInfoFromCache(userId);
    }

    public UserInfo getUserInfoFromCache(String userId) {
        synchronized (userInfoCache) {
            return userInfoCache.get(userId);
        }
    }

    /** The private chats the connected user opened through startPrivateChat, newest first. */
    public List<Conversation> getConversationList() {
        synchronized (conversations) {
            return new ArrayList<>(conversationsOf(connectedUserId));
        }
    }

    private List<Conversation> conversationsOf(String userId) {
        String key = userId == null ? "" : userId;
        List<Conversation> list = conversations.get(key);
        if (list == null) {
            list = new ArrayList<>();
            conversations.put(key, list);
        }
        return list;
    }
}
