package com.yy.mobile.plugin.livebasebiz.bench;

/**
 * 上板广撒
 *
 */
public interface IBenchCore {
}
