package com.obnetra.share.sdk.utils;

public class MTextUtils {

    public static boolean ckIsEmpty(String text) {
        return text == null || text.length() == 0;
    }

}
