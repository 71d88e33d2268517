/*
 * Shows the four plan prices taken from the billing manager's details and starts a purchase when a
 * plan button is tapped. ButterKnife's generated binder fills the view fields and routes the
 * clicks. The fragment registers as a billing callback when its view is built and unregisters when
 * the view is destroyed, so purchase results reach it only while the view exists. A purchased plan
 * sku sets the "vip" preference and turns ads off; a failed purchase shows a toast.
 */
package com.tordara.dev.op.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.android.billingclient.api.SkuDetails;
import com.dalmevan.ad.waterfall.AdsManager;
import com.tordara.dev.op.R;
import com.tordara.dev.op.purchase.MyBillingCallback;
import com.tordara.dev.op.purchase.MyBillingManager;
import com.tordara.dev.op.purchase.PurchaseConstants;
import com.tordara.dev.op.util.SharedPreferenceUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The VIP plans (PurchaseConstants.VIP_SKUS), each a button with its price; a bought plan makes the
 * user VIP and turns the ads off.
 */
public class SubscriptionFragment extends Fragment implements MyBillingCallback {

  public LinearLayout btnVip1;

  public LinearLayout btnVip3;

  public LinearLayout btnVip6;

  public LinearLayout btnVip12;

  public TextView tvVip1Cost;

  public TextView tvVip3Cost;

  public TextView tvVip6Cost;

  public TextView tvVip12Cost;

  public Map<String, SkuDetails> skuDetails = new HashMap<>();

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_subscription, container, false);
    ButterKnife.bind(this, view);
    // Registered before any buy can be tapped, so a flow started from this view reports back to
    // onPurchased or onPurchaseFailed.
    MyBillingManager.getInstance().callbacks.add(this);
    // The field now points at the manager's own map, not a copy, so the buy methods see details
    // added there later.
    skuDetails = MyBillingManager.getInstance().skuDetailsMap;

    // A plan missing from the map makes getPrice throw, which stops the labels at that point. For
    // example, if "vip_3" is absent, vip_1's price is set and the 3, 6 and 12 labels keep their
    // layout text.
    try {
      tvVip1Cost.setText(skuDetails.get("vip_1").getPrice());
      tvVip3Cost.setText(skuDetails.get("vip_3").getPrice());
      tvVip6Cost.setText(skuDetails.get("vip_6").getPrice());
      tvVip12Cost.setText(skuDetails.get("vip_12").getPrice());
    } catch (Exception e) {
      e.getMessage();
    }

    return view;
  }

  @Override
  public void onDestroyView() {
    // Matches the add in onCreateView, so a destroyed view no longer receives purchase results.
    MyBillingManager.getInstance().callbacks.remove(this);
    super.onDestroyView();
  }

  public void buyVip1() {
    MyBillingManager.getInstance().launchBillingFlow(getActivity(), skuDetails.get("vip_1"));
  }

  public void buyVip3() {
    MyBillingManager.getInstance().launchBillingFlow(getActivity(), skuDetails.get("vip_3"));
  }

  public void buyVip6() {
    MyBillingManager.getInstance().launchBillingFlow(getActivity(), skuDetails.get("vip_6"));
  }

  public void buyVip12() {
    MyBillingManager.getInstance().launchBillingFlow(getActivity(), skuDetails.get("vip_12"));
  }

  @Override
  public void onPurchased(String sku) {
    // coin packs are bought on the other tab
    if (Arrays.asList(PurchaseConstants.VIP_SKUS).contains(sku)) {
      SharedPreferenceUtil preferenceUtil = SharedPreferenceUtil.getInstance();
      // commit writes synchronously, so the flag is stored before ads are turned off.
      preferenceUtil.editor.putBoolean("vip", true);
      preferenceUtil.editor.commit();
      AdsManager.getInstance().disableAds();
    }
  }

  @Override
  public void onPurchaseFailed() {
    // Every failure gets the same generic message, whatever its cause.
    Toast.makeText(getContext(), getString(R.string.unknown_error), Toast.LENGTH_SHORT).show();
  }
}
