/*
 * Robolectric tests that run HomeFragment inside MainActivity against a MockWebServer on port
 * 8080, the host ConstantValue uses. Each test starts with one queued hot-loan page holding Kilat
 * with id 42, which answers the first /loan/hot request. Any later request needs its own enqueue
 * before the action that sends it. Started screens are checked by popping the shadow activity's
 * queue of intents in order. Sign-in state is the "token" string in default shared preferences,
 * the key FileUtil reads.
 */
package com.renvobex.app;

import static com.renvobex.app.HomeScreenExample.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.*;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renvobex.app.bean.LazyCardEntityResponse.YnBannerBean;
import com.renvobex.app.ui.activity.*;
import com.renvobex.app.ui.fragment.HomeFragment;
import com.renvobex.app.webview.H5Activity;

import okhttp3.mockwebserver.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private final MockWebServer server = new MockWebServer();
    private MainActivity activity;
    private HomeFragment home;
    private SharedPreferences preferences;

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Before
    public void launch() throws Exception {
        // Queued before the activity starts so the first hot-loan request gets this page; Gson
        // accepts the unquoted names and values.
        server.enqueue(new MockResponse().setBody("{list:[{id:42,name:Kilat}]}"));
        server.start(8080);
        activity = HomeScreenExample.start();
        home = (HomeFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    /**
     * The cast holds while rows are bare TextViews like those MyRecyclerViewAdapter creates.
     */
    private TextView loan() {
        return (TextView) ((ViewGroup) activity.findViewById(R.id.borrowListView)).getChildAt(0);
    }

    /**
     * Each call consumes one started intent; with none queued the intent is null and the test
     * errors.
     */
    private Intent started(Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Joins the two string extras, for example "42 hotdetail".
     */
    private String detail() {
        Intent intent = started(ProductDetailActivity.class);
        return intent.getStringExtra("productId") + " " + intent.getStringExtra("loanposition");
    }

    /**
     * img points at the mock server, so loading the banner image sends it a request for /b.png.
     */
    private static YnBannerBean banner(String type) {
        return new Gson().fromJson("{type:" + type + ",mid:7,title:T,url:u,img:'http://localhost:8080/b.png'}", YnBannerBean.class);
    }

    /**
     * A 400 is not one of the codes Request sends to onError, so the "gagal" toast has to come
     * from the body on the success path. After shutdown there is no answer, code -1, which goes to
     * onError and must show request_failed.
     */
    @Test
    public void homeScreenShowsTheHotLoansOrTheError() throws Exception {
        RecordedRequest request = server.takeRequest();
        assertEquals("POST /loan/hot pno=0", request.getMethod() + " " + request.getPath() + " " + request.getBody().readUtf8());
        assertEquals("Kilat", loan().getText());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        server.enqueue(new MockResponse().setResponseCode(400).setBody("{errorMsg:gagal}"));
        home.onPullDownRefresh();
        await(() -> "gagal".equals(ShadowToast.getTextOfLatestToast()));
        server.shutdown();
        home.onPullDownRefresh();
        await(() -> activity.getString(R.string.request_failed).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Only Cepat is queued, so a first row reading Cepat shows that the refresh replaced the list
     * instead of appending after Kilat.
     */
    @Test
    public void pullDownRefreshLoadsTheListAgain() throws Exception {
        server.enqueue(new MockResponse().setBody("{list:[{name:Cepat}]}"));
        home.onPullDownRefresh();
        await(() -> "Cepat".equals(loan().getText().toString()));
    }

    /**
     * The sleeps keep each tap more than 500 ms apart, outside the window
     * CommonUtils.isFastDoubleClick rejects. Record fields may come in any order, hence the
     * lookaheads. The first request taken is the launch's /loan/hot, so a count of 2 shows the
     * tokenless tap sent nothing.
     */
    @Test
    public void loanTapAsksForSignInThenRecordsAndOpensTheDetail() throws Exception {
        Thread.sleep(500);
        loan().performClick();
        started(LoginActivity.class);
        preferences.edit().putString("token", "t1").apply();
        server.enqueue(new MockResponse());
        Thread.sleep(500);
        loan().performClick();
        assertEquals("42 hotdetail", detail());
        server.takeRequest();
        RecordedRequest record = server.takeRequest();
        assertEquals("/loan/record", record.getPath());
        assertTrue(record.getBody().readUtf8().matches("(?=.*loanId=42)(?=.*position=loandetail)(?=.*token=t1).*"));
        assertEquals(2, server.getRequestCount());
    }

    /**
     * The two taps come within 500 ms of each other, so only one KalkulatorActivity start may be
     * queued.
     */
    @Test
    public void calculatorOpensOnceOnADoubleTap() throws Exception {
        Thread.sleep(500);
        activity.findViewById(R.id.jisuanqi).performClick();
        activity.findViewById(R.id.jisuanqi).performClick();
        started(KalkulatorActivity.class);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * TextValueActivity takes its title from an int "title" extra, so this passes only if the
     * intent carries R.string.startegi_title_two there as well as type 2.
     */
    @Test
    public void strategyTwoOpensItsOwnTitle() {
        activity.findViewById(R.id.strategi_relative_two).performClick();
        Intent intent = started(TextValueActivity.class);
        assertEquals(2, intent.getIntExtra("type", 0));
        assertEquals(activity.getString(R.string.startegi_title_two),
                Robolectric.buildActivity(TextValueActivity.class, intent).setup().get().getTitle());
    }

    @Test
    public void bannerItemShowsCardDefaultWhileLoading() {
        ImageView image = new ImageView(activity);
        home.fillBannerItem(null, image, banner("h5"), 0);
        assertEquals(R.drawable.card_default, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    /**
     * loandetail opens sign-in without a token and the detail with mid 7 once a token exists; h5
     * opens H5Activity with the title and url; any other type starts nothing.
     */
    @Test
    public void bannerTapOpensByType() {
        home.onBannerItemClick(null, null, banner("loandetail"), 0);
        started(LoginActivity.class);
        preferences.edit().putString("token", "t1").apply();
        home.onBannerItemClick(null, null, banner("loandetail"), 0);
        assertEquals("7 bannerdetail", detail());
        home.onBannerItemClick(null, null, banner("h5"), 0);
        H5Activity h5 = Robolectric.buildActivity(H5Activity.class, started(H5Activity.class)).setup().get();
        WebView web = (WebView) ((ViewGroup) h5.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("T u", h5.getTitle() + " " + shadowOf(web).getLastLoadedUrl());
        home.onBannerItemClick(null, null, banner("other"), 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Glide waits for a view size before it requests an image, hence the layout call; the second
     * request taken must be the banner image.
     */
    @Test
    public void bannerHolderRoundsAndLoadsTheImage() throws Exception {
        HomeFragment.NetworkImageHolderView holder = home.new NetworkImageHolderView();
        RoundedImageView image = holder.createView(activity).findViewById(R.id.img_banner);
        assertEquals(4f, image.getCornerRadius(), 0f);
        image.layout(0, 0, 100, 100);
        holder.UpdateUI(activity, 0, banner("h5"));
        server.takeRequest();
        assertEquals("/b.png", server.takeRequest().getPath());
    }

    /**
     * With request code 8003, result 1 leaves mHaveMessage set and result 80130 clears it.
     */
    @Test
    public void onlyTheMessageResultClearsTheFlag() {
        preferences.edit().putBoolean("mHaveMessage", true).apply();
        home.onActivityResult(8003, 1, null);
        assertTrue(preferences.getBoolean("mHaveMessage", false));
        home.onActivityResult(8003, 80130, null);
        assertFalse(preferences.getBoolean("mHaveMessage", true));
    }
}
