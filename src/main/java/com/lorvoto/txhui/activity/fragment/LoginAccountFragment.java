/*
 * Runs the account-and-password login screen, which also offers third-party social login and a
 * remember-credentials checkbox. initViews wires every button to onClick and styles the text, and
 * initData builds the ApiRequest that reports back to onResponse, so both must run before any
 * click is handled. onClick either flips local view state, opens another screen, or starts a
 * network or social login. onResponse stores the returned User, may save credentials, and sets the
 * push alias. Social results copy the profile from the fields loginType, loginName, portrait and
 * nickname.
 */
package com.lorvoto.txhui.activity.fragment;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.activity.ForgetActivity;
import com.lorvoto.txhui.activity.LoginActivity;
import com.lorvoto.txhui.activity.LoginAuthActivity;
import com.lorvoto.txhui.activity.RegisterActivity;
import com.lorvoto.txhui.app.App;
import com.lorvoto.txhui.base.BaseAnalyticFragment;
import com.lorvoto.txhui.bean.User;
import com.lorvoto.txhui.jpush.PushHelper;
import com.lorvoto.txhui.request.ApiRequest;
import com.lorvoto.txhui.session.SessionManager;
import com.quanenix.lib.activity.ActivityNavigator;
import com.quanenix.lib.http.listener.ResponseListener;
import com.quanenix.lib.http.model.Request;
import com.quanenix.lib.http.model.Response;
import com.quanenix.lib.utils.ToastUtils;
import com.quanenix.social.SocialCallback;
import com.quanenix.social.SocialLogin;

public class LoginAccountFragment extends BaseAnalyticFragment implements OnClickListener, ResponseListener {

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_login_account, container, false);
    }

    private TextView toggleView;
    private Drawable drawableOff, drawableOn;
    private Button loginButton;

    @Override
    public final void initViews() {
        toggleView = (TextView) findView(R.id.register_text);
        toggleView.setOnClickListener(this);
        accountInput = (EditText) findView(R.id.account);
        findView(R.id.weixin_btn).setOnClickListener(this);
        findView(R.id.qq_btn).setOnClickListener(this);
        findView(R.id.weibo_btn).setOnClickListener(this);
        passwordInput = (EditText) findView(R.id.password);
        passwordToggle = (ImageButton) findView(R.id.togglePassword);
        passwordToggle.setOnClickListener(this);
        loginButton = (Button) findView(R.id.login_btn);
        loginButton.setOnClickListener(this);
        TextView forgetBtn = (TextView) findView(R.id.forgetBtn);
        /* 添加下划线 */
        forgetBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        /* 抗锯齿 */
        forgetBtn.getPaint().setAntiAlias(true);
        forgetBtn.setOnClickListener(this);
        TextView text = (TextView) findView(R.id.check_register);
        text.setOnClickListener(this);
        // The last two characters of the label get the link colour and the rest black. For
        // example, with 8 characters, 0–6 is black and 6–8 is linked. The label needs at least two
        // characters, or setSpan is given a negative bound.
        int length = text.getText().length();
        SpannableStringBuilder style = new SpannableStringBuilder(text.getText());
        ForegroundColorSpan span1 = new ForegroundColorSpan(getResources().getColor(
                R.color.black));
        ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(
                R.color.top_link));
        style.setSpan(span1, 0, length - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(span2, length - 2, length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setText(style);

        // setCompoundDrawables uses each drawable's existing bounds, so both images are sized to
        // their minimum dimensions first; without bounds they would draw at zero size.
        drawableOff = getResources().getDrawable(R.drawable.abc_checkbox_off_holo_dark);
        if (drawableOff != null) {
            drawableOff.setBounds(0, 0, drawableOff.getMinimumWidth(), drawableOff
                    .getMinimumHeight());
        }

        drawableOn = getResources().getDrawable(R.drawable.abc_checkbox_on_holo_dark);
        if (drawableOn != null) {
            drawableOn.setBounds(0, 0, drawableOn.getMinimumWidth(), drawableOn
                    .getMinimumHeight());
        }
        // The unchecked image is shown first, which matches toggleState starting as true.
        toggleView.setCompoundDrawables(drawableOff, null, null, null);
    }

    ApiRequest loader;

    @Override
    public final void initData() {
        loader = new ApiRequest();
        loader.setListener(this);
        loader.setLoadingActivity(getActivity().getClass());
    }

    private EditText accountInput;
    private EditText passwordInput;
    private ImageButton passwordToggle;

    /**
     * Tracks whether the password field is masked; the eye icon swaps in step with it.
     */
    private boolean passwordHidden = true;
    /**
     * True means the remember checkbox is unchecked. Credentials are saved only after a login that
     * succeeds while this is false.
     */
    private boolean toggleState = true;

    /**
     * Created once with a reference to this fragment and passed to every social login call.
     */
    private SocialCallback socialCallback = new SocialLoginCallback(this);
    private SocialLogin socialLogin;

    @Override
    public void onClick(View v) {
        // Clicks that arrive after the fragment is detached are dropped, because the branches
        // below need getActivity().
        if (!isAdded()) {
            return;
        }
        switch (v.getId()) {
            case R.id.register_text:
                if (toggleState) {
                    toggleView.setCompoundDrawables(drawableOn, null, null, null);
                } else {
                    toggleView.setCompoundDrawables(drawableOff, null, null, null);
                }
                toggleState = !toggleState;
                break;
            case R.id.togglePassword:
                EditText ssb = passwordInput;
                if (passwordHidden) {
                    ssb.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordHidden = false;
                    passwordToggle.setImageResource(R.drawable.ic_eye_closed);
                } else {
                    ssb.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordHidden = true;
                    passwordToggle.setImageResource(R.drawable.ic_eye_opened);
                }
                // Moves the cursor after the last character so editing continues at the end after
                // the transformation is swapped.
                ssb.setSelection(ssb.getText().length());
                break;
            case R.id.check_register:
                openActivity(RegisterActivity.class);
                break;
            case R.id.forgetBtn:
                openActivity(ForgetActivity.class);
                break;
            case R.id.login_btn:
                // Both inputs are trimmed and checked for emptiness in order, so an empty account
                // is reported before an empty password.
                final String account = accountInput.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.show(getActivity(), R.string.account_empty);
                    return;
                }
                final String password = passwordInput.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.show(getActivity(), R.string.password_empty);
                    return;
                }
                // Blocks repeat submits until onResponse re-enables the button, which it does on
                // success and on failure.
                loginButton.setClickable(false);
                loader.login(account, password);
                break;
            case R.id.weixin_btn:
                ActivityNavigator.setFlag(getActivity(), true, LoginActivity.class);
                // Provider numbers are 1 for the WeChat button, 2 for Weibo and 3 for QQ. The
                // returned handle is kept for getSocialLogin.
                socialLogin = SocialLogin.login(getActivity(), 1, socialCallback);
                break;
            case R.id.weibo_btn:
                ActivityNavigator.setFlag(getActivity(), true, LoginActivity.class);
                socialLogin = SocialLogin.login(getActivity(), 2, socialCallback);
                break;
            case R.id.qq_btn:
                ActivityNavigator.setFlag(getActivity(), true, LoginActivity.class);
                socialLogin = SocialLogin.login(getActivity(), 3, socialCallback);
                break;
        }
    }

    @Override
    public final void onResponse(Request request, Response response) {
        if (!isAdded()) {
            return;
        }
        // Re-enabled before the result is checked, so a failed login can be retried at once.
        loginButton.setClickable(true);
        if (response.isSuccess()) {
            // Only a User payload is acted on. A successful response with any other data does
            // nothing here.
            if (response.data instanceof User) {
                switch (request.requestCode) {
                    // third-party logins take the profile from the social account
                    case 1:
                    case 2:
                    case 3:
                        User user = (User) response.data;
                        user.portrait = portrait;
                        user.nickname = nickname;
                        App.getInstance().setUser(user);
                        SessionManager.getInstance().setLoginType(loginType, loginName);
                        if (TextUtils.isEmpty(user.mobile)) {
                            openActivity(LoginAuthActivity.class);
                            getActivity().finish();
                            return;
                        }
                        break;
                    default:
                        // Only account logins (any other request code) reach this branch. The raw,
                        // untrimmed field text is saved when the remember box is checked.
                        if (!toggleState) {
                            SessionManager.getInstance().saveAccount(accountInput.getText().toString());
                            SessionManager.getInstance().savePassword(passwordInput.getText().toString());
                        }

                        break;
                }
                App.getInstance().setUser((User) response.data);
                // The push alias is taken from the user id just stored, so setUser must come
                // first.
                PushHelper.setAlias(getActivity(), App.getInstance().getUserId());
                sendEvent(3, null);
                User user = (User) response.data;
                App.getInstance().setUser(user);
                ToastUtils.show(getActivity(), R.string.login_success);

                ((LoginActivity) getActivity()).getHelper();

            }
        } else {
            // On failure, the server's message is shown as is.
            ToastUtils.show(getActivity(), response.message);
        }
    }

    int loginType;
    String loginName;
    String portrait;
    String nickname;

    /**
     * Returns the handle from the most recent social button press, or null if none has been
     * pressed.
     */
    public final SocialLogin getSocialLogin() {
        return socialLogin;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the social login state through a static call when the fragment is destroyed.
        SocialLogin.release();
    }
}
