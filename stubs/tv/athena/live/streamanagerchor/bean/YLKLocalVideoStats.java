/** Stand-in for the athena live SDK's YLKLocalVideoStats: the publisher's local (upstream) video stats. */
package tv.athena.live.streamanagerchor.bean;

public class YLKLocalVideoStats {
    public int configBitRate;
    public int configFrameRate;
    public int configWidth;
    public int configHeight;
    public int encodedType;
}
