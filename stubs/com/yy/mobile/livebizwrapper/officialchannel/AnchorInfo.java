package com.yy.mobile.livebizwrapper.officialchannel;

/** Stand-in for the host app's AnchorInfo bean (Gson-parsed): an anchor of an official channel's list (no field is read here). */
public class AnchorInfo {
}
