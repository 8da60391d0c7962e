// Stand-in for the host app's Kotlin helpers (com.yy.mobile.kotlinex): run a block only when true.
package com.yy.mobile.kotlinex

inline fun <T> Boolean.does(block: () -> T): T? = if (this) block() else null
