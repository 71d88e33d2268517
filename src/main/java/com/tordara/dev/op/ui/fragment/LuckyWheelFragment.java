/*
 * Runs a wheel that spends stored spins to win coins and lets the player earn spins by watching
 * rewarded ads. onCreateView binds the views, subscribes to CoinChangeObservable, shows the spin
 * and coin counts from SharedPreferenceUtil and fills the wheel with nine segments labelled 0 to
 * 8. startWheel takes one spin and rotates to a random segment, and the selection listener then
 * credits that segment's coins. update refreshes the coin label when the observable notifies.
 * watchAds shows a rewarded ad if fewer than three have paid out today, and each reward adds one
 * spin.
 */
package com.tordara.dev.op.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.dalmevan.ad.waterfall.AdsManager;
import com.dalmevan.ad.waterfall.listener.RewardAdListener;
import com.tordara.dev.op.R;
import com.tordara.dev.op.observable.CoinChangeObservable;
import com.tordara.dev.op.util.SharedPreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Random;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

public class LuckyWheelFragment extends Fragment implements Observer {

  public LuckyWheelView luckyWheelView;

  public TextView tvYourSpins;

  public TextView tvYourCoins;

  /**
   * The wheel draws from this list, and the selection listener reads topText from it by the index
   * the wheel reports. Its order must therefore match the data passed to setData.
   */
  public List<LuckyItem> luckyItems = new ArrayList<>();




  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_lucky_wheel, container, false);
    ButterKnife.bind(this, view);
    CoinChangeObservable.getInstance().addObserver(this);
    tvYourSpins.setText(getString(R.string.spin_left,SharedPreferenceUtil.getInstance().getSpins()));
    tvYourCoins.setText("" + SharedPreferenceUtil.getInstance().getCoins());


    // the pager shows this same fragment again after destroying its view
    luckyItems.clear();
    LuckyItem luckyItem = new LuckyItem();
    luckyItem.topText = "0";
    luckyItem.color = Color.parseColor("#e00374");
    luckyItems.add(luckyItem);

    luckyItem = new LuckyItem();
    luckyItem.topText = "1";
    luckyItem.color = Color.parseColor("#092b84");
    luckyItems.add(luckyItem);

    luckyItem = new LuckyItem();
    luckyItem.topText = "2";
    luckyItem.color = Color.parseColor("#146acd");
    luckyItems.add(luckyItem);

    luckyItem = new LuckyItem();
    luckyItem.topText = "3";
    luckyItem.color = Color.parseColor("#15903f");
    luckyItems.add(luckyItem);

    luckyItem = new LuckyItem();
    luckyItem.topText = "4";
    luckyItem.color = Color.parseColor("#90c132");
    luckyItems.add(luckyItem);

    luckyItem = new LuckyItem();
    luckyItem.topText = "5";
    luckyItem.color = Color.parseColor("#feee36");
    luckyItems.add(luckyItem);

    luckyItem = new LuckyItem();
    luckyItem.topText = "6";
    luckyItem.color = Color.parseColor("#f49625");
    luckyItems.add(luckyItem);

    luckyItem = new LuckyItem();
    luckyItem.topText = "7";
    luckyItem.color = Color.parseColor("#ef5e1f");
    luckyItems.add(luckyItem);

    luckyItem = new LuckyItem();
    luckyItem.topText = "8";
    luckyItem.color = Color.parseColor("#ef1f41");
    luckyItems.add(luckyItem);



    // With touch disabled, spinning is left to startWheel, which charges a spin first.
    luckyWheelView.setData(luckyItems);
    luckyWheelView.setTouchEnabled(false);
    luckyWheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
      @Override
      public void LuckyRoundItemSelected(int index) {
        // the segment's text is the number of coins it wins
        int coins = Integer.parseInt(luckyItems.get(index).topText);
        SharedPreferenceUtil.getInstance().addCoins(coins);
        Toast.makeText(getContext(), getString(R.string.you_win_coins, coins), Toast.LENGTH_SHORT).show();
      }
    });

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Deregistering stops update from touching tvYourCoins after the view is gone; onCreateView
    // registers again when the view is rebuilt.
    CoinChangeObservable.getInstance().deleteObserver(this);
  }



  public void startWheel() {

    // The spin is spent before the wheel turns. With 1 stored spin the count becomes 0 and the
    // label updates, and the next tap shows the no-more-spins toast.
    if (SharedPreferenceUtil.getInstance().getSpins() <= 0) {
      Toast.makeText(getContext(), getString(R.string.no_more_spins), Toast.LENGTH_SHORT).show();
    } else {
      SharedPreferenceUtil util = SharedPreferenceUtil.getInstance();
      int spins = util.getSpins();
      util.editor.putInt("spins", spins - 1);
      util.editor.commit();
      tvYourSpins.setText(getString(R.string.spin_left,SharedPreferenceUtil.getInstance().getSpins()));

      // set the rounds
      luckyWheelView.setRound(new Random().nextInt(5) + 5);

      // With nine items the target segment is drawn uniformly from 0 to 8, so a spin wins 0 to 8
      // coins. The call above picks 5 to 9 rounds, since nextInt(5) gives 0 to 4.
      int index = new Random().nextInt(luckyItems.size());
      luckyWheelView.rotateTo(index, (new Random().nextInt() * 3) % 2, true);

    }

  }

  /**
   * CoinChangeObservable calls this method; it rereads the coin total from preferences and does
   * not use arg.
   */
  @Override
  public void update(Observable o, Object arg) {
    tvYourCoins.setText("" + SharedPreferenceUtil.getInstance().getCoins());
  }

  public void watchAds() {


    // ads watched today are counted under the current date as key
    SharedPreferenceUtil util = SharedPreferenceUtil.getInstance();
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    int watchedToday = util.preferences.getInt(format.format(new Date()), 0);
    // Only counts of 0, 1 or 2 allow an ad, so three rewards in one day block further ads until
    // the date key changes.
    boolean canSeeAds = watchedToday == 0 || watchedToday < 3;
    if (canSeeAds) {
      AdsManager.getInstance().showRewardAd(getActivity(), new RewardAdListener() {
        @Override
        public void onRewarded() {
          Toast.makeText(getContext(),getString(R.string.get_spin),Toast.LENGTH_SHORT).show();
          SharedPreferenceUtil spinUtil = SharedPreferenceUtil.getInstance();
          int spins = spinUtil.getSpins();
          spinUtil.editor.putInt("spins", spins + 1);
          spinUtil.editor.commit();
          tvYourSpins.setText(getString(R.string.spin_left, SharedPreferenceUtil.getInstance().getSpins()));
          SharedPreferenceUtil dailyUtil = SharedPreferenceUtil.getInstance();
          SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
          int watched = dailyUtil.preferences.getInt(dayFormat.format(new Date()), 0);
          dailyUtil.editor.putInt(dayFormat.format(new Date()), watched + 1);
          dailyUtil.editor.commit();
        }

        @Override
        public void onClosed() {

        }

        @Override
        public void onShowFailed() {
          Toast.makeText(getContext(), getString(R.string.ads_show_failed), Toast.LENGTH_SHORT).show();

        }
      });

    } else {
      Toast.makeText(getContext(),getString(R.string.can_not_watch),Toast.LENGTH_SHORT).show();
    }


  }
}
