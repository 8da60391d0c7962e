/** Stand-in for the sniper annotation marking event handler methods (com.yy.android.sniper.annotation.inject.BusEvent). */
package com.yy.android.sniper.annotation.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface BusEvent {
    boolean sync() default false;

    int scheduler() default 0;

    int busType() default 0;

    String busName() default "";
}
