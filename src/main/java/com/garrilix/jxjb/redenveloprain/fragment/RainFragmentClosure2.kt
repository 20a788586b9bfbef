/*
 * Casts the first stored argument to RedEnvelopRainFragment, calls its showRainDialog, then
 * returns null.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import org.aspectj.lang.JoinPoint

import unnamed.JoinPointClosure

class RainFragmentClosure2(os: Array<Any?>) : JoinPointClosure(os) {
	override fun invoke(os: Array<Any?>): Any? {
		val args = this.args
		(args[0] as RedEnvelopRainFragment).showRainDialog();return null

	}
}
