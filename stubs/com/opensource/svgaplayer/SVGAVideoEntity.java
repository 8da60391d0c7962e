package com.opensource.svgaplayer;

/** Stand-in for SVGAPlayer's SVGAVideoEntity (no registry serves SVGAPlayer): the bytes of a parsed .svga file. */
public class SVGAVideoEntity {
    private final byte[] mData;

    public SVGAVideoEntity(byte[] data) {
        mData = data;
    }

    public byte[] getData() {
        return mData;
    }
}
