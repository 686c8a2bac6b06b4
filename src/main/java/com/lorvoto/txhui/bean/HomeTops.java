package com.lorvoto.txhui.bean;

import com.lorvoto.txhui.interfaces.AnnounceItem;
import com.lorvoto.txhui.interfaces.Payable;

/**
 * Announcement summary that can also be paid for. Payment reuses announceid as the pay id and
 * title as the remark.
 */
public class HomeTops implements AnnounceItem, Payable {
    public String advertising;//	string	广告语
    public String announceid;//	string	公告ID
    public int type;//	int		公告类型
    public String userid;//	string	用户ID
    public String title;//	string	公告标题
    public String cover;//	string	封面
    public int state;//	int		删除状态
    public int recommend;//	int		是否推荐
    public int index;//	int		排序 推荐值
    public String contact;//	string	联系人
    public String telephone;//	string	联系人电话
    public String othercontact;//	string	其它联系方式
    public String email;//	string	邮箱
    public String memo;//	string	活动详情
    public String shotaddr;//	string	拍摄地点
    public String cycle;//	string	拍摄周期
    public String special;//	string	拍摄特效
    public String auditionaddr;//	string	海选地点
    public String shottime;//	string	拍摄时间
    public String scale;//	string	比例
    public String plotmemo;//	string	人物情节
    public String rolenum;//	string	角色数量
    public String province;//	string	省份
    public String provincename;//省份名字
    public String city;//	string	城市
    public String cityname;
    public String newest;//	string	最新消息
    public String paymoney;//	string	报名费
    public String paymemo;//	string	支付说明
    public String enrollnum;//	string	报名人数
    public long endtime;//	long		结束时间
    public long createtime;//	long		创建时间
    public String lefttime;//	string	剩余时间
    public String typename;

    @Override
    public String getId() {
        return announceid;
    }

    @Override
    public String getDetailTitle() {
        return title;
    }

    @Override
    public String getPayId() {
        return announceid;
    }

    @Override
    public String getPayMoney() {
        // paymoney is passed through as an unparsed string, so a null or empty value reaches the
        // payment flow unchanged.
        return paymoney;
    }

    @Override
    public int getPayType() {
        // Pay type 1 distinguishes this from Member, which returns 0; keep the two values
        // distinct.
        return 1;
    }

    @Override
    public String getPayRemark() {
        return title;
    }
}
