/* Stand-in for Umeng social's settings (no registry serves Umeng social). */
package com.umeng.socialize;

import android.app.Dialog;

public class Config {
    public static Dialog dialog;
}
