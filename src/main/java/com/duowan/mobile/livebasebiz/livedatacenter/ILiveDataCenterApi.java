package com.duowan.mobile.livebasebiz.livedatacenter;


public class ILiveDataCenterApi {
}
