package com.duowan.mobile.livebasebiz.mobilelive;


public class MobileLiveTranscodingReq {
}
