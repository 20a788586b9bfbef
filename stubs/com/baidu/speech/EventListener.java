// Stand-in for the Baidu speech SDK (com.baidu.speech), which no Maven registry serves.
package com.baidu.speech;

/** Receives the recognizer's events (asr.ready, asr.partial, asr.finish, ...) with their JSON params. */
public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}
