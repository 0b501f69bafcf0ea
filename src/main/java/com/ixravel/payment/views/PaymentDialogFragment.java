/*
 * Shows a full-screen dialog where the user enters the cash handed over for an order. The amount
 * is prefilled from the presenter with cash already presented, or else with the order total. The
 * caller must set the presenter (through setPresenter) and onSubmit before the view is created:
 * setupViews reads the presenter, and the submit button calls the callback. ButterKnife binds the
 * fields in onCreateView, then onViewCreated wires listeners, fonts and translated texts in that
 * order. On submit the text is normalized, parsed, checked against the total and passed with the
 * Dialog to onSubmit, while most PaymentContract.View methods do nothing here.
 */
package com.ixravel.payment.views;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.TextKeyListener;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.button.MaterialButton;
import com.karazalbun.android.R;
import com.mukesh.AppUtil;
import com.ixravel.base.BaseActivity;
import com.ixravel.base.BaseDialogFragment;
import com.ixravel.font.FontHandler;
import com.ixravel.payment.PaymentContract;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.ixravel.util.CacheUtil;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class PaymentDialogFragment extends BaseDialogFragment implements
    PaymentContract.View {
  @BindView(R.id.close)
  public ImageButton close;
  @BindView(R.id.title)
  public TextView title;
  @BindView(R.id.amount)
  public EditText amount;
  @BindView(R.id.exact)
  public MaterialButton exact;
  @BindView(R.id.submit)
  public MaterialButton submit;

  /**
   * Receives the Dialog together with the parsed amount. The fragment does not dismiss itself on
   * success, so closing it is left to the callback.
   */
  public interface OnSubmit {
    void onSubmit(Dialog dialog, double amount);
  }

  public PaymentContract.Presenter paymentPresenter;
  public OnSubmit onSubmit;

  @Override
  public void logEvent(String eventName, HashMap<String, String> messageMap, String logTag, double price) {
    // Events are forwarded only while the fragment is attached, and the host must be a
    // BaseActivity or the cast throws ClassCastException.
    if (getActivity() != null)
      ((BaseActivity) getActivity()).logEventAttributesMetric(eventName, messageMap, logTag, price);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_dialog_payment, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onStart() {
    super.onStart();

    Dialog dialog = getDialog();
    if (dialog != null) {
      // The window is sized MATCH_PARENT both ways with a transparent background, so only the
      // layout's own backgrounds show. ADJUST_PAN shifts the window rather than resizing it when
      // the keyboard opens.
      dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
      // typedValue is never filled from a theme, so its data stays 0, which as an ARGB color is
      // fully transparent. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to
      // take effect.
      TypedValue typedValue = new TypedValue();
      dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      dialog.getWindow().setStatusBarColor(typedValue.data);
    }
  }

  /**
   * This view only collects a cash amount, so the contract's address, map, schedule and tax
   * callbacks have no effect here.
   */
  @Override
  public void setEndAddress(String address) {

  }

  @Override
  public void setStartAddress(String address) {

  }

  @Override
  public void setEndName(String name) {

  }

  @Override
  public void setStartName(String name) {

  }

  @Override
  public void updateMap(OrderType orderType, LatLng latLng, LatLng latLng1, LatLngBounds latLngBounds) {

  }

  @Override
  public void setSchedule() {

  }

  @Override
  public void setTax(boolean defaultGeneral, String custom_tax) {

  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // setupViews runs first and reads paymentPresenter, so setPresenter must have been called,
    // otherwise a NullPointerException stops the fonts and texts from being applied.
    setupViews();
    setupFonts();
    setupTranslations();
  }

  @Override
  public void setPresenter(PaymentContract.Presenter presenter) {
    paymentPresenter = (PaymentContract.Presenter) presenter;
  }

  @Override
  public void sendOrder() {

  }

  @Override
  public void initializeTap(String transactionId, double amount) {

  }

  @Override
  public void setPriceDetails(double subTotal, double discount, double delivery) {

  }

  @Override
  public void setupFonts() {
    // FontHandler.instance must be initialized before the view is created. The same semibold face
    // goes to the title, the amount field and both buttons.
    title.setTypeface(FontHandler.instance.semiboldFont);
    amount.setTypeface(FontHandler.instance.semiboldFont);
    exact.setTypeface(FontHandler.instance.semiboldFont);
    submit.setTypeface(FontHandler.instance.semiboldFont);
  }

  @Override
  public void setupTranslations() {
    // Texts are fetched from the cached translations by key when the view is created, and the
    // close button has no text.
    title.setText(CacheUtil.getInstance().getTranslations("amount_driver_message"));
    exact.setText(CacheUtil.getInstance().getTranslations("exact_amount"));
    submit.setText(CacheUtil.getInstance().getTranslations("ok"));
  }

  @Override
  public void setupViews() {
    close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    // Rewrites the typed amount in localized form; the listener is detached meanwhile to avoid recursion.
    TextWatcher afterTextChanged=new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        amount.removeTextChangedListener(this);
        String searchString=amount.getText().toString();
        // Each change rewrites the whole text through AppUtil.localize. Because setText puts the
        // cursor back at the start, it is then moved to the end so typing continues after the last
        // character.
        amount.setText(AppUtil.localize(searchString));
        amount.setSelection(s.length());
        amount.addTextChangedListener(this);
      }
    };

    amount.addTextChangedListener(afterTextChanged);
    // The watcher is attached before the initial text, so the prefilled amount goes through
    // localize too. The empty setText clears earlier content before append.
    amount.setText("");
    // A cash value of 0 means nothing was presented, so the total is shown. For example, a total
    // of 42.5 with 50 already presented prefills 50.
    if (paymentPresenter.getCashPresented() == 0)
      amount.append(AppUtil.getFormattedAmount(paymentPresenter.getTotalPrice()));
    else
      amount.append(AppUtil.getFormattedAmount(paymentPresenter.getCashPresented()));

    // DigitsKeyListener without arguments accepts only the digits 0-9, with no sign or decimal
    // point. It limits what the user types and leaves the text already set untouched.
    amount.setKeyListener(new DigitsKeyListener());

    exact.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Pressing exact replaces whatever was typed with the formatted total. The listener is
        // switched to free text while the total is written, then back to digits only.
        amount.setKeyListener(new TextKeyListener(TextKeyListener.Capitalize.NONE, false));
        amount.setText("");
        amount.append(AppUtil.getFormattedAmount(paymentPresenter.getTotalPrice()));
        amount.setKeyListener(new DigitsKeyListener());
      }
    });

    submit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        try {
          // The text goes through AppUtil.toEnglish before an English-locale NumberFormat reads
          // it. parse takes the longest leading number and ignores trailing text, while empty or
          // non-numeric text throws ParseException.
          String enterAmount = AppUtil.toEnglish(amount.getText().toString().trim());
          double price = NumberFormat.getInstance(Locale.ENGLISH).parse(enterAmount).doubleValue();
          // An amount equal to the total is accepted. With a total of 30, entering 25 shows the
          // less-than-total toast and keeps the dialog open, while 30 or 40 is passed to onSubmit.
          if (price < paymentPresenter.getTotalPrice()) {
            Toast.makeText(getActivity(), CacheUtil.getInstance().getTranslations("amount_less_than_total"), Toast.LENGTH_SHORT).show();
          } else {
            onSubmit.onSubmit(getDialog(), price);
          }
        } catch (Exception e) {
          // Any exception lands here, so both a parse failure and an error thrown inside the
          // callback produce the invalid-amount toast.
          e.printStackTrace();
          Toast.makeText(getActivity(), CacheUtil.getInstance().getTranslations("invalid_amount"), Toast.LENGTH_SHORT).show();
        }
      }
    });
  }

  /**
   * Errors, messages, payment types and order results from the presenter have no effect in this
   * dialog.
   */
  @Override
  public void showError(String message) {

  }

  @Override
  public void showMessage(String message) {

  }

  @Override
  public void dismissDialogs() {

  }

  @Override
  public void showCompleted(String message, OrderType orderType) {

  }

  @Override
  public void showPaymentTypes(Set<PaymentType> paymentTypes) {

  }

  @Override
  public void showCheckoutPaymentForm(String url) {

  }

  @Override
  public void showCardFailed() {

  }

  @Override
  public void showValidateOrderError(List<String> message) {

  }
}
