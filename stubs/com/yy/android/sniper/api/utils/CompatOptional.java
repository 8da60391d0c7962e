/** Stand-in for the sniper nullable holder (com.yy.android.sniper.api.utils.CompatOptional). */
package com.yy.android.sniper.api.utils;

public class CompatOptional<T> {
    private final T value;

    private CompatOptional(T value) {
        this.value = value;
    }

    public static <T> CompatOptional<T> ofNullable(T value) {
        return new CompatOptional<>(value);
    }

    public void notNull(Function<? super T> function) {
        if (value != null) {
            function.apply(value);
        }
    }

    public interface Function<T> {
        void apply(T t);
    }
}
