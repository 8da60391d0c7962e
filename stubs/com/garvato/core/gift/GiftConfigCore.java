package com.garvato.core.gift;

import com.duowan.mobile.livebasebiz.api.GiftApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host app's gift config core, which implements the live plug-in's GiftApi: no gift server here, the
 * gifts of each category are what the host (a test) sets with setGifts; an unknown category has none.
 */
public class GiftConfigCore implements GiftApi {
    private final Map<Integer, List<Gift>> gifts = new HashMap<>();

    public synchronized void setGifts(int categoryId, List<Gift> list) {
        gifts.put(categoryId, new ArrayList<>(list));
    }

    @Override
    public synchronized List<Gift> getGiftByCategoryId(int categoryId) {
        List<Gift> list = gifts.get(categoryId);
        return list == null ? new ArrayList<Gift>() : new ArrayList<>(list);
    }
}
