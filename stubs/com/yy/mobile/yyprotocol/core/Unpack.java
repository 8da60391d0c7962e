package com.yy.mobile.yyprotocol.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/** Stand-in for the host's yyprotocol Unpack: reads what Pack wrote (little-endian, uint16-length strings). */
public class Unpack {
    private final ByteBuffer buf;

    public Unpack(byte[] bytes) {
        buf = ByteBuffer.wrap(bytes == null ? new byte[0] : bytes).order(ByteOrder.LITTLE_ENDIAN);
    }

    public Uint8 popUint8() {
        return new Uint8(buf.get());
    }

    public Uint32 popUint32() {
        return new Uint32(buf.getInt());
    }

    public Uint64 popUint64() {
        return new Uint64(buf.getLong());
    }

    public int popInt() {
        return buf.getInt();
    }

    public boolean popBoolean() {
        return buf.get() != 0;
    }

    public byte[] popBytes() {
        byte[] b = new byte[buf.getShort() & 0xFFFF];
        buf.get(b);
        return b;
    }

    public String popString() {
        return new String(popBytes(), StandardCharsets.UTF_8);
    }
}
