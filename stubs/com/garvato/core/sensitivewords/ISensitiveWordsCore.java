package com.garvato.core.sensitivewords;

/** Stand-in for the host app's com.garvato.core.sensitivewords.ISensitiveWordsCore: only what this plug-in calls. */
public class ISensitiveWordsCore {
}
