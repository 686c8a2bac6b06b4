package com.lorvoto.txhui.activity.fragment;

import android.app.Activity;

import com.lorvoto.txhui.activity.HomeAdvertActivity;
import com.lorvoto.txhui.activity.TopicDetailActivity;
import com.lorvoto.txhui.activity.WebActivity;
import com.lorvoto.txhui.bean.Banner;
import com.lorvoto.txhui.widget.MainBannerView;

/**
 * A tap on an ad of HomeNoticeFragment's banner opens what the ad points to, by its type as the
 * advert screen's button does: 0 the notice it names, 1 its web page; an ad without a target
 * (type 2) is shown on the advert screen, with its text.
 */
class HomeBannerClickListener implements MainBannerView.OnBannerClickListener {

    private final HomeNoticeFragment fragment;

    HomeBannerClickListener(HomeNoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBannerClick(Banner banner) {
        if (!fragment.isAdded() || banner == null) {
            return;
        }
        Activity activity = fragment.getActivity();
        switch (banner.type) {
            case 0:
                TopicDetailActivity.start(activity, banner);
                break;
            case 1:
                WebActivity.start(activity, banner);
                break;
            case 2:
                HomeAdvertActivity.launch(activity, banner);
                break;
        }
    }
}
