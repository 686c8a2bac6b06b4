package com.lorvoto.txhui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.bean.DetailImage;
import com.lorvoto.txhui.bean.Experiences;
import com.lorvoto.txhui.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * A child star's posts (growth experiences, works) on the star's detail page: the star's portrait
 * and name, the time, label, text and up to three pictures, and the share, comment, like (count,
 * marked once liked) and delete (only where the star may be edited) buttons. Each button carries
 * its post as tag and goes to the click listener, which tells them apart by their ids
 * (experience_share, experience_comment, experience_like, experience_delete, pinned in
 * public.xml). setData numbers the posts by their row (Experiences.index), which the screen uses
 * to update or remove one.
 */
public class ExperienceAdapter extends ListRowAdapter<Experiences> {
    private static final int[] IMAGE_IDS = {R.id.experience_image_1, R.id.experience_image_2, R.id.experience_image_3};

    private View.OnClickListener clickListener;
    private boolean deletable;
    private String displayName;
    private String portrait;

    public ExperienceAdapter(Context context) {
        super(context, R.layout.item_experience);
    }

    @Override
    public void setData(List<Experiences> items) {
        super.setData(items);
        for (int i = 0; i < this.items.size(); i++) {
            this.items.get(i).index = i;
        }
    }

    /**
     * Gets the taps on the rows' buttons; the tapped view's tag is its post.
     */
    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        notifyDataSetChanged();
    }

    /**
     * Shows the delete buttons (the star is the user's own).
     */
    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
        notifyDataSetChanged();
    }

    /**
     * The star's name each post shows.
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
        notifyDataSetChanged();
    }

    /**
     * The star's portrait (its URL) each post shows.
     */
    public void setHelper(String portrait) {
        this.portrait = portrait;
        notifyDataSetChanged();
    }

    @Override
    protected void bindRow(View row, Experiences item, int position) {
        ImageLoader.getInstance().displayImage(portrait, (ImageView) row.findViewById(R.id.experience_portrait),
                ImageOptions.getAvatarOptions());
        ((TextView) row.findViewById(R.id.experience_name)).setText(displayName);
        ((TextView) row.findViewById(R.id.experience_time)).setText(item.time);
        TextView label = (TextView) row.findViewById(R.id.experience_label);
        label.setText(item.label);
        label.setVisibility(TextUtils.isEmpty(item.label) ? View.GONE : View.VISIBLE);
        ((TextView) row.findViewById(R.id.experience_memo)).setText(item.memo);
        for (int i = 0; i < IMAGE_IDS.length; i++) {
            ImageView image = (ImageView) row.findViewById(IMAGE_IDS[i]);
            if (item.images != null && i < item.images.size()) {
                DetailImage picture = item.images.get(i);
                image.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(
                        TextUtils.isEmpty(picture.thumbnailpath) ? picture.path : picture.thumbnailpath, image,
                        ImageOptions.getDefault());
            } else {
                ImageLoader.getInstance().cancelDisplayTask(image);
                image.setVisibility(View.GONE);
            }
        }
        TextView comment = (TextView) row.findViewById(R.id.experience_comment);
        comment.setText(context.getString(R.string.adp3_comment_count, item.commentnum));
        TextView like = (TextView) row.findViewById(R.id.experience_like);
        like.setText(String.valueOf(item.goodnum));
        like.setCompoundDrawablesWithIntrinsicBounds(item.good == 1 ? R.mipmap.ic_like_select : R.mipmap.ic_like_nor, 0, 0, 0);
        View delete = row.findViewById(R.id.experience_delete);
        delete.setVisibility(deletable ? View.VISIBLE : View.GONE);
        for (View button : new View[]{row.findViewById(R.id.experience_share), comment, like, delete}) {
            button.setTag(item);
            button.setOnClickListener(clickListener);
        }
    }
}
