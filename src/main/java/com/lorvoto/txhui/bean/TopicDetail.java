package com.lorvoto.txhui.bean;

import com.lorvoto.txhui.interfaces.AnnounceItem;
import com.lorvoto.txhui.interfaces.ShareInfo;

import java.util.List;

/**
 * Full announcement, also shareable. Unlike HomeTops, cycle, scale, shottime and lefttime are
 * numeric here.
 */
public class TopicDetail implements AnnounceItem, ShareInfo {
    public String announceid;//	string	公告ID
    public int type;//	int		公告类型
    public String shareurl; // 分享url
    public String userid;//	string	用户ID
    public int commentnum;
    public String title;//	string	公告标题
    public String cover;//	string	封面
    public int state;//	int		删除状态
    public int recommend;//	int		是否推荐
    public String contact;//	string	联系人
    public String telephone;//	string	联系人电话
    public String othercontact;//	string	其它联系方式
    public String email;//	string	邮箱
    public String memo;//	string	活动详情
    public String shotaddr;//	string	拍摄地点
    public int cycle;//	int		拍摄周期
    public String special;//	string	拍摄特效
    public String auditionaddr;//	string	海选地点
    public long shottime;//	long		拍摄时间
    public int scale;
    public String plotmemo;//	string	人物情节
    public String rolenum;//	string	角色数量
    public String province;//	string	省份
    public String provincename; // 省份名字
    public String city;//	string	城市
    public String cityname;
    public String newest;//	string	最新消息
    public String paymoney;//	string	报名费
    public String paymemo;//	string	支付说明
    public String enrollnum;//	string	报名人数
    public long endtime;//	long		结束时间
    public long createtime;//	long		创建时间
    public long lefttime;//	剩餘時間
    public String typename; // 类型名

    public int collection; // 是否被收藏
    public int collectnum; // 被收藏的数量

    public List<Banner> ads; // 广告图片
    public List<DetailImage> images; // 宣传图片
    public List<ChildStar> applys;
    public List<Performers> performers; // 角色
    public List<Comment> comments;

    @Override
    public String getId() {
        return announceid;
    }

    @Override
    public String getDetailTitle() {
        return title;
    }

    @Override
    public String geSharetTitle() {
        // A null title is formatted as "null" inside the share title.
        return String.format("%s通告，招募小演员啦！", title);
    }

    @Override
    public String getShareContent() {
        // Same fixed share text as ShareBean; change both together if it must stay identical.
        return "找免费演艺机会上童星汇，更多通告机会锻炼，成就孩子童星梦！";
    }

    @Override
    public String getShareUrl() {
        return shareurl;
    }

    @Override
    public String getSharePic() {
        // The share picture is the cover; shareurl is the link.
        return cover;
    }
}
