/*
 * Immutable value holding an app name, a package name and an icon resource id, all set once in the
 * constructor and read through getters.
 */
package com.elrelin.ai.editor.ui.share;

public final class ShareAppInfo {
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String appName;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String appPackageName;
    /**
     * Icon resource id, stored exactly as passed in, with no check that it names a real resource.
     */
    private final int iconRes;
    
    public final int getIconRes() {
        return iconRes;
    }
    
    public ShareAppInfo(@org.jetbrains.annotations.NotNull()
    java.lang.String appName, @org.jetbrains.annotations.NotNull()
    java.lang.String appPackageName, int iconRes) {
        super();
        this.appName = appName;
        this.appPackageName = appPackageName;
        this.iconRes = iconRes;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getAppName() {
        return appName;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getAppPackageName() {
        return appPackageName;
    }
}
