package com.yy.mobile.plugin.main.events;

import com.garvato.core.AbstractBaseCore;
import java.util.List;

/** Stand-in for the host app's IBasicFunctionClient_onSetFunctionMenuOptionList_EventArgs: event carrying the slide menu's function options. */
public class IBasicFunctionClient_onSetFunctionMenuOptionList_EventArgs {
    private final List<AbstractBaseCore.FunctionMenuOption> list;

    public IBasicFunctionClient_onSetFunctionMenuOptionList_EventArgs(List<AbstractBaseCore.FunctionMenuOption> list) {
        this.list = list;
    }

    public List<AbstractBaseCore.FunctionMenuOption> getList() {
        return list;
    }
}
