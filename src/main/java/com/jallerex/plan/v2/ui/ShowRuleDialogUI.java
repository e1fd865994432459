/*
 * Shows a dialog-style list of numbered rules taken from the "value" intent extra. onCreate splits
 * the text into lines and wraps each line with its 1-based position in a RuleBean. It then hands
 * the list to ItemAdapter, which writes the number with a trailing dot and the text into each row.
 * The close icon finishes the activity.
 */
package com.jallerex.plan.v2.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.v2.adapter.CommonAdapter;
import com.jallerex.plan.v2.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShowRuleDialogUI extends Activity {

    @Bind(R.id.item_close)
    ImageView itemClose;
    @Bind(R.id.item_listview)
    ListView itemListview;
    private List<RuleBean> ruleBeans = new ArrayList<>();

    @OnClick({R.id.item_close})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.item_close:
                this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_rule_dialog_ui);
        ButterKnife.bind(this);
        String stringExtra = getIntent().getStringExtra("value");
        // A null or empty extra skips the adapter entirely, leaving the list view empty.
        if (!TextUtils.isEmpty(stringExtra)) {
            // split drops trailing empty strings, so "a\nb\n" yields two rules, while a blank line
            // between rules stays as an empty rule.
            String[] split = stringExtra.split("\n");
            for (int i = 0; i < split.length; i++) {
                // Numbers count from 1: "a\nb" becomes ("1","a") and ("2","b"), shown as "1." a
                // and "2." b.
                ruleBeans.add(new RuleBean(String.valueOf(i + 1), split[i]));
            }
            ItemAdapter itemAdapter = new ItemAdapter(ShowRuleDialogUI.this, ruleBeans, R.layout.item_act_rule_listview);
            itemListview.setAdapter(itemAdapter);
        }
    }

    /**
     * 把规则填充
     */
    public class ItemAdapter extends CommonAdapter<RuleBean> {

        public ItemAdapter(Context context, List<RuleBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, RuleBean o) {
            holder.setText(R.id.item_tv_num, o.getNumber()+".");
            holder.setText(R.id.item_tv_value, o.getContent());
        }
    }

    /**
     * Holds one rule's display number, kept as text, and its line.
     */
    class RuleBean {
        String number;
        String content;

        public RuleBean(String number, String content) {
            this.number = number;
            this.content = content;
        }

        public String getNumber() {
            return number;
        }

        public String getContent() {
            return content;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
