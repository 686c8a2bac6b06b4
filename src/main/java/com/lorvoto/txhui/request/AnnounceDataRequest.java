package com.lorvoto.txhui.request;

import com.lorvoto.txhui.bean.ChildStarDetailContent;
import com.lorvoto.txhui.bean.Comment;
import com.lorvoto.txhui.bean.CrewContent;
import com.lorvoto.txhui.bean.HomeTops;
import com.lorvoto.txhui.bean.NoticeRule;
import com.lorvoto.txhui.bean.TopicDetail;
import com.lorvoto.txhui.bean.UserApplys;
import com.lorvoto.txhui.biz.BaseBiz;

import java.util.List;

/**
 * The notice requests (module announceData): a notice's detail and comments, search, the user's
 * notices, applications, sign-ups and paychecks, and publishing a notice.
 */
public class AnnounceDataRequest extends BaseBiz {

    public void loadDetail(String announceId) {
        post("announceData", "loadDetail", TopicDetail.class, "announceid", announceId);
    }

    public void search(int page, String key, String province, String city, int sex, int age, int height,
            int verify, int type) {
        post("announceData", "search", HomeTops[].class, "page", page, "key", key, "province", province,
                "city", city, "sex", sex, "age", age, "height", height, "verify", verify, "type", type);
    }

    /** The user's applications to notices, of one state. */
    public void loadApplys(int page, int type) {
        post("announceData", "loadApplys", UserApplys[].class, "page", page, "type", type);
    }

    /** The user's own notices, of one state. */
    public void getAnnounces(int page, int type) {
        post("announceData", "getAnnounces", HomeTops[].class, "page", page, "type", type);
    }

    /** Deletes the user's notices of the ids, joined by commas. */
    public void deleteAnnounces(String announceIds) {
        post("announceData", "deleteAnnounces", null, "announceids", announceIds);
    }

    /** Stops the recruiting of one of the user's notices. */
    public void stopRecruit(String announceId) {
        post("announceData", "stopRecruit", null, "announceid", announceId);
    }

    /** The children signed up for a notice. */
    public void loadSignupList(String announceId) {
        post("announceData", "loadSignupList", ChildStarDetailContent[].class, "announceid", announceId);
    }

    public void updateSignupState(String applyId, int state) {
        post("announceData", "updateSignupState", null, "applyid", applyId, "state", state);
    }

    /** Signs the user's children (their ids joined by commas) up for a role of a notice. */
    public void join(String announceId, String performerId, String childStarIds) {
        post("announceData", "join", null, "announceid", announceId, "performerid", performerId,
                "childstarids", childStarIds);
    }

    /** The notices whose fees are unpaid or paid, by type. */
    public void requestPaychecks(int page, int type) {
        post("announceData", "requestPaychecks", HomeTops[].class, "page", page, "type", type);
    }

    /** Publishes a quick notice (one role). */
    public void publish(String title, String cover, String contact, int region, List<String> images,
            String startDate, String city, String province, String content, String venue, String address,
            String phone, String idCard, List<NoticeRule> rules, String otherContact, String totalFee,
            CrewContent crew) {
        post("announceData", "publish", null, "title", title, "cover", cover, "contact", contact,
                "region", region, "images", images, "startdate", startDate, "city", city,
                "province", province, "content", content, "venue", venue, "address", address,
                "phone", phone, "idcard", idCard, "rules", rules, "othercontact", otherContact,
                "totalfee", totalFee, "crew", crew);
    }

    /** Publishes a senior notice (crew and several roles). */
    public void submit(String name, String cover, String subject, int count, List<String> images, String date,
            String category, String province, String address, String contact, String phone, String mobile,
            String idCard, List<NoticeRule> rules, String otherContact, String totalMoney, CrewContent crew) {
        post("announceData", "submit", null, "name", name, "cover", cover, "subject", subject, "count", count,
                "images", images, "date", date, "category", category, "province", province,
                "address", address, "contact", contact, "phone", phone, "mobile", mobile, "idcard", idCard,
                "rules", rules, "othercontact", otherContact, "totalmoney", totalMoney, "crew", crew);
    }

    /** Comments on a notice (type 1) or on a child star's experience (type 0). */
    public void loadComments(String id, int page, int type) {
        post("announceData", "loadComments", Comment[].class, "id", id, "page", page, "type", type);
    }
}
