/*
 * Lists Experiences in one tab of a sticky-header scroll screen hosted by StarDetailActivity.
 * bindViews reads the tab type and target id from the arguments; when the host is a
 * StarDetailActivity, it takes that activity's first or second experience list as the first page,
 * along with the portrait, display name and delete flag. Later pages come from ChildStarLoader
 * under request code 1, likes are sent with code 3 and comments with code 2, and onResponse
 * switches on these codes, plus 4 for deletes. Likes and comments update the affected row in place
 * through its stored index.
 */
package com.lorvoto.txhui.activity.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.activity.CommentListActivity;
import com.lorvoto.txhui.activity.ShareActivity;
import com.lorvoto.txhui.activity.StarDetailActivity;
import com.lorvoto.txhui.adapter.ExperienceAdapter;
import com.lorvoto.txhui.bean.Experiences;
import com.lorvoto.txhui.dialog.BaseEnterDialog;
import com.lorvoto.txhui.dialog.CommentDialog;
import com.lorvoto.txhui.dialog.DialogListener;
import com.lorvoto.txhui.request.ChildStarLoader;
import com.lorvoto.txhui.widget.scrollable.StickHeaderListFragment;
import com.quanenix.lib.http.listener.ResponseListener;
import com.quanenix.lib.http.model.Request;
import com.quanenix.lib.http.model.Response;
import com.quanenix.lib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StarDetailFragment extends StickHeaderListFragment 
	implements View.OnClickListener, DialogListener,ResponseListener{

    /**
     * Id of the star whose experiences are listed, passed to every later page load.
     */
    private String targetId;
    private int type;
    private ExperienceAdapter adapter;
    /**
     * Rows shown by the adapter; entries are replaced or removed by each item's index field, so
     * that index has to match its list position.
     */
    private List<Experiences> items = new ArrayList<Experiences>();
    /**
     * Page of the last load-more request; it is advanced before sending and stepped back when that
     * request fails.
     */
    private int page = 1;
    ChildStarLoader loader;
    private CommentDialog commentDialog;
    @SuppressWarnings("unused")
	private Experiences selectedExperience;
    /**
     * Row whose removal onResponse applies when a code 4 response succeeds.
     */
    Experiences pendingDelete;
    
    /**
     * 0 or 1, copied from the tab type in bindViews and sent with every load-more request.
     */
    private int listType = 0;

    /**
     * The title is set on the fragment directly; type and id travel in the arguments and are read
     * back in bindViews.
     */
    public static StarDetailFragment newInstance(int type, String title, String id) {
        StarDetailFragment fragment = new StarDetailFragment();
        fragment.setTitle(title);
        Bundle bundle = new Bundle();
        bundle.putInt("extra:type", type);
        bundle.putString("extra:id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        if (isAdded()){
            switch (view.getId()){
            default:
                break;
            // Each button's tag is expected to hold the Experiences of its row.
            case R.id.experience_share:{
                Experiences item =(Experiences)view.getTag();
                ShareActivity.start(getActivity(), item);
                break;
                }
            case R.id.experience_like:{
                Experiences item =(Experiences)view.getTag();
                // The like request is always sent, but the local count goes up only if the item
                // was not yet liked: good 0 and goodnum 4 become good 1 and goodnum 5.
                loader.addRequestCode(3);
                loader.like(item.experienceid);
                if (item.good != 1){
                    item.good = 1;
                    item.goodnum ++;
                    items.set(item.index, item);
                    adapter.setData(items);
                }
                break;
            }
            case R.id.experience_comment:{
                Experiences item =(Experiences)view.getTag();
                CommentListActivity.start(getActivity(), item.experienceid,0);
                break;
            }
            // Deletion waits for the confirm button, whose listener receives this fragment and the
            // item.
            case R.id.experience_delete:{
                Experiences item =(Experiences)view.getTag();
                new AlertDialog.Builder(getActivity())
                    .setMessage("是否删除此条数据?")
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.confirm, new DeleteConfirmListener(this, item)).show();
                break;
            }
            }
        }
    }

    @Override
    public final void onConfirm(BaseEnterDialog dialog, String content){
      // Only the comment dialog is handled; empty content shows a toast and leaves the dialog
      // open.
      if(isAdded() && dialog == commentDialog){
        if(TextUtils.isEmpty(content)){
            ToastUtils.show(getActivity(), R.string.please_input_comment);
        } else {
        	 if(selectedExperience != null){
        		 	 loader.addRequestCode(2);
                   loader.comment(selectedExperience.experienceid,content);
             }
            dialog.dismiss();
        }
      }
    }

    @Override
    public final void onResponse(Request request, Response response) {
      if(isAdded()){
          if(response.isFailed()){
              // A failed load-more stops the loading footer and steps the page back, so the next
              // attempt asks for the same page.
              if(request.requestCode == 1){
                  completeLoadMore();
                  page--;
              }
              ToastUtils.show(getActivity(), response.message);
          }
          if(response.isSuccess()){
              Experiences[] experiences;
              switch (request.requestCode){
              // Success codes without a case, such as the like code 3, return with no screen
              // change.
              default:
                  return;
              case 1:
                  completeLoadMore();
                  if(response.data instanceof Experiences[]){
                      experiences = (Experiences[])response.data;
                      // A page of 5 or more rows keeps load-more enabled; a shorter page, for
                      // example 3 rows, is taken as the last one and disables it.
                      boolean isFull = experiences.length >= 5 ? true:false;
                      setLoadMoreEnabled(isFull);
                      items.addAll(Arrays.asList(experiences));
                      adapter.setData(items);
                  }
                  break;
              case 2:
                  // A successful comment marks the row liked and adds one to its comment count.
                  if (selectedExperience != null){
                      selectedExperience.good = 1;
                      selectedExperience.commentnum ++;
                      items.set(selectedExperience.index, selectedExperience);
                      adapter.setData(items);
                  }
                  ToastUtils.show(getActivity(), R.string.comment_success);
                  break;
              case 4:
                  ToastUtils.show(getActivity(), "删除成功");
                  // The row is removed by its stored index rather than by object identity.
                  items.remove(pendingDelete.index);
                  adapter.setData(items);
                  break;
              }
          }
      }
    }

    @Override
    public final void bindViews(){
        adapter = new ExperienceAdapter(getActivity());
        adapter.setClickListener(this);
        ((ListView)getScrollableView()).setAdapter(adapter);
        ((ListView)getScrollableView()).setOnItemClickListener(new ExperienceItemClickListener(this));
        // Load-more starts enabled and is switched off by the first page shorter than 5.
        setLoadMoreEnabled(true);
        Bundle bundle = getArguments();
        type = bundle.getInt("extra:type");
        targetId = bundle.getString("extra:id");
        FragmentActivity activity = getActivity();
        // The loader and the first page are set up only when the host is a StarDetailActivity.
        if (activity instanceof StarDetailActivity) {
            StarDetailActivity starActivity = (StarDetailActivity) activity;
            loader = new ChildStarLoader();
            loader.setListener(this);
            loader.setLoadingActivity(getActivity().getClass());
              
            adapter.setHelper(starActivity.getPortrait());
            adapter.setDisplayName(starActivity.getDisplayName());
            adapter.setDeletable(starActivity.isViewDelete());

            // Clearing before adding keeps a second bind from doubling the rows.
            items.clear();
            switch (type){
            // Types other than 0 and 1 leave the list empty and listType at 0.
            default:
                break;
            case 0:
                items.addAll(starActivity.getFirstExperiences());
                listType = 0;
              break;
            case 1:
                items.addAll(starActivity.getSecondExperiences());
                listType = 1;
                break;
            }
              adapter.setData(items);
        }
    }

    @Override
    protected final void onLoadMore(ListView listView) {
        super.onLoadMore(listView);
        // Page is advanced before the request is sent, and the failure branch of onResponse undoes
        // it.
        page++;
        loader.addRequestCode(1);
        loader.loadExperiences(page ,listType,targetId);
    }
}
