/*
 * One Gson, created when the class loads, handed to every caller.
 */
package com.fenvitec.yadea.utils;

import com.google.gson.Gson;

/**
 * The app's shared Gson.
 */
public class JsonUtils {
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }
}
