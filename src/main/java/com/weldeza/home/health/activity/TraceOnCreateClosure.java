package com.weldeza.home.health.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;

import unnamed.JoinPointClosure;

/**
 * The trace aspect's closure over MainActivity.onCreate: state is {activity, bundle, join point};
 * proceeding runs MainActivity.onCreateBody.
 */
class TraceOnCreateClosure extends JoinPointClosure {

    TraceOnCreateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        MainActivity.onCreateBody((MainActivity) args[0], (Bundle) args[1], (JoinPoint) args[2]);
        return null;
    }
}
