/*
 * Edits a list of NoticeRule roles and hands it back to the caller as a RESULT_OK extra under
 * "extra:key". The starting list arrives under the same key. Before each add or submit, the
 * adapter's current list is copied into rules. A new role can be added, or the list returned, only
 * when the last role is complete: name set, count non-zero, pay set, minimum age 1 to 18, and
 * maximum age from the minimum up to 18.
 */
package com.lorvoto.txhui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.adapter.RuleAdapter;
import com.lorvoto.txhui.base.BaseAnalyticActivity;
import com.lorvoto.txhui.bean.NoticeRule;
import com.lorvoto.txhui.widget.slideexpandable.ActionSlideExpandableListView;
import com.quanenix.lib.utils.CollectionUtils;
import com.quanenix.lib.utils.ToastUtils;

import java.util.ArrayList;

/**
 * <p>描述：角色信息编辑</p>
 */
public class RuleEditActivity extends BaseAnalyticActivity implements View.OnClickListener{

    RuleAdapter ruleAdapter;
    /**
     * Working list that is returned to the caller; it is refreshed from the adapter's list
     * whenever add or submit is tapped.
     */
    ArrayList<NoticeRule> rules = new ArrayList<>();

    @Override
    public final void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rule_edit);
    }

    @Override
    public final void initViews() {
        ActionSlideExpandableListView listView = (ActionSlideExpandableListView)findViewById(R.id.ListViewAdd);
        ruleAdapter = new RuleAdapter(this);
        ruleAdapter.setListener(new RuleChangeListener(this));
        listView.setAdapter(ruleAdapter);
        View head = LayoutInflater.from(this).inflate(R.layout.widget_add_item,null);
        head.findViewById(R.id.addbtn).setOnClickListener(this);
        // The add button sits in a list header, so it scrolls together with the roles.
        listView.addHeaderView(head);           // 增加角色按钮

        findViewById(R.id.submit).setOnClickListener(this);     //提交按钮
    }

    @Override
    public final void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without the extra, the list starts empty.
        if (bundle == null || !bundle.containsKey("extra:key")) {
        } else {
            rules.clear();
            ArrayList<NoticeRule> temp = (ArrayList<NoticeRule>)bundle.getSerializable("extra:key");
            rules.addAll(temp);
        }

        ruleAdapter.setRules(rules);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.addbtn:
                /**增加角色时，判断已存在的角色时候完整，如果不完整，则不能增加*/
                if (!CollectionUtils.isEmpty(ruleAdapter.getRules())){
                    rules.clear();
                    rules.addAll(ruleAdapter.getRules());
                }
                if (rules.size()==0){
                    NoticeRule rule = new NoticeRule();
                    // New titles are numbered by position: with two existing roles, the new one
                    // gets "3". It also starts expanded.
                    rule.title = String.format(getString(R.string.notice_announce_title), String.valueOf(rules.size() + 1));
                    rule.isExpansion = true;
                    rules.add(rule);
                    ruleAdapter.setRules(rules);
                }else{
                    // Only the last role is checked; the first failing rule shows a toast and
                    // stops the add.
                    NoticeRule rule1 = rules.get(rules.size()-1);
                    if (TextUtils.isEmpty(rule1.name)){
                        ToastUtils.show(this,"请输入角色姓名");
                        return;
                    }else  if (rule1.num==0){
                        ToastUtils.show(this,"请输入角色数量");
                        return;
                    }else if (TextUtils.isEmpty(rule1.paymoney)){
                        ToastUtils.show(this,"请输入总片酬");
                        return;
                    }
                    else if (rule1.minage <=0 || rule1.minage>18){
                        ToastUtils.show(this,"最小年龄必须大于1岁,小于18岁");
                        return;
                    }
                    else if (rule1.maxage >  18 || rule1.maxage < rule1.minage ){
                        ToastUtils.show(this,"最大年龄必须小于18岁");
                        return;
                    }else{
                        NoticeRule rule2 = new NoticeRule();
                        rule2.title = String.format(getString(R.string.notice_announce_title), String.valueOf(rules.size() + 1));
                        rule2.isExpansion = true;
                        rules.add(rule2);
                        ruleAdapter.setRules(rules);
                    }
                }

                break;
            case R.id.submit:
                if (!CollectionUtils.isEmpty(ruleAdapter.getRules())){
                    rules.clear();
                    rules.addAll(ruleAdapter.getRules());
                }
                // An empty list skips the checks and is returned as it is.
                if (rules.size()!=0){
                    NoticeRule rule1 = rules.get(rules.size()-1);
                    if (TextUtils.isEmpty(rule1.name)){
                        ToastUtils.show(this,"请输入角色姓名");
                        return;
                    }else  if (rule1.num==0){
                        ToastUtils.show(this,"请输入角色数量");
                        return;
                    }else if (TextUtils.isEmpty(rule1.paymoney)){
                        ToastUtils.show(this,"请输入总片酬");
                        return;
                    }else if (rule1.minage <=0 || rule1.minage>18){
                        ToastUtils.show(this,"最小年龄必须大于1岁,小于18岁");
                        return;
                    }else if (rule1.maxage >  18 || rule1.maxage < rule1.minage ){
                        ToastUtils.show(this,"最大年龄必须小于18岁");
                        return;
                    }
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The whole list goes back under "extra:key", the key ReleaseSeniorNoticeActivity
                // reads when it handles request code 3.
                bundle.putSerializable("extra:key", rules);
                intent.putExtras(bundle);
                this.setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
