/*
 * Parses JSON into the given class with Gson and returns null instead of throwing when the text is
 * malformed; JsonSyntaxException is a JsonParseException.
 */
package com.renvobex.app.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class GsonUtils {
    public static <T> T json2bean(String json, Class<T> clazz) {
        try {
            return new Gson().fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
