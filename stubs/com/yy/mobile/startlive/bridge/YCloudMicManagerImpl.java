/** Stand-in for the start-live module's YCloudMicManagerImpl: the mic-manager bridge the plug-in injects into YCloudBizBridge. */
package com.yy.mobile.startlive.bridge;

public class YCloudMicManagerImpl {
}
