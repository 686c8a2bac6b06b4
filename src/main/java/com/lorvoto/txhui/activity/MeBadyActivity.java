/*
 * Screen for managing a user's child records. A horizontal list of children sits on top, with one
 * detail form fragment per child below it; the forms are kept in fragmentsByStarId and only hidden
 * or shown when the selection changes. childStars ends with a null entry, for which
 * showStarFragment builds a form around a new, empty ChildStar. Children come from a
 * ChildStarLoader request (code 1) or from an intent extra. A saved child is passed to addStar,
 * and a deletion reported by a form arrives as result code 6. selectStar is the one place that
 * resizes the list, updates the delete button and shows the matching form.
 */
package com.lorvoto.txhui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.activity.fragment.MeBadyDetailFragment;
import com.lorvoto.txhui.adapter.ChildStarAdapter3;
import com.lorvoto.txhui.base.BaseAnalyticFragmentActivity;
import com.lorvoto.txhui.bean.ChildStar;
import com.lorvoto.txhui.request.ChildStarLoader;
import com.quanenix.lib.http.listener.ResponseListener;
import com.quanenix.lib.http.model.Request;
import com.quanenix.lib.http.model.Response;
import com.quanenix.lib.utils.CollectionUtils;
import com.quanenix.lib.utils.ScreenUtils;
import com.quanenix.lib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class MeBadyActivity extends BaseAnalyticFragmentActivity implements ResponseListener {

    ChildStarAdapter3 starAdapter;
    private RecyclerView starList;
    /**
     * Set only by selectStar, and only for entries with a non-empty id, so the delete button acts
     * on saved children alone.
     */
    ChildStar selectedStar;
    private TextView deleteButton;

    private Fragment currentFragment;

    ArrayList<ChildStar> childStars = new ArrayList<ChildStar>();

    /** 孩子ID 对应的Fragment*/
    Map<String,Fragment> fragmentsByStarId = new LinkedHashMap<String, Fragment>();

    /** 所有孩子是否都已保存（没有空ID） */
    boolean allStarsSaved(){
        // A null key, which the LinkedHashMap allows, also counts as unsaved, because
        // TextUtils.isEmpty treats null as empty.
        for(Map.Entry<String,Fragment> entry : fragmentsByStarId.entrySet()){
            if(TextUtils.isEmpty(entry.getKey())){
                return false;
            }
        }
        return true;
    }

    @Override
    public final void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_me_baby);

    }

    @Override
    public final void initViews() {
        deleteButton = (TextView) findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing on the new-child slot, since selectStar leaves selectedStar null
                // there.
                if(selectedStar==null)return;
                //不在列表中则直接remove
                if(!fragmentsByStarId.containsKey(selectedStar.childstarid)){
                    // With no form for this id, the null-keyed form and the null list entry are
                    // dropped, and a fresh null is inserted just before the last entry and
                    // selected. An empty list instead gets a single null at index 0.
                    fragmentsByStarId.remove(null);
                    childStars.remove(null);
                    if(childStars.size()>0){
                        childStars.add(childStars.size()-1,null);
                        selectStar(childStars.size()-2);
                    }else{
                        childStars.add(null);
                       selectStar(0);
                    }
                    selectedStar = null;
                    deleteButton.setVisibility(View.INVISIBLE);
                }else{
                    // A saved child is deleted through its form's own delete, which asks first and
                    // reports the deletion back as event 6.
                    Fragment form = fragmentsByStarId.get(selectedStar.childstarid);
                    ((View.OnClickListener) form).onClick(form.getView().findViewById(R.id.bady_delete));
                }
            }
        });
        deleteButton.setVisibility(View.INVISIBLE);

        starList = (RecyclerView)findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        starList.setLayoutManager(layoutManager);
        starAdapter = new ChildStarAdapter3(this);
        starAdapter.setOnItemSelectedListener(new ChildStarAdapter3.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int itemIdx) {
                selectStar(itemIdx);
            }
        });
        starList.setAdapter(starAdapter);

    }

    @Override
    public final void initData() {

        ChildStarLoader loader = new ChildStarLoader();
        loader.setListener(this);
        loader.setLoadingActivity(this.getClass());

        Bundle bundle = getIntent().getExtras();

        // A list passed in the extras is used as is, and no load is sent.
        if(bundle!=null&&bundle.containsKey("extra:key")){

            childStars = (ArrayList<ChildStar>) bundle.getSerializable("extra:key");

        }else{
            // Code 1 routes the answer to the matching case in onResponse.
            loader.addRequestCode(1);
            loader.loadChildStars();
        }
    }

    final void showStarFragment(ChildStar star){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only the previous form is hidden here; other forms are already added and hidden from
        // earlier calls.
        if(currentFragment!=null)transaction.hide(currentFragment);
        // The null slot gets a blank ChildStar, so the new-child form can be keyed by that star's
        // id.
        if(star==null)star = new ChildStar();
        // Forms are created once per id and then reused, so a form keeps its input when the user
        // moves away and comes back.
        if(!fragmentsByStarId.containsKey(star.childstarid)){
            MeBadyDetailFragment fragment = MeBadyDetailFragment.newInstance(star.childstarid);
            fragmentsByStarId.put(star.childstarid,fragment);
            transaction.add(R.id.container,fragment);
            currentFragment = fragment;
        }else{
            currentFragment = fragmentsByStarId.get(star.childstarid);
        }
        transaction.show(currentFragment);
        transaction.commit();
    }

    private void selectStar(int itemIdx){
        // Item width is the screen width minus twice the header inset. The list width is a quarter
        // of that per entry: a 1000 px container with 3 entries gives 1000 / 4 × 3 = 750 px. The
        // integer division happens before the multiply.
        int containerWidth = (int)Math.floor(ScreenUtils.getInstance(this).getScreenWidth()-(int)(getResources().getDimension(R.dimen.dimen_herader_main_inset)*2));
        starAdapter.setItemWidth(containerWidth);

        ViewGroup.LayoutParams layoutParams = starList.getLayoutParams();
        layoutParams.width = containerWidth / 4 * childStars.size();
        starList.setLayoutParams(layoutParams);
        starList.requestLayout();

        // Only entries with a saved id enable delete; the null slot and unsaved children hide the
        // button.
        if(childStars.get(itemIdx)!=null&&!TextUtils.isEmpty(childStars.get(itemIdx).childstarid)){
            deleteButton.setVisibility(View.VISIBLE);
            selectedStar = childStars.get(itemIdx);
        }else{
            deleteButton.setVisibility(View.INVISIBLE);
            selectedStar = null;
        }

        // Adapter data is refreshed before the form swap and the selection mark, so
        // setSelectedPosition works on the current list.
        starAdapter.setData(childStars);
        showStarFragment(childStars.get(itemIdx));
        starAdapter.setSelectedPosition(itemIdx);
    }


    /** 保存孩子成功后，更新页面*/
    public final void addStar(ChildStar star){
        // Drops the first non-null child with an empty id. The loop breaks right after the remove,
        // so it never iterates over the changed list.
        for(ChildStar s:childStars){
            if(s!=null&&TextUtils.isEmpty(s.childstarid)){
                childStars.remove(s);
                break;
            }
        }
        // The saved star goes just before the trailing null slot; the list must hold at least that
        // slot, or add(size-1) throws.
        childStars.add(childStars.size()-1,star);
        // Removing the null key makes the next visit to the new-child slot build a fresh, empty
        // form.
        fragmentsByStarId.remove(null);
        // Index size-2 is the star just inserted, with the null slot after it.
        selectStar(childStars.size()-2);
        // Showing the star by its own id creates and adds its form if none exists under that id
        // yet.
        showStarFragment(star);
    }

    public static void start(Activity activity){
        Intent i = new Intent(activity,ReleaseActivity.class);
        Bundle extras = new Bundle();
        i.putExtras(extras);

        // Starts MeBadyActivity without extras, so initData loads the list from the server.
        Intent intent = new Intent(activity,MeBadyActivity.class);

        activity.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onResult(int requestCode, Bundle data) {
        super.onResult(requestCode, data);
        switch (requestCode){
            case 6:
                // The form's result carries the deleted child's id under "data"; data must not be
                // null.
                String deleted = data.getString("data");
                if(!TextUtils.isEmpty(deleted)&&!CollectionUtils.isEmpty(childStars)){
                    int index = -1;
                    for(int i = 0 ; i < childStars.size();i++){
                        if(childStars.get(i)!=null&&deleted.equals(childStars.get(i).childstarid)){
                            index = i;
                            break;
                        }
                    }
                    // Only a matching entry is removed. Then the first entry, which may be the
                    // null slot, is shown and selected.
                    if(index != -1) childStars.remove(index);

                    showStarFragment(childStars.get(0));
                    selectStar(0);
                }
        }
    }

    @Override
    public final void onResponse(Request request, Response response) {
        // Reads request.requestCode, so this method needs a real request object.
        switch (request.requestCode){
            case 1:
                if (response.isFailed()) {
                    ToastUtils.show(this, response.message);
                } else if (response.isSuccess()){
                    if(response.data instanceof ChildStar[]){
                        ChildStar[] array = (ChildStar[]) response.data;
                        childStars.clear();
                        childStars.addAll(Arrays.asList(array));
                    }
                }

                // The null slot is appended after every load, failed or not, before the first
                // entry is selected.
                childStars.add(null);
                selectStar(0);

                break;
        }
    }
}
