/*
 * Robolectric tests of EarnCoinActivity: its three tabs, the lucky wheel with spins earned by ads,
 * and coin packs and VIP plans bought through MyBillingManager. The BillingClient used here has
 * static controls (reset, setNextFlowResult, setOwnedPurchases) that decide what each connection
 * and purchase flow returns. startBilling wires the manager as SplashActivity does, so purchases
 * and restores go through the manager's own listeners. open, click and idle always drain the main
 * looper so toasts and label updates are in place before the asserts.
 */
package com.tordara.dev.op.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.dalmevan.ad.waterfall.AdsManager;
import com.tordara.dev.op.R;
import com.tordara.dev.op.purchase.MyBillingManager;
import com.tordara.dev.op.purchase.MyBillingManager$1;
import com.tordara.dev.op.ui.activity.EarnCoinActivity;
import com.tordara.dev.op.ui.adapter.EarnPagerAdapter;
import com.tordara.dev.op.ui.fragment.LuckyWheelFragment;
import com.tordara.dev.op.util.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import rubikstudio.library.LuckyWheelView;

/** The Earn Coins screen: its tabs, the lucky wheel, coin packs and VIP plans through billing. */
@RunWith(RobolectricTestRunner.class)
public class EarnCoinActivityTest {

    SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance();
    EarnCoinActivity activity;

    @Before
    public void setUp() {
        // Clearing the client's static state and the manager singleton makes each test build
        // billing afresh, with no purchases or flow results left from another test.
        BillingClient.reset();
        MyBillingManager.instance = null;
    }

    /** Billing set up as SplashActivity does it. */
    void startBilling() {
        MyBillingManager manager = MyBillingManager.getInstance();
        // The manager is the purchase listener, and its connection listener handles setup, so
        // owned purchases are restored when the connection starts.
        manager.billingClient = BillingClient.newBuilder(RuntimeEnvironment.getApplication())
                .setListener(manager).enablePendingPurchases().build();
        manager.billingClient.startConnection(new MyBillingManager$1(manager));
    }

    void open(int tab) {
        activity = Robolectric.buildActivity(EarnCoinActivity.class).setup().get();
        // Selecting the tab and idling lets the pager create that page before the test reads its
        // views.
        activity.tabBar.getTabAt(tab).select();
        idle();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheThreeTabs() {
        open(0);
        assertEquals(3, activity.tabBar.getTabCount());
        assertEquals("Lucky wheel", activity.tabBar.getTabAt(0).getText());
        assertEquals("Subscription", activity.tabBar.getTabAt(1).getText());
        assertEquals("Buy coins", activity.tabBar.getTabAt(2).getText());
        // as a finished swipe leaves the pager: the wheel's view is destroyed, then made again
        activity.viewPager.setCurrentItem(2, false);
        activity.viewPager.setCurrentItem(0, false);
        idle();
        EarnPagerAdapter adapter = (EarnPagerAdapter) activity.viewPager.getAdapter();
        assertEquals(9, ((LuckyWheelFragment) adapter.getItem(0)).luckyItems.size());
    }

    @Test
    public void spinsAreEarnedByAdsAndWinTheSegmentWhereTheWheelStops() throws Exception {
        open(0);
        click(R.id.btn_start);
        // No spins at the start, so Start is refused with a toast.
        assertEquals("No spins left", ShadowToast.getTextOfLatestToast());
        assertEquals(0, prefs.getSpins());

        // Each ad watch adds one spin, up to three; the fourth watch is refused and the count
        // stays at 3.
        for (int i = 1; i <= 3; i++) {
            click(R.id.btn_watch_ads);
            assertEquals("You got one more spin", ShadowToast.getTextOfLatestToast());
            assertEquals(i, prefs.getSpins());
        }
        click(R.id.btn_watch_ads);
        assertEquals("You cannot watch more ads today.", ShadowToast.getTextOfLatestToast());
        assertEquals(3, prefs.getSpins());
        assertEquals("Spins left: 3", text(R.id.tv_your_spins));

        // setCredits sets the balance to 5, so the win can be read as the difference.
        prefs.setCredits(5);
        // No idle here: the spin is used up at once, and the coins stay unchanged until the wheel
        // stops.
        activity.findViewById(R.id.btn_start).performClick();
        assertEquals(2, prefs.getSpins());
        assertEquals(5, prefs.getCoins());
        idle(); // the wheel turns to its stop
        // the segment under the pointer: the wheel has turned -index * 40 degrees
        Field turn = LuckyWheelView.class.getDeclaredField("wheelRotation");
        turn.setAccessible(true);
        float rotation = turn.getFloat(activity.findViewById(R.id.luckyWheel));
        // Nine 40-degree segments; the wheel turned -index * 40 degrees. For example, rotation
        // -200 gives (720 - (-200)) % 360 = 200, /40 = 5, so won is 5; the final % 9 maps a
        // rounded 9 back to 0. The coins won equal that index.
        int won = Math.round((720 - rotation % 360) % 360 / 40) % 9;
        assertEquals(5 + won, prefs.getCoins());
        assertEquals("You won " + won + " coins!", ShadowToast.getTextOfLatestToast());
        assertEquals("" + (5 + won), text(R.id.tv_coins));
    }

    @Test
    public void coinPacksAndPlansAreBoughtThroughBilling() {
        startBilling();
        open(2);
        assertEquals("$1.99", text(R.id.tv_coins_30_cost));
        assertEquals("$2.99", text(R.id.tv_vip_1_cost));

        // OK makes the next purchase flow succeed; the second click, with no OK set, fails with
        // the unknown-error toast and adds no coins.
        BillingClient.setNextFlowResult(BillingClient.BillingResponseCode.OK);
        click(R.id.btn_coins_30);
        assertEquals(30, prefs.getCoins());
        assertEquals("You got 30 coins", ShadowToast.getTextOfLatestToast());

        // Resetting toasts ensures the toast read next comes from the second click.
        ShadowToast.reset();
        click(R.id.btn_coins_30);
        assertEquals(30, prefs.getCoins());
        assertEquals("Unknown error. Try again later.", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.preferences.getBoolean("vip", false));

        BillingClient.setNextFlowResult(BillingClient.BillingResponseCode.OK);
        // A VIP plan sets vip and turns ads off, but adds no coins.
        click(R.id.btn_vip_1);
        assertTrue(prefs.preferences.getBoolean("vip", false));
        assertFalse(AdsManager.getInstance().enableAd);
        assertEquals(30, prefs.getCoins());
    }

    @Test
    public void setupRestoresVipFromTheOwnedSubscription() throws Exception {
        // One owned "vip_3" subscription with purchaseState 0 is enough for startBilling to
        // restore vip.
        BillingClient.setOwnedPurchases("subs", List.of(new Purchase(
                "{\"productId\":\"vip_3\",\"purchaseToken\":\"t\",\"purchaseState\":0}", "")));
        startBilling();
        assertTrue(prefs.preferences.getBoolean("vip", false));
        assertFalse(AdsManager.getInstance().enableAd);

        // After a reset no purchase is owned, so the next setup writes vip false; the default true
        // in getBoolean proves the key was written, and ads turn back on.
        BillingClient.reset();
        startBilling();
        assertFalse(prefs.preferences.getBoolean("vip", true));
        assertTrue(AdsManager.getInstance().enableAd);
    }
}
