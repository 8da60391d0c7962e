package com.yy.mobile.livebizwrapper.events;

/** Stand-in for the host app's IWebViewRunJsFunEvent: event asking the web view to run a JS function. */
public class IWebViewRunJsFunEvent {
    public final String funName;
    public final String jsonData;

    public IWebViewRunJsFunEvent(String funName, String jsonData) {
        this.funName = funName;
        this.jsonData = jsonData;
    }
}
