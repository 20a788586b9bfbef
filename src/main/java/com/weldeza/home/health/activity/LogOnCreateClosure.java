package com.weldeza.home.health.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;

import unnamed.JoinPointClosure;

/**
 * The log aspect's closure over MainActivity.onCreate: state is {activity, bundle, join point};
 * proceeding runs MainActivity.onCreateMonitored.
 */
class LogOnCreateClosure extends JoinPointClosure {

    LogOnCreateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        MainActivity.onCreateMonitored((MainActivity) args[0], (Bundle) args[1], (JoinPoint) args[2]);
        return null;
    }
}
