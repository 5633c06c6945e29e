package com.solranix.xiuyue;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.solranix.xiuyue.permission.JPUSH_MESSAGE";
    }
}
