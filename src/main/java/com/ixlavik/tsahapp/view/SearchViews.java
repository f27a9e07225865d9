/*
 * A search bar that combines a text box, a voice button and a search button, and hands typed or
 * spoken text to the IGoSearch callback set by the owner. The constructor inflates the layout into
 * this view, creates the speech recognizer and its dialog, and configures the recognizer. Tapping
 * the voice button clears earlier fragments and opens the dialog. The dialog's results flow
 * through printResult into the text box. setIGoSearch must be called before any search is
 * triggered, and onDestory releases the recognizer once the host is done with the view.
 */
package com.ixlavik.tsahapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlavik.tsahapp.R;
import com.ixlavik.tsahapp.utils.JsonParser;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchViews extends LinearLayout {

    private SpeechRecognizer mIat;
    private RecognizerDialog mIatDialog;
    /**
     * Recognition fragments keyed by their sn value; the linked map keeps arrival order, so
     * joining its values rebuilds the spoken sentence in order.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    private Context context;
    private IGoSearch iGoSearch;

    private EditText inputEditText;
    private ImageView voice_imageView, search_ImageView;

    public SearchViews(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root and attach set to true puts the layout's views inside this
        // LinearLayout, so the findViewById lookups below search its children.
        final View view = inflater.inflate(R.layout.voice, this, true);
        mIat = SpeechRecognizer.createRecognizer(context, null);
        mIatDialog = new RecognizerDialog(context, null);
        // Runs once, right after mIat is created, because setIatParam writes straight to mIat.
        setIatParam();

        voice_imageView = (ImageView) view.findViewById(R.id.voice_imageView);
        search_ImageView = (ImageView) view.findViewById(R.id.search_imageView);
        inputEditText = (EditText) view.findViewById(R.id.editText1);

        voice_imageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Drops fragments from the previous session so new speech does not append to old
                // results.
                mIatResults.clear();
                mIatDialog.setListener(recognizerDialogListener);
                mIatDialog.show();
            }
        });

        search_ImageView.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.i("0011", "点击搜素");
                iGoSearch.goSearch(inputEditText.getText().toString());
            }
        });

        // 软键盘回车键：执行搜索并收起软键盘
        inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL comes from a hardware Enter key and IME_ACTION_SEARCH from the
                // keyboard's search action; any other action falls through to the final return.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // 硬件回车键按下、抬起各来一次，只在按下时搜索；软键盘的搜索键不带事件
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                        return false;
                    }
                    iGoSearch.goSearch(v.getText().toString());
                    InputMethodManager imm = (InputMethodManager) SearchViews.this.context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
                }

                // Returning false in every case leaves the event unconsumed, so the editor's
                // default handling still runs.
                return false;
            }
        });
    }

    public void setIGoSearch(IGoSearch iGoSearch) {
        this.iGoSearch = iGoSearch;
    }

    public void setIatParam() {
        mIat.setParameter(SpeechConstant.PARAMS, null);
        // 应用领域
        mIat.setParameter(SpeechConstant.DOMAIN, "iat");
        // 接收语言
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        // 接收地方言种类
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin ");
        // 设置引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, "cloud");
        // 返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");
        // 前端音频超时时间
        mIat.setParameter(SpeechConstant.VAD_BOS, "4000");
        // 后端音频超时时间
        mIat.setParameter(SpeechConstant.VAD_EOS, "1000");
        // 是否返回标点符号
        mIat.setParameter(SpeechConstant.ASR_PTT, "0");
        // 引擎动态修正
        mIat.setParameter(SpeechConstant.ASR_DWA, "0");
    }

    private RecognizerDialogListener recognizerDialogListener = new RecognizerDialogListener() {

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // Every partial result goes to printResult and isLast is ignored, so the text box is
            // refreshed after each fragment.
            printResult(results);
        }

        @Override
        public void onError(SpeechError error) {

        }
    };

    private void printResult(RecognizerResult results) {
        // text holds the words JsonParser extracts from this fragment; sn is read separately from
        // the same JSON string below.
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Example: fragments with sn 1 then 2 leave the map ordered 1, 2; a later fragment with sn
        // 1 replaces the first text in place, and the order stays 1, 2. If parsing fails, sn stays
        // null and the text is stored under the null key, which LinkedHashMap accepts.
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        // The joined text replaces the box content rather than appending to it, so anything typed
        // earlier is overwritten on each result.
        inputEditText.setText(resultBuffer.toString());
    }

    public interface IGoSearch {
        public void goSearch(String text);
    }

    /**
     * Cancels any running session before destroying the recognizer; the host calls this once, when
     * it no longer needs the view.
     */
    public void onDestory() {
        mIat.cancel();
        mIat.destroy();
    }
}
