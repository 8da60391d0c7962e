package com.duowan.mobile.livebasebiz.transchannellianmai;


public interface ITransChannelLianMaiCore {
}
