package com.garvato.core;

/** Stand-in for the host's IBaseCore: marker of core interfaces. */
public interface IBaseCore {
}
