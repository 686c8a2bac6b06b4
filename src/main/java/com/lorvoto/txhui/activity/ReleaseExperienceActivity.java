package com.lorvoto.txhui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.adapter.ImageGridAdapter;
import com.lorvoto.txhui.request.ChildStarLoader;
import com.lorvoto.txhui.request.FileUploader;
import com.lorvoto.txhui.base.BaseAnalyticActivity;
import com.lorvoto.txhui.bean.FileUploadResponse;
import com.lorvoto.txhui.bean.UploadList;
import com.lorvoto.txhui.widget.GridViewEx;
import com.quanenix.lib.http.listener.ResponseListener;
import com.quanenix.lib.http.model.Request;
import com.quanenix.lib.http.model.Response;
import com.quanenix.lib.utils.CollectionUtils;
import com.quanenix.lib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ReleaseExperienceActivity extends BaseAnalyticActivity implements View.OnClickListener, ResponseListener {
    private FileUploader uploadRequest;
    private ChildStarLoader submitRequest;
    private Button submitButton;

    @Override
    public final void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_child_star_update);

    }

    @Override
    public final void initViews() {
        submitButton = (Button) findViewById(R.id.top_right_button);
        submitButton.setOnClickListener(this);
        // Must be found here because initData sets its text.
        titleView = (TextView) findViewById(R.id.title_text_right);
        titleEdit = (EditText) findViewById(R.id.star_title_edit);
        contentEdit = (EditText) findViewById(R.id.info_edit);

        GridViewEx gridView = (GridViewEx) findViewById(R.id.image_grid);
        gridView.setOnItemClickListener(new ExperienceImageClickListener(this));
        // The null entry is the grid's add-image slot and always stays last; picked images go in
        // front of it.
        imagePaths.add(null);
        adapter = new ImageGridAdapter(this);
        adapter.setOnRemoveClickListener(this);
        gridView.setAdapter(adapter);
    }

    ImageGridAdapter adapter;
    List<String> imagePaths = new ArrayList<>();
    private EditText titleEdit;
    private EditText contentEdit;
    /**
     * Raw picked paths in pick order, which is also the upload order.
     */
    private List<String> selectedImages = new ArrayList<>();

    @Override
    public final void initData() {
        adapter.setData(imagePaths);
        selectedImages.clear();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("extra:id")) {
                // starId stays null when the intent lacks "extra:id".
                starId = extras.getString("extra:id");
            }
        }
        uploadRequest = new FileUploader();
        uploadRequest.setListener(this);
        uploadRequest.setLoadingActivity(getClass());

        submitRequest = new ChildStarLoader();
        submitRequest.setListener(this);
        submitRequest.setLoadingActivity(getClass());
        // The layout is shared with the dynamic-post screen, so the heading is replaced here to
        // mark this screen as an experience share.
        titleView.setText(R.string.growth_experience_share);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Handles only request code 1; each result appends one image to both lists.
                case 1:
                    String path = data.getStringExtra("data");
                    selectedImages.add(path);
                    imagePaths.add(0, "file://" + path);
                    adapter.setData(imagePaths);
                    // Reaching nine images hides the add slot; a removal re-enables it.
                    if (selectedImages.size() == 9) {
                        adapter.setAddEnabled(false);
                    }
                    break;
            }
        }

    }

    @Override
    public final void onResponse(Request request, Response response) {
        // Every reply makes the submit button clickable again.
        submitButton.setClickable(true);
        if (response.isFailure()) {
            ToastUtils.showMessage(this, response.message);
        } else if (response.isSuccess()) {
            switch (request.requestCode) {
                case REQ_UPLOAD_FILE:
                    if (response.data instanceof UploadList) {
                        List<String> uploaded = new ArrayList<>();
                        UploadList list = (UploadList) response.data;
                        // A missing or empty item list ends here without publishing or showing
                        // anything.
                        if (!CollectionUtils.isEmpty(list.items)) {
                            for (FileUploadResponse item : list.items) {
                                // One failed item aborts the whole post: its message is shown and
                                // the method returns before publish, even when other files
                                // uploaded.
                                if ("success".equals(item.state)) {
                                    uploaded.add(item.httppath);
                                } else {
                                    ToastUtils.showMessage(this, item.msg);
                                    return;
                                }
                            }
                            List<String> imgs = uploaded;
                            String title = titleEdit.getText().toString().trim();
                            String content = contentEdit.getText().toString().trim();
                            submitRequest.addRequestCode(REQ_SUBMIT_UPDATE);
                            // 0: growth experience
                            submitRequest.publish(0, starId, title, content, imgs);
                        }
                    }
                    break;
                case REQ_SUBMIT_UPDATE:
                    // Opens the detail screen of the star the experience was published to, then
                    // closes this screen.
                    StarDetailActivity.startWithAnnounceId(this, starId);
                    ToastUtils.show(this, R.string.release_success);
                    finish();
                    break;
            }
        }

    }

    private static final int REQ_UPLOAD_FILE = 1;
    private static final int REQ_SUBMIT_UPDATE = 2;
    private TextView titleView;
    private String starId;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_right_button:
                // An upload needs at least one selected image; the title and text are not checked.
                if (CollectionUtils.isEmpty(selectedImages)) {
                    ToastUtils.show(this, R.string.select_image);
                } else {
                    String[] files = new String[selectedImages.size()];
                    int size = selectedImages.size();
                    for (int i = 0; i < size; i++) {
                        files[i] = selectedImages.get(i);
                    }
                    uploadRequest.addRequestCode(REQ_UPLOAD_FILE);
                    uploadRequest.upload(files);
                }
                break;
            case R.id.remove_image_button:
                int position = (Integer) view.getTag();
                // Example: selectedImages [a, b] and grid [b, a, null]; removing grid position 1,
                // which is a, drops selected index 2 - 1 - 1 = 0, which is also a.
                selectedImages.remove(selectedImages.size() - 1 - position); // the grid shows the newest first
                imagePaths.remove(position);
                adapter.setData(imagePaths);
                // After any removal fewer than nine images remain, so adding is allowed again.
                adapter.setAddEnabled(true);
                break;
        }
    }

}
