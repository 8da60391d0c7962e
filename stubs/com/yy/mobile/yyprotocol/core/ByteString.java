package com.yy.mobile.yyprotocol.core;

/** Stand-in for the host's yyprotocol ByteString: the byte body of a protocol message. */
public class ByteString {
    private byte[] bytes;

    public ByteString() {
    }

    public ByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }
}
