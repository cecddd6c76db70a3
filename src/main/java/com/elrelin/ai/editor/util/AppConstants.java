/*
 * Application-wide constants: two distinct request codes, 1001 and 1002, an API key string and a
 * log tag.
 */
package com.elrelin.ai.editor.util;

import androidx.annotation.NonNull;

/**
 * 应用级常量
 */
public final class AppConstants {
     public static final int REQUEST_CODE_PICK = 1001;
     public static final int REQUEST_CODE_SAVE = 1002;
    @NonNull
    public static final String API_KEY = "xxxx";
    @NonNull
    public static final String LOG_TAG = "AIEditor";
}
