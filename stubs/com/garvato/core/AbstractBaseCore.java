package com.garvato.core;

import android.content.Context;

import com.garvato.core.ent.event.IEntClient_onError_EventArgs;
import com.garvato.core.ent.event.IEntClient_onReceive_EventArgs;
import com.garvato.core.ent.protos.IEntProtocol;
import com.yy.mobile.config.BasicConfig;

import io.reactivex.Flowable;

/** Stand-in for the host's AbstractBaseCore: base of the cores; sends through the ent link and receives its replies. */
public class AbstractBaseCore {
    public enum FunctionMenuOption { LISTENSHOW, PRIVATECHAT, SUB_CHANNEL }

    public AbstractBaseCore() {
    }

    public void onEventBind() {
    }

    public void onEventUnBind() {
    }

    public Context getContext() {
        return BasicConfig.getInstance().getAppContext();
    }

    public String sendEntRequest(IEntProtocol req) {
        return CoreFactory.getEntCore().send(req);
    }

    public <T extends IEntProtocol> Flowable<T> sendEntRequest(Class<T> rspClass, IEntProtocol req) {
        return CoreFactory.getEntCore().sendAsFlowable(rspClass, req);
    }

    /** Called with each received message whose max type this core registered (ProtosMapper.registerAbstractCore). */
    public void onProtocolSuccess(IEntClient_onReceive_EventArgs busEventArgs) {
    }

    public void onProtocolError(IEntClient_onError_EventArgs busEventArgs) {
    }
}
