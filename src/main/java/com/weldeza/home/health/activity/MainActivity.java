/*
 * An activity registered under an ARouter path whose onCreate is wrapped by the LogAspect,
 * MonitorAspect and TraceAspect around advices. The real work, super.onCreate and then
 * setContentView, sits in the static onCreateBody. Each wrapper packs the activity, bundle and
 * join point into a closure, links it to a ProceedingJoinPoint, passes that to an aspect's
 * aroundOnCreate, and unlinks it on both return and throw.
 */
package com.weldeza.home.health.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.weldeza.home.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

import unnamed.JoinPointClosure;
import unnamed.JoinPointFactory;
import unnamed.LogAspect;
import unnamed.MonitorAspect;
import unnamed.TraceAspect;

/**
 * Lets ARouter open this activity by this path.
 */
@Route(path = "/library_mvvm/MainActivity")
public class MainActivity extends AppCompatActivity {

    /**
     * Built once when the class loads and shared by every onCreate call, each of which makes its
     * own JoinPoint from it.
     */
    private static JoinPoint.StaticPart onCreateStaticPart;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("MainActivity.java", MainActivity.class);
        // Describes the execution of onCreate(Bundle) returning void on this class.
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.weldeza.home.health.activity.MainActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 16);
    }

    static final void onCreateBody(MainActivity mainActivity, Bundle bundle, JoinPoint joinPoint) {
        // A static method cannot call super, so it goes through the private superOnCreate. It runs
        // before setContentView.
        mainActivity.superOnCreate(bundle);
        mainActivity.setContentView(R.layout.activity_main);
    }

    static final void onCreateMonitored(MainActivity mainActivity, Bundle bundle, JoinPoint joinPoint) {
        MonitorAspect aspect = MonitorAspect.aspectOf();
        Object[] args = {mainActivity, bundle, joinPoint};
        JoinPointClosure closure = new MonitorOnCreateClosure(args);
        ProceedingJoinPoint proceedingJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            aspect.aroundOnCreate(proceedingJoinPoint);
            closure.unlink();
            return;
        } catch (Throwable e) {
            // Unlinked on the error path too, so a throwing aspect does not leave the closure
            // linked before the throwable goes to the caller.
            closure.unlink();
            throw e;
        }
    }

    static final void onCreateTraced(MainActivity mainActivity, Bundle bundle, JoinPoint joinPoint) {
        TraceAspect aspect = TraceAspect.aspectOf();
        Object[] args = {mainActivity, bundle, joinPoint};
        JoinPointClosure closure = new TraceOnCreateClosure(args);
        ProceedingJoinPoint proceedingJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            aspect.aroundOnCreate(proceedingJoinPoint);
            closure.unlink();
            return;
        } catch (Throwable e) {
            closure.unlink();
            throw e;
        }
    }

    // The woven aspects wrap the real onCreate body one inside another
    @Override
    protected void onCreate(Bundle bundle) {
        // A fresh join point per call carries this activity and the bundle into the aspects.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onCreateStaticPart, this, this, bundle);
        LogAspect aspect = LogAspect.aspectOf();
        Object[] args = {this, bundle, joinPoint};
        JoinPointClosure closure = new LogOnCreateClosure(args);
        ProceedingJoinPoint proceedingJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            aspect.aroundOnCreate(proceedingJoinPoint);
            closure.unlink();
            return;
        } catch (Throwable e) {
            closure.unlink();
            throw e;
        }
    }

    private void superOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
