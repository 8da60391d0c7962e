/*
 * Declares a lookup of gifts by category id and the plain, mutable gift record that the lookup
 * returns in a list.
 */
package com.duowan.mobile.livebasebiz.api;

import java.util.List;

/**
 * 礼物配置
 */
public interface GiftApi {

    List<Gift> getGiftByCategoryId(int categoryId);

    class Gift {
        public int id;
        public String name;
        public String icon;
        public int value;
        public int businessType;
    }
}
