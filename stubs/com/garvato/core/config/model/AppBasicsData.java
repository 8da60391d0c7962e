package com.garvato.core.config.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host app's com.garvato.core.config.model.AppBasicsData: the basic config's plug-in exclusion lists. */
public class AppBasicsData {
    public List<Long> mHostExcludeGames = new ArrayList<>();
    public List<Long> mUserExcludeGames = new ArrayList<>();
}
