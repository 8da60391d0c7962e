/** Stand-in for the athena live SDK's LinkMicParam: the params of a link-mic start-live call. */
package tv.athena.live.api.entity;

public class LinkMicParam extends AbsLiveParam {
    private String liveAuthToken;

    public String getLiveAuthToken() {
        return liveAuthToken;
    }

    public void setLiveAuthToken(String liveAuthToken) {
        this.liveAuthToken = liveAuthToken;
    }
}
