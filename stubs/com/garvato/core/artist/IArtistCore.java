package com.garvato.core.artist;

/** Stand-in for the host app's com.garvato.core.artist.IArtistCore: only what this plug-in calls. */
public class IArtistCore {
}
