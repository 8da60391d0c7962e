package com.yy.mobile.encrypt;

/** Stand-in for the host app's com.yy.mobile.encrypt.EncryptManager: only what this plug-in calls. */
public class EncryptManager {
}
