/*
 * Takes the tapped row's item. If the fragment is attached and the item is a post with images, it
 * launches GalleryActivity at index 0 with the post's image list.
 */
package com.lorvoto.txhui.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.lorvoto.txhui.activity.GalleryActivity;
import com.lorvoto.txhui.bean.Experiences;
import com.quanenix.lib.utils.CollectionUtils;

/**
 * A tap on a star's post opens its pictures in the gallery, from the first.
 */
class ExperienceItemClickListener implements AdapterView.OnItemClickListener {

    private final StarDetailFragment fragment;

    ExperienceItemClickListener(StarDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Posts whose image list CollectionUtils.isEmpty reports as empty are skipped, so the
        // gallery never opens with nothing at index 0.
        if (fragment.isAdded() && item instanceof Experiences && !CollectionUtils.isEmpty(((Experiences) item).images)) {
            GalleryActivity.launch(fragment.getActivity(), 0, ((Experiences) item).images);
        }
    }
}
