/*
 * Process-wide singleton that keeps the current Role, Anchor or Audience, in a single field shared
 * by every caller of getInstance.
 */
package com.duowan.mobile.livebasebiz.lianmai;

/**
 * 当前连麦中的角色
 */
public class LianMaiRoleHolder {

    public enum Role {
        Anchor, Audience
    }

    private static final LianMaiRoleHolder INSTANCE = new LianMaiRoleHolder();

    /**
     * Null until setCurrentLianMaiRole is first called, so callers of getCurrentLianMaiRole must
     * handle null.
     */
    private Role mCurrentLianMaiRole;

    public static LianMaiRoleHolder getInstance() {
        return INSTANCE;
    }

    public Role getCurrentLianMaiRole() {
        return mCurrentLianMaiRole;
    }

    public void setCurrentLianMaiRole(Role role) {
        mCurrentLianMaiRole = role;
    }
}
