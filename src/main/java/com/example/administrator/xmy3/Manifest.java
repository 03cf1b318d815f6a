package com.example.administrator.xmy3;

public final class Manifest {
public static final class permission {
    /**
     * The string matches the app package plus a permission suffix, so it is scoped to this app.
     */
    public static final String JPUSH_MESSAGE = "com.example.administrator.xmy3.permission.JPUSH_MESSAGE";
    }
}
