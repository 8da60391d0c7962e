package com.duowan.mobile.livebasebiz.publicmessage;


public interface ICommonScreenCore {
}
