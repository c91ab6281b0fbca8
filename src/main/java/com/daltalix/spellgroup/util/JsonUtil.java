/*
 * Converts between JSON text and beans with one shared Gson. Its type adapter factory walks the
 * requested class and its superclasses, starting from the most derived. When a field name repeats,
 * the copy in the superclass is marked hidden, and a separate Gson that skips the marked fields
 * serves that type, so Gson does not reject the duplicate name. Types with no repeated names fall
 * back to the usual adapter.
 */
package com.daltalix.spellgroup.util;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Gson in both directions for the version-1 screens. Text that is null or no JSON of the wanted
 * shape gives null. A bean that declares a field its superclass has too (bean.GoodsDetail and
 * Item) is read into its own field.
 */
public class JsonUtil {
    private static final Gson gson = new GsonBuilder().registerTypeAdapterFactory(new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            final Set<String> hidden = new HashSet<>();
            Set<String> names = new HashSet<>();
            // Going from subclass upward means names.add fails on the superclass copy: a field x
            // declared in a class and in its superclass puts only superclassName#x into hidden.
            for (Class<?> c = type.getRawType(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (!names.add(f.getName())) {
                        hidden.add(c.getName() + "#" + f.getName());
                    }
                }
            }
            if (hidden.isEmpty()) {
                // null tells Gson that this factory does not handle the type, so the default
                // adapter is used.
                return null;
            }
            return new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    return hidden.contains(f.getDeclaringClass().getName() + "#" + f.getName());
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            }).create().getAdapter(type);
        }
    }).create();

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
            // Parsing "" gives JSON null, and getAsJsonArray on that throws IllegalStateException,
            // which is caught below; so does a top-level object.
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();
            List<T> list = new ArrayList<>();
            for (JsonElement element : array) {
                // Elements are converted one at a time; one bad element raises JsonParseException
                // and the whole result becomes null.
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
