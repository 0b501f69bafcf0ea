/*
 * Runs a two-step phone verification dialog: the user either types a phone number to receive a
 * code or types the code sent to a number passed in the arguments. The presence of a non-empty
 * phone number argument picks the starting mode, and the shared isCode flag decides what the
 * confirm button sends to the VerificationContract presenter (send, verify or guest). The view
 * callbacks (showCode, the error methods and showVerified) switch the layout into code mode, show
 * errors, or leave for another screen. A one-minute CountDownTimer gates the resend link, and
 * every close path runs through the animated onDismiss.
 */
package com.ixravel.verification.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.karazalbun.android.R;
import com.mukesh.AppUtil;
import com.ixravel.base.BaseDialogFragment;
import com.ixravel.base.DismissErrorDialogListener;
import com.ixravel.base.StyleAlertDialogShowListener;
import com.ixravel.history.views.OrdersActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.order.views.OrderTypeActivity;
import com.ixravel.util.AnimUtil;
import com.ixravel.util.CacheUtil;
import com.ixravel.verification.VerificationContract;
import com.ixravel.verification.VerificationPresenter;

import java.util.HashMap;

public class CodeDialogFragment extends BaseDialogFragment implements VerificationContract.View {
        
    @BindView(R.id.container)
    public ConstraintLayout container;
   
    @BindView(R.id.close)
    public ImageButton close;
   
    @BindView(R.id.card)
    public CardView card;
   
    @BindView(R.id.content)
    public ConstraintLayout content;
   
    @BindView(R.id.label)
    public TextView label;
   
    @BindView(R.id.title)
    public TextView title;
   
    @BindView(R.id.phone_number)
    public TextView phoneNumber;
   
    @BindView(R.id.code_error)
    public TextView codeError;
   
    @BindView(R.id.code)
    public EditText code;
    
    @BindView(R.id.back)
    public Button back;
    
    @BindView(R.id.send_confirm)
    public Button sendConfirm;
    
    @BindView(R.id.count)
    public TextView count;
    
    @BindView(R.id.count_message)
    public TextView countMessage;
    
    @BindView(R.id.resend_message)
    public TextView resendMessage;
    
    @BindView(R.id.resend)
    public TextView resend;

    @BindView(R.id.count_container)
    public LinearLayout countContainer;

    @BindView(R.id.resend_container)
    public LinearLayout resendContainer;

    /**
     * Created in onCreate with this fragment as its view; setPresenter can replace it afterwards.
     */
    public VerificationContract.Presenter verificationPresenter;
    
    /**
     * Snapshot of the content layout's constraints, taken in setupViews before the phone-mode
     * switch alters them; showCode reapplies it to get back the code-entry arrangement.
     */
    public ConstraintSet codeConstraintSet;

    /**
     * True while the input holds a verification code, false while it holds phone digits. Set from
     * the arguments in onCreate, cleared by the phone-mode switch, and set again only when the
     * showCode transition ends.
     */
    public boolean isCode = false;
    
    /**
     * Together with cart, orderType, favoriteHome and favoriteMenuItem, read only by showVerified
     * to choose where to go after verification.
     */
    public boolean orderHistory = false;
    
    public boolean cart = false;
    
    public boolean orderType = false;
    
    public boolean favoriteHome = false;
    
    public boolean favoriteMenuItem = false;
    
    /**
     * Makes confirm call presenter.guest instead of verify, and stops the phone-number-entry
     * switch from running.
     */
    public boolean guest = false;
    
    public String customerId = "";
    
    public String email = "";
    
    public String password = "";
    
    /**
     * In phone mode, confirm overwrites this with the shown prefix plus the typed digits, so later
     * verify and resend calls reuse it.
     */
    public String phoneNumberValue = "";
    
    public CountDownTimer countDownTimer;
    
    /**
     * Milliseconds left on the resend countdown, written on each tick and reset to 60 000 when it
     * finishes. The timer reads it only once, when setupViews builds it, so later changes do not
     * alter a running timer's length.
     */
    public long countDownTime = 60 * 1000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        
        // Made before the arguments are read, so the presenter exists even when no arguments are
        // given.
        verificationPresenter = new VerificationPresenter(this);

        // Each key overrides its default only when present, so missing keys keep false or the
        // empty string.
        Bundle args = getArguments();
        if (args != null) {
        
            if (args.containsKey("order_history")) {
                orderHistory = args.getBoolean("order_history");
            }

            if (args.containsKey("cart")) {
                cart = args.getBoolean("cart");
            }

            if (args.containsKey("order_type")) {
                orderType = args.getBoolean("order_type");
            }

            if (args.containsKey("favorite_home")) {
                favoriteHome = args.getBoolean("favorite_home");
            }

            if (args.containsKey("favorite_menu_item")) {
                favoriteMenuItem = args.getBoolean("favorite_menu_item");
            }
        
            if (args.containsKey("guest")) {
                guest = args.getBoolean("guest");
            }
        
            if (args.containsKey("customer_id")) {
                customerId = args.getString("customer_id");
            }

            if (args.containsKey("email")) {
                email = args.getString("email");
            }

            if (args.containsKey("password")) {
                password = args.getString("password");
            }
        
            if (args.containsKey("phone_number")) {
                phoneNumberValue = args.getString("phone_number");
            }
        
        }
        
        // Bundle.getString can return null for a key stored with a null value, hence the null
        // check. Example: phone_number "+96512345678" starts in code mode; a missing key leaves ""
        // and starts in phone mode.
        isCode = phoneNumberValue != null && !phoneNumberValue.isEmpty();
    
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        
        // The back key is routed to onDismiss so it plays the closing animation instead of
        // dismissing the window at once.
        return new Dialog(getActivity(), getTheme()) {
           
            @Override
            public void onBackPressed() {
                onDismiss(getDialog());
            }
        
        };
    
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        // attachToRoot is false because the DialogFragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_dialog_code, container, false);
        ButterKnife.bind(this, view);
        
        return view;
    
    }

    @Override
    public void setupFonts() {

    }

    /**
     * Closing entry point for back, outside taps, the cancel and close buttons and showVerified.
     * The card shrinks toward its centre and fades over 300 ms, and only when that ends is the
     * dialog dismissed and the base onDismiss called.
     */
    @Override
    public void onDismiss(final DialogInterface dialog) {
       
        AnimationSet scaleAnimation = new AnimationSet(true);
        
        Animation scale = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); // Shrinks the card towards its center
        scale.setDuration(300); // Setting the duration of the selected animation in milliseconds
        // Fill before and after keep the card at zero scale and zero alpha once the animation
        // stops, so it does not snap back to full size before the window closes.
        scale.setFillBefore(true);
        scale.setFillAfter(true);
        scaleAnimation.addAnimation(scale); // Add this individual animation to the animation set.
        
        Animation out = new AlphaAnimation(1.0f, 0.0f);
        out.setDuration(300);
        out.setFillBefore(true);
        out.setFillAfter(true);
        scaleAnimation.addAnimation(out); // Add this individual animation to the animation set.
        
        // The listener sits on the fade only. Both parts run 300 ms, so the fade's end marks the
        // end of the whole set.
        out.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                
                dialog.dismiss();
                // Qualified super is needed inside the anonymous listener; a plain super would
                // refer to the listener's own superclass.
                CodeDialogFragment.super.onDismiss(dialog);
            
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
        
        card.startAnimation(scaleAnimation); // Starting the animation
    
    }

    @Override
    public void onStart() {
        
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // A full-screen window with a transparent background lets the container cover the
            // screen, so taps outside the card reach the container's dismiss listener.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // The TypedValue is freshly built and nothing is resolved into it, so data is 0 and
            // the status bar colour is set to fully transparent.
            TypedValue typedValue = new TypedValue();
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().setStatusBarColor(typedValue.data);
        
        }
    
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
      
        super.onViewCreated(view, savedInstanceState);
        // setupViews runs first, but the phone-mode switch it posts runs later on the main looper,
        // after setupTranslations, so its phone-mode texts replace the code-mode ones set there.
        setupViews();
        setupTranslations();
    
    }

    @Override
    public void setPresenter(VerificationContract.Presenter presenter) {

        this.verificationPresenter = (VerificationContract.Presenter) presenter;

    }

    @Override
    public void setupViews() {
       
        // Taps that reach the full-screen container close the dialog through the animated path.
        container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onDismiss(getDialog());
            }

        });
        
        // Opening animation, the reverse of the one in onDismiss: the card grows from its centre
        // and fades in over 300 ms.
        AnimationSet animationSet = new AnimationSet(true);
        
        Animation scale = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); // Grows the card from its center
        scale.setDuration(300); // Setting the duration of the selected animation in milliseconds
        scale.setFillBefore(true);
        scale.setFillAfter(true);
        animationSet.addAnimation(scale); // Add this individual animation to the animation set.
        
        Animation in = new AlphaAnimation(0.0f, 1.0f);
        in.setDuration(300);
        in.setFillBefore(true);
        in.setFillAfter(true);
        animationSet.addAnimation(in); // Add this individual animation to the animation set.
        
        card.startAnimation(animationSet); // Starting the animation
        
        // Re-localizes the digits while the user types
        TextWatcher textWatcher = new TextWatcher() {
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                
            }

            @Override
            public void afterTextChanged(Editable s) {
                
                // The watcher detaches before setText because setText fires afterTextChanged again
                // and would otherwise recurse without end; it reattaches after moving the cursor
                // to the end.
                code.removeTextChangedListener(this);
                code.setText(AppUtil.localize(code.getText().toString()));
                code.setSelection(s.length());
                code.addTextChangedListener(this);
            
            }
        
        };
        
        code.addTextChangedListener(textWatcher);
        
        code.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            
                // The keyboard's Done action acts like pressing confirm and then hides the
                // keyboard; returning true consumes it, while other actions fall through to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                
                    sendConfirm.performClick();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(code.getWindowToken(), 0);
                    
                    return true;
                
                }
                
                return false;
            
            }

        });
       
        codeConstraintSet = new ConstraintSet();
        // Cloned before the delayed phone-mode runnable edits the constraints, so it keeps the
        // code-entry layout.
        codeConstraintSet.clone(content);
        
        ConstraintSet resetConstraintSet = new ConstraintSet();
        resetConstraintSet.clone(content);
        resetConstraintSet.setGuidelinePercent(R.id.guideline, 0);
        resetConstraintSet.connect(R.id.code_container, ConstraintSet.START, R.id.content, ConstraintSet.END, 0);
        resetConstraintSet.connect(R.id.code_container, ConstraintSet.END, R.id.content, ConstraintSet.END, 0);
        resetConstraintSet.connect(R.id.back, ConstraintSet.START, R.id.content, ConstraintSet.START, 0);
        resetConstraintSet.connect(R.id.back, ConstraintSet.END, R.id.content, ConstraintSet.START, 0);
        resetConstraintSet.connect(R.id.send_confirm, ConstraintSet.START, R.id.content, ConstraintSet.START, 0);
        resetConstraintSet.connect(R.id.send_confirm, ConstraintSet.END, R.id.content, ConstraintSet.END, 0);
        
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onDismiss(getDialog());
            }

        });
        
        sendConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            
                // The loading dialog is shown before any presenter call; the view callbacks close
                // it through dismissDialogs.
                loadDialog();
                
                if (isCode) {
                
                    if (!guest) {
                        // "+" is stripped and the digits are converted by AppUtil.toEnglish before
                        // sending. Example: "+96512345678" with code "123456" sends "96512345678"
                        // and "123456".
                        verificationPresenter.verify(customerId, email, password, AppUtil.toEnglish(phoneNumberValue.trim().replace("+", "")), AppUtil.toEnglish(code.getText().toString().trim()));
                    } else {
                        verificationPresenter.guest(AppUtil.toEnglish(phoneNumberValue.trim().replace("+", "")), AppUtil.toEnglish(code.getText().toString().trim()));
                    }
                
                } else {
                
                    // Phone mode joins the displayed dialling prefix with the typed digits.
                    // Example: prefix "+965" and typed "12345678" give "96512345678". The prefix
                    // was shown through AppUtil.localize, and toEnglish converts those digits back
                    // before send.
                    phoneNumberValue = (phoneNumber.getText().toString() + code.getText().toString()).trim().replace("+", "");
                    verificationPresenter.send(customerId, AppUtil.toEnglish(phoneNumberValue.trim().replace("+", "")));
                
                }
            
            }

        });
        
        // Ticks every 1000 ms. The label shows val / 1000 by integer division, so 59 400 ms shows
        // 59, and the number replaces the "(x)" placeholder in the translated text.
        countDownTimer = new CountDownTimer(countDownTime, 1000) {
            
            @Override
            public void onTick(long val) {
            
                countDownTime = val;
            
                count.setText(CacheUtil.getInstance().getTranslations("resend_seconds", "(x) seconds").replace("(x)", AppUtil.localize(String.valueOf(val / 1000))));
            
            }

            @Override
            public void onFinish() {
            
                countDownTime = 60 * 1000;
                
                // When the countdown ends, the countdown row is swapped for the resend row, which
                // also unlocks the resend click check below.
                countContainer.setVisibility(View.GONE);
                resendContainer.setVisibility(View.VISIBLE);
            
            }

        };
        
        // Code mode starts counting at once. Phone mode instead posts a layout switch that runs
        // 100 ms later, after the current view setup has returned.
        if (isCode) {
            countDownTimer.start();
        } else {
        
            // Switches the dialog to phone number entry
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                
                    // For guests the runnable does nothing, so the dialog stays in the code-entry
                    // layout even with no phone number.
                    if (!guest) {
                    
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                    
                        // Cancelling the timer and clearing isCode makes confirm call send rather
                        // than verify from now on.
                        isCode = false;
                    
                        title.setText(CacheUtil.getInstance().getTranslations("enter_phone_number_caps"));
                        label.setVisibility(View.VISIBLE);
                        sendConfirm.setText(CacheUtil.getInstance().getTranslations("send_code_caps", "SEND CODE"));
                        back.setVisibility(View.GONE);
                        close.setVisibility(View.VISIBLE);
                    
                        ConstraintLayout constraintLayout = getView().findViewById(R.id.content);
                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.clone(constraintLayout);
                        constraintSet.connect(R.id.send_confirm, ConstraintSet.START, R.id.content, ConstraintSet.START, 0);
                        constraintSet.connect(R.id.send_confirm, ConstraintSet.END, R.id.content, ConstraintSet.END, 0);
                        // Stretches send_confirm across the content width. Clearing the stored
                        // constraint set afterwards leaves only the constraints just applied in
                        // effect.
                        constraintSet.applyTo(constraintLayout);
                        constraintLayout.setConstraintSet(null);
                    
                        code.setHint(CacheUtil.getInstance().getTranslations("enter_number_here", "Enter number here"));
                        code.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        countMessage.setVisibility(View.GONE);
                        phoneNumber.setVisibility(View.VISIBLE);
                        // Phone input allows up to 15 characters; showCode narrows it to 6 for the
                        // code.
                        code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                    
                        // Both timer rows are hidden in phone mode, since nothing has been sent
                        // yet.
                        countContainer.setVisibility(View.GONE);
                        resendContainer.setVisibility(View.GONE);
                    
                        close.setOnClickListener(new View.OnClickListener() {
                    
                            @Override
                            public void onClick(View v) {
                                onDismiss(getDialog());
                            }

                        });
                    
                    }
                
                }
            
            }, 100);
        
        }
        
        resend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Resend only acts while the countdown row is hidden, that is after the timer has
                // finished, and it reuses the stored phoneNumberValue.
                if (countContainer.getVisibility() == View.GONE) {

                    loadDialog();
                    verificationPresenter.send(customerId, AppUtil.toEnglish(phoneNumberValue.trim().replace("+", "")));

                }

            }

        });
    
    }

    @Override
    public void setupTranslations() {
       
        // The dialling code gets a leading "+" only when missing. Example: "965" becomes "+965",
        // while "+965" is left as it is.
        String prefixNumber = CacheUtil.getInstance().getConcept().getDialingCode();
        prefixNumber = prefixNumber.contains("+") ? prefixNumber : "+" + prefixNumber;
       
        phoneNumber.setText(AppUtil.localize(prefixNumber));
       
        title.setText(CacheUtil.getInstance().getTranslations("verify_phone_number_caps", "VERIFY PHONE NUMBER"));
        
        code.setHint(CacheUtil.getInstance().getTranslations("enter_code_here", "Enter code here"));
        
        back.setText(CacheUtil.getInstance().getTranslations("cancel", "CANCEL"));
        sendConfirm.setText(CacheUtil.getInstance().getTranslations("confirm_caps", "CONFIRM"));
        
        countMessage.setText(CacheUtil.getInstance().getTranslations("you_can_resend_the_code", "You can resend the code in"));
        // Starts the label at 60 seconds, matching the initial countDownTime.
        count.setText(CacheUtil.getInstance().getTranslations("resend_seconds", "(x) seconds").replace("(x)", AppUtil.localize("60")));
        resendMessage.setText(CacheUtil.getInstance().getTranslations("resend_verification_code", "Didn't get the code?"));
        resend.setText(CacheUtil.getInstance().getTranslations("resend", "Resend"));
        
        // Explanatory label visible in phone mode only; showCode hides it once a code has been
        // sent.
        label.setText(CacheUtil.getInstance().getTranslations("we_will_send_code_message", "We will send a code to your number. We need your mobile number to verify your identity and to help use contact you in case of an order query. Standard data charge may apply."));
    
    }

    @Override
    public void showCode() {
       
        // Clears the typed phone digits so the same field can take the code.
        code.setText("");
        
        dismissDialogs();
        
        Toast.makeText(getActivity(), CacheUtil.getInstance().getTranslations("verification_code_sent", "A verification code is sent to your number"), Toast.LENGTH_SHORT).show();
        
        // The layout change is animated, and all mode state flips in onTransitionEnd. Until it
        // ends, isCode stays false and a confirm tap still calls send.
        TransitionSet transitionSet = new AutoTransition();
        
        transitionSet.addListener(new Transition.TransitionListener() {

            @Override
            public void onTransitionStart(Transition transition) {

            }

            @Override
            public void onTransitionEnd(Transition transition) {
                
                label.setVisibility(View.GONE);
                isCode = true;
                title.setText(CacheUtil.getInstance().getTranslations("verify_phone_number_caps", "VERIFY PHONE NUMBER"));
                sendConfirm.setText(CacheUtil.getInstance().getTranslations("confirm_caps", "CONFIRM"));
                code.requestLayout();
                
                // start() restarts the existing timer with the duration it was built with; this
                // reset only affects the value the ticks overwrite.
                countDownTime = 60 * 1000;
                // The close button is hidden in code mode; back takes over as the way out.
                close.setVisibility(View.INVISIBLE);
                close.setOnClickListener(null);
                
                countMessage.setVisibility(View.VISIBLE);
                countContainer.setVisibility(View.VISIBLE);
                resendContainer.setVisibility(View.GONE);
                countDownTimer.start();
                
                back.setVisibility(View.VISIBLE);
                
                code.setHint(CacheUtil.getInstance().getTranslations("enter_code_here", "Enter code here"));
                code.setGravity(Gravity.CENTER);
                phoneNumber.setVisibility(View.GONE);
                // Caps input at six characters for the code, replacing the phone-mode limit of 15.
                code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            
            }

            @Override
            public void onTransitionCancel(Transition transition) {

            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }

        });

        // The delayed transition must begin before applyTo so the constraint change to the saved
        // code layout is animated.
        TransitionManager.beginDelayedTransition(content, transitionSet);
        codeConstraintSet.applyTo(content);
        content.setConstraintSet(null);

    }

    @Override
    public void showError(String errorMessage) {

        dismissDialogs();

        dismissDialogs();

        // Shows the message in a cancellable alert with an empty title and a single OK button.
        // alertDialog is inherited from the base fragment, and the listeners receive this
        // fragment.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(true);
        builder.setTitle("");
        builder.setMessage(errorMessage);

        alertDialog = builder.create();

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, CacheUtil.getInstance().getTranslations("ok"), new DismissErrorDialogListener(this));

        alertDialog.setOnShowListener(new StyleAlertDialogShowListener(this));
        alertDialog.show();

    }

    @Override
    public void showErrorCode(String errorMessage) {

        dismissDialogs();

        // An empty message hides the inline error and any other text shows it. The message must
        // not be null, since isEmpty is called on it.
        if (errorMessage.isEmpty()) {
            codeError.setVisibility(View.GONE);
        } else {
            codeError.setText(errorMessage);
            codeError.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showErrorPhoneNumber(String errorMessage) {

        // Phone errors share the same codeError line as code errors, with the same empty and
        // non-empty handling.
        dismissDialogs();

        if (errorMessage.isEmpty()) {
            codeError.setVisibility(View.GONE);
        } else {
            codeError.setText(errorMessage);
            codeError.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showVerified() {

        // The closing animation starts first; the next activity is launched right away without
        // waiting for it.
        onDismiss(getDialog());

        Intent intent = new Intent(getActivity(), MainActivity.class);

        // orderType takes priority over every other flag. Otherwise orderHistory, favoriteHome and
        // favoriteMenuItem are checked in that order, and the default goes to MainActivity with
        // home and menu set.
        if (!orderType) {

            // Only the default branch keeps this cart extra, because the other branches replace
            // the intent. Example: cart and orderHistory both true open OrdersActivity with no
            // cart extra.
            intent.putExtra("cart", cart);

            if (orderHistory) {
                intent = new Intent(getActivity(), OrdersActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else if (favoriteHome) {
                intent = new Intent(getActivity(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            } else if (favoriteMenuItem) {
                intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("menu", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            } else {
                intent.putExtra("home", true);
                intent.putExtra("menu", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }

        } else {
            intent = new Intent(getActivity(), OrderTypeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }

        // sign_in is added to whichever intent was chosen.
        intent.putExtra("sign_in", true);

        startActivity(intent);
        // The host activity finishes after the new activity starts, with the custom transition
        // animations from AnimUtil.
        getActivity().finish();
        getActivity().overridePendingTransition(AnimUtil.inF(), AnimUtil.inS());

    }

    /**
     * Required by the contract; no event is logged from this dialog.
     */
    @Override
    public void logEvent(String eventName, HashMap<String, String> map, String screenName, double vatTotal) {
        
    }

}
