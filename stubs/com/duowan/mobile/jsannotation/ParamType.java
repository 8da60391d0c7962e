package com.duowan.mobile.jsannotation;

/** Stand-in for the host's JS bridge (com.duowan.mobile.jsannotation.ParamType): the kinds of JS method arguments. */
public class ParamType {
    public static final String JSON_PARAM = "jsonParam";
    public static final String JS_CALLBACK = "jsCallback";
}
