/*
 * Casts the first stored argument to RedEnvelopRainFallingFragment, calls
 * showWaitWithdrawResultDialog with the second argument converted by ArgConversions.toInt, and
 * returns null.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import org.aspectj.lang.JoinPoint

import unnamed.ArgConversions
import unnamed.JoinPointClosure

class FallingFragmentClosure3(os: Array<Any?>) : JoinPointClosure(os) {
	override fun invoke(os: Array<Any?>): Any? {
		val args = this.args
		(args[0] as RedEnvelopRainFallingFragment).showWaitWithdrawResultDialog(ArgConversions.toInt(args[1]));return null

	}
}
