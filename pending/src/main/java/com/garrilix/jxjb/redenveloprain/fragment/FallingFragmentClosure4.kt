package com.garrilix.jxjb.redenveloprain.fragment

import org.aspectj.lang.JoinPoint

import unnamed.JoinPointClosure

/**
 * Unpacks the fragment at index 0 and the JoinPoint at index 1, then calls showCoinFinishDialog.
 */
class FallingFragmentClosure4(os: Array<Any?>) : JoinPointClosure(os) {
	override fun invoke(os: Array<Any?>): Any? {
		val args = this.args
		RedEnvelopRainFallingFragment.showCoinFinishDialog(args[0] as RedEnvelopRainFallingFragment, args[1] as JoinPoint);return null

	}
}
