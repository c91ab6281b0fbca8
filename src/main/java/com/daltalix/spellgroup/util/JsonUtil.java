package com.daltalix.spellgroup.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson in both directions for the version-1 screens. Text that is null or no JSON of the wanted
 * shape gives null.
 */
public class JsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T getObject(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * A top-level JSON array as a list of cls.
     */
    public static <T> List<T> getArray(String json, Class<T> cls) {
        if (json == null) {
            return null;
        }
        try {
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();
            List<T> list = new ArrayList<>();
            for (JsonElement element : array) {
                list.add(gson.fromJson(element, cls));
            }
            return list;
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }

    public static String getJson(Object object) {
        return gson.toJson(object);
    }
}
