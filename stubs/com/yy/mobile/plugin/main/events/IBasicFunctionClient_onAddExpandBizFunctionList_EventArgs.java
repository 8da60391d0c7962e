package com.yy.mobile.plugin.main.events;

import com.yy.mobile.ui.basicfunction.ActionInfo;
import java.util.List;

/** Stand-in for the host app's IBasicFunctionClient_onAddExpandBizFunctionList_EventArgs: event carrying extra biz functions for the slide menu. */
public class IBasicFunctionClient_onAddExpandBizFunctionList_EventArgs {
    private final List<ActionInfo> list;

    public IBasicFunctionClient_onAddExpandBizFunctionList_EventArgs(List<ActionInfo> list) {
        this.list = list;
    }

    public List<ActionInfo> getList() {
        return list;
    }
}
