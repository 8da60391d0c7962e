package com.yy.mobile.livebizwrapper.officialchannel;

/** Stand-in for the host app's ProgramPreListInfo bean (Gson-parsed): the program preview list, handed on as parsed. */
public class ProgramPreListInfo {
    public Object data;
}
