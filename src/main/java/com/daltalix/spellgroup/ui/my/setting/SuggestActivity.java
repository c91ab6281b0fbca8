/*
 * Feedback form: onCreate sets the title, wires the commit button and calls initApi. commit checks
 * the text, adds the stored token and the category id, and sends the request. Only a successful
 * answer closes the screen.
 */
package com.daltalix.spellgroup.ui.my.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.api2.SimpleMyCallBack;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.reponse.BasicReponse;
import com.daltalix.spellgroup.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

/**
 * 意见反馈：the form for one feedback category. The title is the category's "name" extra; the text
 * is sent with the category id ("type" extra) through suggest (/user/addfeedback), after which the
 * screen closes.
 */
public class SuggestActivity extends BasicActivity {
    private EditText mEtContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        initBack();
        // The title comes straight from the caller's "name" extra.
        setTitle(getIntent().getStringExtra("name"));
        initApi();
        mEtContent = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.tv_commit).setOnClickListener(v -> commit());
    }

    /**
     * Empty because onCreate already sets up the whole screen.
     */
    @Override
    public void initView() {

    }

    @Override
    public void initListening() {

    }

    private void commit() {
        // Trimming means text made only of spaces counts as empty and is refused.
        String content = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请填写反馈内容");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Falls back to "" when no token is stored.
        map.put("token", (String) SPUtils.get(mContext, "token", ""));
        // The caller's category id is passed through unchanged.
        map.put("type", getIntent().getStringExtra("type"));
        map.put("content", content);
        Subscription subscription = mApiWrapper.suggest(map)
                .subscribe(newMySubscriber(new SimpleMyCallBack<BasicReponse>() {
                    @Override
                    public void onNext(BasicReponse response) {
                        // The screen closes only on success.
                        showToast("提交成功，感谢您的反馈");
                        finish();
                    }

                    @Override
                    public void onError(BasicReponse mBaseReponse) {
                        super.onError(mBaseReponse);
                        // On failure the screen stays open with the text kept, and the server's
                        // message is shown.
                        showToast(mBaseReponse.getMsg());
                    }
                }));
        // Kept in mCompositeSubscription with the screen's other requests.
        mCompositeSubscription.add(subscription);
    }
}
