/*
 * Drives a speech recognition SDK through one event manager and writes every callback into an
 * on-screen log. onCreate builds the views, requests missing permissions, creates the manager for
 * "asr" and registers the activity as its listener. The start button sends asr.start with the JSON
 * form of a parameter map, and the stop button sends asr.stop. When mOfflineEnabled is true, a
 * local grammar is loaded at creation and unloaded on destroy, while recognition is cancelled in
 * both onPause and onDestroy.
 */
package com.garrilix.speech.mini;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.garrilix.speech.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.SpeechParams;

/**
 * 精简版识别，仅仅展示如何调用，
 * 也可以用来反馈测试SDK输入参数及输出回调。
 */
public class ActivityMiniRecog extends AppCompatActivity implements EventListener {
    private static String INTRO_TEXT = "精简版识别，带有SDK唤醒运行的最少代码，仅仅展示如何调用，\n" +
            "也可以用来反馈测试SDK输入参数及输出回调。\n" +
            "本示例需要自行根据文档填写参数，可以使用之前识别示例中的日志中的参数。\n" +
            "需要完整版请参见之前的识别示例。\n" +
            "需要测试离线命令词识别功能可以将本类中的enableOffline改成true，" +
            "首次测试离线命令词请联网使用。之后请说出\u201c打电话给李四\u201d";
    private boolean mAddTimestamp = true;
    protected TextView mLogView;
    protected Button mStartButton;
    protected Button mStopButton;

    /**
     * 识别事件管理器
     */
    private EventManager mEventManager;

    /**
     * Read in onCreate, startRecognition and onDestroy, so grammar load, decoder choice and unload
     * stay in step.
     */
    protected boolean mOfflineEnabled = false;// 测试离线命令词，需要改成true

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_mini);
        initViews();
        askForPermissions();
        mEventManager = EventManagerFactory.create(this, "asr");
        mEventManager.registerListener(this); //  EventListener 中 onEvent方法
        mStartButton.setOnClickListener(new View.OnClickListener() {  //绑定识别按钮
            @Override
            public void onClick(View arg0) {
                startRecognition(); //开始识别
            }
        });
        mStopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                stopRecognition();
            }
        });
        if (mOfflineEnabled) {
            loadWakeupGrammar();
        }
    }
    private void startRecognition() {
        mLogView.setText("");
        Map<String, Object> params = SpeechParams.createParams();
        if (mOfflineEnabled) { //离线需修改该项
            // Uses the same decoder value that loadWakeupGrammar sends with the grammar file.
            params.put("decoder", 2);
        }
        params.put("accept-audio-volume", false);
        // A Handler built without a Looper binds to the calling thread's looper, and onClick runs
        // on the main thread, so handleMessage may touch mLogView; messages with what 100 carry
        // the task, whose error text is read under its own monitor.
        new RecogTask(getApplicationContext(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 100) {
                    RecogTask task = (RecogTask) msg.obj;
                    synchronized (task) {
                        String logTxt = task.obtainErrorMessage();
                        mLogView.append(logTxt + "\n");
                    }
                }

            }
        },mOfflineEnabled).start(params);


        // The same map passed to the task is serialised here for asr.start and echoed to the log.
        String json = new JSONObject(params).toString();
        mEventManager.send("asr.start", json, null, 0, 0);
        appendLog("输入参数：" + json);
    }

    private void stopRecognition() {
        appendLog("停止识别：ASR_STOP");
        mEventManager.send("asr.stop", null, null, 0, 0); //停止监听到说话
    }

    private void loadWakeupGrammar() {
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("decoder", 2); // 设置decoder  2 离线装载关键词
        params.put("grammar", "assets://baidu_speech_grammar.bsg"); // 装载本地语法规则文件
        String json = new JSONObject(params).toString();
        mEventManager.send("asr.kws.load", json, null, 0, 0);
    }

    private void unloadWakeupGrammar() {
        mEventManager.send("asr.kws.unload", null, null, 0, 0);
    }

    private void appendLog(String txt) {
        if (mAddTimestamp) {
            // The timestamp is in milliseconds since the epoch.
            txt += "  ;time=" + System.currentTimeMillis();
        }
        txt += "\n";
        Log.i(getClass().getName(), txt);
        // Each entry ends with two line breaks on screen and one in logcat.
        mLogView.append(txt + "\n");
    }

    private void initViews() {
        TextView txtResult = (TextView) findViewById(R.id.txtResult);
        mLogView = (TextView) findViewById(R.id.txtLog);
        mStartButton = (Button) findViewById(R.id.btn);
        mStopButton = (Button) findViewById(R.id.btn_stop);
        mLogView.setText(INTRO_TEXT + "\n");
    }

    private void askForPermissions() {
        String permissions[] = {Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.INTERNET,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
        ArrayList<String> toApplyList = new ArrayList<String>();
        for (String perm : permissions) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, perm)) {
                toApplyList.add(perm);
            }
        }
        String tmpList[] = new String[toApplyList.size()];
        if (!toApplyList.isEmpty()) {
            // Results for request code 123 are ignored in onRequestPermissionsResult, so
            // recognition can be started while permissions are still missing.
            ActivityCompat.requestPermissions(this, toApplyList.toArray(tmpList), 123);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recognition is cancelled and the grammar unloaded before the listener is unregistered,
        // so events from the cancel can still reach onEvent.
        mEventManager.send("asr.cancel", "{}", null, 0, 0);

            if (mOfflineEnabled) {
                unloadWakeupGrammar();
            }
        //使用完mEventManager后反注册
        mEventManager.unregisterListener(this);

    }

    /**
     * 将识别回调事件写入日志
     */
    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        String logTxt = "name: " + name;
        // Partial, final and semantic results all arrive under this name and are told apart by a
        // plain text search for their key in the params string.
        if (name.equals("asr.partial")) {
            // A partial event without params is dropped without any log entry.
            if (params == null || params.isEmpty()) {
                return;
            }
            if (params.contains("\"nlu_result\"")) {
                if (length > 0 && data.length > 0) {
                    // The semantic result is the byte range data[offset, offset+length) decoded
                    // with the platform default charset.
                    logTxt += ", 语义解析结果：" + new String(data, offset, length);
                }
            } else if (params.contains("\"partial_result\"")) {
                logTxt += ", 临时识别结果：" + params;
            } else if (params.contains("\"final_result\"")) {
                logTxt += ", 最终识别结果：" + params;
            } else {
                logTxt += " ;params :" + params;
                if (data != null) {
                    logTxt += " ;data length=" + data.length;
                }
            }
        } else {
            if (params != null && !params.isEmpty()) {
                logTxt += " ;params :" + params;
            }
            if (data != null) {
                logTxt += " ;data length=" + data.length;
            }
        }
        appendLog(logTxt);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling here stops recognition once the activity leaves the foreground.
        mEventManager.send("asr.cancel", "{}", null, 0, 0);
        Log.i("ActivityMiniRecog", "On pause");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // 不处理权限申请结果
    }
}
