package com.mivaro.proprietary.ui.login.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.AppTestSupport;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.main.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginMainLoginTest {

    /**
     * Started before the app's network client is built (which then trusts its certificate) and left running
     * for the JVM: a restart may take another loopback address than the one the JVM has cached for the hosts.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        server.BackendStandIn.start();
    }

    @Before
    public void setUp() {
        AppTestSupport.startProviders();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** A tap, and what it posts run. */
    private static void tap(android.view.View button) throws InterruptedException {
        AccountScreens.tap(button);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void passwordLoginNeedsThePrivacyBoxTicked() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.account)).setText("buyer01");
        ((EditText) login.findViewById(R.id.password)).setText("secret");

        tap(login.findViewById(R.id.loginBtn));

        assertEquals(text(R.string.private_tips), ShadowToast.getTextOfLatestToast());
    }

    /** Runs the main looper until the app starts another screen (the backend answers on other threads; 10 s at most). */
    static android.content.Intent nextScreen() throws InterruptedException {
        android.content.Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    /** The test user signs in by password on the login screen (after the privacy consent: AccountScreens.start). */
    private static LoginActivity signIn() throws InterruptedException {
        return signIn("Buy3r-2024");
    }

    private static LoginActivity signIn(String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.account)).setText("buyer01");
        ((EditText) login.findViewById(R.id.password)).setText(password);
        AccountScreens.tap(login.findViewById(R.id.product_check_box));
        tap(login.findViewById(R.id.loginBtn));
        return login;
    }

    @Test
    public void passwordLoginOfTheTestUserOpensTheMainScreen() throws Exception {
        AccountScreens.start();
        signIn();

        android.content.Intent next = nextScreen();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // the user code the backend answers for buyer01 is kept for the next start's auto-login
        assertEquals("7010000001", ZSGlobleData.getInstance().getmSharePref().getString("user", ""));
    }

    /** The passport refuses a wrong password: the user is told and stays on the login screen. */
    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        AccountScreens.start();
        signIn("wrong-pass1");

        assertEquals(true, AccountScreens.waitFor(() -> "输入的用户名或密码不正确，请重新输入。".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The account signed in with is offered on the next login screen, and picking it fills in the fields. */
    @Test
    public void theNextLoginScreenOffersTheAccountSignedInWith() throws Exception {
        AccountScreens.start();
        signIn();
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        AccountScreens.tap(login.findViewById(R.id.iv_account_select));

        android.widget.ListView history = (android.widget.ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.login_history_window_recylerView);
        android.view.View first = history.getAdapter().getView(0, null, history);
        assertEquals("buyer01", ((android.widget.TextView) first.findViewById(R.id.tv_item_accountSelect)).getText().toString());
        AccountScreens.tap(first);
        assertEquals("buyer01", ((EditText) login.findViewById(R.id.account)).getText().toString());
        assertEquals("Buy3r-2024", ((EditText) login.findViewById(R.id.password)).getText().toString());
    }

    /** Signing in keeps the other accounts saved on the device, one whose name starts like the user's too. */
    @Test
    public void signingInKeepsTheOtherSavedAccounts() throws Exception {
        AccountScreens.start();
        ZSGlobleData.getInstance().getmSharePref().setString("phone_account_list", "buyer012 Oth3r-2024");
        signIn();
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals("buyer01 Buy3r-2024,buyer012 Oth3r-2024", ZSGlobleData.getInstance().getmSharePref().getString("phone_account_list", ""));
    }

    /** The first start after install always asks for the login; the next one signs in again from the kept session. */
    @Test
    public void theStartAfterAPasswordLoginSignsInByItself() throws Exception {
        AccountScreens.start();
        Robolectric.buildActivity(com.mivaro.proprietary.ui.splash.InitialActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
        signIn();
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());

        Robolectric.buildActivity(com.mivaro.proprietary.ui.splash.InitialActivity.class).setup();

        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    /** The start as a partner app makes it: its login, RSA-encrypted with the app's key, and the MD5 the app checks. */
    private static android.content.Intent handedOver(String login, String md5Salt) throws Exception {
        android.content.res.Resources r = RuntimeEnvironment.getApplication().getResources();
        java.security.interfaces.RSAPrivateCrtKey key = (java.security.interfaces.RSAPrivateCrtKey) java.security.KeyFactory.getInstance("RSA").generatePrivate(
                new java.security.spec.PKCS8EncodedKeySpec(android.util.Base64.decode(r.getString(R.string.rsa_private_key).replaceAll("\\s", ""), 0)));
        javax.crypto.Cipher rsa = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(javax.crypto.Cipher.ENCRYPT_MODE, java.security.KeyFactory.getInstance("RSA")
                .generatePublic(new java.security.spec.RSAPublicKeySpec(key.getModulus(), key.getPublicExponent())));
        return new android.content.Intent(RuntimeEnvironment.getApplication(), com.mivaro.proprietary.ui.splash.InitialActivity.class)
                .putExtra("extras_main_info", android.util.Base64.encodeToString(rsa.doFinal(login.getBytes("UTF-8")), android.util.Base64.NO_PADDING))
                .putExtra("extras_md5_info", com.mivaro.proprietary.common.utils.StringUtils.getMD5(
                        r.getString(R.string.md5_left_key) + login + md5Salt + r.getString(R.string.md5_right_key)));
    }

    @Test
    public void aLoginHandedOverByAPartnerAppOpensTheMainScreen() throws Exception {
        AccountScreens.start();
        Robolectric.buildActivity(com.mivaro.proprietary.ui.splash.InitialActivity.class, handedOver("{\"username\":\"buyer01\"}", "")).setup();

        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    /** Extras whose MD5 does not match are not trusted: the start goes on as a plain one (the login screen). */
    @Test
    public void aHandOverWithAWrongChecksumIsIgnored() throws Exception {
        AccountScreens.start();
        Robolectric.buildActivity(com.mivaro.proprietary.ui.splash.InitialActivity.class, handedOver("{\"username\":\"buyer01\"}", "x")).setup();

        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    /** A user the administrator froze gets the offer to ask for unfreezing instead of the main screen. */
    @Test
    public void aFrozenAccountIsOfferedTheUnfreezeRequest() throws Exception {
        java.util.Map<String, String> freeze = new java.util.HashMap<>();
        freeze.put("userCode", "7010000001");
        freeze.put("frozenFlag", "2");
        AccountScreens.start();
        AccountScreens.send(com.mivaro.proprietary.common.config.SuningUrl.getInstance().frozenUserUrl, freeze);
        signIn();

        // the administrator's name and account, to ask for the unfreezing
        assertEquals(true, AccountScreens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && AccountScreens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Zhao Lei(admin01)")));
        android.app.Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        AccountScreens.tap(offer.findViewById(R.id.dialog_gotocart));
        assertEquals(true, AccountScreens.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Offline, each screen shows the network banner; tapping it opens the network settings. */
    @Test
    public void theOfflineBannerOpensTheNetworkSettings() {
        AccountScreens.start();
        AppTestSupport.goOffline();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        android.view.View banner = login.findViewById(R.id.base_net_layout);
        assertEquals(true, banner.isShown());

        AccountScreens.tap(banner);

        android.content.Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(com.mivaro.proprietary.ui.app.NetSettingActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(com.mivaro.proprietary.ui.app.NetSettingActivity.class, next).setup();
    }

    /** Five quick taps on the logo offer the network check; confirming opens it. */
    @Test
    public void fiveTapsOnTheLogoOpenTheNetworkDiagnosis() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        for (int i = 0; i < 5; i++) {
            AccountScreens.tap(login.findViewById(R.id.iv_zs_logo));
        }
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(text(R.string.check_network), ((android.widget.TextView) ask.findViewById(R.id.dialog_msg)).getText().toString());
        AccountScreens.tap(ask.findViewById(R.id.dialog_gotocart));

        android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.mivaro.proprietary.ui.centerorder.NetworkDiagnosisActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(com.mivaro.proprietary.ui.centerorder.NetworkDiagnosisActivity.class, next).setup();
    }

    @Test
    public void smsLoginWithTheCodeSentOpensTheMainScreen() throws Exception {
        ZSGlobleData.getInstance().getmSharePref().setBoolean("permissionShow", false);
        BaseApplication.getInstance().initBaseThird();
        SmsLoginActivity sms = Robolectric.buildActivity(SmsLoginActivity.class).setup().get();
        ((EditText) sms.findViewById(R.id.smsLogin_phoneEdt)).setText("13800000001");
        android.view.View getCode = sms.findViewById(R.id.smsLogin_getCode);
        tap(getCode);
        // the code is sent: the button waits out its countdown
        for (int i = 0; i < 100 && getCode.isEnabled(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(false, getCode.isEnabled());
        ((EditText) sms.findViewById(R.id.smsLogin_verifyCode)).setText("246810");
        AccountScreens.tap(sms.findViewById(R.id.product_check_box));
        tap(sms.findViewById(R.id.smsLogin_btn));

        android.content.Intent next = nextScreen();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7010000001", ZSGlobleData.getInstance().getmSharePref().getString("user", ""));
    }

    @Test
    public void smsLoginRefusesAWrongPhoneNumber() throws Exception {
        SmsLoginActivity sms = Robolectric.buildActivity(SmsLoginActivity.class).setup().get();
        ((EditText) sms.findViewById(R.id.smsLogin_phoneEdt)).setText("123");

        tap(sms.findViewById(R.id.smsLogin_getCode));

        assertEquals(text(R.string.wrong_phone_format), ShadowToast.getTextOfLatestToast());
    }
}
