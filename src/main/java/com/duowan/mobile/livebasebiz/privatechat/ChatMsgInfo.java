package com.duowan.mobile.livebasebiz.privatechat;


public class ChatMsgInfo {
}
