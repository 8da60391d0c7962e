/** Stand-in for the SDK wrapper's IAudienceVideoQualityChangeListener: told when the available lines and qualities change. */
package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.videoquality;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.LineQualityObj;

import java.util.List;

public interface IAudienceVideoQualityChangeListener {
    void onUpdateAvaliableVideoQualities(List<LineQualityObj> videoQualities);
}
