package com.garvato.core.sensitivewords;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host app's sensitive-words core (com.garvato.core.sensitivewords.ISensitiveWordsCore): checks text against the words a caller put in. */
public class ISensitiveWordsCore {
    public final List<String> financeWords = new ArrayList<>();

    public boolean containFinanceSensitiveWord(String text) {
        if (text == null) {
            return false;
        }
        for (String word : financeWords) {
            if (text.contains(word)) {
                return true;
            }
        }
        return false;
    }
}
