package com.elrelin.ai.editor.util;

import d.b.a.d_2;

/**
 * 应用级常量
 */
public final class AppConstants {
     /**
      * Request codes must stay distinct so returned results can be told apart.
      */
     public static final int REQUEST_CODE_PICK = 1001;
     public static final int REQUEST_CODE_SAVE = 1002;
    @d_2
    public static final String API_KEY = "xxxx";
    @d_2
    public static final String LOG_TAG = "AIEditor";
}
