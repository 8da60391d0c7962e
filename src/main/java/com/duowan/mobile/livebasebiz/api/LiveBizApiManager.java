package com.duowan.mobile.livebasebiz.api;


public class LiveBizApiManager {
}
