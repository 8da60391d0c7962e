package com.garvato.core.ent;

import com.garvato.core.AbstractBaseCore;
import com.garvato.core.ent.event.IEntClient_onError_EventArgs;
import com.garvato.core.ent.event.IEntClient_onReceive_EventArgs;
import com.garvato.core.ent.protos.IEntProtocol;
import com.garvato.core.jsonp.EntJSONPProtocol;
import com.garvato.core.jsonp.IEntJSONPCore;
import com.google.protobuf.nano.MessageNano;
import com.yy.mobile.RxBus;
import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.processors.PublishProcessor;

/**
 * Stand-in for the host's ent protocol link (CoreFactory.getEntCore()). The server can't be had: every request is
 * kept (object, marshalled bytes, max/min type); replies and broadcasts come only from reply(...)/broadcast(...),
 * called by a test or the example, and reach the plug-in the way the host delivers them.
 */
public class EntCore implements IEntJSONPCore {

    /** One request handed to the link. */
    public static class Sent {
        public final IEntProtocol protocol;
        public final Uint32 maxType;
        public final Uint32 minType;
        public final byte[] bytes;
        public final String context;
        public final EntRetryPolicy retryPolicy;

        Sent(IEntProtocol protocol, byte[] bytes, String context, EntRetryPolicy retryPolicy) {
            this.protocol = protocol;
            this.maxType = protocol.getMaxType();
            this.minType = protocol.getMinType();
            this.bytes = bytes;
            this.context = context;
            this.retryPolicy = retryPolicy;
        }
    }

    private static class Pending {
        final Class<?> rspClass;
        final IEntProtocol req;
        final FlowableEmitter<Object> emitter;

        Pending(Class<?> rspClass, IEntProtocol req, FlowableEmitter<Object> emitter) {
            this.rspClass = rspClass;
            this.req = req;
            this.emitter = emitter;
        }
    }

    private final List<Sent> sent = new CopyOnWriteArrayList<>();
    private final List<String> cancelled = new CopyOnWriteArrayList<>();
    private final List<Pending> pending = new CopyOnWriteArrayList<>();
    private final PublishProcessor<Object> broadcasts = PublishProcessor.create();
    private int nextContext;

    public EntCore() {
        ProtosMapper.add(EntJSONPProtocol.MobTranscodeJSONPRsp.class);
    }

    public String send(IEntProtocol req) {
        return send(req, null);
    }

    public synchronized String send(IEntProtocol req, EntRetryPolicy retryPolicy) {
        ByteString bs = new ByteString();
        req.toString(bs);
        String context = "ent-" + (++nextContext);
        sent.add(new Sent(req, bs.getBytes() == null ? new byte[0] : bs.getBytes(), context, retryPolicy));
        return context;
    }

    /** Sends req when subscribed; emits the first reply of rspClass delivered afterwards, then completes. */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends IEntProtocol> Flowable<T> sendAsFlowable(Class<T> rspClass, IEntProtocol req) {
        return Flowable.create(emitter -> {
            Pending p = new Pending(rspClass, req, (FlowableEmitter<Object>) (FlowableEmitter<?>) emitter);
            pending.add(p);
            emitter.setCancellable(() -> pending.remove(p));
            send(req);
        }, BackpressureStrategy.BUFFER);
    }

    public <T> Flowable<T> registerBroadcast(Class<T> cls) {
        return broadcasts.ofType(cls);
    }

    public void cancel(String context) {
        cancelled.add(context);
    }

    // ---- read by a test ----

    public List<Sent> getSent() {
        return new ArrayList<>(sent);
    }

    /** The last request of the given class, or null. */
    public <T extends IEntProtocol> T lastSent(Class<T> cls) {
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (cls.isInstance(sent.get(i).protocol)) {
                return cls.cast(sent.get(i).protocol);
            }
        }
        return null;
    }

    public List<String> getCancelled() {
        return new ArrayList<>(cancelled);
    }

    public void clear() {
        sent.clear();
        cancelled.clear();
    }

    // ---- written by a test or the example ----

    /** Builds the message ProtosMapper knows for (max, min) from the bytes (unString), then delivers it. */
    public IEntProtocol reply(long maxType, long minType, byte[] bytes) {
        Class<? extends IEntProtocol> cls = ProtosMapper.get(maxType, minType);
        if (cls == null) {
            throw new IllegalStateException("no protocol registered for " + maxType + "/" + minType);
        }
        try {
            IEntProtocol p = cls.getDeclaredConstructor().newInstance();
            p.unString(new ByteString(bytes));
            reply(p);
            return p;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Delivers a received message: RxBus IEntClient_onReceive_EventArgs, the cores registered for its max type
     *  (onProtocolSuccess), and the waiting sendAsFlowable/sendEntRequest Flowables of its class. */
    public void reply(IEntProtocol rsp) {
        IEntClient_onReceive_EventArgs args = new IEntClient_onReceive_EventArgs(rsp);
        RxBus.getDefault().post(args);
        for (AbstractBaseCore core : ProtosMapper.getCores(rsp.getMaxType().longValue())) {
            core.onProtocolSuccess(args);
        }
        for (Pending p : pending) {
            if (p.rspClass.isInstance(rsp)) {
                pending.remove(p);
                p.emitter.onNext(rsp);
                p.emitter.onComplete();
            }
        }
    }

    /** Reports that req failed: RxBus IEntClient_onError_EventArgs, onProtocolError of the cores registered for its
     *  max type, and onError of the Flowables waiting on req. */
    public void replyError(IEntProtocol req, EntError error) {
        IEntClient_onError_EventArgs args = new IEntClient_onError_EventArgs(req, error);
        RxBus.getDefault().post(args);
        for (AbstractBaseCore core : ProtosMapper.getCores(req.getMaxType().longValue())) {
            core.onProtocolError(args);
        }
        for (Pending p : pending) {
            if (p.req == req) {
                pending.remove(p);
                p.emitter.onError(error);
            }
        }
    }

    /** Delivers a server broadcast (a nano message) to the registerBroadcast subscribers of its class. */
    public void broadcast(Object message) {
        broadcasts.onNext(message);
    }

    /** Parses a broadcast of the given nano class from its bytes, then delivers it. */
    public <T extends MessageNano> T broadcast(Class<T> cls, byte[] bytes) {
        try {
            T msg = MessageNano.mergeFrom(cls.getDeclaredConstructor().newInstance(), bytes);
            broadcast(msg);
            return msg;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
