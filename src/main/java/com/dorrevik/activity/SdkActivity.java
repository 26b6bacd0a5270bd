/*
 * Hosts one full-screen SDK page chosen from the launching intent: onCreate reads the position
 * code and extras, builds the matching fragment with its arguments, and places it through
 * showFragment. That fragment becomes currentFragment, which later receives back presses and
 * activity results. A restart broadcast receiver is registered in onResume and unregistered in
 * onPause, guarded by a static flag shared by every instance of this activity. ActivityTracker is
 * told of creation, resume and destruction.
 */
package com.dorrevik.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import com.dorrevik.data.to.AdvTO;
import com.dorrevik.data.to.UpgradeTO;
import com.dorrevik.data.to.UserTO;
import com.dorrevik.fragment.AdvFragment;
import com.dorrevik.fragment.WebFragment;
import com.dorrevik.fragment.BaseFragment;
import com.dorrevik.fragment.WebPageFragment;
import com.dorrevik.fragment.ChargeFragment;
import com.dorrevik.fragment.AccountFragment;
import com.dorrevik.fragment.HomeFragment;
import com.dorrevik.fragment.SettingsFragment;
import com.dorrevik.fragment.ForumFragment;
import com.dorrevik.fragment.PayOptionFragment;
import com.dorrevik.fragment.LoginFragment;
import com.dorrevik.fragment.PayResultFragment;
import com.dorrevik.fragment.UpgradeFragment;
import com.dorrevik.fragment.LinkFragment;
import com.dorrevik.receiver.RestartBroadcastReceiver;
import com.dorrevik.util.R;
import com.dorrevik.util.ActivityTracker;

public class SdkActivity extends FragmentActivity {
    /**
     * Intent extra names read by onCreate and the show helpers; callers must put their values
     * under exactly these names for the pages to receive them.
     */
    public static final String keyPosition = "KEY_POSITION";
    public static final String keyMoney = "KEY_MONEY";
    public static final String keyServerName = "KEY_SERVERNAME";
    public static final String keyPlayerName = "KEY_PLAYERNAME";
    public static final String keyProductName = "KEY_PRDUCTNAME";
    public static final String keyBody = "KEY_BODY";
    public static final String keyTransNo = "KEY_TRANS_NO";
    public static final String keyLink = "KEY_LINK";
    public static final String keyTitle = "KEY_TITLE";
    public static final String keyIsForum = "IS_FORUM";
    public static final String keyAdv = "KEY_ADV";
    public static final String keyShowTitleBar = "KEY_SHOW_TITLE_BAR";
    public static final String keyPoint = "KEY_POINT";
    public static final String keyCancelable = "KEY_CANCELABLE";
    public static final String keyData = "KEY_DATA";
    public static final String keyTheme = "KEY_THEME";

    /**
     * Position code from the intent, chosen once in onCreate to decide which fragment is shown.
     */
    private int position;
    /**
     * Page codes matched by the switch in onCreate; an intent without keyPosition reads as 0 and
     * so opens the home page.
     */
    public static final int POSITION_HOME = 0;
    public static final int POSITION_CHARGE = 1;
    public static final int POSITION_LOGIN = 2;
    public static final int POSITION_EXTRA = 73;
    public static final int POSITION_ADV = 4;
    /**
     * Each code from here on is one more than the previous: ADV 4, WEB 5, FORUM 6, ACCOUNT 7,
     * SETTINGS 8, PAGE 9, WEB_TITLED 10, LINK 11, UPGRADE 12, so inserting a constant renumbers
     * all that follow it.
     */
    public static final int POSITION_WEB = POSITION_ADV + 1;
    public static final int POSITION_FORUM = POSITION_WEB + 1;
    public static final int POSITION_ACCOUNT = POSITION_FORUM + 1;
    public static final int POSITION_SETTINGS = POSITION_ACCOUNT + 1;
    public static final int POSITION_PAGE = POSITION_SETTINGS + 1;
    public static final int POSITION_WEB_TITLED = POSITION_PAGE + 1;
    public static final int POSITION_LINK = POSITION_WEB_TITLED + 1;
    public static final int POSITION_UPGRADE = POSITION_LINK + 1;

    /**
     * Static, so the flag is shared across all instances: while one instance holds a registration,
     * onResume in another instance skips registering.
     */
    private static boolean isReceiverRegistered = false;
    private RestartBroadcastReceiver restartReceiver;
    /**
     * Action the restart receiver listens for; the filter is reused for each registration in
     * onResume.
     */
    private IntentFilter restartFilter = new IntentFilter("com.dorrevik.ACTION_RESTART_GAME");

    private boolean resumed = false;
    /**
     * When false, onBackPressed ignores the back key entirely; set from keyCancelable, defaulting
     * to true.
     */
    private boolean cancelable = true;
    /**
     * Last fragment passed to showFragment; target of forwarded back presses and activity results,
     * null until onCreate shows a page.
     */
    private BaseFragment currentFragment;
    private UserTO currentUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A theme id greater than zero is applied; the default -1 and also 0 leave the manifest
        // theme unchanged.
        int theme = getIntent().getIntExtra(keyTheme, -1);
        if (theme > 0) {
            this.setTheme(theme);
        }
        // The theme must be set before super.onCreate and setContentView so the layout is inflated
        // with it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dcn_sdk_main);

        // Paired with onActivityDestroyed in onDestroy so the tracker's record of live activities
        // stays balanced.
        ActivityTracker.onActivityCreated(this);

        // The launching intent must carry extras, because the bundle is read without a null check.
        Bundle extras = getIntent().getExtras();
        position = extras.getInt(keyPosition);

        // Missing keyCancelable defaults to true, so back navigation works unless the caller turns
        // it off.
        cancelable = extras.getBoolean(keyCancelable, true);
        switch (position) {
            case POSITION_CHARGE: {
                // An amount of 0, a negative amount or an absent key chooses the payment option
                // page; an amount such as 6.0 goes straight to the result page. Either way the
                // whole extras bundle is passed on as the fragment's arguments.
                float money = extras.getFloat(keyMoney);
                if (money <= 0) {
                    PayOptionFragment fragment = new PayOptionFragment();
                    fragment.setArguments(extras);
                    showFragment(fragment, PayOptionFragment.class.getName());
                } else {
                    PayResultFragment fragment = new PayResultFragment();
                    fragment.setArguments(extras);
                    showFragment(fragment, PayResultFragment.class.getName());
                }
                break;
            }
            case POSITION_HOME:
                showFragment(new HomeFragment(), HomeFragment.class.getName());
                break;
            case POSITION_LOGIN:
                showFragment(new LoginFragment(), LoginFragment.class.getName());
                break;
            case POSITION_FORUM: {
                showFragment(new ForumFragment(), ForumFragment.class.getName());
                break;
            }
            case POSITION_PAGE: {
                String tag = SettingsFragment.class.getName();
                SettingsFragment fragment = new SettingsFragment();
                showFragment(fragment, tag);
                break;
            }
            case POSITION_WEB: {
                String link = extras.getString(keyLink);
                String title = extras.getString(keyTitle);
                boolean isShowTitle = extras.getBoolean(keyShowTitleBar, false);
                if (TextUtils.isEmpty(link)) {
                    this.finish();
                }
                // The intent values are repackaged under the fragment's own argument keys; a
                // missing title bar flag means no menu.
                Bundle data = new Bundle();
                data.putBoolean("_has_menu", isShowTitle);
                data.putString("_title", title);
                data.putString("_url", link);
                WebPageFragment fragment = new WebPageFragment();
                fragment.setArguments(data);
                showFragment(fragment, WebPageFragment.class.getName());
                break;
            }
            case POSITION_ADV: {
                // The ad object is passed as a parcelable and the point defaults to 0 when absent.
                AdvTO adv = extras.getParcelable(keyAdv);
                int point = extras.getInt(keyPoint);
                Bundle data = new Bundle();

                data.putParcelable("_data", adv);
                data.putInt("_point", point);
                AdvFragment fragment = new AdvFragment();
                String tag = AdvFragment.class.getName();
                fragment.setArguments(data);
                showFragment(fragment, tag);
                break;
            }
            case POSITION_ACCOUNT: {
                String tag = AccountFragment.class.getName();
                AccountFragment fragment = new AccountFragment();
                showFragment(fragment, tag);
                break;
            }
            case POSITION_SETTINGS: {
                String tag = ChargeFragment.class.getName();
                ChargeFragment fragment = new ChargeFragment();
                showFragment(fragment, tag);
                break;
            }
            case POSITION_WEB_TITLED: {
                // Reads the same extras through getIntent; a missing title or link is stored as
                // null in the arguments.
                Intent intent = getIntent();
                String title = intent.getStringExtra(keyTitle);
                String link = intent.getStringExtra(keyLink);
                Bundle data = new Bundle();
                data.putString("_url", link);
                data.putString("_title", title);
                WebFragment fragment = new WebFragment();
                fragment.setArguments(data);

                showFragment(fragment, WebFragment.class.getName());
            }
                break;
            case POSITION_LINK: {
                String link = getIntent().getStringExtra(keyLink);
                Bundle data = new Bundle();
                data.putString("_url", link);
                LinkFragment fragment = new LinkFragment();
                String tag = LinkFragment.class.getName();
                fragment.setArguments(data);
                showFragment(fragment, tag);
            }
                break;
            case POSITION_UPGRADE: {
                // The upgrade data arrives under keyData and is forwarded unchanged under "_data".
                UpgradeTO upgrade = getIntent().getParcelableExtra(keyData);
                UpgradeFragment fragment = new UpgradeFragment();
                Bundle data = new Bundle();
                data.putParcelable("_data", upgrade);
                String tag = UpgradeFragment.class.getName();
                fragment.setArguments(data);
                showFragment(fragment, tag);
            }
                break;
            // An unrecognised code shows no fragment, leaving the content container empty and
            // currentFragment null.
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        ActivityTracker.onActivityDestroyed(this);
        super.onDestroy();
    }

    /**
     * Places a fragment into dcn_content under the given tag, replacing any fragment already
     * registered with that tag, and records it as current.
     */
    private void showFragment(BaseFragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        // Removing an earlier fragment with the same tag in the same transaction keeps at most one
        // fragment per tag in the container.
        Fragment f = fragmentManager.findFragmentByTag(tag);
        if (null != f) {
            fragmentTransaction.remove(f);
        }
        fragmentTransaction.add(R.id.dcn_content, fragment, tag);
        // Committing while allowing state loss avoids an exception if the activity state was
        // already saved, at the cost that this change may not be restored later.
        fragmentTransaction.commitAllowingStateLoss();
        // Set at once, although the transaction itself runs asynchronously, so back presses may
        // reach the fragment before its view exists.
        currentFragment = fragment;
    }

    /**
     * The show helpers below each build the same fragment and arguments as the matching case in
     * onCreate.
     */
    private void showAccountFragment() {
        String tag = AccountFragment.class.getName();
        AccountFragment fragment = new AccountFragment();
        showFragment(fragment, tag);
    }

    private void showChargeFragment() {
        String tag = ChargeFragment.class.getName();
        ChargeFragment fragment = new ChargeFragment();
        showFragment(fragment, tag);
    }

    private void showSettingsFragment() {
        String tag = SettingsFragment.class.getName();
        SettingsFragment fragment = new SettingsFragment();
        showFragment(fragment, tag);
    }

    private void showWebFragment() {
        Intent intent = getIntent();
        String title = intent.getStringExtra(keyTitle);
        String link = intent.getStringExtra(keyLink);
        Bundle data = new Bundle();
        data.putString("_url", link);
        data.putString("_title", title);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(data);
        showFragment(fragment, WebFragment.class.getName());
    }

    private void showLinkFragment() {
        String link = getIntent().getStringExtra(keyLink);
        Bundle data = new Bundle();
        data.putString("_url", link);
        LinkFragment fragment = new LinkFragment();
        String tag = LinkFragment.class.getName();
        fragment.setArguments(data);
        showFragment(fragment, tag);
    }


    private void showUpgradeFragment() {
        UpgradeTO upgrade = getIntent().getParcelableExtra(keyData);
        UpgradeFragment fragment = new UpgradeFragment();
        Bundle data = new Bundle();
        data.putParcelable("_data", upgrade);
        String tag = UpgradeFragment.class.getName();
        fragment.setArguments(data);
        showFragment(fragment, tag);
    }

    private void showLoginFragment() {
        showFragment(new LoginFragment(), LoginFragment.class.getName());
    }

    private void showHomeFragment() {
        showFragment(new HomeFragment(), HomeFragment.class.getName());
    }

    private void showWebPageFragment() {
        // Like the POSITION_WEB case, this reads the extras bundle directly and passes link, title
        // and menu flag to the fragment.
        Bundle extra = getIntent().getExtras();
        String link = extra.getString(keyLink);
        String title = extra.getString(keyTitle);
        boolean isShowTitle = extra.getBoolean(keyShowTitleBar, false);
        if (TextUtils.isEmpty(link)) {
            this.finish();
        }
        Bundle data = new Bundle();
        data.putBoolean("_has_menu", isShowTitle);
        data.putString("_title", title);
        data.putString("_url", link);
        WebPageFragment fragment = new WebPageFragment();
        fragment.setArguments(data);
        showFragment(fragment, WebPageFragment.class.getName());
    }

    private void showForumFragment() {
        showFragment(new ForumFragment(), ForumFragment.class.getName());
    }

    private void showPayFragment(Bundle extras) {
        // An explicit default of 0 gives the same result as onCreate's read when the key is
        // absent: the option page.
        float money = extras.getFloat(keyMoney, 0);
        if (money <= 0) {
            PayOptionFragment fragment = new PayOptionFragment();
            fragment.setArguments(extras);
            showFragment(fragment, PayOptionFragment.class.getName());
        } else {
            PayResultFragment fragment = new PayResultFragment();
            fragment.setArguments(extras);
            showFragment(fragment, PayResultFragment.class.getName());
        }
    }

    private void showAdvFragment() {
        Bundle extra = getIntent().getExtras();
        AdvTO adv = extra.getParcelable(keyAdv);
        int point = extra.getInt(keyPoint);
        Bundle data = new Bundle();

        data.putParcelable("_data", adv);
        data.putInt("_point", point);
        AdvFragment fragment = new AdvFragment();
        String tag = AdvFragment.class.getName();
        fragment.setArguments(data);
        showFragment(fragment, tag);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityTracker.onActivityResumed(this);
        // Registers only when no instance holds a registration and this one has no receiver, so a
        // repeated resume never registers twice.
        if (!isReceiverRegistered && restartReceiver == null) {
            restartReceiver = new RestartBroadcastReceiver();
            registerReceiver(restartReceiver, restartFilter);
            isReceiverRegistered = true;
        }
        if (!resumed) {
            resumed = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering on pause means restart broadcasts are only received while some instance is
        // in the foreground; clearing the flag lets the next resumed instance register.
        if (isReceiverRegistered && restartReceiver != null) {
            unregisterReceiver(restartReceiver);
            restartReceiver = null;
            isReceiverRegistered = false;
        }
    }

    @Override
    public void onBackPressed() {
        // A non-cancelable page swallows the back press, so neither the fragment nor the activity
        // reacts.
        if (!cancelable) {

        } else if (currentFragment == null) {
            super.onBackPressed();
        } else {
            // the current fragment may consume the back press itself
            if (!currentFragment.handleBackPressed()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded only to the current fragment; fragments added earlier and then
        // replaced do not receive them.
        super.onActivityResult(requestCode, resultCode, data);
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Logged at error level on every touch the views do not consume, together with the current
        // fragment's class name.
        Log.e("com.dorrevik", "onTouchEvent");
        if (currentFragment != null) {
            Log.e("com.dorrevik", currentFragment.getClass().getName());
        }
        return super.onTouchEvent(event);
    }

}
