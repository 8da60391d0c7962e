package com.yy.mobile.livebizwrapper.abtest;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.abtest.SlideToRightAbTest: an A/B test whose hit state a caller (a test) sets; Kinds.of(...) hands it out. */
public class SlideToRightAbTest {
    private boolean hit;

    public boolean isHit() {
        return hit;
    }

    public void setHit(boolean hit) {
        this.hit = hit;
    }
}
