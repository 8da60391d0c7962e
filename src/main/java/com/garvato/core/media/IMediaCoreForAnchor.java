package com.garvato.core.media;


public interface IMediaCoreForAnchor {
}
