package com.robot.voice.lib.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class DataJsonTranslation {

    private static final Gson gson = new Gson();

    /**
     * json 转对象，json 无法解析时返回 null
     */
    public static Object jsonToObject(String json, Class<?> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            MLog.e("jsonToObject error " + e);
            return null;
        }
    }

    public static String objectToJson(Object object) {
        return gson.toJson(object);
    }
}
