package com.solranix.xiuyue.modle;

import java.io.Serializable;

/**
 * The published app version (updateApk.action) and the link of its apk.
 */
public class UpdateApp_Modle implements Serializable {
    private Mydata data;

    public Mydata getData() {
        return data;
    }

    public class Mydata implements Serializable {
        private int versionCode;
        private String apk;

        public int getVersionCode() {
            return versionCode;
        }

        public String getApk() {
            return apk;
        }
    }
}
