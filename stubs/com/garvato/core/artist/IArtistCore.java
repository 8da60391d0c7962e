package com.garvato.core.artist;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host app's artist core (com.garvato.core.artist.IArtistCore): keeps the requests it is given. */
public class IArtistCore {
    public final List<String> requests = new ArrayList<>();

    public void queryUserFansNum(long uid) {
        requests.add("queryUserFansNum " + uid);
    }
}
