package com.yy.mobile.yyprotocol.core;

/** Stand-in for the host's yyprotocol Uint8: an unsigned 8-bit protocol value. */
public class Uint8 {
    private final int value;

    public Uint8(int value) {
        this.value = value & 0xFF;
    }

    public int intValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Uint8 && ((Uint8) o).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return Integer.toString(value);
    }
}
