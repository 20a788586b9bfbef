// Stand-in for the Baidu Location SDK (com.baidu.location), which no Maven registry serves.
package com.baidu.location;

/** Receives the fixes of a {@link LocationClient} it is registered with. */
public abstract class BDAbstractLocationListener {

    /** A new fix; called on the client's own thread. */
    public abstract void onReceiveLocation(BDLocation location);
}
