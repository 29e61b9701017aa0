/*
 * Starts the app's first requests and shows their outcome. onCreate restores a saved token as a
 * common Authorization header, then has an IndexPresenter issue its startup calls with this
 * activity as both context and view. The presenter reports back through the four BaseView methods:
 * loadBefore and loadAfter toggle the progress bar, loadSuccess appends each result as one JSON
 * line, and loadFailed shows a Toast.
 */
package com.telsazo.wy.wjf.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.telsazo.wy.wjf.R;
import com.telsazo.wy.wjf.base.BaseView;
import com.telsazo.wy.wjf.presenter.IndexPresenter;
import com.weiyun.lib.net.HttpClient;
import com.weiyun.lib.net.model.HttpHeaders;
import com.weiyun.lib.utils.AppUtils;
import com.weiyun.lib.utils.SpUtils;
import com.weiyun.lib.utils.StringUtils;

/**
 * The launcher: the presenters' view. Each result is appended to the screen as JSON text.
 */
public class MainActivity extends Activity implements BaseView {

    private TextView text;
    private ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        text = findViewById(R.id.text);
        progress = findViewById(R.id.progress);
        // The header goes onto the shared HttpClient before any presenter call below, so even the
        // first requests carry the token; with no saved token nothing is added.
        String token = SpUtils.getString(this, "token", "");
        if (!StringUtils.isEmpty(token)) {
            HttpHeaders headers = new HttpHeaders();
            headers.put("Authorization", token);
            HttpClient.getInstance().addCommonHeaders(headers);
        }
        IndexPresenter presenter = new IndexPresenter(this, this);
        presenter.activeDevice();
        presenter.checkVersion();
        presenter.getIndex(true);
        String versionName = AppUtils.getVersionName(this);
        // Config is requested only when the stored config_version differs from this build's
        // version name, e.g. stored "1.0.0" against a build named "1.0.0" skips the call.
        if (!versionName.equals(SpUtils.getString(this, "config_version", ""))) {
            presenter.getConfigData(versionName);
        }
    }

    @Override
    public void loadBefore(int type) {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadSuccess(Object result) {
        text.append(JSON.toJSONString(result) + "\n");
    }

    @Override
    public void loadFailed(String message) {
        if (!StringUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void loadAfter() {
        progress.setVisibility(View.GONE);
    }
}
