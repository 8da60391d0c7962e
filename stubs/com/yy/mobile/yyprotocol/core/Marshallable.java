package com.yy.mobile.yyprotocol.core;

/** Stand-in for the host's yyprotocol Marshallable: a value that packs into and unpacks from a message. */
public interface Marshallable {
    void marshall(Pack pack);

    void unmarshall(Unpack unpack);
}
