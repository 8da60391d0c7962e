/*
 * Function object that forwards its invocation to the wrapped shakeAnimEndCall lambda.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.view

internal class ShakeAnimEndCallback(private val shakeAnimEndCall: (Unit) -> Unit) :
    Function1<Unit, Unit> {
    override fun invoke(it: Unit) {
        shakeAnimEndCall(
            Unit
        )
    }
}
