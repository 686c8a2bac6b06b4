/*
 * Hosts the app's bottom tab bar. Four tab buttons switch among home, child star, message and me
 * fragments inside one container, and a release button starts a posting flow. On start it
 * registers for push, checks for an app update (taken from an intent extra or fetched with a
 * VersionBiz request), shows the home tab, and sends a logged-in user whose account is not
 * effective to CreateRoleActivity. The update check and the child-star load both report to the
 * same onResponse, which tells them apart by the type of response.data. Tab fragments are created
 * on first use and afterwards only hidden and shown, so each one keeps its state.
 */
package com.lorvoto.txhui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.activity.fragment.ChildStarFragment;
import com.lorvoto.txhui.activity.fragment.HomeFragment;
import com.lorvoto.txhui.activity.fragment.MeFragment;
import com.lorvoto.txhui.activity.fragment.MessageFragment;
import com.lorvoto.txhui.app.App;
import com.lorvoto.txhui.request.ChildStarLoader;
import com.lorvoto.txhui.bean.VersionBiz;
import com.lorvoto.txhui.base.BaseAnalyticFragmentActivity;
import com.lorvoto.txhui.bean.ChildStar;
import com.lorvoto.txhui.bean.User;
import com.lorvoto.txhui.session.SessionManager;
import com.lorvoto.txhui.jpush.JReceiver;
import com.lorvoto.txhui.jpush.PushHelper;
import com.lorvoto.txhui.jpush.PushListener;
import com.quanenix.lib.http.listener.ResponseListener;
import com.quanenix.lib.http.model.Request;
import com.quanenix.lib.http.model.Response;
import com.quanenix.lib.activity.ActivityNavigator;
import com.quanenix.lib.utils.CollectionUtils;
import com.quanenix.lib.utils.ToastUtils;
import com.quanenix.lib.utils.UpdateManager;

import java.util.ArrayList;
import java.util.Arrays;

public class MainActivity extends BaseAnalyticFragmentActivity implements View.OnClickListener, ResponseListener {

    private HomeFragment homeFragment;
    private ChildStarFragment childStarFragment;
    private MeFragment meFragment;
    private MessageFragment messageFragment;

    private Button tabHomeButton,tabChildStarButton,tabMeButton,tabMessageButton;

    /**
     * The fragment shown last. switchTab hides it first, and keeps it as is when the index matches
     * no case.
     */
    private Fragment currentFragment = null;

    private ChildStarLoader dataRequest;

    private VersionBiz updateRequest;

    /**
     * Filled from the child-star load in onResponse, and cleared at the start of every response.
     */
    private ArrayList<ChildStar> childStars = new ArrayList<ChildStar>();
    /**
     * Set by result code 9 and consumed in onResume, so the role check happens on the next resume
     * rather than inside onResult.
     */
    private boolean pendingRoleCheck = false;

    @Override
    public final void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main_tabs);
        // The push id comes from the app state when a user is logged in, and from the session
        // manager otherwise.
        if (App.getInstance().isLoggedIn()) {
            PushHelper.register(this, App.getInstance().getPushId());
        } else {
            PushHelper.register(this, SessionManager.getInstance().getPushId());
        }
    }

    @Override
    public final void initViews() {
        // An alpha of 239 out of 255 leaves the dock background slightly see-through.
        findViewById(R.id.footer_dock).getBackground().setAlpha(239);
        tabHomeButton = (Button) findViewById(R.id.tabHome);
        tabHomeButton.setOnClickListener(this);
        // Home starts selected, which matches the switchTab(0) call in initData.
        tabHomeButton.setSelected(true);

        tabChildStarButton = (Button) findViewById(R.id.tabChildStar);
        tabChildStarButton.setOnClickListener(this);

        tabMeButton = (Button) findViewById(R.id.tabMe);
        tabMeButton.setOnClickListener(this);

        tabMessageButton = (Button) findViewById(R.id.tabMessage);
        tabMessageButton.setOnClickListener(this);


        // The release button has no selected state; onClick routes it by login state and user
        // type.
        findViewById(R.id.tabRelease).setOnClickListener(this);
    }



    @Override
    public final void initData() {
        // Needs initViews to have run first, since switchTab below sets the tab buttons' selected
        // state.
        Bundle bundle = getIntent().getExtras();
        // A version passed in the intent is wrapped in a Response and fed straight to onResponse,
        // so no network check is made. The null request does no harm because onResponse never
        // reads it.
        if(bundle!=null&&bundle.containsKey("extra:version")){
            UpdateManager.Version version = bundle.getParcelable("extra:version");
            Response response = new Response();
            response.data = version;
            onResponse(null, response);
        }else {
            // The VersionBiz is created once and reused; its answer arrives in onResponse.
            if(updateRequest == null){
                updateRequest = new VersionBiz();
                updateRequest.setListener(this);
            }
            updateRequest.getVersion();
        }

        JReceiver.addListener(pushListener);

        switchTab(0);

        // A logged-in user whose account is not effective is sent to create a role right away, on
        // top of the home tab.
        if(App.getInstance().isLoggedIn()&&!App.getInstance().getUser().isEffective()){
            CreateRoleActivity.start(this);
        }

        // Created after switchTab, so the release button's child-star load works only once
        // initData has finished. Its answer also goes to onResponse.
        dataRequest = new ChildStarLoader();
        dataRequest.setListener(this);
        dataRequest.setLoadingActivity(getClass());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs once per code-9 result: the flag is cleared before CreateRoleActivity starts, so
        // later resumes skip the check until another code-9 result arrives.
        if (pendingRoleCheck && App.getInstance().isLoggedIn() && !App.getInstance().getUser().isEffective()) {
            pendingRoleCheck = false;
            CreateRoleActivity.start(this);
        }
    }

    @Override
    public final void onResult(int requestCode, Bundle data) {
        super.onResult(requestCode, data);
        // Result code 3 opens the me tab (index 4), 7 returns to home, and 9 arms the role check
        // for the next onResume. Other codes change nothing here.
        switch (requestCode) {
            case 3:
                switchTab(4);
                break;
            case 7:
                switchTab(0);
                break;
            case 9:
                pendingRoleCheck = true;
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each new intent delivered to this activity resets the view to the home tab.
        switchTab(0);
    }

    /** 页面index  0 Home 1 CHild 2 empty 3 message 4 me*/
    private synchronized void switchTab(int pageIdx){
        // All work happens in one transaction: hide everything, clear the button states, then add
        // or reveal the chosen tab and commit. Index 0 is home, 1 child star, 3 message and 4 me.
        // Any other index keeps currentFragment, so the last tab is shown again with no button
        // selected.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Tabs restored by the activity after recreation are found again by tag and hidden.
        if(homeFragment == null) homeFragment = (HomeFragment) fm.findFragmentByTag("MainActivity.home");
        if(childStarFragment == null) childStarFragment = (ChildStarFragment) fm.findFragmentByTag("MainActivity.childStar");
        if(messageFragment == null) messageFragment = (MessageFragment) fm.findFragmentByTag("MainActivity.message");
        if(meFragment == null) meFragment = (MeFragment) fm.findFragmentByTag("MainActivity.me");
        // Every known tab is hidden, not only currentFragment, so a restored fragment that is
        // still visible gets covered too.
        for (Fragment tab : new Fragment[]{homeFragment, childStarFragment, messageFragment, meFragment}) {
            if(tab != null)transaction.hide(tab);
        }
        if(currentFragment != null)transaction.hide(currentFragment);
        tabHomeButton.setSelected(false);
        tabChildStarButton.setSelected(false);
        tabMeButton.setSelected(false);
        tabMessageButton.setSelected(false);

        // Leaving for message or me tells the home and child-star fragments to hide their own
        // inner current page. For indexes 0 and 1, the case below does this for the other
        // fragment.
        if(pageIdx!=0&&pageIdx!=1){
            if(childStarFragment!=null)childStarFragment.hideCurrentFragment();
            if(homeFragment!=null)homeFragment.hideCurrentFragment();
        }

        switch (pageIdx){
            case 0:
                tabHomeButton.setSelected(true);
                // On the first visit the fragment is added under its tag, so findFragmentByTag can
                // recover it later. Later visits ask it to show its inner current page again.
                if(homeFragment == null){
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.container, homeFragment, "MainActivity.home");
                }else{
                    homeFragment.showCurrentFragment();
                }
                if(childStarFragment!=null){
                    childStarFragment.hideCurrentFragment();
                }
                currentFragment = homeFragment;
                break;
            case 1:
                tabChildStarButton.setSelected(true);
                if(childStarFragment == null){
                    childStarFragment = new ChildStarFragment();
                    transaction.add(R.id.container,childStarFragment, "MainActivity.childStar");
                }else{
                    childStarFragment.showCurrentFragment();
                }

                if(homeFragment!=null){
                    homeFragment.hideCurrentFragment();
                }

                currentFragment = childStarFragment;
                break;
            case 3:
                tabMessageButton.setSelected(true);
                if(messageFragment==null){
                    messageFragment = new MessageFragment();
                    transaction.add(R.id.container,messageFragment, "MainActivity.message");
                }
                currentFragment = messageFragment;
                break;
            case 4:
                tabMeButton.setSelected(true);
                if(meFragment == null){
                    meFragment = new MeFragment();
                    transaction.add(R.id.container,meFragment, "MainActivity.me");
                }
                currentFragment = meFragment;
                break;
        }
        // Each handled index sets currentFragment before this point, and the transaction ends by
        // showing it.
        transaction.show(currentFragment);
        transaction.commit();
    }

    /**
     * True for 3 seconds after the first back press; a second press within that window exits the
     * app.
     */
    boolean exitPending = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            {
                if(!exitPending){
                    ToastUtils.show(this, R.string.exit_notice);
                    exitPending = true;
                    // A background thread clears the flag after 3000 ms; an interruption only ends
                    // the wait early.
                    new Thread(){
                        @Override
                        public void run() {
                            try {
                                sleep(3000);
                            } catch (InterruptedException e) {

                            }
                            exitPending = false;
                        }
                    }.start();
                }else{
                    ActivityNavigator.exitApp(this);
                }
                handled = true;
                break;
            }
            default:
            {
                // Other keys return false and skip super.onKeyDown, so this activity does no
                // default handling for them.
                handled = false;
                break;
            }
        }
        return handled;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tabHome:
                this.switchTab(0);
                break;
            case R.id.tabChildStar:
                this.switchTab(1);
                break;
            case R.id.tabMe:
                this.switchTab(4);
                break;
            // The message tab needs a login. Without one, a toast is shown, the login screen
            // opens, and the tab does not change.
            case R.id.tabMessage:
                //检查是否登录
                if(!App.getInstance().isLoggedIn()) {
                    ToastUtils.show(this, R.string.tip_login_first);
                    LoginActivity.launch(this);
                }else
                this.switchTab(3);
                break;
            // Release also needs a login. User type 0 first loads the child stars, and onResponse
            // then picks the next screen. Type 1 opens the quick notice release, and any other
            // type does nothing.
            case R.id.tabRelease:

                if(!App.getInstance().isLoggedIn()){
                    ToastUtils.show(this, R.string.tip_login_first);
                    LoginActivity.launch(this);
                    return;
                }
                User user = App.getInstance().getUser();
                switch (user.type){
                    case 0:
                        //需要检查用户是否有注册宝贝
                        dataRequest.loadChildStars();
                        break;
                    case 1:
                        openActivity(ReleaseQuickNoticeActivity.class);
                }
                break;
        }
    }

    @Override
    public final void onResponse(Request request, Response response) {
            // The list is cleared on every call, even for a version response or a failure, so it
            // only ever holds the latest child-star load.
            childStars.clear();
            // Failed responses are dropped without any message to the user.
            if(!response.isFailed()){
                if(response.data instanceof UpdateManager.Version){
                    UpdateManager.Version version = (UpdateManager.Version) response.data;
                    UpdateManager manager = new UpdateManager(this,version);
                    // The update starts only when hasNewVersion reports true for the received
                    // version.
                    if(manager.hasNewVersion()) {
                        manager.startUpdate();
                    }
                }else if(response.data instanceof ChildStar[]) {
                    ChildStar[] array = (ChildStar[]) response.data;
                    childStars.addAll(Arrays.asList(array));
                    // A user with at least one child goes to ReleaseActivity with the list; with
                    // none, MeBadyActivity opens so one can be added.
                    if(!CollectionUtils.isEmpty(childStars)){
                        ReleaseActivity.launch(this,childStars);
                    }else{
                        MeBadyActivity.start(this);
                    }
                }
            }
    }

    private PushListener pushListener = new PushListener() {
        @Override
        public void onPushReceived(int eventType) {
        }
    };
}
