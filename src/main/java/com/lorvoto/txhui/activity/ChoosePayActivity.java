/*
 * Lets the user pay a Payable with Alipay or WeChat. launchForResult passes the Payable in as a
 * Serializable, and initData shows its amount and remark and prepares a PaymentHistoryRequest with
 * this activity as its listener. Tapping pay submits the payable's id, the chosen method and its
 * type. onResponse then receives a Pay record and hands its order id, notify URL and amount to the
 * matching payment class, with payListener as the callback. Closing, the back key or missing
 * extras end the screen without setting RESULT_OK.
 */
package com.lorvoto.txhui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.base.BaseAnalyticActivity;
import com.lorvoto.txhui.bean.Pay;
import com.lorvoto.txhui.interfaces.Payable;
import com.lorvoto.txhui.request.PaymentHistoryRequest;
import com.quanenix.lib.http.listener.ResponseListener;
import com.quanenix.lib.http.model.Request;
import com.quanenix.lib.http.model.Response;
import com.quanenix.lib.utils.ToastUtils;
import com.quanenix.social.PayListener;
import com.quanenix.social.SocialConfig;
import com.quanenix.social.pay.AliPay;
import com.quanenix.social.pay.WechatPay;
import com.quanenix.social.pay.extra.SignUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 选择支付方式界面
 */
public class ChoosePayActivity extends BaseAnalyticActivity implements View.OnClickListener,
        ResponseListener {

    /**
     * 金额
     */
    private TextView moneyText;
    /**
     * 备注
     */
    private TextView remarkText;
    /**
     * 0=支付宝，1=微信
     */
    private int payType;
    /**
     * 支付宝
     */
    private ImageView payCheckOne;
    /**
     * 微信
     */
    private ImageView payCheckTwo;
    /**
     * 支付任务
     */
    private PaymentHistoryRequest payTask;
    /**
     * 付账信息
     */
    private Payable payInfo;

    @Override
    public final void initContentView(Bundle savedInstanceState) {
        // A transparent window background lets the calling screen stay visible behind this
        // dialog-like layout.
        getWindow().setBackgroundDrawableResource(R.drawable.transparent);
        setContentView(R.layout.activity_purchase_pay_choose);
    }

    @Override
    public final void initViews() {
        moneyText = (TextView) findViewById(R.id.pay_money_text);
        remarkText = (TextView) findViewById(R.id.remark_text);
        findViewById(R.id.close_window_btn).setOnClickListener(this);
        findViewById(R.id.command_pay_btn).setOnClickListener(this);

        payCheckOne = (ImageView) findViewById(R.id.ico_ali_check);
        payCheckTwo = (ImageView) findViewById(R.id.ico_wechat_check);
        findViewById(R.id.pay_method_one_linear).setOnClickListener(this);
        findViewById(R.id.pay_method_two_linear).setOnClickListener(this);
    }

    /**
     * 发起支付界面请求
     */
    public static void launchForResult(Activity activity, int requestCode, Payable pay) {
        Intent intent = new Intent(activity, ChoosePayActivity.class);
        Bundle bundle = new Bundle();
        // initData reads the Payable back from this same "extra:money" key.
        bundle.putSerializable("extra:money", pay);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
        // Both the enter and exit animations are disabled, matching what finishWithResult does on
        // close.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public final void initData() {
        Bundle bundle = getIntent().getExtras();
        // With no extras there is nothing to pay, so the screen closes at once without RESULT_OK.
        if (bundle == null) {
            finishWithResult(false);
        } else {
            payInfo = (Payable) bundle.getSerializable("extra:money");
            payTask = new PaymentHistoryRequest();
            payTask.setListener(this);
            payTask.setLoadingActivity(getClass());
            // If the bundle lacks "extra:money", payInfo is null: the labels keep their layout
            // text and the pay button does nothing.
            if (payInfo != null) {
                moneyText.setText(String.valueOf(payInfo.getPayMoney()));
                remarkText.setText(payInfo.getPayRemark());
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            /** 取消 **/
            case R.id.close_window_btn: {
                finishWithResult(false);
                break;
            }
            /** 支付宝 **/
            case R.id.pay_method_one_linear: {
                payCheckOne.setImageResource(R.drawable.ico_check);
                payCheckTwo.setImageResource(R.drawable.ico_uncheck);
                // payType starts at 0, so Alipay is used if the user never taps a method.
                payType = 0;
                break;
            }
            /** 微信 **/
            case R.id.pay_method_two_linear: {
                payCheckOne.setImageResource(R.drawable.ico_uncheck);
                payCheckTwo.setImageResource(R.drawable.ico_check);
                payType = 1;
                break;
            }
            /** 支付 **/
            case R.id.command_pay_btn: {
                if (payInfo != null) {
                    // This only sends the server request. The payment class is started later, in
                    // onResponse, after a Pay record comes back.
                    payTask.submitPay(payInfo.getPayId(), payType, payInfo.getPayType());
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed; every other key returns false without calling super.
        boolean consumed = false;
        switch (keyCode) {
        /** 返回键 **/
            case KeyEvent.KEYCODE_BACK: {
                finishWithResult(false);
                consumed = true;
                break;
            }
            default:
                break;
        }
        return consumed;
    }

    /**
     * 带结果关闭界面
     * 
     * @param ok
     *            确认标记，false=取消，true=确认
     */
    private void finishWithResult(boolean ok) {
        // When ok is false no result is set, so the caller gets the platform default,
        // RESULT_CANCELED.
        if (ok) {
            setResult(RESULT_OK);
        }
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * 支付监听器
     */
    PayListener payListener = new ChoosePayListener(this);

    /**
     * 支付请求回调
     */
    @Override
    public final void onResponse(Request request, Response result) {
        // An error only shows its message. The success check below is separate, so a success whose
        // data is not a Pay does nothing.
        if (result.isError()) {
            ToastUtils.show(this, result.message);
        }
        if (result.isSuccess() && result.data instanceof Pay) {
            // The instanceof check above means this cast cannot fail.
            Pay payinfo = (Pay) Pay.class.cast(result.data);
            switch (payType) {
                case 0: {
                    AliPay aliPay = new AliPay(this);
                    // The listener is set through a static method, so it is attached to the AliPay
                    // class rather than to this instance.
                    AliPay.setPayListener(payListener);
                    // 设置商户订单号
                    aliPay.setOrderId(payinfo.payid);
                    // The order id and notify URL come from the server's Pay record; the order
                    // string below reads them back through the getters.
                    aliPay.setNotifyUrl(payinfo.backurl);
                    // 设置商品名称
                    String orderName = getString(R.string.product_name_gold);
                    // 商品详情
                    String orderInfo = payInfo.getPayRemark();
                    // 商品金额
                    String price = payinfo.money;
                    // 签约合作者身份ID
                    String orderParam = "partner=\"" + SocialConfig.getInstance().partner + "\"";
                    // 签约卖家支付宝账号
                    orderParam += "&seller_id=\"" + SocialConfig.getInstance().sellerId + "\"";
                    // 商户网站唯一订单号
                    orderParam += "&out_trade_no=\"" + aliPay.getOrderId() + "\"";
                    // 商品名称
                    orderParam += "&subject=\"" + orderName + "\"";
                    // 商品详情
                    orderParam += "&body=\"" + orderInfo + "\"";
                    // 商品金额
                    orderParam += "&total_fee=\"" + price + "\"";
                    // 服务器异步通知页面路径
                    orderParam += "&notify_url=\"" + aliPay.getNotifyUrl() + "\"";
                    // 服务接口名称， 固定值
                    orderParam += "&service=\"mobile.securitypay.pay\"";
                    // 支付类型， 固定值
                    orderParam += "&payment_type=\"1\"";
                    // 参数编码， 固定值
                    orderParam += "&_input_charset=\"utf-8\"";
                    // 设置未付款交易的超时时间
                    orderParam += "&it_b_pay=\"30m\"";
                    // 支付完成后跳转页面的路径
                    orderParam += "&return_url=\"m.alipay.com\"";

                    // 调用签名接口获取签名结果
                    String sign = SignUtils.sign(orderParam, SocialConfig.getInstance().privateKey);
                    // orderParam, built above as key="value" pairs joined by &, is signed exactly
                    // as it stands with the configured private key, so changing any field or its
                    // order changes the signature. Only the signature is URL-encoded, and Java
                    // always supports UTF-8, so the catch is not reached.
                    try {
                        // 对sign做URL编码
                        sign = URLEncoder.encode(sign, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // This local payInfo hides the field for the rest of the case. It holds the
                    // signed order string with sign and sign_type="RSA" appended, and that string
                    // is what aliPay.pay receives.
                    final String payInfo = orderParam + "&sign=\"" + sign + "\"&" + "sign_type"
                            + "=\"RSA\"";

                    // 执行支付操作
                    aliPay.pay(payInfo);
                    break;
                }
                case 1: {
                    // For WeChat only the remark and the server's amount are passed; no order
                    // string is built or signed here.
                    WechatPay payWechat = new WechatPay(this);
                    WechatPay.setPayListener(payListener);
                    payWechat.setOrderId(payinfo.payid);
                    payWechat.setNotifyUrl(payinfo.backurl);

                    getString(R.string.product_name_gold);
                    // payInfo here is the field again, because the local of the same name exists
                    // only inside the Alipay case.
                    String orderInfo = payInfo.getPayRemark();
                    payWechat.pay(orderInfo, payinfo.money);
                    break;
                }
                default:
                    break;
            }
        }

    }
}
