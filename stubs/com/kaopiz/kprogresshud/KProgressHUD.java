package com.kaopiz.kprogresshud;

/** Stand-in for the host app's com.kaopiz.kprogresshud.KProgressHUD: only what this plug-in calls. */
public class KProgressHUD {
}
