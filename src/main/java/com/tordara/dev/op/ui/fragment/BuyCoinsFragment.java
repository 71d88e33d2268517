/*
 * Shows four coin packages with their store prices, starts a purchase when one is tapped and
 * credits coins once the billing manager reports success. onCreateView binds the views, registers
 * the fragment as a billing callback and reads the manager's shared SKU details map. The buy
 * methods and the price labels look that map up by the keys 10_coins, 30_coins, 60_coins and
 * 100_coins. onDestroyView unregisters the callback, so purchase results reach this fragment only
 * while its view exists.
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
import com.tordara.dev.op.R;
import com.tordara.dev.op.purchase.MyBillingCallback;
import com.tordara.dev.op.purchase.MyBillingManager;
import com.tordara.dev.op.util.SharedPreferenceUtil;

import java.util.HashMap;
import java.util.Map;

public class BuyCoinsFragment extends Fragment implements MyBillingCallback {


  public final String TAG = BuyCoinsFragment.class.getSimpleName();

  public LinearLayout btnCoins10;

  public LinearLayout btnCoins30;

  public LinearLayout btnCoins60;

  public LinearLayout btnCoins100;

  public TextView tvCoins10Cost;

  public TextView tvCoins30Cost;

  public TextView tvCoins60Cost;

  public TextView tvCoins100Cost;

  public Map<String, SkuDetails> skuDetails = new HashMap<>();






  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_buy_coins, container, false);
    ButterKnife.bind(this, view);
    MyBillingManager.getInstance().callbacks.add(this);
    // The field now refers to the manager's own map instead of the empty one created at
    // construction, so later buy calls see whatever that map holds at the time.
    skuDetails = MyBillingManager.getInstance().skuDetailsMap;

    // If a SKU has no details, get returns null and the resulting exception ends the label updates
    // there. That label and the ones after it keep their layout text.
    try {
      tvCoins10Cost.setText(skuDetails.get("10_coins").getPrice());
      tvCoins30Cost.setText(skuDetails.get("30_coins").getPrice());
      tvCoins60Cost.setText(skuDetails.get("60_coins").getPrice());
      tvCoins100Cost.setText(skuDetails.get("100_coins").getPrice());
    } catch (Exception e) {
      e.getMessage();
    }



    return view;
  }

  @Override
  public void onDestroyView() {
    MyBillingManager.getInstance().callbacks.remove(this);
    super.onDestroyView();
  }

  public void buy10coins() {
    MyBillingManager.getInstance().launchBillingFlow(getActivity(), skuDetails.get("10_coins"));
  }

  public void buy30coins() {
    MyBillingManager.getInstance().launchBillingFlow(getActivity(), skuDetails.get("30_coins"));
  }

  public void buy60coins() {
    MyBillingManager.getInstance().launchBillingFlow(getActivity(), skuDetails.get("60_coins"));
  }

  public void buy100coins() {
    MyBillingManager.getInstance().launchBillingFlow(getActivity(), skuDetails.get("100_coins"));
  }

  @Override
  public void onPurchased(String sku) {
    // An SKU outside the four cases leaves coins at 0, so the toast reports 0 and nothing is
    // added; for example, 30_coins credits 30.
    int coins = 0;
    switch (sku) {
      case "100_coins":
        coins = 100;
        break;
      case "10_coins":
        coins = 10;
        break;
      case "30_coins":
        coins = 30;
        break;
      case "60_coins":
        coins = 60;
        break;
    }
    Toast.makeText(getContext(), getString(R.string.toast_consume_success, coins), Toast.LENGTH_SHORT).show();
    SharedPreferenceUtil.getInstance().addCoins(coins);
  }

  @Override
  public void onPurchaseFailed() {
    Toast.makeText(getContext(), getString(R.string.unknown_error), Toast.LENGTH_SHORT).show();


  }


}
