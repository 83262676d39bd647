package com.ixvomex.lzshbusiness.utils;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixvomex.lzshbusiness.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Push messages kept on the device for the message list, newest first, with the unread badge.
 * Both live in the preference file "badge" + USER_ID: the list as JSON under "messages",
 * the badge as an Integer under "badgeCount" (MyFragment reads it there).
 * The Context arguments are not needed: the files are the application's.
 */
public class LocalMessageManager {

    private static final String BADGE_KEY = "badgeCount";
    private static final String MESSAGES_KEY = "messages";

    private static final LocalMessageManager instance = new LocalMessageManager();

    private List<MessageBean> messages;
    private String messagesFile;

    public static LocalMessageManager getInstance() {
        return instance;
    }

    /**
     * Adds the message on top and counts it in the badge; save() stores the list.
     */
    public void addMessage(MessageBean message) {
        String file = getFileName();
        load(file).add(0, message);
        int badgeCount = (int) PreferenceUtils.getValue(0, BADGE_KEY, file);
        PreferenceUtils.putValue(badgeCount + 1, BADGE_KEY, file);
    }

    public void save(Context context) {
        String file = getFileName();
        PreferenceUtils.putValue(GsonHolder.gson.toJson(load(file)), MESSAGES_KEY, file);
    }

    public List<MessageBean> getMessages() {
        return load(getFileName());
    }

    public void clearBadge(Context context) {
        PreferenceUtils.putValue(0, BADGE_KEY, getFileName());
    }

    private String getFileName() {
        return "badge" + PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name");
    }

    /**
     * The list of the given file, read from storage the first time and after a change of user.
     */
    private List<MessageBean> load(String file) {
        if (messages == null || !file.equals(messagesFile)) {
            String json = (String) PreferenceUtils.getValue("", MESSAGES_KEY, file);
            List<MessageBean> stored = GsonHolder.gson.fromJson(json, new TypeToken<ArrayList<MessageBean>>() {
            }.getType());
            messages = stored != null ? stored : new ArrayList<MessageBean>();
            messagesFile = file;
        }
        return messages;
    }
}
