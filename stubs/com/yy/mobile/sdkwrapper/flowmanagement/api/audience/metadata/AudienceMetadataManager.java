/** Stand-in for the SDK wrapper's AudienceMetadataManager: the stream metadata flags, as a caller (a test) sets them. */
package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.metadata;

public class AudienceMetadataManager {
    private static final AudienceMetadataManager INSTANCE = new AudienceMetadataManager();

    private boolean transLianmai;

    public static AudienceMetadataManager getInstance() {
        return INSTANCE;
    }

    public boolean isTransLianmai() {
        return transLianmai;
    }

    public void setTransLianmai(boolean value) {
        transLianmai = value;
    }
}
