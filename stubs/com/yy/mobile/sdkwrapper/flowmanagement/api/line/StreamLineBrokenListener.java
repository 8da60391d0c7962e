/** Stand-in for the SDK wrapper's StreamLineBrokenListener: told when the current stream line breaks. */
package com.yy.mobile.sdkwrapper.flowmanagement.api.line;

public interface StreamLineBrokenListener {
    void onCurrentLineBroken(int brokenLine);
}
