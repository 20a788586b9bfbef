// Stand-in for the Baidu speech SDK (com.baidu.speech), which no Maven registry serves.
package com.baidu.speech;

/** A speech engine driven by named commands (asr.start, asr.stop, asr.cancel) that reports to its listeners. */
public interface EventManager {
    void registerListener(EventListener listener);

    void unregisterListener(EventListener listener);

    void send(String name, String params, byte[] data, int offset, int length);
}
