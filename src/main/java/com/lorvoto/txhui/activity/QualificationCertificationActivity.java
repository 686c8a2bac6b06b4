/*
 * Lets the user pick a photo, uploads it with FileUploader and then submits the resulting path for
 * review through ApiRequest. Both requests report to onResponse, which tells them apart by request
 * code 1 for the upload and 2 for the submission. A successful submission marks the app's cached
 * user as verify 1, sends navigator event 3 and closes the screen. At start, a cached verify of 1
 * or 2 hides the pick and submit controls and shows a status text instead.
 */
package com.lorvoto.txhui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.app.App;
import com.lorvoto.txhui.base.BaseAnalyticActivity;
import com.lorvoto.txhui.bean.FileUploadResponse;
import com.lorvoto.txhui.bean.UploadList;
import com.lorvoto.txhui.bean.User;
import com.lorvoto.txhui.request.ApiRequest;
import com.lorvoto.txhui.request.FileUploader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quanenix.lib.activity.ActivityNavigator;
import com.quanenix.lib.http.listener.ResponseListener;
import com.quanenix.lib.http.model.Request;
import com.quanenix.lib.http.model.Response;
import com.quanenix.lib.utils.CollectionUtils;
import com.quanenix.lib.utils.FileUtils;
import com.quanenix.lib.utils.ToastUtils;

public class QualificationCertificationActivity extends BaseAnalyticActivity implements View.OnClickListener ,ResponseListener{
    private TextView statusText;
    private ImageView photoView;
    /**
     * Set only from the photo picker result; submit does nothing while it is empty.
     */
    private String photoPath;
    private FileUploader fileUploader;
    private ApiRequest apiRequest;
    @Override
    public final void initContentView(Bundle inst) {
        setContentView(R.layout.activity_qualification_certification);
    }

    @Override
    public final void initViews() {
        findViewById(R.id.certification_pick).setOnClickListener(this);
        findViewById(R.id.action_submit).setOnClickListener(this);
        statusText=(TextView)findViewById(R.id.textView_status);
        photoView=(ImageView)findViewById(R.id.imageView_certification);
    }
    @Override
    public final void initData() {
        fileUploader=new FileUploader();
        fileUploader.setListener(this);
        fileUploader.setLoadingActivity(getClass());
        apiRequest=new ApiRequest();
        apiRequest.setListener(this);
        apiRequest.setLoadingActivity(getClass());

        User user=App.getInstance().getUser();
        if(null!=user){
            // Only verify values 1 and 2 lock the form; any other value, or no cached user, leaves
            // picking and submitting available.
            switch (user.verify) {
                // waiting for review
                case 1:
                    findViewById(R.id.action_submit).setVisibility(View.GONE);
                    findViewById(R.id.certification_pick).setVisibility(View.GONE);
                    statusText.setText("等待审核");
                    break;
                // verified
                case 2:
                    findViewById(R.id.action_submit).setVisibility(View.GONE);
                    findViewById(R.id.certification_pick).setVisibility(View.GONE);
                    statusText.setText("已认证");
                    break;
            }
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.certification_pick:
                // Request code 1 here is the one onActivityResult checks for.
                ChoosePhotoActivity.startForResult(this,1,false);
                break;
            case R.id.action_submit:
                // The upload uses code 1, which makes onResponse continue with the review
                // submission.
                if(!TextUtils.isEmpty(photoPath)){
                    fileUploader.addRequestCode(1);
                    fileUploader.upload(photoPath);
                }
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves any earlier photoPath and preview as they were.
        if(resultCode==RESULT_OK){
            switch (requestCode) {
                case 1:
                    // photoPath holds the local path; the remote one from a successful upload is
                    // kept separately.
                    photoPath=data.getStringExtra("data");
                    // The file scheme prefix lets ImageLoader load the local file as a URI.
                    ImageLoader.getInstance().displayImage("file://"+photoPath,photoView);
                    break;
            }
        }
    }

    @Override
    public final void onResponse(Request req, Response resp) {
        // The failure toast and the success branch are separate checks; a failed response does
        // nothing more.
        if(resp.isFailed()){
            ToastUtils.show(this,resp.message);
        }
        if(resp.isSuccess()){
            switch (req.requestCode) {
                // photo uploaded: submit its remote path for review
                case 1:
                    if (resp.data instanceof UploadList) {
                        UploadList  obj = (UploadList) resp.data;
                        // Starts as the local path and is replaced by the httppath of the uploaded
                        // item whose oldfilename equals FileUtils.getFileName(photoPath); if no
                        // item matches, the local path is submitted.
                        String remotePath = photoPath;
                        // An empty item list falls through to the outer break, so nothing is
                        // submitted and no message appears.
                        if (!CollectionUtils.isEmpty(obj.items)) {
                            for (FileUploadResponse item : obj.items) {
                                // Any item whose state is not "success" shows its msg and returns
                                // before the review request is sent.
                                if (!"success".equals(item.state)) {
                                    ToastUtils.show(this, item.msg);
                                    return;
                                } else {
                                    if (!TextUtils.isEmpty(photoPath) && item.oldfilename.equals(FileUtils.getFileName(photoPath))) {
                                        remotePath = item.httppath;
                                    }
                                }
                            }
                            // Submission happens only after every item has been checked.
                            apiRequest.addRequestCode(2);
                            apiRequest.submitVerify(remotePath);
                            break;
                        }
                    }
                    break;
                // review request submitted
                case 2:
                    // The cached user is updated to verify 1 so that reopening this screen shows
                    // the waiting state and hides the controls.
                    User user =App.getInstance().getUser();
                    user.verify=1;
                    App.getInstance().setUser(user);
                    // Event 3 is sent through ActivityNavigator before the toast and finish.
                    ActivityNavigator.sendEvent(this, 3, null);
                    ToastUtils.show(this,"提交成功,请等待审核");
                    finish();
                    break;
            }
        }
    }
}
