/*
 * Holds the app's shared constants as static fields: string keys for intent extras and stored
 * values, activity request codes, status, type and price codes, and three lists of Chinese labels.
 * One static block assigns every non-constant field, many of them twice, and builds the single
 * INSTANCE partway through. The private constructor is empty, so INSTANCE carries no state, and
 * every getter, static or instance, reads the static field at the moment it is called. A value can
 * therefore be read as a public field, through a static getter on the class, or through an
 * instance getter on INSTANCE, and each path gives the same result.
 */
package com.lorvoto.txhui.utils;

import java.util.ArrayList;

/** Shared intent extra keys, preference keys, request codes and option lists. */
public final class AppConstants {
    /**
     * Blank final: it has no initializer, so Java requires the static block to assign it exactly
     * once, which it does with 0. stateDefault and stateReset follow the same rule and also end at
     * 0.
     */
    public static final int stateIdle;
    public static final int stateDefault;
    /**
     * Private and final, so another class can read it only through INSTANCE.getStateReset().
     */
    private static final int stateReset;
    /**
     * INSTANCE is the only object the private constructor allows. Callers read the public
     * fields and the static getters directly; the other getters are reached through INSTANCE.
     */
    public static final AppConstants INSTANCE;
    /**
     * Private, so other classes read it only through INSTANCE.getAppTag(). The static block sets
     * it to the same text twice.
     */
    private static String appTag;
    /**
     * Public and not final, like the other public key fields. Any class can read it directly, and
     * a reassignment anywhere would also change what its getter returns, since the getter reads
     * this field each time.
     */
    public static String intentUser;
    public static String intentJump;
    public static String intentPhone;
    public static String intentChild;
    public static String intentChildId;
    public static String intentEditTag;
    public static String intentAddExperience;
    public static String intentAddChildPhoto;
    public static String intentVideoUrl;
    public static String intentToken;
    public static String intentKey;
    public static String intentText;
    public static String intentNum;
    public static String intentVideoPostType;
    public static String intentIsParent;
    public static String intentCardType;
    /**
     * A compile-time constant, so its value is fixed before the static block runs and the block
     * cannot assign it. The same holds for modeAdd, modeEdit and the other fields declared with a
     * value.
     */
    private static final String intentChildCard = "intent_child_card";
    private static String intentVipAddr;
    private static String intentAutoTitle;
    private static String intentDynamic;
    public static String intentPhotoList;
    public static String intentPosition;
    public static String intentHtml;
    public static String intentIsCheck;
    public static String intentFragmentType;
    public static String intentType;
    private static String intentWebTitle;
    public static String intentCircular;
    public static String intentActivity;
    public static String intentActivityFee;
    public static String intentActivityEnroll;
    public static String intentPostType;
    public static String intentRoleIdList;
    public static String intentId;
    public static String intentPath;
    public static String intentTemp;
    public static String intentCity;
    private static String intentClassify;
    private static String intentAddress;
    private static String intentVip;
    private static String intentPostActivityBean;
    private static String intentMessage;
    public static String intentCardList;
    private static String intentShare;
    public static String intentShowDelete;
    private static String intentUrl;
    private static final String modeAdd = "mode_add";
    private static final String modeEdit = "mode_edit";
    private static String tokenKey;
    public static String addChildInfo;
    public static String spFirstOpen;
    private static String userKey;
    public static String validateMode;
    public static String wxAvatar;
    public static String wxNickname;
    public static String wxUnionid;
    public static String wxOpenid;
    private static int pageSize;
    /**
     * The private request codes here reach other classes only through INSTANCE's getters, while
     * the public ones from youZanRequestCode on are read as plain fields.
     */
    private static int requestCodeImage;
    private static int requestCodeCrop;
    private static int requestCodeVideo;
    private static int requestCodeCamera;
    private static int requestCodeLocation;
    private static int requestCodeContact;
    private static int requestCodeStorage;
    private static int requestCodeAudio;
    private static int requestCodeScan;
    private static int requestCodeAlbum;
    public static int youZanRequestCode;
    public static int editRichRequestCode;
    public static int authRequestCode;
    public static int avatarRequestCode;
    public static int artPicRequestCode;
    public static int orderDetailRequestCode;
    public static int requestUpdate;
    public static int circularRequestCode;
    public static int requestAddress;
    public static int requestMessageList;
    public static int requestSureActivityOrder;
    public static int loginRequestCode;
    /**
     * Fixed at 272. resultCodeFirst and resultCodeSecond are given the literals 273 and 274, one
     * and two above it, rather than being computed from it. Changing this constant therefore
     * leaves both of them as they are.
     */
    private static final int resultCodeBase = 272;
    private static int resultCodeFirst;
    private static int resultCodeSecond;
    private static int statePending;
    private static int stateDone;
    private static int sortOrderAsc;
    private static int sortOrderDesc;
    private static int sortOrderNone;
    /**
     * Together with resultCodeBaseTwo through resultCodeBaseSix further down, these six constants
     * hold 1 to 6 in name order, each set by its own initializer.
     */
    private static final int resultCodeBaseOne = 1;
    /**
     * tabSecond to tabFifth become 2 to 5 in the static block. defaultTab becomes 3, the same
     * number as tabThird, and maxTabs becomes 4.
     */
    private static int tabSecond;
    private static int tabThird;
    private static int tabFourth;
    private static int tabFifth;
    private static final int resultCodeBaseSix = 6;
    private static int defaultTab;
    private static String searchHistory;
    private static String searchActivity;
    private static String searchDiscovery;
    private static String searchIndex;
    public static String searchChild;
    private static int itemTypeOne;
    private static int itemTypeTwo;
    private static int itemTypeThree;
    private static int itemTypeFour;
    private static int maxItems;
    private static int maxLines;
    private static int minItems;
    private static int pageLimit;
    private static int itemTypeFive;
    private static int itemTypeSix;
    private static int itemTypeSeven;
    private static int rankOne;
    private static int rankTwo;
    private static final int resultCodeBaseThree = 3;
    private static int rankFour;
    private static int rankFive;
    private static int levelOne;
    private static int levelTwo;
    private static int levelThree;
    private static int modeOne;
    private static int modeTwo;
    private static int modeThree;
    private static int kindOne;
    private static int kindTwo;
    private static int kindThree;
    private static int kindFour;
    private static int kindFive;
    private static int kindSix;
    private static int groupOne;
    private static final int resultCodeBaseTwo = 2;
    private static int groupThree;
    private static int groupTwo;
    private static final int resultCodeBaseFour = 4;
    private static final int resultCodeBaseFive = 5;
    /**
     * Unlike groupOne to groupThree, which stay non-final and get 1 to 3 in the static block, this
     * one is a declared constant of 6.
     */
    private static final int groupSix = 6;
    private static int indexSeven;
    private static int indexEight;
    /**
     * countThree, countOne and stepOne to stepThree are constants whose values match the numbers
     * in their names: 3, 1, 1, 2 and 3.
     */
    private static final int countThree = 3;
    private static final int countOne = 1;
    private static final int stepOne = 1;
    private static final int stepTwo = 2;
    private static final int stepThree = 3;
    private static int maxTabs;
    /**
     * Blank final like adTypes and activityTypes: the reference is set once in the static block
     * and cannot be replaced afterwards. The list it points to can still be changed by whoever
     * holds it.
     */
    private static final ArrayList<String> crewRoles;
    private static final ArrayList<String> adTypes;
    private static final ArrayList<String> activityTypes;
    /**
     * The static block makes this -1 and invalidId -2, so the two markers differ from each other
     * and from any real list index, which is never negative.
     */
    private static int invalidIndex;
    private static int invalidId;
    public static String activityTemp;
    public static String payloadsPraise;
    public static String payloadsComment;
    public static String payloadsCircularContact;
    private static int statusOne;
    private static int statusTwo;
    private static int statusThree;
    private static int statusFour;
    private static int statusFive;
    /**
     * sequenceOne to sequenceSeven are constants fixed at 1 to 7, while sequenceEight below is
     * non-final and gets 8 from the static block.
     */
    private static final int sequenceOne = 1;
    private static final int sequenceTwo = 2;
    private static final int sequenceThree = 3;
    private static final int sequenceFour = 4;
    private static final int sequenceFive = 5;
    private static final int sequenceSix = 6;
    private static final int sequenceSeven = 7;
    private static int sequenceEight;
    private static int tierOne;
    private static int tierTwo;
    private static int tierThree;
    private static int tierFour;
    private static int unitOne;
    /**
     * Becomes 999999, the largest six-digit number, which fits easily in an int.
     */
    public static int maxValue;
    public static int sexBoy;
    public static int sexGirl;
    public static int sexNotLimit;
    public static int notLimit;
    /**
     * Private, so other classes reach these two codes through the static getters getNationChina
     * and getNationHalfBlood.
     */
    private static int nationChina;
    private static int nationHalfBlood;
    public static int unopenedStatus;
    public static int pendingStatus;
    public static int verifiedStatus;
    public static int expiredStatus;
    public static int lordStatusUnverified;
    public static int lordStatusPending;
    public static int lordStatusVerified;
    public static int lordStatusFailed;
    public static int payStatusWaiting;
    public static int payStatusSuccess;
    public static int payStatusFail;
    public static int priceNegotiable;
    public static int priceSelfQuote;
    public static int priceFree;
    public static int typeNone;
    public static int typeCircular;
    public static int TYPE_MATCH;
    public static int typeActivity;
    public static int TYPE_GOODS;
    public static int typeChild;
    /**
     * Private, but its getter is static, so callers read it as AppConstants.getContentType()
     * without INSTANCE. Its value 6 sits between typeChild 5 and targetChildStarCard 7.
     */
    private static int contentType;
    public static int targetChildStarCard;
    public static int childTypeAll;
    public static int childTypeActor;
    public static int childTypeModel;
    public static int childTypeStar;
    public static int childTypeSpecial;
    public static int TypeCamera;
    public static int TypePerform;
    public static int TypeAward;
    public static int Classify_Art;
    public static int Classify_Live;
    public static int Classify_Movie;
    /**
     * Becomes 9, the same number as pageSize and minItems. Each of the three is assigned
     * separately, so raising one to 12 leaves the other two at 9.
     */
    public static int MaxPhotoCount;
    public static int adTypeActivity;
    public static int adTypeCircular;
    public static int adTypeContest;
    public static int adTypeUrl;
    public static int advertPositionChildStar;
    public static int discoveryAdvertPosition;
    public static int discoveryAdvertCategory;
    /**
     * hotSearchType becomes 1 and hotSearchChildType 2. Only the first has a getter, and that
     * getter is static; the second is public and read directly.
     */
    private static int hotSearchType;
    public static int hotSearchChildType;
    private static int hotSearchCount;
    public static int PARENTING;
    public static int TRAINING;
    public static int AGENCY;
    public static int STAR;
    /**
     * noticeTypeId and typeMessageNotice both become 1 at the very end of the static block, each
     * by its own assignment.
     */
    public static int noticeTypeId;
    public static int typeMessageNotice;

    static {
        // Runs once, when the class is first initialized, and executes its assignments strictly
        // from top to bottom.
        intentFragmentType = "intent_fragment_type";
        intentType = "intent_type";
        intentWebTitle = "intent_web_title";
        intentCircular = "intent_circular";
        intentActivity = "intent_activity";
        intentActivityFee = "intent_activity_fee";
        intentActivityEnroll = "intent_activityenroll";
        intentPostType = "intent_post_type";
        intentRoleIdList = "intent_role_id_list";
        // Extra keys are matched by exact text, so a sender and a receiver should both use this
        // field instead of retyping the string.
        intentId = "intent_id";
        intentPath = "intent_path";
        intentTemp = "intent_temp";
        intentCity = "intent_city";
        intentClassify = "intent_classify";
        intentAddress = "intent_address";
        intentVip = "intent_vip";
        intentPostActivityBean = "intent_post_activity_bean";
        intentMessage = "intent_message";
        intentCardList = "intent_card_list";
        intentShare = "intent_share";
        intentShowDelete = "intent_show_delete";
        intentUrl = "intent_url";
        // tokenKey holds token and intentToken holds intent_token. The two are different keys and
        // cannot stand in for each other.
        tokenKey = "token";
        addChildInfo = "add_child_info";
        spFirstOpen = "sp_first_open";
        userKey = "user";
        tabSecond = 2;
        tabThird = 3;
        tabFourth = 4;
        tabFifth = 5;
        defaultTab = 3;
        searchHistory = "search_history";
        searchActivity = "search_activity";
        searchDiscovery = "search_discovery";
        searchIndex = "search_index";
        searchChild = "search_child";
        itemTypeOne = 1;
        itemTypeTwo = 2;
        itemTypeThree = 3;
        itemTypeFour = 4;
        // maxItems and pageLimit both become 10 and minItems becomes 9. Each is a separate field,
        // so matching numbers do not tie them together, and changing one leaves the others
        // unchanged.
        maxItems = 10;
        maxLines = 8;
        minItems = 9;
        pageLimit = 10;
        itemTypeFive = 5;
        itemTypeSix = 6;
        itemTypeSeven = 7;
        rankOne = 1;
        rankTwo = 2;
        rankFour = 4;
        validateMode = "validate_mode";
        wxAvatar = "wx_avatar";
        wxNickname = "wx_nickname";
        wxUnionid = "wx_unionid";
        wxOpenid = "wx_openid";
        // pageSize is 9 while pageLimit is 10; they are separate fields with separate getters.
        pageSize = 9;
        // The request codes form the unbroken run 256 to 277. Each must stay distinct so a
        // returned result can be matched to its request. Each must also stay below 65536, because
        // FragmentActivity accepts only the lower 16 bits of a request code.
        requestCodeImage = 256;
        requestCodeCrop = 257;
        requestCodeVideo = 258;
        requestCodeCamera = 259;
        requestCodeLocation = 260;
        requestCodeContact = 261;
        requestCodeStorage = 262;
        requestCodeAudio = 263;
        requestCodeScan = 264;
        requestCodeAlbum = 265;
        youZanRequestCode = 266;
        editRichRequestCode = 267;
        authRequestCode = 268;
        avatarRequestCode = 269;
        artPicRequestCode = 270;
        orderDetailRequestCode = 271;
        requestUpdate = 272;
        circularRequestCode = 273;
        requestAddress = 274;
        requestMessageList = 275;
        requestSureActivityOrder = 276;
        loginRequestCode = 277;
        resultCodeFirst = 273;
        resultCodeSecond = 274;
        // The only assignment the blank final stateIdle may have. Adding a second one anywhere in
        // this block would stop the class from compiling.
        stateIdle = 0;
        statePending = 1;
        stateDone = 2;
        sortOrderAsc = 1;
        sortOrderDesc = 2;
        sortOrderNone = 3;
        stateDefault = 0;
        // appTag is set to the same text again further down, and that later line is the one whose
        // value remains.
        appTag = "txhui";
        maxTabs = 4;
        invalidIndex = -1;
        invalidId = -2;
        activityTemp = "activity_temp";
        payloadsPraise = "payloads_praise";
        payloadsComment = "payloads_comment";
        payloadsCircularContact = "payloads_circular_contact";
        // The single permitted assignment for stateReset: 0, the same value as stateIdle and
        // stateDefault.
        stateReset = 0;
        statusOne = 1;
        statusTwo = 2;
        statusThree = 3;
        statusFour = 4;
        statusFive = 5;
        sequenceEight = 8;
        tierOne = 1;
        rankFive = 5;
        levelOne = 1;
        levelTwo = 2;
        levelThree = 3;
        modeOne = 1;
        modeTwo = 2;
        modeThree = 3;
        kindOne = 1;
        kindTwo = 2;
        kindThree = 3;
        kindFour = 4;
        kindFive = 5;
        kindSix = 6;
        groupOne = 1;
        groupThree = 3;
        groupTwo = 2;
        indexSeven = 7;
        indexEight = 8;
        intentUser = "intent_user";
        tierTwo = 2;
        tierThree = 3;
        tierFour = 4;
        unitOne = 1;
        maxValue = 999999;
        intentJump = "intent_jump";
        intentPhone = "intent_phone";
        intentChild = "intent_child";
        intentChildId = "intent_child_id";
        intentEditTag = "intent_edit_tag";
        intentAddExperience = "intent_add_experience";
        intentAddChildPhoto = "intent_add_child_photo";
        intentVideoUrl = "intent_video_url";
        intentToken = "intent_token";
        intentKey = "intent_key";
        intentText = "intent_text";
        intentNum = "intent_num";
        intentVideoPostType = "intent_video_post_type";
        intentIsParent = "intent_is_parent";
        intentCardType = "intent_card_type";
        // The one key written in upper case. Keys are case-sensitive, so a receiver must use
        // exactly this text to find the extra.
        intentVipAddr = "INTENT_OPEN_VIP_ADDR";
        intentAutoTitle = "intent_auto_title";
        intentDynamic = "intent_dynamic";
        intentPhotoList = "intent_photo_list";
        intentPosition = "intent_position";
        intentHtml = "intent_html";
        intentIsCheck = "intent_is_check";
        // Created before many fields get their last values, yet it still reports those final
        // values. The constructor copies nothing, and each getter reads the static field only when
        // called.
        INSTANCE = new AppConstants();
        // From here to the maxTabs line, many fields already set above are assigned the same
        // values again. The later assignment is the one that stays, so a change made only above is
        // lost: setting pageSize to 20 up there still leaves it at 9 after this section. Change
        // the value here as well, or only here.
        appTag = "txhui";
        intentUser = "intent_user";
        intentJump = "intent_jump";
        intentPhone = "intent_phone";
        intentChild = "intent_child";
        intentChildId = "intent_child_id";
        intentEditTag = "intent_edit_tag";
        intentAddExperience = "intent_add_experience";
        intentAddChildPhoto = "intent_add_child_photo";
        intentVideoUrl = "intent_video_url";
        intentToken = "intent_token";
        intentKey = "intent_key";
        intentText = "intent_text";
        intentNum = "intent_num";
        intentVideoPostType = "intent_video_post_type";
        intentIsParent = "intent_is_parent";
        intentCardType = "intent_card_type";
        intentVipAddr = "INTENT_OPEN_VIP_ADDR";
        intentAutoTitle = "intent_auto_title";
        intentDynamic = "intent_dynamic";
        intentPhotoList = "intent_photo_list";
        intentPosition = "intent_position";
        intentHtml = "intent_html";
        intentIsCheck = "intent_is_check";
        intentFragmentType = "intent_fragment_type";
        intentType = "intent_type";
        intentWebTitle = "intent_web_title";
        intentCircular = "intent_circular";
        intentActivity = "intent_activity";
        intentActivityFee = "intent_activity_fee";
        intentActivityEnroll = "intent_activityenroll";
        intentPostType = "intent_post_type";
        intentRoleIdList = "intent_role_id_list";
        intentId = "intent_id";
        intentPath = "intent_path";
        intentTemp = "intent_temp";
        intentCity = "intent_city";
        intentClassify = "intent_classify";
        intentAddress = "intent_address";
        intentVip = "intent_vip";
        intentPostActivityBean = "intent_post_activity_bean";
        intentMessage = "intent_message";
        intentCardList = "intent_card_list";
        intentShare = "intent_share";
        tokenKey = "token";
        addChildInfo = "add_child_info";
        spFirstOpen = "sp_first_open";
        userKey = "user";
        validateMode = "validate_mode";
        wxAvatar = "wx_avatar";
        wxNickname = "wx_nickname";
        wxUnionid = "wx_unionid";
        wxOpenid = "wx_openid";
        pageSize = 9;
        requestCodeImage = 256;
        requestCodeCrop = 257;
        requestCodeVideo = 258;
        requestCodeCamera = 259;
        requestCodeLocation = 260;
        requestCodeContact = 261;
        requestCodeStorage = 262;
        requestCodeAudio = 263;
        requestCodeScan = 264;
        requestCodeAlbum = 265;
        resultCodeFirst = 273;
        resultCodeSecond = 274;
        statePending = 1;
        stateDone = 2;
        sortOrderAsc = 1;
        sortOrderDesc = 2;
        sortOrderNone = 3;
        tabSecond = 2;
        tabThird = 3;
        tabFourth = 4;
        tabFifth = 5;
        defaultTab = 3;
        searchHistory = "search_history";
        searchActivity = "search_activity";
        searchDiscovery = "search_discovery";
        searchIndex = "search_index";
        itemTypeOne = 1;
        itemTypeTwo = 2;
        itemTypeThree = 3;
        itemTypeFour = 4;
        maxItems = 10;
        maxLines = 8;
        minItems = 9;
        pageLimit = 10;
        itemTypeFive = 5;
        itemTypeSix = 6;
        itemTypeSeven = 7;
        rankOne = 1;
        rankTwo = 2;
        rankFour = 4;
        rankFive = 5;
        levelOne = 1;
        levelTwo = 2;
        levelThree = 3;
        modeOne = 1;
        modeTwo = 2;
        modeThree = 3;
        kindOne = 1;
        kindTwo = 2;
        kindThree = 3;
        kindFour = 4;
        kindFive = 5;
        kindSix = 6;
        groupOne = 1;
        groupThree = 3;
        groupTwo = 2;
        indexSeven = 7;
        indexEight = 8;
        maxTabs = 4;
        // arrayListOf from the Kotlin standard library builds a mutable java.util.ArrayList. This
        // one holds ten role labels: producer, director, assistant director, agent, actor,
        // individual, training institution, casting studio, TV program, and film or media company.
        crewRoles = kotlin.collections.CollectionsKt.arrayListOf("制片人", "导演", "副导演", "经纪人", "演员", "个人", "培训机构",
                "选角工作室", "电视栏目", "影视/传媒公司");
        // Six advert type labels: urgent job bulletins, print ads, film and TV casting notices,
        // variety shows, runway or stage shows, and paid performances.
        adTypes = kotlin.collections.CollectionsKt.arrayListOf("急单快讯", "平面广告", "影视组讯", "综艺栏目", "走秀/演出", "付费演");
        // Eight activity type labels: parent-child trips, nearby outdoor outings, winter and
        // summer camps, show tickets, trial classes, salons and talks, charity, and other.
        activityTypes = kotlin.collections.CollectionsKt.arrayListOf("亲子游", "周边户外", "冬夏令营", "演出票务",
                "课程体验", "沙龙讲座", "公益慈善", "其他");
        invalidIndex = -1;
        invalidId = -2;
        activityTemp = "activity_temp";
        payloadsPraise = "payloads_praise";
        payloadsComment = "payloads_comment";
        payloadsCircularContact = "payloads_circular_contact";
        statusOne = 1;
        statusTwo = 2;
        statusThree = 3;
        statusFour = 4;
        statusFive = 5;
        sequenceEight = 8;
        tierOne = 1;
        tierTwo = 2;
        tierThree = 3;
        tierFour = 4;
        unitOne = 1;
        maxValue = 999999;
        // Gender and nationality codes as the child filter counts them: 0 is 不限, then boy 1 and
        // girl 2, and China 1 and half-blood 2 in the order of its nation list.
        sexBoy = 1;
        sexGirl = 2;
        sexNotLimit = 0;
        // notLimit is its own field with the same 0 as sexNotLimit, so changing one does not
        // change the other.
        notLimit = 0;
        nationChina = 1;
        nationHalfBlood = 2;
        // A child's verify status: not opened, waiting for review, verified, lapsed.
        unopenedStatus = 0;
        pendingStatus = 1;
        verifiedStatus = 2;
        expiredStatus = 3;
        // A circulars_lord's real-name status, in the same order, with a refused review last.
        lordStatusUnverified = 0;
        lordStatusPending = 1;
        lordStatusVerified = 2;
        lordStatusFailed = 3;
        // order/query reports the order's status: 1 waiting for payment and 2 paid, as the order
        // tabs count them, and 3 for a payment that failed.
        payStatusWaiting = 1;
        payStatusSuccess = 2;
        payStatusFail = 3;
        // Prices are in cents, so the two negative markers never stand for an amount; 0 is free.
        priceNegotiable = -1;
        priceSelfQuote = -2;
        priceFree = 0;
        // The type sent with collect, praise, comment and views_log requests. Circulars to child
        // stars follow the order of the collect tabs; 0 matches none.
        typeNone = 0;
        typeCircular = 1;
        TYPE_MATCH = 2;
        typeActivity = 3;
        TYPE_GOODS = 4;
        typeChild = 5;
        contentType = 6;
        targetChildStarCard = 7;
        // Child star list types, in the order of the child star tabs; 0 is every type.
        childTypeAll = 0;
        childTypeActor = 1;
        childTypeModel = 2;
        childTypeStar = 3;
        childTypeSpecial = 4;
        // Experience and photo kinds, in the order of the labels the post menu offers.
        TypeCamera = 1;
        TypePerform = 2;
        TypeAward = 3;
        Classify_Art = 1;
        Classify_Live = 2;
        Classify_Movie = 3;
        MaxPhotoCount = 9;
        // Advert types in the order of AdvertData's targets, and the pages and slot they fill.
        adTypeActivity = 1;
        adTypeCircular = 2;
        adTypeContest = 3;
        adTypeUrl = 4;
        advertPositionChildStar = 2;
        discoveryAdvertPosition = 3;
        discoveryAdvertCategory = 1;
        hotSearchType = 1;
        hotSearchChildType = 2;
        hotSearchCount = 10;
        // Organization types, in the order of the organization tabs.
        PARENTING = 1;
        TRAINING = 2;
        AGENCY = 3;
        STAR = 4;
        noticeTypeId = 1;
        typeMessageNotice = 1;
    }

    /**
     * Private and empty, so no other class can create an instance, and INSTANCE holds no fields of
     * its own.
     */
    private AppConstants() {
    }

    /**
     * Each getter is final or static and returns the current static field, which is the value
     * the static initializer last assigned.
     */
    public final String getAppTag() {
        // Not static and reading a private field, so other classes call it as
        // AppConstants.INSTANCE.getAppTag().
        return appTag;
    }

    public final String getIntentUser() {
        return intentUser;
    }

    public final String getIntentJump() {
        return intentJump;
    }

    public final String getIntentPhone() {
        return intentPhone;
    }

    public final String getIntentChild() {
        return intentChild;
    }

    /**
     * Static, unlike most getters around it, so it is called on the class. It returns the same
     * value as reading the public field intentChildId.
     */
    public static String getIntentChildId() {
        return intentChildId;
    }

    public final String getIntentEditTag() {
        return intentEditTag;
    }

    public final String getIntentAddExperience() {
        return intentAddExperience;
    }

    public static String getIntentAddChildPhoto() {
        return intentAddChildPhoto;
    }

    public static String getIntentVideoUrl() {
        return intentVideoUrl;
    }

    public final String getIntentToken() {
        return intentToken;
    }

    public final String getIntentKey() {
        return intentKey;
    }

    public final String getIntentText() {
        return intentText;
    }

    public final String getIntentNum() {
        return intentNum;
    }

    public final String getIntentVideoPostType() {
        return intentVideoPostType;
    }

    public static String getIntentIsParent() {
        return intentIsParent;
    }

    public final String getIntentCardType() {
        return intentCardType;
    }

    public final String getIntentVipAddr() {
        return intentVipAddr;
    }

    public static String getIntentAutoTitle() {
        return intentAutoTitle;
    }

    public static String getIntentDynamic() {
        return intentDynamic;
    }

    public final String getIntentPhotoList() {
        return intentPhotoList;
    }

    public static String getIntentPosition() {
        return intentPosition;
    }

    public final String getIntentHtml() {
        return intentHtml;
    }

    public final String getIntentIsCheck() {
        return intentIsCheck;
    }

    public final String getIntentFragmentType() {
        return intentFragmentType;
    }

    public final String getIntentType() {
        return intentType;
    }

    public static String getIntentWebTitle() {
        return intentWebTitle;
    }

    public static String getIntentCircular() {
        return intentCircular;
    }

    public final String getIntentActivity() {
        return intentActivity;
    }

    public final String getIntentActivityFee() {
        return intentActivityFee;
    }

    public final String getIntentActivityEnroll() {
        return intentActivityEnroll;
    }

    public final String getIntentPostType() {
        return intentPostType;
    }

    public final String getIntentRoleIdList() {
        return intentRoleIdList;
    }

    public final String getIntentId() {
        return intentId;
    }

    public static String getIntentPath() {
        return intentPath;
    }

    public final String getIntentTemp() {
        return intentTemp;
    }

    public final String getIntentCity() {
        return intentCity;
    }

    public final String getIntentClassify() {
        return intentClassify;
    }

    public final String getIntentAddress() {
        return intentAddress;
    }

    public final String getIntentVip() {
        return intentVip;
    }

    public final String getIntentPostActivityBean() {
        return intentPostActivityBean;
    }

    public final String getIntentMessage() {
        return intentMessage;
    }

    public final String getIntentCardList() {
        return intentCardList;
    }

    public static String getIntentShare() {
        return intentShare;
    }

    public static String getIntentUrl() {
        return intentUrl;
    }

    public final String getTokenKey() {
        return tokenKey;
    }

    public final String getAddChildInfo() {
        return addChildInfo;
    }

    public final String getSpFirstOpen() {
        return spFirstOpen;
    }

    public final String getUserKey() {
        return userKey;
    }

    public final String getValidateMode() {
        return validateMode;
    }

    public final String getWxAvatar() {
        return wxAvatar;
    }

    public final String getWxNickname() {
        return wxNickname;
    }

    public final String getWxUnionid() {
        return wxUnionid;
    }

    public final String getWxOpenid() {
        return wxOpenid;
    }

    public final int getPageSize() {
        return pageSize;
    }

    public final int getRequestCodeImage() {
        return requestCodeImage;
    }

    public final int getRequestCodeCrop() {
        return requestCodeCrop;
    }

    public final int getRequestCodeVideo() {
        return requestCodeVideo;
    }

    public final int getRequestCodeCamera() {
        return requestCodeCamera;
    }

    public final int getRequestCodeLocation() {
        return requestCodeLocation;
    }

    public final int getRequestCodeContact() {
        return requestCodeContact;
    }

    public final int getRequestCodeStorage() {
        return requestCodeStorage;
    }

    public final int getRequestCodeAudio() {
        return requestCodeAudio;
    }

    public final int getRequestCodeScan() {
        return requestCodeScan;
    }

    public final int getRequestCodeAlbum() {
        return requestCodeAlbum;
    }

    public final int getResultCodeFirst() {
        return resultCodeFirst;
    }

    public final int getResultCodeSecond() {
        return resultCodeSecond;
    }

    public final int getStateIdle() {
        // stateIdle is final, so this getter always returns 0. Getters over non-final fields
        // return whatever the field holds when called.
        return stateIdle;
    }

    public final int getStatePending() {
        return statePending;
    }

    public final int getStateDone() {
        return stateDone;
    }

    public final int getSortOrderAsc() {
        return sortOrderAsc;
    }

    public final int getSortOrderDesc() {
        return sortOrderDesc;
    }

    public final int getSortOrderNone() {
        return sortOrderNone;
    }

    public final int getStateDefault() {
        return stateDefault;
    }

    public final int getTabSecond() {
        return tabSecond;
    }

    public final int getTabThird() {
        return tabThird;
    }

    public final int getTabFourth() {
        return tabFourth;
    }

    public final int getTabFifth() {
        return tabFifth;
    }

    public final int getDefaultTab() {
        return defaultTab;
    }

    public final String getSearchHistory() {
        return searchHistory;
    }

    public static String getSearchActivity() {
        return searchActivity;
    }

    public static String getSearchDiscovery() {
        return searchDiscovery;
    }

    public static String getSearchIndex() {
        return searchIndex;
    }

    public final int getItemTypeOne() {
        return itemTypeOne;
    }

    public final int getItemTypeTwo() {
        return itemTypeTwo;
    }

    public final int getItemTypeThree() {
        return itemTypeThree;
    }

    public final int getItemTypeFour() {
        return itemTypeFour;
    }

    public final int getMaxItems() {
        return maxItems;
    }

    public final int getMaxLines() {
        return maxLines;
    }

    public final int getMinItems() {
        return minItems;
    }

    public final int getPageLimit() {
        return pageLimit;
    }

    public final int getItemTypeFive() {
        return itemTypeFive;
    }

    public final int getItemTypeSix() {
        return itemTypeSix;
    }

    public final int getItemTypeSeven() {
        return itemTypeSeven;
    }

    public final int getRankOne() {
        return rankOne;
    }

    public final int getRankTwo() {
        return rankTwo;
    }

    public final int getRankFour() {
        return rankFour;
    }

    public final int getRankFive() {
        return rankFive;
    }

    public final int getLevelOne() {
        return levelOne;
    }

    public final int getLevelTwo() {
        return levelTwo;
    }

    public final int getLevelThree() {
        return levelThree;
    }

    public final int getModeOne() {
        return modeOne;
    }

    public final int getModeTwo() {
        return modeTwo;
    }

    public final int getModeThree() {
        return modeThree;
    }

    public final int getKindOne() {
        return kindOne;
    }

    public final int getKindTwo() {
        return kindTwo;
    }

    public final int getKindThree() {
        return kindThree;
    }

    public final int getKindFour() {
        return kindFour;
    }

    public final int getKindFive() {
        return kindFive;
    }

    public final int getKindSix() {
        return kindSix;
    }

    public final int getGroupOne() {
        return groupOne;
    }

    public final int getGroupThree() {
        return groupThree;
    }

    public final int getGroupTwo() {
        return groupTwo;
    }

    public final int getIndexSeven() {
        return indexSeven;
    }

    public final int getIndexEight() {
        return indexEight;
    }

    public final int getMaxTabs() {
        return maxTabs;
    }

    /**
     * Returns the shared list itself rather than a copy, so an add, remove or set by one caller is
     * seen by every later caller. Callers should treat it as read-only.
     */
    public static ArrayList<String> getCrewRoles() {
        return crewRoles;
    }

    public static ArrayList<String> getAdTypes() {
        return adTypes;
    }

    /**
     * Returns the same kind of shared list as getCrewRoles and getAdTypes, but as an instance
     * method it must be called through INSTANCE.
     */
    public final ArrayList<String> getActivityTypes() {
        return activityTypes;
    }

    public final int getInvalidIndex() {
        return invalidIndex;
    }

    public final int getInvalidId() {
        return invalidId;
    }

    public final String getActivityTemp() {
        return activityTemp;
    }

    public final String getPayloadsPraise() {
        return payloadsPraise;
    }

    public final String getPayloadsComment() {
        return payloadsComment;
    }

    public final String getPayloadsCircularContact() {
        return payloadsCircularContact;
    }

    /**
     * The only way for another class to read stateReset. It returns 0, as getStateIdle and
     * getStateDefault do.
     */
    public final int getStateReset() {
        return stateReset;
    }

    public final int getStatusOne() {
        return statusOne;
    }

    public final int getStatusTwo() {
        return statusTwo;
    }

    public final int getStatusThree() {
        return statusThree;
    }

    public final int getStatusFour() {
        return statusFour;
    }

    public final int getStatusFive() {
        return statusFive;
    }

    public final int getSequenceEight() {
        return sequenceEight;
    }

    public final int getTierOne() {
        return tierOne;
    }

    public final int getTierTwo() {
        return tierTwo;
    }

    public final int getTierThree() {
        return tierThree;
    }

    public final int getTierFour() {
        return tierFour;
    }

    public final int getUnitOne() {
        return unitOne;
    }

    public final int getMaxValue() {
        return maxValue;
    }

    /**
     * Static getter over a field that is also public; both give 1 unless the field is reassigned.
     */
    public static int getSexBoy() {
        return sexBoy;
    }

    public static int getSexGirl() {
        return sexGirl;
    }

    public static int getNationChina() {
        return nationChina;
    }

    public static int getNationHalfBlood() {
        return nationHalfBlood;
    }

    /**
     * Role prices are floats, so these two hand the price markers out widened to float.
     */
    public static float getPriceNegotiable() {
        // Widening an int to float is exact for small values, so this returns -1.0f, and a float
        // price equal to that compares true with ==.
        return priceNegotiable;
    }

    public static float getPriceSelfQuote() {
        // Likewise returns -2.0f from the int -2.
        return priceSelfQuote;
    }

    public static int getContentType() {
        return contentType;
    }

    public static int getHotSearchType() {
        return hotSearchType;
    }

    /**
     * Returns 10; hotSearchCount is private and this static getter is its only accessor.
     */
    public static int getHotSearchCount() {
        return hotSearchCount;
    }
}
