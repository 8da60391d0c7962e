/*
 * Plain holder of a word list with an int classId.
 */
package com.duowan.mobile.livebasebiz.privatechat;

import java.util.List;

/**
 * 快捷发言（热词）
 */
public class ChatFastSpeech {
    public List<String> words;
    public int classId;
}
