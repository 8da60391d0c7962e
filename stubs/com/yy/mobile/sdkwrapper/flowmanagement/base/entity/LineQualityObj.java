/** Stand-in for the SDK wrapper's LineQualityObj: one stream line and the qualities it offers. */
package com.yy.mobile.sdkwrapper.flowmanagement.base.entity;

import java.util.List;

public class LineQualityObj {
    public int line;
    public int source;
    public CharSequence lineName;
    public List<AudienceVideoQuality> qualities;
}
