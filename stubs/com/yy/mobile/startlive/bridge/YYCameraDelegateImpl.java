/** Stand-in for the start-live module's YYCameraDelegateImpl: the camera bridge the plug-in injects into YCloudBizBridge. */
package com.yy.mobile.startlive.bridge;

public class YYCameraDelegateImpl {
}
