package com.duowan.mobile.livebasebiz.lianmai;


public interface ILianMaiCore {
}
