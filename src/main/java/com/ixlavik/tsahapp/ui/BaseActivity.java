/*
 * Base screen that sets up a cloud text-to-speech synthesizer and a wait dialog for its
 * subclasses, and ties both to the activity lifecycle. onCreate builds the synthesizer and the
 * dialog. The dialog's dismiss and onDestroy both shut down whatever request netTask holds, so
 * subclasses keep their current request there. Speech stops on pause, and onPostHandle is an empty
 * hook that subclasses override to receive request replies.
 */
package com.ixlavik.tsahapp.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import com.ixlavik.core.BaseView.BaseUI.MIPBaseActivity;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseEngine.NetTask.NetTask;
import com.ixlavik.tsahapp.view.WaitDialog;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

public class BaseActivity extends MIPBaseActivity {

    /**
     * Request that both dialog dismissal and onDestroy shut down; subclasses assign it when
     * sending and set it back to null when the reply arrives.
     */
    public NetTask netTask;
    public WaitDialog mWaitDialog;
    public SpeechSynthesizer mTts;// 讯飞阅读-合成器对象
    // 默认发音人
    private String voicer = "xiaoyan";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The synthesizer is created right after super.onCreate and configured before anything
        // else touches mTts.
        super.onCreate(savedInstanceState);
        // 初始化合成对象
        mTts = SpeechSynthesizer.createSynthesizer(BaseActivity.this, null);
        // 设置 语音参数
        setTtsParam();
        mWaitDialog = new WaitDialog(this);
        mWaitDialog.setOndismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (netTask != null) {
                    // Closing the wait dialog in any way also shuts down the request it was
                    // waiting on.
                    netTask.shutDownExecute();
                }
            }
        });
        mWaitDialog.setCancelEable(false);

    }

    /**
     * Any speech in progress is stopped whenever the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // 取消合成
        mTts.stopSpeaking();
    }

    // 参数设置 语音参数
    private void setTtsParam() {
        // 清空参数
        mTts.setParameter(SpeechConstant.PARAMS, null);
        // 根据合成引擎设置相应参数
            // 设置在线合成发音人
         mTts.setParameter(SpeechConstant.VOICE_NAME, voicer);
        // 设置合成语速
        mTts.setParameter(SpeechConstant.SPEED,"50");
        // 设置合成音量
         mTts.setParameter(SpeechConstant.VOLUME, "50");
        // 设置合成引擎类型
        mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
    }


    public void showToast(String msg) {
        Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    // 语音合成监听器
    public SynthesizerListener mTtsListener = new SynthesizerListener() {
        public void onBufferProgress(int progress, int beginPos, int endPos,
                                     String info) {

        }

        @Override
        public void onCompleted(SpeechError error) {

        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }

        @Override
        public void onSpeakBegin() {

        }

        @Override
        public void onSpeakPaused() {

        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {

        }

        @Override
        public void onSpeakResumed() {

        }
    };

    /**
     * Empty default so that subclasses sending requests can override it and branch on requestType.
     */
    @Override
    public void onPostHandle(int requestType, Object objHeader, Object objBody, boolean success,
                             int code) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (netTask != null) {
            netTask.shutDownExecute();
            // Nulling the field after shutdown keeps later null checks from shutting the task down
            // a second time.
            netTask = null;
        }
    }

}
