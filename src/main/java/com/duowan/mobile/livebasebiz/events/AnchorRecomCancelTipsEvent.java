package com.duowan.mobile.livebasebiz.events;


public class AnchorRecomCancelTipsEvent {
}
