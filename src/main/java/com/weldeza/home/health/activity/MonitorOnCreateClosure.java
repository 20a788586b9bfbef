package com.weldeza.home.health.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;

import unnamed.JoinPointClosure;

/**
 * The monitor aspect's closure over MainActivity.onCreate: state is {activity, bundle, join point};
 * proceeding runs MainActivity.onCreateTraced.
 */
class MonitorOnCreateClosure extends JoinPointClosure {

    MonitorOnCreateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        MainActivity.onCreateTraced((MainActivity) args[0], (Bundle) args[1], (JoinPoint) args[2]);
        return null;
    }
}
