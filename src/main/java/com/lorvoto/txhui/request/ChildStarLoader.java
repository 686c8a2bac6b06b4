package com.lorvoto.txhui.request;

import com.lorvoto.txhui.bean.ChildStar;
import com.lorvoto.txhui.bean.ChildStarDetail;
import com.lorvoto.txhui.bean.ChildStarDetailContent;
import com.lorvoto.txhui.bean.Experiences;
import com.lorvoto.txhui.biz.BaseBiz;

import java.util.List;
import java.util.Map;

/**
 * The child-star requests (module childStar): the user's children, a child's detail, saving and
 * editing a child, search, experiences with likes and comments, and posts.
 */
public class ChildStarLoader extends BaseBiz {

    /** The children of the user logged in. */
    public void loadChildStars() {
        post("childStar", "loadChildStars", ChildStar[].class);
    }

    public void loadDetail(String childStarId) {
        post("childStar", "loadDetail", ChildStarDetail.class, "childstarid", childStarId);
    }

    /** Adds a child (empty id) or saves one; answers the child's id. */
    public void save(String childStarId, String name, String portrait, String stageName, String cover, int sex,
            String birthday, String height, String weight, int money, String acqierement, String train,
            String province, String city) {
        post("childStar", "save", String.class, "childstarid", childStarId, "name", name, "portrait", portrait,
                "stagename", stageName, "cover", cover, "sex", sex, "birthday", birthday, "height", height,
                "weight", weight, "money", money, "acqierement", acqierement, "train", train,
                "province", province, "city", city);
    }

    /** Changes a child's profile, which then goes to review. */
    public void updateChildStar(String childStarId, String name, String portrait, String stageName, String cover,
            int sex, String birthday, String height, String weight, int money, String acqierement, String train,
            String province, String city) {
        post("childStar", "updateChildStar", null, "childstarid", childStarId, "name", name,
                "portrait", portrait, "stagename", stageName, "cover", cover, "sex", sex, "birthday", birthday,
                "height", height, "weight", weight, "money", money, "acqierement", acqierement, "train", train,
                "province", province, "city", city);
    }

    /** A page of the child stars of one tab of the child-star screen (type 0, 1 or 2). */
    public void loadStars(int page, int type) {
        post("childStar", "loadStars", ChildStarDetailContent[].class, "page", page, "type", type);
    }

    /** Deletes one of the user's children. */
    public void deleteChildStar(String childStarId) {
        post("childStar", "deleteChildStar", null, "childstarid", childStarId);
    }

    /** Deletes one of a child's experiences or works. */
    public void deleteExperience(String experienceId) {
        post("childStar", "deleteExperience", null, "experienceid", experienceId);
    }

    /** Searches with the fields of ChildStarSearch.toMap. */
    public void searchStars(Map<String, String> params) {
        post("childStar", "searchStars", ChildStarDetailContent[].class, "search", params);
    }

    /** A page of a child's experiences (type 0) or works (type 1). */
    public void loadExperiences(int page, int type, String childStarId) {
        post("childStar", "loadExperiences", Experiences[].class, "page", page, "type", type,
                "childstarid", childStarId);
    }

    public void like(String experienceId) {
        post("childStar", "like", null, "experienceid", experienceId);
    }

    public void comment(String experienceId, String content) {
        post("childStar", "comment", null, "experienceid", experienceId, "content", content);
    }

    /** Posts a growth experience (type 0) or a photo dynamic (type 1) of a child. */
    public void publish(int type, String childStarId, String title, String content, List<String> images) {
        post("childStar", "publish", null, "type", type, "childstarid", childStarId, "title", title,
                "content", content, "images", images);
    }

    /** A comment from the comment list. */
    public void sendComment(String id, String content) {
        post("childStar", "sendComment", null, "id", id, "content", content);
    }
}
