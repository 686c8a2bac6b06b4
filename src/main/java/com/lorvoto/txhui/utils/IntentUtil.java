package com.lorvoto.txhui.utils;

/**
 * Intent extra keys, preference keys, request codes and type lists read by the login, main,
 * activity-detail, filter and map screens. The key strings are the same as AppConstants' values
 * for the same names, so an extra put under one is found under the other.
 */
public final class IntentUtil {

    /** Circular kinds offered when posting; the last one is the paid show. */
    public static final String[] CIRCULAR_TYPE = {"急单快讯", "平面广告", "影视组讯", "综艺栏目", "走秀/演出", "付费演"};
    /** Activity kinds, in the order of their icons. */
    public static final String[] ACTIVITY_TYPE = {"亲子游", "周边户外", "冬夏令营", "演出票务", "课程体验", "沙龙讲座", "公益慈善", "其他"};

    public static final String INTENT_ADDRESS = "intent_address";
    public static final String intentClassify = "intent_classify";
    public static final String intentType = "intent_type";
    public static final String intentCity = "intent_city";
    public static final String intentVip = "intent_vip";
    public static final String intentActivity = "intent_activity";
    public static final String intentPostActivityBean = "intent_post_activity_bean";
    private static final String intentJump = "intent_jump";
    private static final String intentUser = "intent_user";
    private static final String intentPhone = "intent_phone";
    private static final String validateMode = "validate_mode";

    /** Preference keys: the unposted activity draft, the login token and the add-child form. */
    public static final String draftKey = "activity_temp";
    private static final String tokenKey = "token";
    public static final String ADD_CHILD_INFO = "add_child_info";

    /** Target type of an activity for collect, praise/comment and browse requests. */
    public static final int collectType = 3;
    public static final int sourceType = 3;
    public static final int browseType = 3;
    /** Push message type of a notice. */
    private static final int noticeType = 1;

    private static final int loginRequestCode = 100;
    public static final int addressRequestCode = 101;
    public static final int requestCodeActivity = 102;

    private IntentUtil() {
    }

    public static String getDraftKey() {
        return draftKey;
    }

    public static String getTokenKey() {
        return tokenKey;
    }

    public static String getValidateMode() {
        return validateMode;
    }

    public static String getIntentJump() {
        return intentJump;
    }

    public static String getIntentUser() {
        return intentUser;
    }

    public static String getIntentPhone() {
        return intentPhone;
    }

    public static int getNoticeType() {
        return noticeType;
    }

    public static int getLoginRequestCode() {
        return loginRequestCode;
    }
}
