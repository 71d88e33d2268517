/*
 * Connects SettingActivity's layout to the activity. bind looks up the toolbar and collapsing
 * toolbar and writes them into the activity's public fields. It also gives each of ten menu rows a
 * click listener that calls one matching activity method. Each row view is kept in an
 * InnerUnbinder, which bind returns; its unbind removes those listeners and drops the view
 * references. bind must finish before the activity reads toolbar or collapsingToolbar, and unbind
 * is meant to follow a completed bind.
 */
package com.tordara.dev.op.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tordara.dev.op.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder {


    /**
     * Holds the ten row views that bind wired, so unbind can reach them later without looking them
     * up again.
     */
    public static class InnerUnbinder<T extends SettingActivity> implements Unbinder {

        /**
         * Public so the outer bind can assign them directly. Each one is set by the time bind
         * returns, because findRequiredView fails rather than handing back a missing view.
         */
        public View aboutView;
        public View requestTordaraView;
        public View privacyView;
        public View communityView;
        public View moreAppView;
        public View premiumView;
        public View rateView;
        public View shareView;
        public View shoppingView;
        public View youtubeView;

        public InnerUnbinder(T target) {
        }

        @Override
        public void unbind() {
            // detach the click listeners set in bind
            aboutView.setOnClickListener(null);
            // Nulling each field after removing its listener stops this unbinder from keeping the
            // row views reachable.
            aboutView = null;
            requestTordaraView.setOnClickListener(null);
            requestTordaraView = null;
            privacyView.setOnClickListener(null);
            privacyView = null;
            communityView.setOnClickListener(null);
            communityView = null;
            moreAppView.setOnClickListener(null);
            moreAppView = null;
            premiumView.setOnClickListener(null);
            premiumView = null;
            rateView.setOnClickListener(null);
            rateView = null;
            shareView.setOnClickListener(null);
            shareView = null;
            shoppingView.setOnClickListener(null);
            shoppingView = null;
            youtubeView.setOnClickListener(null);
            youtubeView = null;
        }
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        SettingActivity activity = (SettingActivity) target;
        InnerUnbinder<SettingActivity> innerUnbinder = new InnerUnbinder<>(activity);
        // These two fields must be assigned before onCreate calls setSupportActionBar(toolbar) and
        // collapsingToolbar.setTitle.
        activity.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        activity.collapsingToolbar = (CollapsingToolbarLayout) finder.findRequiredView(source, R.id.collapse_toolbar, "field 'collapsingToolbar'");
        // Each row follows the same three steps: find the view, record it in the unbinder, then
        // attach the listener. Recording comes first so that unbind can clear every listener bind
        // attached. If a lookup fails partway, the rows already wired keep their listeners and no
        // unbinder is returned.
        View view = finder.findRequiredView(source, R.id.menu_action_share, "method 'share'");
        innerUnbinder.shareView = view;
        view.setOnClickListener(new ShareClickListener(this, activity));
        view = finder.findRequiredView(source, R.id.menu_action_rate, "method 'rate'");
        innerUnbinder.rateView = view;
        view.setOnClickListener(new RateClickListener(this, activity));
        view = finder.findRequiredView(source, R.id.menu_more_app, "method 'moreapp'");
        innerUnbinder.moreAppView = view;
        view.setOnClickListener(new MoreAppClickListener(this, activity));
        // Here the id names and method names differ: menu_fb goes to community and menu_ytb goes
        // to youtube.
        view = finder.findRequiredView(source, R.id.menu_fb, "method 'community'");
        innerUnbinder.communityView = view;
        view.setOnClickListener(new CommunityClickListener(this, activity));
        view = finder.findRequiredView(source, R.id.menu_ytb, "method 'youtube'");
        innerUnbinder.youtubeView = view;
        view.setOnClickListener(new YoutubeClickListener(this, activity));
        view = finder.findRequiredView(source, R.id.menu_shopping, "method 'shopping'");
        innerUnbinder.shoppingView = view;
        view.setOnClickListener(new ShoppingClickListener(this, activity));
        view = finder.findRequiredView(source, R.id.menu_action_privacy, "method 'privacy'");
        innerUnbinder.privacyView = view;
        view.setOnClickListener(new PrivacyClickListener(this, activity));
        view = finder.findRequiredView(source, R.id.menu_action_request_tordara, "method 'requestTordara'");
        innerUnbinder.requestTordaraView = view;
        view.setOnClickListener(new RequestTordaraClickListener(this, activity));
        view = finder.findRequiredView(source, R.id.menu_action_about, "method 'about'");
        innerUnbinder.aboutView = view;
        view.setOnClickListener(new AboutClickListener(this, activity));
        view = finder.findRequiredView(source, R.id.menu_action_premium, "method 'premium'");
        innerUnbinder.premiumView = view;
        view.setOnClickListener(new PremiumClickListener(this, activity));
        // This return value is the only handle that can later detach the row listeners. It does
        // not reset the activity's toolbar or collapsingToolbar fields.
        return innerUnbinder;
    }

    /**
     * Calls SettingActivity.share on click. The binder argument is not stored; only the activity
     * is kept. In ButterKnife, the repeat-click filter in the base class is one flag shared by all
     * its instances, so a second tap on any row in the same frame is dropped.
     */
    public static class ShareClickListener extends DebouncingOnClickListener {
        public final SettingActivity activity;

        public ShareClickListener(SettingActivity$$ViewBinder binder, SettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void doClick(View view) {
            this.activity.share();
        }
    }

    /**
     * Bound to menu_action_rate; rate hands off to MenuActionUtil.openStore.
     */
    public static class RateClickListener extends DebouncingOnClickListener {
        public final SettingActivity activity;

        public RateClickListener(SettingActivity$$ViewBinder binder, SettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void doClick(View view) {
            this.activity.rate();
        }
    }

    /**
     * Bound to menu_more_app, which onCreate hides when ConfigManager's more-apps list is empty.
     */
    public static class MoreAppClickListener extends DebouncingOnClickListener {
        public final SettingActivity activity;

        public MoreAppClickListener(SettingActivity$$ViewBinder binder, SettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void doClick(View view) {
            this.activity.moreapp();
        }
    }

    /**
     * Sends a click on the menu_fb row to SettingActivity.community(). The base class debounces rapid
     * repeat clicks.
     */
    public static class CommunityClickListener extends DebouncingOnClickListener {
        public final SettingActivity activity;

        public CommunityClickListener(SettingActivity$$ViewBinder binder, SettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void doClick(View view) {
            // community delegates to MenuActionUtil.openFanpage; the row is visible only when
            // onCreate found an enabled fanpage config.
            this.activity.community();
        }
    }

    /**
     * Bound to menu_ytb. youtube reads the config again at click time, so it opens the current
     * url, not the one present when onCreate chose the row's visibility.
     */
    public static class YoutubeClickListener extends DebouncingOnClickListener {
        public final SettingActivity activity;

        public YoutubeClickListener(SettingActivity$$ViewBinder binder, SettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void doClick(View view) {
            this.activity.youtube();
        }
    }

    /**
     * Bound to menu_shopping; like youtube, shopping fetches its config when clicked.
     */
    public static class ShoppingClickListener extends DebouncingOnClickListener {
        public final SettingActivity activity;

        public ShoppingClickListener(SettingActivity$$ViewBinder binder, SettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void doClick(View view) {
            this.activity.shopping();
        }
    }

    /**
     * Bound to menu_action_privacy; privacy opens a fixed page with ACTION_VIEW.
     */
    public static class PrivacyClickListener extends DebouncingOnClickListener {
        public final SettingActivity activity;

        public PrivacyClickListener(SettingActivity$$ViewBinder binder, SettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void doClick(View view) {
            this.activity.privacy();
        }
    }

    /**
     * Sends a click on the request row to SettingActivity.requestTordara(). The base class debounces
     * rapid repeat clicks.
     */
    public static class RequestTordaraClickListener extends DebouncingOnClickListener {
        public final SettingActivity activity;

        public RequestTordaraClickListener(SettingActivity$$ViewBinder binder, SettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void doClick(View view) {
            this.activity.requestTordara();
        }
    }

    /**
     * Bound to menu_action_about; about shows a dialog on this activity instead of starting a new
     * screen.
     */
    public static class AboutClickListener extends DebouncingOnClickListener {
        public final SettingActivity activity;

        public AboutClickListener(SettingActivity$$ViewBinder binder, SettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void doClick(View view) {
            this.activity.about();
        }
    }

    /**
     * Bound to menu_action_premium. onCreate hides that row for vip users, so the listener stays
     * attached but cannot be reached by a tap.
     */
    public static class PremiumClickListener extends DebouncingOnClickListener {
        public final SettingActivity activity;

        public PremiumClickListener(SettingActivity$$ViewBinder binder, SettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void doClick(View view) {
            this.activity.premium();
        }
    }
}
