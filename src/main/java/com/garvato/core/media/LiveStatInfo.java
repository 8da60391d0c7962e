package com.garvato.core.media;


public class LiveStatInfo {
}
