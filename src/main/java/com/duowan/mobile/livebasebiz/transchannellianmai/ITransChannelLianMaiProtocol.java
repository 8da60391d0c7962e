package com.duowan.mobile.livebasebiz.transchannellianmai;


public class ITransChannelLianMaiProtocol {
}
