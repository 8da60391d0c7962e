/*
 * Interface to one feature's state: an int current state, an apply switch that can be changed and
 * read, a close call taking an int end type, and a remembered earlier switch value with its own
 * getter and setter.
 */
package com.duowan.mobile.livebasebiz.lianmai;

/**
 * 同频道连麦
 */
public interface ILianMaiCore {

    boolean isPhoneLow();

    int getCurrentLianMaiState();

    void changeLianMaiSwitch(boolean open);

    boolean isLianMaiApplySwitchOpen();

    void closeLianMai(int endType);

    boolean isLianMaiSwitchShow();

    boolean lianMaiSwitchBefore();

    void setLianMaiSwitchBefore(boolean isLianMaiSwitchShow);
}
