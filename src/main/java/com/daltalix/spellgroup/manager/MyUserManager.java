package com.daltalix.spellgroup.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltalix.spellgroup.reponse.User;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the signed-in user and the search history in SharedPreferences, so both survive a
 * restart. The history is newest first, without repeats.
 */
public class MyUserManager {
    private static final String KEY_USER = "user";
    private static final String KEY_HISTORY = "search_history";

    private final SharedPreferences sp;
    private final Gson gson = new Gson();

    public MyUserManager(Context context) {
        sp = context.getSharedPreferences("user_manager", Context.MODE_PRIVATE);
    }

    public void storeUserInfo(User user) {
        sp.edit().putString(KEY_USER, gson.toJson(user)).apply();
    }

    /**
     * The stored user, null when nobody is signed in.
     */
    public User getUser() {
        return getUser(User.class);
    }

    /**
     * The stored user read as type, a User with more fields (the version-1 screens keep bean.User).
     */
    public <T extends User> T getUser(Class<T> type) {
        return gson.fromJson(sp.getString(KEY_USER, null), type);
    }

    /**
     * Forgets the signed-in user.
     */
    public void clean() {
        sp.edit().remove(KEY_USER).apply();
    }

    public void saveHistory(String key) {
        List<String> history = new ArrayList<>(getHistory());
        history.remove(key);
        history.add(0, key);
        sp.edit().putString(KEY_HISTORY, gson.toJson(history)).apply();
    }

    public Set<String> getHistory() {
        List<String> history = gson.fromJson(sp.getString(KEY_HISTORY, "[]"),
                new TypeToken<List<String>>() {}.getType());
        return new LinkedHashSet<>(history);
    }

    public void cleanHistory() {
        sp.edit().remove(KEY_HISTORY).apply();
    }
}
