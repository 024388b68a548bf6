/*
 * Holds references to the views of the bottom_dialog_exchange_coins layout: a wallet-coins text,
 * two LinearLayout and two ConstraintLayout containers named as buttons, several labels, a close
 * button and an image. Both inflate overloads create the layout and hand its root to bind. bind
 * finds all twelve child views by id, then wraps them with the ConstraintLayout root in an
 * immutable instance. A missing view makes bind throw. There is no partially filled result, so
 * callers can use every public field without null checks.
 */
package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.alletia.siriuschat.R;

public final class BottomDialogExchangeCoinsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView achieverCoinsInWallet;

  /**
   * The exchange options are typed as LinearLayout and the dream and gametime entries as
   * ConstraintLayout, not as Button. Callers get only ViewGroup and View methods on them. If the
   * element type changes in the layout, the declared type here must change too, or bind fails with
   * a ClassCastException.
   */
  @NonNull
  public final LinearLayout achieverExchangeCoins1Button;

  @NonNull
  public final LinearLayout achieverExchangeCoins2Button;

  @NonNull
  public final LinearLayout achieverExchangeCoinsTable;

  @NonNull
  public final TextView achieverExchangeMin1;

  @NonNull
  public final TextView achieverExchangeMin2;

  @NonNull
  public final ImageButton btnDialogClose;

  @NonNull
  public final TextView buttonExchangeCoinText;

  @NonNull
  public final ConstraintLayout buttonExchangeDream;

  @NonNull
  public final TextView buttonExchangeDreamText;

  @NonNull
  public final ConstraintLayout buttonExchangeGametime;

  @NonNull
  public final ImageView imageView2;

  private BottomDialogExchangeCoinsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView achieverCoinsInWallet,
      @NonNull LinearLayout achieverExchangeCoins1Button,
      @NonNull LinearLayout achieverExchangeCoins2Button,
      @NonNull LinearLayout achieverExchangeCoinsTable, @NonNull TextView achieverExchangeMin1,
      @NonNull TextView achieverExchangeMin2, @NonNull ImageButton btnDialogClose,
      @NonNull TextView buttonExchangeCoinText, @NonNull ConstraintLayout buttonExchangeDream,
      @NonNull TextView buttonExchangeDreamText,
      @NonNull ConstraintLayout buttonExchangeGametime, @NonNull ImageView imageView2) {
    this.rootView = rootView;
    this.achieverCoinsInWallet = achieverCoinsInWallet;
    this.achieverExchangeCoins1Button = achieverExchangeCoins1Button;
    this.achieverExchangeCoins2Button = achieverExchangeCoins2Button;
    this.achieverExchangeCoinsTable = achieverExchangeCoinsTable;
    this.achieverExchangeMin1 = achieverExchangeMin1;
    this.achieverExchangeMin2 = achieverExchangeMin2;
    this.btnDialogClose = btnDialogClose;
    this.buttonExchangeCoinText = buttonExchangeCoinText;
    this.buttonExchangeDream = buttonExchangeDream;
    this.buttonExchangeDreamText = buttonExchangeDreamText;
    this.buttonExchangeGametime = buttonExchangeGametime;
    this.imageView2 = imageView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogExchangeCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the returned root has no parent until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogExchangeCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the result is always the layout root and never the parent.
    // The parent is only used to build layout params. Attaching is done by hand just below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_dialog_exchange_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogExchangeCoinsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Example: if
    // achiever_exchange_min2 is absent, the first five lookups succeed, id is left at
    // R.id.achiever_exchange_min2, and the message names that id rather than any later one.
    missingId: {
      id = R.id.achiever_coins_in_wallet;
      // findChildViewById is generic, and its return type comes from this assignment. A view that
      // has the id but a different class fails with a ClassCastException, not with the
      // missing-view exception.
      TextView achieverCoinsInWallet = ViewBindings.findChildViewById(rootView, id);
      if (achieverCoinsInWallet == null) {
        break missingId;
      }

      id = R.id.achiever_exchange_coins_1_button;
      LinearLayout achieverExchangeCoins1Button = ViewBindings.findChildViewById(rootView, id);
      if (achieverExchangeCoins1Button == null) {
        break missingId;
      }

      id = R.id.achiever_exchange_coins_2_button;
      LinearLayout achieverExchangeCoins2Button = ViewBindings.findChildViewById(rootView, id);
      if (achieverExchangeCoins2Button == null) {
        break missingId;
      }

      id = R.id.achiever_exchange_coins_table;
      LinearLayout achieverExchangeCoinsTable = ViewBindings.findChildViewById(rootView, id);
      if (achieverExchangeCoinsTable == null) {
        break missingId;
      }

      id = R.id.achiever_exchange_min1;
      TextView achieverExchangeMin1 = ViewBindings.findChildViewById(rootView, id);
      if (achieverExchangeMin1 == null) {
        break missingId;
      }

      id = R.id.achiever_exchange_min2;
      TextView achieverExchangeMin2 = ViewBindings.findChildViewById(rootView, id);
      if (achieverExchangeMin2 == null) {
        break missingId;
      }

      id = R.id.btn_dialog_close;
      ImageButton btnDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogClose == null) {
        break missingId;
      }

      id = R.id.button_exchange_coin_text;
      TextView buttonExchangeCoinText = ViewBindings.findChildViewById(rootView, id);
      if (buttonExchangeCoinText == null) {
        break missingId;
      }

      id = R.id.button_exchange_dream;
      ConstraintLayout buttonExchangeDream = ViewBindings.findChildViewById(rootView, id);
      if (buttonExchangeDream == null) {
        break missingId;
      }

      id = R.id.button_exchange_dream_text;
      TextView buttonExchangeDreamText = ViewBindings.findChildViewById(rootView, id);
      if (buttonExchangeDreamText == null) {
        break missingId;
      }

      id = R.id.button_exchange_gametime;
      ConstraintLayout buttonExchangeGametime = ViewBindings.findChildViewById(rootView, id);
      if (buttonExchangeGametime == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order. Several neighbours share a type
      // (TextView, LinearLayout, ConstraintLayout), so a swap would still compile but would bind
      // the wrong views.
      return new BottomDialogExchangeCoinsBinding((ConstraintLayout) rootView,
          achieverCoinsInWallet, achieverExchangeCoins1Button, achieverExchangeCoins2Button,
          achieverExchangeCoinsTable, achieverExchangeMin1, achieverExchangeMin2, btnDialogClose,
          buttonExchangeCoinText, buttonExchangeDream, buttonExchangeDreamText,
          buttonExchangeGametime, imageView2);
    }
    // getResourceName turns the numeric id into a package:type/name string, for example
    // "kz.alletia.siriuschat:id/imageView2", which keeps the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
