package com.yy.mobile.yyprotocol.core;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** Stand-in for the host's yyprotocol Pack: little-endian marshalling; strings and byte arrays carry a uint16 length. */
public class Pack {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private Pack putLE(long v, int size) {
        for (int i = 0; i < size; i++) {
            out.write((int) (v >>> (8 * i)) & 0xFF);
        }
        return this;
    }

    public Pack push(Uint8 v) {
        return putLE(v.intValue(), 1);
    }

    public Pack push(Uint32 v) {
        return putLE(v.longValue(), 4);
    }

    public Pack push(Uint64 v) {
        return putLE(v.longValue(), 8);
    }

    public Pack push(int v) {
        return putLE(v, 4);
    }

    public Pack push(boolean v) {
        return putLE(v ? 1 : 0, 1);
    }

    public Pack push(byte[] v) {
        byte[] b = v == null ? new byte[0] : v;
        putLE(b.length, 2);
        out.write(b, 0, b.length);
        return this;
    }

    public Pack push(String v) {
        return push(v == null ? null : v.getBytes(StandardCharsets.UTF_8));
    }

    public Pack push(Marshallable v) {
        v.marshall(this);
        return this;
    }

    public byte[] toBytes() {
        return out.toByteArray();
    }
}
