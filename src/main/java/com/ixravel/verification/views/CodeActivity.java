/*
 * Screen where the user enters a six-digit SMS verification code, filled either by hand or from
 * the SMS user consent flow. In onCreate it registers the receiver, starts the consent request and
 * copies the launch extras into fields. The views then show the phone number, run a resend
 * countdown and send the code to the presenter. A successful check opens VerifiedActivity and a
 * finished countdown allows resend through PhoneNumberActivity, and both pass the same flags
 * forward. countDownTime is shared by the timer callbacks, so a timer built later resumes from the
 * remaining time.
 */
package com.ixravel.verification.views;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.karazalbun.android.R;
import com.mukesh.OtpView;
import com.mukesh.AppUtil;
import com.ixravel.base.BaseActivity;
import com.ixravel.font.FontHandler;
import com.ixravel.util.CacheUtil;
import com.ixravel.verification.CodeBroadcastReceiver;
import com.ixravel.verification.VerificationContract;
import com.ixravel.verification.VerificationPresenter;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CodeActivity extends BaseActivity implements VerificationContract.View {
	@BindView(R.id.back)
	public ImageButton back;
	@BindView(R.id.title)
	public TextView title;
	@BindView(R.id.enter)
	public TextView enter;
	@BindView(R.id.sent)
	public TextView sent;
	@BindView(R.id.phone_number)
	public TextView phoneNumber;
	@BindView(R.id.count_message)
	public TextView countMessage;
	@BindView(R.id.count)
	public TextView count;
	@BindView(R.id.resend_message)
	public TextView resendMessage;
	@BindView(R.id.resend)
	public TextView resend;
	@BindView(R.id.code)
	public OtpView code;
	@BindView(R.id.count_container)
	public LinearLayout countContainer;
	@BindView(R.id.verify)
	public MaterialButton verify;
	
	/**
	 * These flags are read from the launch extras and passed unchanged to PhoneNumberActivity or
	 * VerifiedActivity; this screen reads only guest itself.
	 */
	public boolean orderHistory = false;
	public boolean cart = false;
	public boolean orderType = false;
	public boolean favoriteHome = false;
	public boolean favoriteMenuItem = false;
	public boolean guest = false;
	
	/**
	 * Empty unless the matching extra is present; customerId, email and password are used only by
	 * the non-guest verify call and the resend intent.
	 */
	public String customerId = "";
	public String email = "";
	public String password = "";
	public String phoneNumberValue = "";
	
	public VerificationContract.Presenter verificationPresenter;
	public CountDownTimer countDownTimer;
	/**
	 * Milliseconds left on the resend countdown; onTick lowers it and onFinish puts it back to
	 * 60000.
	 */
	public long countDownTime = 60000;
	public CodeBroadcastReceiver codeBroadcastReceiver;
	
	@Override
	public void logEvent(String eventName, HashMap<String, String> attributes, String metricName, double metricValue) {
		logEventAttributesMetric(eventName, attributes, metricName, metricValue);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// 6 is the request code that onReceived passes to startActivityForResult, so only the
		// consent screen's approved result gets here.
		if ((requestCode == 6) && (resultCode == Activity.RESULT_OK)) {
			String message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
			
			if (message != null) {
				// Matches a run of exactly six digits with word boundaries on both sides. The loop
				// keeps the last match, so "123456 ref 987654" yields "987654". With no match the
				// field is set to "".
				Pattern pattern = Pattern.compile("\\b\\d{6}\\b");
				Matcher matcher = pattern.matcher(message);
				String codeValue = "";
				
				while (matcher.find()) {
					codeValue = matcher.group(0);
				}
				
				// When the watcher from setupViews is attached, this setText runs it, which
				// localizes the digits.
				code.setText(codeValue);
			}
		}
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_code);
		
		ButterKnife.bind(this, getWindow().getDecorView());
		
		// Built before any view setup; setPresenter may later replace this instance.
		verificationPresenter = new VerificationPresenter(this);
		codeBroadcastReceiver = new CodeBroadcastReceiver();
		codeBroadcastReceiver.codeBroadcastReceiverListener = new CodeBroadcastReceiver.CodeBroadcastReceiverListener() {
			@Override
			public void onReceived(Intent intentValue) {
				if (intentValue != null) {
					try {
						startActivityForResult(intentValue, 6);
					} catch (ActivityNotFoundException exception) {
						exception.printStackTrace();
					}
				}
			}
			
			@Override
			public void onTimeout() {
			}
		};
		
		// the SMS user consent flow hands the message to the receiver, which then opens the consent screen
		IntentFilter intentFilterOreo = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
		// Passing the permission means the receiver only accepts broadcasts from senders that hold
		// it.
		registerReceiver(codeBroadcastReceiver, intentFilterOreo, "com.google.android.gms.auth.api.phone.permission.SEND", null);
		Task<Void> taskOreo = SmsRetriever.getClient(this).startSmsUserConsent(null);
		// Both the success and failure of the consent request are ignored, so a failed request
		// leaves manual entry as the only way in.
		taskOreo.addOnSuccessListener(result -> {
		})
				.addOnFailureListener(exception -> {
				});
		
		Bundle bundle = getIntent().getExtras();
		
		// Each key overrides its field's default only when present, so a missing extra keeps false
		// or "".
		if (bundle != null) {
			if (bundle.containsKey("order_history")) {
				orderHistory = bundle.getBoolean("order_history");
			}
			
			if (bundle.containsKey("cart")) {
				cart = bundle.getBoolean("cart");
			}
			
			if (bundle.containsKey("order_type")) {
				orderType = bundle.getBoolean("order_type");
			}
			
			if (bundle.containsKey("favorite_home")) {
				favoriteHome = bundle.getBoolean("favorite_home");
			}
			
			if (bundle.containsKey("favorite_menu_item")) {
				favoriteMenuItem = bundle.getBoolean("favorite_menu_item");
			}
			
			if (bundle.containsKey("guest")) {
				guest = bundle.getBoolean("guest");
			}
			
			if (bundle.containsKey("customer_id")) {
				customerId = bundle.getString("customer_id");
			}
			
			if (bundle.containsKey("email")) {
				email = bundle.getString("email");
			}
			
			if (bundle.containsKey("password")) {
				password = bundle.getString("password");
			}
			
			if (bundle.containsKey("phone_number")) {
				phoneNumberValue = bundle.getString("phone_number");
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		if (codeBroadcastReceiver != null) {
			// Pairs with the registerReceiver call in onCreate, so the receiver does not outlive
			// the activity.
			unregisterReceiver(codeBroadcastReceiver);
		}
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		setIntent(intent);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		if (countDownTimer != null) {
			// Cancelling keeps countDownTime at its last tick value instead of finishing the
			// countdown.
			countDownTimer.cancel();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		verificationPresenter.start();
	}
	
	@Override
	public void setPresenter(VerificationContract.Presenter presenter) {
		this.verificationPresenter = (VerificationContract.Presenter) presenter;
	}
	
	@Override
	public void setupFonts() {
		phoneNumber.setTypeface(FontHandler.instance.mediumFont);
		code.setTypeface(FontHandler.instance.mediumFont);
		countMessage.setTypeface(FontHandler.instance.mediumFont);
		resendMessage.setTypeface(FontHandler.instance.mediumFont);
		count.setTypeface(FontHandler.instance.semiboldFont);
		resend.setTypeface(FontHandler.instance.semiboldFont);
	}
	
	@Override
	public void setupTranslations() {
		title.setText(CacheUtil.getInstance().getTranslations("phone_verification"));
		enter.setText(CacheUtil.getInstance().getTranslations("enter_verification_code"));
		sent.setText(CacheUtil.getInstance().getTranslations("verification_code_sent", "A verification code is sent to your number"));
		verify.setText(CacheUtil.getInstance().getTranslations("verify_number"));
		countMessage.setText(CacheUtil.getInstance().getTranslations("you_can_resend_the_code", "You can resend the code in"));
		// Before the first tick, "(x) seconds" becomes "60 seconds", with the number localized.
		count.setText(CacheUtil.getInstance().getTranslations("resend_seconds", "(x) seconds").replace("(x)", AppUtil.localize("60")));
		resendMessage.setText(CacheUtil.getInstance().getTranslations("resend_verification_code", "Didn't get the code?"));
		resend.setText(CacheUtil.getInstance().getTranslations("resend", "Resend"));
	}
	
	@Override
	public void setupViews() {
		//region back
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		//endregion
		
		//region phone number
		phoneNumber.setText(AppUtil.localize(phoneNumberValue));
		//endregion
		
		//region code
		TextWatcher codeWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void afterTextChanged(Editable value) {
				// The watcher detaches itself before setText, because setText would call
				// afterTextChanged again and recurse forever.
				code.removeTextChangedListener(this);
				code.setText(AppUtil.localize(code.getText().toString()));
				code.setSelection(value.length());
				code.addTextChangedListener(this);
			}
		};
		code.addTextChangedListener(codeWatcher);
		//endregion
		
		//region timer
		countDownTimer = new CountDownTimer(countDownTime, 1000) {
			@Override
			public void onTick(long value) {
				countDownTime = value;
				// Integer division truncates, so a tick at 59400 ms shows 59.
				count.setText(CacheUtil.getInstance().getTranslations("resend_seconds", "(x) seconds").replace("(x)", AppUtil.localize(String.valueOf(value / 1000))));
			}
			
			@Override
			public void onFinish() {
				countDownTime = 60000;
				
				// Hiding the container is the signal the resend click checks before acting.
				countContainer.setVisibility(View.GONE);
				
				resend.setTextColor(ContextCompat.getColor(CodeActivity.this, R.color.primary_text));
				resend.setFocusable(true);
				resend.setClickable(true);
			}
		}.start();
		
		countContainer.setVisibility(View.VISIBLE);
		//endregion
		
		//region verify
		verify.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The loading dialog stays up until dismissDialogs in showCode or another
				// dismissal.
				showLoadingDialog();
				
				if (!guest) {
					// The "+" is removed and the digits are converted back to English, since the
					// displayed number and code may hold localized digits. The guest flag decides
					// between verify() and guest().
					verificationPresenter.verify(customerId, email, password, AppUtil.toEnglish(phoneNumber.getText().toString().trim().replace("+", "")), AppUtil.toEnglish(code.getText().toString().trim()));
				} else {
					verificationPresenter.guest(AppUtil.toEnglish(phoneNumber.getText().toString().trim().replace("+", "")), AppUtil.toEnglish(code.getText().toString().trim()));
				}
			}
		});
		//endregion
		
		//region resend
		resend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks are ignored until onFinish has hidden the countdown container.
				if (countContainer.getVisibility() == View.GONE) {
					Intent intent = new Intent(CodeActivity.this, PhoneNumberActivity.class);
					intent.putExtra("order_history", orderHistory);
					intent.putExtra("cart", cart);
					intent.putExtra("order_type", orderType);
					intent.putExtra("favorite_home", favoriteHome);
					intent.putExtra("favorite_menu_item", favoriteMenuItem);
					intent.putExtra("customer_id", customerId);
					intent.putExtra("phone_number", phoneNumberValue);
					intent.putExtra("email", email);
					intent.putExtra("password", password);
					startActivity(intent);
				}
			}
		});
		
		// Resend stays disabled until onFinish sets it focusable and clickable again.
		resend.setFocusable(false);
		resend.setClickable(false);
		//endregion
	}
	
	@Override
	public void showCode() {
		dismissDialogs();
		// dismissDialogs closes the loading dialog opened by the verify click before the toast
		// appears.
		Toast.makeText(this, CacheUtil.getInstance().getTranslations("verification_code_sent", "A verification code is sent to your number"), Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void showError(String message) {
		// The alert has an empty title and shows only the presenter's message.
		showAlertDialog("", message);
	}
	
	@Override
	public void showErrorCode(String message) {
	
	}
	
	@Override
	public void showErrorPhoneNumber(String message) {
	
	}
	
	@Override
	public void showVerified() {
		// Only the five flags go forward, and finish() takes this screen off the back stack.
		Intent intent = new Intent(CodeActivity.this, VerifiedActivity.class);
		intent.putExtra("order_history", orderHistory);
		intent.putExtra("cart", cart);
		intent.putExtra("order_type", orderType);
		intent.putExtra("favorite_home", favoriteHome);
		intent.putExtra("favorite_menu_item", favoriteMenuItem);
		startActivity(intent);
		finish();
	}
	
}
