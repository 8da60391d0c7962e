/** Stand-in for the athena live SDK's StartLiveParam: the params of a normal start-live call. */
package tv.athena.live.api.entity;

public class StartLiveParam extends AbsLiveParam {
    private String liveTitle;
    private String uploadedCoverUrl;

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getUploadedCoverUrl() {
        return uploadedCoverUrl;
    }

    public void setUploadedCoverUrl(String uploadedCoverUrl) {
        this.uploadedCoverUrl = uploadedCoverUrl;
    }
}
