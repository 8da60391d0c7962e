package com.garvato.core.jsonp;

import com.garvato.core.ent.protos.IEntProtocol;

import io.reactivex.Flowable;

/** Stand-in for the host's IEntJSONPCore: JSONP requests over the ent link (served by the link, CoreFactory.getEntCore()). */
public interface IEntJSONPCore {
    <T extends IEntProtocol> Flowable<T> sendAsFlowable(Class<T> rspClass, IEntProtocol req);
}
