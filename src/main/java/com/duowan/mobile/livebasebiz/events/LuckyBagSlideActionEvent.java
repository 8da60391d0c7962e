/*
 * Fieldless marker event; it carries no data, only its type.
 */
package com.duowan.mobile.livebasebiz.events;

public final class LuckyBagSlideActionEvent {
}
