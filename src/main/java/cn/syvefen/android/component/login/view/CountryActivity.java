/*
 * Shows a picker of countries and regions with their phone area codes. It reads JSON from the
 * bundled country.txt asset, falls back to the cached "country" preference, parses it with Gson,
 * and lists four fixed entries followed by the parsed ones. The list is sorted and shown through
 * CountryAdapter, and the QuickIndexBar scrolls it by letter. Tapping a row returns its name and
 * code as the activity result and also posts a SelectCountryEvent.
 */
package cn.syvefen.android.component.login.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.component.setting.view.ContactIndexBar.OnLetterUpdateListener;
import cn.syvefen.android.lib.common.bean.CountryRespInfo;
import cn.syvefen.android.square.utils.SPUtils;
import cn.syvefen.android.square.utils.SelectCountryEvent;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import com.tencent.mm.opensdk.utils.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Router(path = "/login/countryActivity")
public class CountryActivity extends BaseActivity implements View.OnClickListener, OnLetterUpdateListener, AdapterView.OnItemClickListener {
    private ListView lv;
    /**
     * This list is shared by reference with the adapter. It is created in init before initData
     * fills it, and sorted at the end of bindData so the letter lookup can scan it in order.
     */
    private List<CountryItem> countryItems;
    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_lg_activity_country);
        // initView must run after setContentView and before initData, because bindData uses lv.
        initView();
        countryItems = new ArrayList<CountryItem>();
        initData();
    }

    protected void bindEvent() {

    }

    @Override
    protected MartianPresenter createPresenter() {
        return null;
    }

    private void initView() {
        findViewById(R.id.setting_back_ivbtn).setOnClickListener(this);
        // setAccessibilityHeading exists only from API 28, so older devices skip it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            findViewById(R.id.rlTitleView).setAccessibilityHeading(true);
        }
        findViewById(R.id.rlTitleView).setContentDescription("选择国家和地区");
        ((TextView) findViewById(R.id.setting_title_text)).setText("选择国家和地区");

        QuickIndexBar QuickIndexBar = findViewById(R.id.country_qib);
        QuickIndexBar.setOnLetterUpdateListener(this);

        lv = findViewById(R.id.country_lv);
        lv.setOnItemClickListener(this);
    }
    /**
     * The four fixed entries pass their pinyin explicitly, so they share the sort key "#" and the
     * header "最热地区". Sorting puts "#" ahead of keys starting with a letter or digit.
     * Collections.sort is stable, so the four keep their insertion order.
     */
    private void bindData(CountryRespInfo countryBack) {
        countryItems.clear();
        CountryItem china = new CountryItem("中国","86","最热地区" );
        countryItems.add(china);
        CountryItem hongkong = new CountryItem("澳门(中国)","853","最热地区" );
        countryItems.add(hongkong);
        CountryItem aomen = new CountryItem("香港(中国)","852","最热地区" );
        countryItems.add(aomen);
        CountryItem TAIWAN = new CountryItem("台湾(中国)","886","最热地区" );
        countryItems.add(TAIWAN);
        for (int i = 0; i < countryBack.content.size(); i++) {
            String name = countryBack.content.get(i).name;
            String phoneArea = countryBack.content.get(i).phoneArea;
            CountryItem item = new CountryItem(name, phoneArea);
            countryItems.add(item);
            lv.setAdapter(new CountryAdapter(countryItems));
        }
        Collections.sort(countryItems);
    }

    private void initData() {
        CountryRespInfo countryRespInfo = null;
        // 获取assets目录下的文件，获取国家代码数据
        String jsonPath = null;
        // try-with-resources closes the asset stream. A failure to open or read is only logged and
        // leaves jsonPath null, which triggers the cached fallback.
        try (InputStream is = getAssets().open("country.txt")) {
            if (is != null) {
                jsonPath = readTextFromSDcard(is);
            }
        } catch (Exception e) {
            Log.e("InputStream", e.toString());
        }
        //如果没有读取到 则读取缓存的国家代码数据
        if (TextUtils.isEmpty(jsonPath)) {
            // With the empty default, a missing cache makes the next check skip parsing.
            jsonPath = SPUtils.get("country", "");
        }
        //通过Gson将json数据反序列化
        if (!TextUtils.isEmpty(jsonPath)) {
            try {
                com.google.gson.Gson gson = new com.google.gson.Gson();
                Type type = new com.google.gson.reflect.TypeToken<CountryRespInfo>() {
                }.getType();
                // Malformed JSON is caught and logged, leaving countryRespInfo null, so nothing is
                // bound and the list stays empty.
                countryRespInfo = (CountryRespInfo) gson.fromJson(jsonPath, type);
            } catch (Exception e) {
                Log.e("fromJson", e.toString());
            }
        }
        //将数据显示在列表上
        if(countryRespInfo != null && countryRespInfo.content != null && countryRespInfo.content.size() > 0) {
            bindData(countryRespInfo);
        }
    }

    /**
     * Appends a newline after every line and decodes with the device's default charset. The caller
     * closes the stream.
     */
    private String readTextFromSDcard(InputStream is) throws Exception {
        InputStreamReader reader = new InputStreamReader(is);
        BufferedReader bufferedReader = new BufferedReader(reader);
        StringBuilder buffer = new StringBuilder();
        String line;
        while ((line = bufferedReader.readLine()) != null) {
            buffer.append(line);
            buffer.append("\n");
        }
        return buffer.toString();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.setting_back_ivbtn) {
            this.finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CountryItem item = (CountryItem) parent.getItemAtPosition(position);
        Intent intent = new Intent();
        intent.putExtra("name", item.getName());
        intent.putExtra("area", item.getNumber());
        MartianEvent.post(new SelectCountryEvent(item.getNumber()));
        // The caller gets result code 200 with the extras "name" and "area". The event carries the
        // same area code to subscribers.
        setResult(200, intent);
        this.finish();
    }

    @Override
    public void onLetterUpdate(String letter) {
        ToastUtils.show(letter);
        for (int i = 0; i < countryItems.size(); i++) {
            // Jumps to the first row whose pinyin starts with the touched letter; with no match
            // the list does not scroll. The fixed entries' pinyin starts with "最", so they never
            // match a letter.
            if (TextUtils.equals(countryItems.get(i).getPinyin().charAt(0) + "", letter)) {
                lv.setSelection(i);
                break;
            }
        }

    }

}
