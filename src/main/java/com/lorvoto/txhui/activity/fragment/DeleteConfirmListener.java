package com.lorvoto.txhui.activity.fragment;

import android.content.DialogInterface;
import android.view.View;

import com.lorvoto.txhui.bean.Experiences;

/**
 * The confirmed deletion (request code 4) of a star's post (StarDetailFragment, which then
 * removes its row) or of the child of a form (MeBadyDetailFragment, whose delete button stays
 * disabled until the server answers).
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {

    private StarDetailFragment starFragment;
    private Experiences experience;
    private MeBadyDetailFragment childFragment;
    private View deleteButton;

    DeleteConfirmListener(StarDetailFragment fragment, Experiences experience) {
        this.starFragment = fragment;
        this.experience = experience;
    }

    DeleteConfirmListener(MeBadyDetailFragment fragment, View deleteButton) {
        this.childFragment = fragment;
        this.deleteButton = deleteButton;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (starFragment != null) {
            starFragment.pendingDelete = experience;
            starFragment.loader.addRequestCode(4);
            starFragment.loader.deleteExperience(experience.experienceid);
        } else {
            deleteButton.setClickable(false);
            childFragment.childStarLoader.addRequestCode(4);
            childFragment.childStarLoader.deleteChildStar(childFragment.childStarId);
        }
    }
}
