/*
 * Membership purchase screen. It shows a list of member plans loaded by MemberListRequest, a
 * header with the user's membership date, single selection by tap, and a pay button that sends the
 * selected plan to ChoosePayActivity. The adapter is given the same members list, so its selected
 * position is also an index into members.
 */
package com.lorvoto.txhui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.adapter.MemberListAdapter;
import com.lorvoto.txhui.app.App;
import com.lorvoto.txhui.request.MemberListRequest;
import com.lorvoto.txhui.base.BaseAnalyticActivity;
import com.lorvoto.txhui.bean.Member;
import com.lorvoto.txhui.bean.User;
import com.quanenix.lib.http.listener.ResponseListener;
import com.quanenix.lib.http.model.Request;
import com.quanenix.lib.http.model.Response;
import com.quanenix.lib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MemberActivity extends BaseAnalyticActivity implements View.OnClickListener, ResponseListener{

    MemberListAdapter memberAdapter;
    TextView countView;
    private List<Member> members = new ArrayList<Member>();

    @Override
    public final void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_member);
    }

    @Override
    public final void initViews() {
        countView = (TextView)findViewById(R.id.member_number);
        memberAdapter = new MemberListAdapter(getApplicationContext());
        ListView listView = (ListView)findViewById(R.id.list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is the header view added below, so taps on it are ignored and plan
                // positions shift down by one: list position 2 selects members index 1.
                if(position == 0)return;

                memberAdapter.setSelectedPosition(position - 1);
                memberAdapter.notifyDataSetChanged();
            }
        });
        View header = getLayoutInflater().inflate(R.layout.view_member_list_header,null);
        TextView textView = (TextView) header.findViewById(R.id.tv_user_member_date);
        User user = App.getInstance().getUser();
        // Falls back to the generic membership text when there is no user or no membership time;
        // otherwise the time fills the date format string.
        if(user==null|| TextUtils.isEmpty(user.membertime)){
            textView.setText(R.string.membership_info);
        }else{
            textView.setText(String.format(getString(R.string.membership_date),user.membertime));
        }

        listView.addHeaderView(header);

        findViewById(R.id.btnPay).setOnClickListener(this);

        listView.setAdapter(memberAdapter);
    }

    @Override
    public final void initData() {
        countView.setText("0");

        MemberListRequest request = new MemberListRequest();
        request.setListener(this);

        request.send();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnPay:
                // Nothing happens until a plan is selected, since a negative position means no
                // selection. Request code 1 is passed along with the chosen plan.
                if(memberAdapter!=null&&memberAdapter.getSelectedPosition()>=0) {
                    ChoosePayActivity.launchForResult(this, 1, members.get(memberAdapter.getSelectedPosition()));
                }
                break;
        }
    }

    @Override
    public final void onResponse(Request request, Response response) {
        if (response.isFailed()) {
            ToastUtils.show(this, response.message);
        } else if (response.isSuccess()){
            if(response.data instanceof Member[]){
                Member[] members = (Member[]) response.data;
                // The loaded array replaces the whole list. A success whose data is not a Member
                // array leaves the list as it was.
                this.members.clear();
                this.members.addAll(Arrays.asList(members));
                memberAdapter.setData(this.members);
            }
        }
    }
}
