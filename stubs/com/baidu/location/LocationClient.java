// Stand-in for the Baidu Location SDK (com.baidu.location), which no Maven registry serves.
package com.baidu.location;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The location client. The stand-in has no positioning engine: on start it reports a fix, read
 * from the SharedPreferences file "baidu_location" (keys longitude, latitude, city, adcode; by
 * default Tian'anmen, Beijing), to every registered listener on a thread of its own, and again
 * every scan span (1000 ms or more) until stopped; a shorter span gives one fix. The city is only
 * filled in when the option asks for the address.
 */
public class LocationClient {

    public static final String SETTINGS = "baidu_location";

    private static boolean sAgreePrivacy;

    private final Context mContext;
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private volatile boolean mStarted;
    private volatile Thread mThread;

    public LocationClient(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The user accepted the SDK's privacy terms; no fix is given without it. */
    public static void setAgreePrivacy(boolean agree) {
        sAgreePrivacy = agree;
    }

    /** Adds a listener for the fixes. */
    public void registerLocationListener(BDAbstractLocationListener listener) {
        synchronized (mListeners) {
            if (!mListeners.contains(listener)) mListeners.add(listener);
        }
    }

    /** The options of the next start. */
    public void setLocOption(LocationClientOption option) {
        if (option != null) mOption = option;
    }

    /** Reports the fix of the setting to the listeners, every scan span while started. */
    public synchronized void start() {
        if (!sAgreePrivacy || mThread != null) return;
        mStarted = true;
        Thread thread = new Thread(() -> {
            while (mThread == Thread.currentThread()) {
                BDLocation location = readFix();
                List<BDAbstractLocationListener> listeners;
                synchronized (mListeners) {
                    listeners = new ArrayList<>(mListeners);
                }
                for (BDAbstractLocationListener listener : listeners) listener.onReceiveLocation(location);
                if (mOption.scanSpan < 1000) return;
                try {
                    Thread.sleep(mOption.scanSpan);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "BDLocationStandIn");
        thread.setDaemon(true);
        mThread = thread;
        thread.start();
    }

    /** Stops the fixes. */
    public synchronized void stop() {
        mStarted = false;
        if (mThread != null) mThread.interrupt();
        mThread = null;
    }

    public boolean isStarted() {
        return mStarted;
    }

    private BDLocation readFix() {
        SharedPreferences sp = mContext.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
        double longitude = Double.parseDouble(sp.getString("longitude", "116.397128"));
        double latitude = Double.parseDouble(sp.getString("latitude", "39.916527"));
        String city = mOption.needAddress ? sp.getString("city", "北京市") : null;
        return new BDLocation(longitude, latitude, city, sp.getString("adcode", "110101"));
    }
}
