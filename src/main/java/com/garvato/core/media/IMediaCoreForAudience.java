package com.garvato.core.media;


public interface IMediaCoreForAudience {
}
