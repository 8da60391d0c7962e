package com.yy.mobile.livebizwrapper.plugincenter.data;

import java.util.List;

/** Stand-in for the host app's PluginCenterBannerInfo bean: the plugin center's top banners and their flip interval. */
public class PluginCenterBannerInfo {
    private final int autoPlayTime;
    private final List<TopBannerInfo> bannerInfoList;

    public PluginCenterBannerInfo(int autoPlayTime, List<TopBannerInfo> bannerInfoList) {
        this.autoPlayTime = autoPlayTime;
        this.bannerInfoList = bannerInfoList;
    }

    public int getAutoPlayTime() {
        return autoPlayTime;
    }

    public List<TopBannerInfo> getBannerInfoList() {
        return bannerInfoList;
    }

    public static class TopBannerInfo {
        private final String id;
        private final String imageUrl;
        private final int jumpType;
        private final String jumpData;

        public TopBannerInfo(String id, String imageUrl, int jumpType, String jumpData) {
            this.id = id;
            this.imageUrl = imageUrl;
            this.jumpType = jumpType;
            this.jumpData = jumpData;
        }

        public String getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getJumpType() {
            return jumpType;
        }

        public String getJumpData() {
            return jumpData;
        }
    }
}
