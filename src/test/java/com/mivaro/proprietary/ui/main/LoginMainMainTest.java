package com.mivaro.proprietary.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.RequestQueue;
import com.idlefish.flutterboost.FlutterBoost;
import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.AppTestSupport;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.db.db.bean.FavorInfo;
import com.mivaro.proprietary.greendao.gen.FavorInfoDao;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.fourpager.FlutterProductDetailActivity;
import com.mivaro.proprietary.ui.login.view.LoginActivity;
import com.mivaro.proprietary.ui.main.presenter.MainPresenterImpl;
import com.mivaro.proprietary.ui.splash.InitialActivity;
import com.valvavex.net.cn.factory.VolleyNetService;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginMainMainTest {

    private ActivityController<MainActivity> mMain;

    @Before
    public void setUp() {
        AppTestSupport.startProviders();
        // the main screen follows the privacy consent, which sets up the third-party parts
        ZSGlobleData.getInstance().getmSharePref().setBoolean("permissionShow", false);
        BaseApplication.getInstance().initBaseThird();
    }

    /** The page stack is process-wide: a main screen left open would count as "app running" in the next test. */
    @After
    public void tearDown() {
        if (mMain != null) {
            mMain.destroy();
        }
    }

    @Test
    public void mainScreenOpensTheTabItIsAskedForAndGoesHomeOnBroadcast() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tabPosition", MainActivity.TAB_CART);
        mMain = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = mMain.get();
        assertTrue(main.findViewById(R.id.main_tab_cart).isSelected());

        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("android.intent.action.proprietary.homefragment"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(MainActivity.TAB_HOME, main.getCurrentTab());
        assertTrue(main.findViewById(R.id.main_tab_home).isSelected());
    }

    @Test
    public void tappingATabShowsItsPage() {
        mMain = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mMain.get();
        int[] tabs = {R.id.main_tab_category, R.id.main_tab_cart, R.id.main_tab_my, R.id.main_tab_home};
        String[] pages = {"category.CategoryFragment", "cart.CartFragment", "more.FlutterMoreFragment", "cms.HomePageFragment"};
        for (int i = 0; i < tabs.length; i++) {
            AccountScreens.tap(main.findViewById(tabs[i]));
            shadowOf(Looper.getMainLooper()).idle();
            androidx.fragment.app.Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.main_tab_container);
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.isVisible() && f.getId() == R.id.main_tab_container) {
                    shown = f;
                }
            }
            assertEquals("com.mivaro.proprietary.ui." + pages[i], shown.getClass().getName());
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }
    }

    /** The main screen fetches the cart count for the badges of the other screens (3 pieces in the stand-in's cart). */
    @Test
    public void theMainScreenKeepsTheCartCountForTheBadges() {
        mMain = Robolectric.buildActivity(MainActivity.class).setup();

        assertTrue(com.mivaro.proprietary.AccountScreens.waitFor(() -> ZSGlobleData.getInstance().getmSharePref().getInt("CART_NUMBER", 0) == 3));
    }

    /** A newly published privacy policy is offered on the main screen; agreeing is stored, so it is not asked again. */
    @Test
    public void aNewPrivacyPolicyIsOfferedAndTheAgreementStored() {
        server.LoginAnswers.publishPrivacyPolicy();
        mMain = Robolectric.buildActivity(MainActivity.class).setup();
        androidx.fragment.app.FragmentManager fm = mMain.get().getSupportFragmentManager();
        assertTrue(com.mivaro.proprietary.AccountScreens.waitFor(() -> fm.findFragmentByTag("privacyUpdate") != null));

        AccountScreens.tap(((PrivacyUpdateFragment) fm.findFragmentByTag("privacyUpdate")).getDialog().findViewById(R.id.privacyDialog_agree));

        assertTrue(com.mivaro.proprietary.AccountScreens.waitFor(() -> !com.mivaro.proprietary.AccountScreens.send(
                com.mivaro.proprietary.common.config.SuningUrl.getInstance().queryCustSecretPolicyIsPromptUrl, new java.util.HashMap<>())
                .optJSONObject("data").has("policySwitch")));
    }

    /** A policy that must be agreed to or the app left: disagreeing, then disagreeing again on the second pane, closes the dialog and is sent. */
    @Test
    public void disagreeingOnTheSecondPaneClosesThePolicyAndIsSent() {
        mMain = Robolectric.buildActivity(MainActivity.class).setup();
        List<Object> sent = Collections.synchronizedList(new ArrayList<>());
        RequestQueue.RequestFinishedListener<Object> finished = request -> {
            if ("setCustSecretPolicy".equals(request.getTag())) {
                sent.add(request);
            }
        };
        VolleyNetService.getInstance().getQueue().addRequestFinishedListener(finished);
        mMain.get().showPrivacy(true, true);
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.FragmentManager fm = mMain.get().getSupportFragmentManager();
        android.app.Dialog dialog = ((PrivacyUpdateFragment) fm.findFragmentByTag("privacyUpdate")).getDialog();

        AccountScreens.tap(dialog.findViewById(R.id.privacyDialog_disagree));
        AccountScreens.tap(dialog.findViewById(R.id.privacyDialog_again_disagree));

        assertTrue(AccountScreens.waitFor(() -> fm.findFragmentByTag("privacyUpdate") == null && sent.size() == 1));
        VolleyNetService.getInstance().getQueue().removeRequestFinishedListener(finished);
    }

    /** Favourites kept on the device are uploaded; they stay there until an upload is accepted (the first finds no server). */
    @Test
    public void localFavouritesStayUntilTheirUploadSucceeds() throws Exception {
        mMain = Robolectric.buildActivity(MainActivity.class).setup();
        ZSGlobleData.getInstance().getmSharePref().setString("user", "7010000001");
        FavorInfoDao favourites = ZSGlobleData.getInstance().getDaoSession().getFavorInfoDao();
        favourites.deleteAll();
        favourites.insert(new FavorInfo(null, "7010000001", "Gel pen 0.5 mm black, box of 12", "000000000100000002", "0000000000"));
        List<Object> uploads = Collections.synchronizedList(new ArrayList<>());
        RequestQueue.RequestFinishedListener<Object> finished = request -> {
            if ("collect".equals(request.getTag())) {
                uploads.add(request);
            }
        };
        VolleyNetService.getInstance().getQueue().addRequestFinishedListener(finished);
        MainPresenterImpl presenter = new MainPresenterImpl(mMain.get(), mMain.get());
        server.BackendStandIn.stop();
        try {
            presenter.checkLocalCollect();
            assertTrue(AccountScreens.waitFor(() -> uploads.size() == 1));
        } finally {
            server.BackendStandIn.start();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, favourites.count());

        presenter.checkLocalCollect();
        assertTrue(AccountScreens.waitFor(() -> favourites.count() == 0));
        VolleyNetService.getInstance().getQueue().removeRequestFinishedListener(finished);
    }

    @Test
    public void logoutBroadcastLeadsToTheLoginScreen() {
        mMain = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mMain.get();
        ZSGlobleData.getInstance().getmSharePref().setString("login_cookie", "session");

        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("android.intent.action.proprietary.logou"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", ZSGlobleData.getInstance().getmSharePref().getString("login_cookie", ""));
    }

    /** A signed-in user's link to an approval result opens the order centre. */
    @Test
    public void anApprovalResultLinkOpensTheOrderCentreForASignedInUser() {
        ZSGlobleData.getInstance().getmSharePref().setString("user", "7010000001");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zsplatform://page?type=shenhejieguo"));
        HrefActivity href = Robolectric.buildActivity(HrefActivity.class, link).setup().get();

        Intent next = shadowOf(href).getNextStartedActivity();
        assertEquals(com.mivaro.proprietary.ui.centerorder.CenterOrderListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("extra_from_href", false));
    }

    @Test
    public void productLinkIsKeptAndTheAppStartedWhenNotRunning() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zsplatform://page/proDetail?productCode=000000000101"));
        HrefActivity href = Robolectric.buildActivity(HrefActivity.class, link).setup().get();

        assertEquals(link.getData().toString(), ZSGlobleData.getInstance().getmSharePref().getString("fourthPage", ""));
        Intent next = shadowOf(href).getNextStartedActivity();
        assertEquals(InitialActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(href.isFinishing());
    }

    /** A product link that arrives while the app runs reaches the main screen, which opens that product. */
    @Test
    public void aProductLinkOpensTheProduct() throws Exception {
        mMain = Robolectric.buildActivity(MainActivity.class).setup();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zsplatform://page/proDetail?productCode=000000000100000002"));
        HrefActivity href = Robolectric.buildActivity(HrefActivity.class, link).setup().get();
        mMain.newIntent(shadowOf(href).getNextStartedActivity());

        Intent opened = shadowOf(mMain.get()).getNextStartedActivity();
        Robolectric.buildActivity(FlutterProductDetailActivity.class, opened).setup();
        DartExecutor dart = FlutterBoost.instance().getEngine().getDartExecutor();
        dart.deliver("flutter.io/productDetail/methodChannel", new MethodCall("flutter.io/productDetail/pageIsReady", null), null);
        List<MethodCall> sent = dart.getSentCalls("flutter.io/productDetail/methodChannel");
        assertEquals("000000000100000002", new JSONObject((String) sent.get(sent.size() - 1).arguments).getString("partNumber"));
    }

    /** At start the main screen reminds of the company's bill that is past its pay date and unpaid (April's, received, not paid). */
    @Test
    public void anOverdueBillIsRemindedAtStart() {
        mMain = Robolectric.buildActivity(MainActivity.class).setup();

        assertTrue(AccountScreens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && AccountScreens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "B202404")));
        // the reminder is read first, its 确定 under it
        android.view.View remind = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title_tv);
        android.view.ViewGroup box = (android.view.ViewGroup) remind.getParent();
        assertTrue(box.indexOfChild(remind) < box.indexOfChild(box.findViewById(R.id.dialog_confim_button)));
    }
}
