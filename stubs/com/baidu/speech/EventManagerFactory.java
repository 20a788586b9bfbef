// Stand-in for the Baidu speech SDK (com.baidu.speech), which no Maven registry serves.
// The recognizer hears no microphone: what the user "says" is the setting `speech_transcript`
// (SpUtils; default: the string resource speech_transcript). An empty setting means nothing was said.
package com.baidu.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garrilix.speech.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.SpUtils;

/** Makes the SDK's engines; "asr" gives the online speech recognizer. */
public class EventManagerFactory {

    public static EventManager create(Context context, String name) {
        if (!"asr".equals(name)) {
            throw new IllegalArgumentException("unknown speech engine: " + name);
        }
        return new AsrManager(context.getApplicationContext());
    }

    /**
     * One recognition at a time: asr.start plays ready, begin, a partial result per step and, when
     * the sentence is over (or on asr.stop), end, the final result, finish and exit, all on the main
     * thread. asr.cancel drops the session with only asr.exit.
     */
    static class AsrManager implements EventManager {
        /** Time from the start until the user starts talking, and between two partial results. */
        static final long STEP_MILLIS = 300;
        /** Characters heard per step. */
        static final int CHARS_PER_STEP = 2;

        private final Context context;
        private final Handler main = new Handler(Looper.getMainLooper());
        private final List<EventListener> listeners = new ArrayList<>();
        private String transcript;
        private boolean running;

        AsrManager(Context context) {
            this.context = context;
        }

        @Override
        public void registerListener(EventListener listener) {
            listeners.add(listener);
        }

        @Override
        public void unregisterListener(EventListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void send(String name, String params, byte[] data, int offset, int length) {
            switch (name) {
                case "asr.start":
                    start();
                    break;
                case "asr.stop":
                    if (running) {
                        main.removeCallbacksAndMessages(null);
                        main.post(this::endOfSpeech);
                    }
                    break;
                case "asr.cancel":
                    if (running) {
                        main.removeCallbacksAndMessages(null);
                        running = false;
                        main.post(() -> emit("asr.exit", null));
                    }
                    break;
                default:
                    // asr.kws.load / asr.kws.unload: no offline grammar to load in the stand-in
                    break;
            }
        }

        private void start() {
            main.removeCallbacksAndMessages(null);
            running = true;
            transcript = SpUtils.getString("speech_transcript",
                    context.getString(R.string.speech_transcript)).trim();
            main.post(() -> emit("asr.ready", null));
            if (transcript.isEmpty()) {
                main.postDelayed(this::endOfSpeech, STEP_MILLIS);
                return;
            }
            main.postDelayed(() -> emit("asr.begin", null), STEP_MILLIS);
            int steps = (transcript.length() + CHARS_PER_STEP - 1) / CHARS_PER_STEP;
            for (int i = 1; i <= steps; i++) {
                String heard = transcript.substring(0, Math.min(i * CHARS_PER_STEP, transcript.length()));
                main.postDelayed(() -> emit("asr.partial", result("partial_result", heard)), (i + 1) * STEP_MILLIS);
            }
            main.postDelayed(this::endOfSpeech, (steps + 2) * STEP_MILLIS);
        }

        /** The user stopped talking: the final result (or no-match error), then the session ends. */
        private void endOfSpeech() {
            running = false;
            if (transcript.isEmpty()) {
                emit("asr.finish", status(7, 7001, "No recognition result match."));
            } else {
                emit("asr.end", null);
                emit("asr.partial", result("final_result", transcript));
                emit("asr.finish", status(0, 0, "Speech Recognize success."));
            }
            emit("asr.exit", null);
        }

        private void emit(String name, String params) {
            for (EventListener listener : new ArrayList<>(listeners)) {
                listener.onEvent(name, params, null, 0, 0);
            }
        }

        private static String result(String type, String text) {
            try {
                return new JSONObject()
                        .put("results_recognition", new JSONArray().put(text))
                        .put("result_type", type)
                        .put("best_result", text)
                        .put("error", 0)
                        .toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        private static String status(int error, int subError, String desc) {
            try {
                return new JSONObject().put("error", error).put("sub_error", subError).put("desc", desc).toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
