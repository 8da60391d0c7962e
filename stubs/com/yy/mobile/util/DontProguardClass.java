/** Stand-in for the host app's keep-annotation (com.yy.mobile.util.DontProguardClass). */
package com.yy.mobile.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface DontProguardClass {
}
