/*
 * Runs sign-up with a one-time-code check. The Submit handler validates the name, email, phone and
 * terms box and posts a registration request. On a non-null reply it opens one of two six-box code
 * dialogs: shows when the picked country code is "+91", shows2 otherwise. The dialog's Submit
 * posts the typed code for verification. Separately, an SMS user-consent flow
 * (startSmartUserConsent, the receiver registered in onStart, onActivityResult, getOtpFromMessage)
 * can read the code from an incoming SMS and verify it without typing. Every successful
 * verification saves the returned profile to the "UserInfo" preferences and starts MainActivity2
 * after a short timer.
 */
package com.talrilix.app.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.hbb20.CountryCodePicker;
import com.talrilix.app.MainActivity;
import com.talrilix.app.MainActivity2;
import com.talrilix.app.Network.Webservice3;
import com.talrilix.app.POJO2.GetOtp.Valid;
import com.talrilix.app.POJO2.SignUp.Response;
import com.talrilix.app.POJO2.SignUp.Root;
import com.talrilix.app.R;
import com.talrilix.app.Termsofuse;
import com.talrilix.app.utils.CommonMethod;
import com.talrilix.app.utils.FacebookAppEventlogger;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;

public class Register_Page extends AppCompatActivity {

    /**
     * Form inputs read by the Submit handler; the resend buttons in the two dialogs read Phone and
     * Email again at click time.
     */
    EditText Username, Email ,Phone;
    CheckBox termsCheckbox, Checkbox_cheese2 ;
    TextView Term, Submit, Login;
    /**
     * The field has the same name as its type; getSelectedCountryCodeWithPlus() gives text such as
     * "+44", which is sent as the country code in every request here.
     */
    CountryCodePicker CountryCodePicker;
    ImageView close;
    /**
     * Last code pulled from an SMS by getOtpFromMessage; only that method reads and writes it.
     */
    String otp;
    /**
     * uPhone and uCountry are set by the Submit handler just before the registration call, and
     * getOtpFromMessage reads them later, so the auto-read path depends on Submit having run first
     * in this activity instance.
     */
    String uPhone;
    String uCountry;
    Class<Login_page> loginPageClass =Login_page.class;
    /**
     * Request code passed to startActivityForResult for the consent prompt; onActivityResult only
     * handles results carrying this value.
     */
    private static final int REQ_USER_CONSENT = 200;
    /**
     * Created anew in each onStart by registerBroadcastReceiver and unregistered in onStop, so it
     * always refers to the receiver currently registered.
     */
    SmsReceiver smsReceiver ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run before setContentView so the AppCompat delegate is ready to
        // install the layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ratriregisterpage);

        // Window styling is best-effort; if it throws, the catch below prints the trace and the
        // form still builds.
        try{
            // On API 19 and 20 there is no call to colour the status bar, so the
            // translucent-status flag gives a see-through bar.
            if(Build.VERSION.SDK_INT>=19 && Build.VERSION.SDK_INT<21){
                setWindowFlag(this,WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,true);
            }
            // These flags let the layout draw under the status and navigation bars, and keep the
            // insets stable when bars show or hide.
            if (Build.VERSION.SDK_INT >= 19) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            // On API 21 and up the translucent flag from the older path is cleared, because fully
            // transparent bar colours are set directly instead.
            if (Build.VERSION.SDK_INT >= 21) {
                setWindowFlag(this,WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,false);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                getWindow().setNavigationBarColor(Color.TRANSPARENT);
            }
        }
        catch (Exception | Error e) {
            // Error is caught as well as Exception, so a failure in any styling call is only
            // printed and does not end onCreate.
            e.printStackTrace();
        }
        Username = findViewById(R.id.edit_name);
        Email = findViewById(R.id.edit_email);
        Phone = findViewById(R.id.edit_message);
        Submit = findViewById(R.id.txt_call);
        termsCheckbox = findViewById(R.id.checkbox22);
        CountryCodePicker = findViewById(R.id.countryCode_picker);
        Term = findViewById(R.id.terms);
       close=findViewById(R.id.img_close);
        // Starts the consent listener before the user submits, so the prompt can appear when the
        // code SMS arrives after registration.
        startSmartUserConsent();

        Term.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the application context, since this intent only opens the terms screen and
                // needs nothing tied to this activity.
                Intent intent = new Intent(getApplicationContext(), Termsofuse.class);
                startActivity(intent);
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes through onBackPressed, which opens MainActivity rather than finishing
                // this screen.
                onBackPressed();
            }
        });


        Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // CheckBox Click And UnClick
                    String checkbox1 = checkbox_clicked(termsCheckbox);

                    // The checks run in order, and only the first failing one shows an error per
                    // tap. For example, with the name and email blank only Username gets an error,
                    // and Email is flagged on the next tap after the name is filled.
                    if (TextUtils.isEmpty(Username.getText())) {
                        Username.setError("Name is required");
                    } else if (TextUtils.isEmpty(Email.getText())) {
                        Email.setError("Email is required");
                    } else if (TextUtils.isEmpty(Phone.getText())) {
                        Phone.setError("Phone is required");
                    } else if (Objects.equals(checkbox1, "false")) {
                        // checkbox1 is the text "false" when the terms box is unchecked, so this
                        // branch blocks sending until it is ticked.
                        termsCheckbox.setError("Check is required");
                    } else {

                        String userName = Username.getText().toString();
                        uPhone = Phone.getText().toString();
                        // Stored in the field rather than a local because getOtpFromMessage reuses
                        // uCountry and uPhone for the auto-read verify call.
                        uCountry = CountryCodePicker.getSelectedCountryCodeWithPlus().toString();
                        String userEmail = Email.getText().toString();
                        // checkbox2 and checkbox3 are copies of checkbox1 used only in the log
                        // line below; the request itself passes checkbox1 twice.
                        String checkbox2 = checkbox1;
                        String checkbox3 = checkbox1;


                        Log.d("TAG", "onClick: " + userName + " " + uCountry + " " + uPhone + " " + checkbox2 + " " + checkbox3 + " " + userEmail);


                        // The Root arguments are, in order: the terms flag text, email, name,
                        // phone, country code, and the terms flag text again. The call runs
                        // asynchronously, and the callbacks run on the main thread, which is why
                        // they can show Toasts and dialogs.
                        Webservice3.getClient3().PostRegister(new Root(checkbox1, userEmail, userName, uPhone, uCountry, checkbox1))
                              .enqueue(new Callback<Response>() {
                                  @Override
                                  public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                                      // Retrofit gives a null body for any non-2xx reply as well
                                      // as an empty one, so every such reply ends here with this
                                      // message and no code dialog.
                                      if (response.body()== null){
                                          Toast.makeText(Register_Page.this, "User all ready register", Toast.LENGTH_SHORT).show();
                                          Log.d("TAG", "onResponse: "+ response.body());
                                      }
                                      else {
                                          // Shows the server's message field; message may be null,
                                          // since the body only needs to be non-null to reach
                                          // here.
                                          Toast.makeText(Register_Page.this, response.body().message, Toast.LENGTH_SHORT).show();
                                          Log.d("TAG", "onResponse: "+ response.body());
                                          // Chooses the dialog by exact text of the code. For
                                          // example, "+91" opens shows, while "+1" or "+44" opens
                                          // shows2, whose title asks for the code sent by email.
                                          if(uCountry.equals("+91")){
                                                  shows(uCountry,uPhone);
                                          }else {
                                              shows2(uCountry,uPhone);
                                          }
                                      }

                                  }

                                  @Override
                                  public void onFailure(Call<Response> call, Throwable t) {
                                      // Network or parse failures are only logged, so the user
                                      // gets no on-screen notice and can tap Submit again.
                                      Log.d("TAG", "onFailure: "+ t.getLocalizedMessage());
                                  }
                              });



                }
                } catch(Exception | Error e){
                    // Any exception from reading the fields or building the request is printed,
                    // and the screen stays as it was.
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * The View argument is not used; this always reads termsCheckbox. It returns a string
     * because the value is sent as text in the request.
     */
    public String checkbox_clicked(View v) {


        if (termsCheckbox.isChecked())
            return "true";


        else
            return "false";
    }


    // Method to check which check-boxes are clicked
    public String checkbox_clicked2(View v) {


        // Gives the same "true"/"false" text form as checkbox_clicked, but reads Checkbox_cheese2
        // and ignores its View argument.
        if (Checkbox_cheese2.isChecked()) {
            return "true";
        } else {
            return "false";
        }
    }
    /**
     * Builds and shows the code dialog for the "+91" path. The verify call sends the code with the
     * given phone and country code. The resend button asks for a new code for the phone number
     * currently in the form.
     */
    public void shows(String uCode,String phone){
        try {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(Register_Page.this);
            // Inflated with no parent, because the AlertDialog supplies the container when setView
            // is applied below.
            View view1= getLayoutInflater().inflate(R.layout.otpverificationpopup,null);

            final EditText number1 = view1.findViewById(R.id.editTextNumber1);
            final EditText number2 = view1.findViewById(R.id.editTextNumber2);
            final EditText number3 = view1.findViewById(R.id.editTextNumber3);
            final EditText number4 = view1.findViewById(R.id.editTextNumber4);
            final EditText number5 = view1.findViewById(R.id.editTextNumber5);
            final EditText number6 = view1.findViewById(R.id.editTextNumber6);

            // Puts the cursor in the first box, so typing starts at digit one.
            number1.requestFocus();

            // Boxes one to five each move focus to the next box once they hold one character.
            // Boxes two to six move focus back one box once they are emptied, so backspacing walks
            // left.
            number1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String text = number1.getText().toString();
                    // Checks the box's whole text rather than the change count. For example,
                    // typing "7" into an empty first box makes the length 1, which moves focus to
                    // box two.
                    if (text.length()==1){
                        number2.requestFocus();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            number2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String text = number2.getText().toString();
                    if (text.length()==1){
                        number3.requestFocus();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs after the edit is applied, so deleting the only character gives length
                    // 0 and moves focus back to box one, where the next backspace acts.
                    String text = number2.getText().toString();
                    if (text.length()==0){
                        number1.requestFocus();
                    }
                }
            });

            number3.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String text = number3.getText().toString();
                    if (text.length()==1){
                        number4.requestFocus();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = number3.getText().toString();
                    if (text.length()==0){
                        number2.requestFocus();
                    }
                }
            });

            number4.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String text = number4.getText().toString();
                    if (text.length()==1){
                        number5.requestFocus();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = number4.getText().toString();
                    if (text.length()==0){
                        number3.requestFocus();
                    }
                }
            });

            number5.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String text = number5.getText().toString();
                    if (text.length()==1){
                        number6.requestFocus();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = number5.getText().toString();
                    if (text.length()==0){
                        number4.requestFocus();
                    }
                }
            });

            number6.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String text = number6.getText().toString();
                    // Box six has no next box, so a filled sixth digit leaves focus where it is,
                    // ready for the Submit button.
                    if (text.length()==1){
                        number6.requestFocus();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = number6.getText().toString();
                    if (text.length()==0){
                        // Emptying the last box steps back to box five, which continues the
                        // backward chain.
                        number5.requestFocus();
                    }

                }
            });

            // Declared final because the click listener below captures it.
            final Button submit=view1.findViewById(R.id.submit_area);
            Button resend=view1.findViewById(R.id.ReSend);

            builder.setView(view1);
            final androidx.appcompat.app.AlertDialog dialog = builder.create();
            // Touches outside the dialog do not close it, so a stray tap does not lose the typed
            // digits; back can still dismiss it.
            dialog.setCanceledOnTouchOutside(false);
            // The transparent window background lets the inflated layout's own shape show without
            // the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();

            wlp.gravity = Gravity.CENTER_HORIZONTAL;
            // Clears the dim flag so the screen behind the dialog is not darkened.
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            // Changes to the LayoutParams copy only take effect once written back with
            // setAttributes.
            window.setAttributes(wlp);
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String digit1 = number1.getText().toString();
                    String digit2 = number2.getText().toString();
                    String digit3 = number3.getText().toString();
                    String digit4 = number4.getText().toString();
                    String digit5 = number5.getText().toString();
                    String digit6 = number6.getText().toString();

                    // All six boxes must be non-empty. A box left blank shows the toast and sends
                    // nothing.
                    if (digit1.length() < 1 || digit2.length() < 1 || digit3.length() < 1 || digit4.length() < 1 || digit5.length() < 1 || digit6.length() < 1) {
                        Toast.makeText(Register_Page.this, "Please fill 6 digit otp", Toast.LENGTH_SHORT).show();;
                    } else {
                        // Joins the boxes left to right. For example, "1","2","3","4","5","6"
                        // gives "123456". If a box held more than one character, the code would be
                        // longer than six.
                        String code = digit1+digit2+digit3+digit4+digit5+digit6;
                        Log.d("TAG", "onClick: " + code);
                        // Sends the typed code with the phone and code passed into shows, plus the
                        // fixed "mobile" value. The SMS path in getOtpFromMessage uses the same
                        // arguments.
                        Webservice3.getClient3().PostVerifyOtp(new com.talrilix.app.POJO2.SetOtp.Root(code, phone, uCode, "mobile")).enqueue(new retrofit2.Callback<com.talrilix.app.POJO2.UserInfo.Root>() {
                            @Override
                            public void onResponse(Call<com.talrilix.app.POJO2.UserInfo.Root> call, retrofit2.Response<com.talrilix.app.POJO2.UserInfo.Root> response) {
                                // A null body (including any non-2xx reply) shows "Try again" and
                                // leaves the dialog open for another try.
                                if (response.body() == null) {
                                    Toast.makeText(Register_Page.this, "Try again", Toast.LENGTH_SHORT).show();
                                } else {
                                    // The result values are copied into final locals so that the
                                    // TimerTask below can capture them after this callback
                                    // returns.
                                    com.talrilix.app.POJO2.UserInfo.Root userInfo = response.body();
                                    final String name = userInfo.result.full_name;
                                    final String phone = userInfo.result.phone;
                                    final String phoneCode = userInfo.result.phone_code;
                                    final String phoneVerified = userInfo.result.phone_verified;
                                    final String emailVerified = userInfo.result.email_verified;
                                    final String email = userInfo.result.email;
                                    final String hasActiveMembership = userInfo.result.has_active_membership;
                                    final String token = userInfo.result.token;

                                    Log.d("TAG", "onResponse: " + " name: " + name + " phone: " + phone + " phoneCode: " + phoneCode + " phoneVerified: " + phoneVerified + "  emailVerified: " + emailVerified + " email: " + email + " hasActiveMembership: " + hasActiveMembership);




                                    Toast.makeText(getApplicationContext(), "Successfully register", Toast.LENGTH_SHORT).show();
                                    // Reports completion through CommonMethod.eventsTracking with
                                    // a fixed key, and then through the app-event logger, before
                                    // the delayed navigation.
                                    CommonMethod.eventsTracking("uImF4YgMQa");
                                    reportFBRegisterAppEvent("Registration complete");
                                    // The TimerTask runs once after 1500 ms on the Timer's own
                                    // background thread, not the main thread, so the success toast
                                    // shows before the screen changes.
                                    Timer timer = new Timer();
                                    timer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                        Intent intent = new Intent(getApplicationContext(), MainActivity2.class);

                                            // The stored keys must match exactly wherever this
                                            // data is read back. Note the key "phonecode", which
                                            // is lower case, unlike the phoneCode variable.
                                            SharedPreferences.Editor editor = getSharedPreferences("UserInfo", MODE_PRIVATE).edit();
                                            editor.putString("name", name);
                                            editor.putString("phone", phone);
                                            editor.putString("phonecode", phoneCode);
                                            editor.putString("phoneVerified", phoneVerified);
                                            editor.putString("emailVerified", emailVerified);
                                            editor.putString("email", email);
                                            editor.putString("hasActiveMembership", hasActiveMembership);
                                            editor.putString("token", token);

                                            // apply queues an asynchronous write, then commit
                                            // writes the same edits synchronously, so the values
                                            // are stored before MainActivity2 starts.
                                            editor.apply();
                                            editor.commit();

                                            startActivity(intent);
                                            // Cancelling ends the Timer's thread once the one task
                                            // has run; without it, that non-daemon thread would
                                            // stay alive.
                                            timer.cancel();

                                        }
                                    },1500);
                                }
                            }

                            @Override
                            public void onFailure(Call<com.talrilix.app.POJO2.UserInfo.Root> call, Throwable t) {
                                Log.d("TAG", "onFailure: " + t.getLocalizedMessage());
                            }
                        });


                    }
                }
            });

            // Resend reads the Phone field at click time, not the phone argument, so an edit made
            // after registering changes the number the new code goes to.
            resend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(TextUtils.isEmpty(Phone.getText())){
                        // Only an empty Phone field blocks the resend; it gets this error and no
                        // request is sent.
                        Phone.setError("Filed is required");
                    }else {
                        String phone =Phone.getText().toString();
                        String code =CountryCodePicker.getSelectedCountryCodeWithPlus().toString();

                        // The GetOtp Root takes the phone text and the picked country code. The
                        // reply is only shown as a toast and does not reset the six boxes.
                        Webservice3.getClient3().PostSendOtp(new com.talrilix.app.POJO2.GetOtp.Root(phone,code)).enqueue(new retrofit2.Callback<Valid>() {
                            @Override
                            public void onResponse(Call<Valid> call, retrofit2.Response<Valid> response) {
                                // Null covers both an empty body and any non-2xx reply.
                                if (response.body()== null){
                                    Toast.makeText(Register_Page.this, "Server Error", Toast.LENGTH_SHORT).show();
                                }
                                else {
                                    Toast.makeText(Register_Page.this, response.body().message, Toast.LENGTH_SHORT).show();

                                }
                            }

                            @Override
                            public void onFailure(Call<Valid> call, Throwable t) {
                                Log.d("TAG", "onFailure: "+t.getLocalizedMessage());
                            }
                        });
                    }
                }
            });

            // Shown only after all listeners and window attributes are set, so the first frame
            // already has its final position and no dim.
            dialog.show();

        }catch (Exception | Error e){
            // A failure while building the dialog is printed, and the user stays on the form with
            // nothing opened.
            e.printStackTrace();
        }
    }

    /**
     * Same dialog as shows, used for every code other than "+91". It differs only in the title
     * text and in a resend that sends the Email field's text. Its verify request still passes
     * phone, uCode and "mobile", just as shows does.
     */
    public void shows2(String uCode,String phone){
        try {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(Register_Page.this);
            View view1= getLayoutInflater().inflate(R.layout.otpverificationpopup,null);

            TextView title=view1.findViewById(R.id.titletextView);

            // This overrides the title from the shared layout, which is the only visual difference
            // from shows.
            title.setText("Enter verification code sent on your email");

            final EditText number1 = view1.findViewById(R.id.editTextNumber1);
            final EditText number2 = view1.findViewById(R.id.editTextNumber2);
            final EditText number3 = view1.findViewById(R.id.editTextNumber3);
            final EditText number4 = view1.findViewById(R.id.editTextNumber4);
            final EditText number5 = view1.findViewById(R.id.editTextNumber5);
            final EditText number6 = view1.findViewById(R.id.editTextNumber6);

            number1.requestFocus();

            // The same forward and backward focus chain as in shows: filling a box advances, and
            // emptying one steps back.
            number1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String text = number1.getText().toString();
                    if (text.length()==1){
                        number2.requestFocus();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            number2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String text = number2.getText().toString();
                    if (text.length()==1){
                        number3.requestFocus();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = number2.getText().toString();
                    if (text.length()==0){
                        number1.requestFocus();
                    }
                }
            });

            number3.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String text = number3.getText().toString();
                    if (text.length()==1){
                        number4.requestFocus();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = number3.getText().toString();
                    if (text.length()==0){
                        number2.requestFocus();
                    }
                }
            });

            number4.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String text = number4.getText().toString();
                    if (text.length()==1){
                        number5.requestFocus();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = number4.getText().toString();
                    if (text.length()==0){
                        number3.requestFocus();
                    }
                }
            });

            number5.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String text = number5.getText().toString();
                    if (text.length()==1){
                        number6.requestFocus();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = number5.getText().toString();
                    if (text.length()==0){
                        number4.requestFocus();
                    }
                }
            });

            number6.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String text = number6.getText().toString();
                    if (text.length()==1){
                        number6.requestFocus();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = number6.getText().toString();
                    if (text.length()==0){
                        number5.requestFocus();
                    }

                }
            });

            // From here down to the verify call, the setup and checks match shows line for line.
            final Button submit=view1.findViewById(R.id.submit_area);
            Button resend=view1.findViewById(R.id.ReSend);

            builder.setView(view1);
            final androidx.appcompat.app.AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();

            wlp.gravity = Gravity.CENTER_HORIZONTAL;
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(wlp);
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String digit1 = number1.getText().toString();
                    String digit2 = number2.getText().toString();
                    String digit3 = number3.getText().toString();
                    String digit4 = number4.getText().toString();
                    String digit5 = number5.getText().toString();
                    String digit6 = number6.getText().toString();

                    // All six boxes must be filled before anything is sent; otherwise only the
                    // toast appears.
                    if (digit1.length() < 1 || digit2.length() < 1 || digit3.length() < 1 || digit4.length() < 1 || digit5.length() < 1 || digit6.length() < 1) {
                        Toast.makeText(Register_Page.this, "Please fill 6 digit otp", Toast.LENGTH_SHORT).show();;
                    } else {
                        String code = digit1+digit2+digit3+digit4+digit5+digit6;
                        Log.d("TAG", "onClick: " + code);
                        // The verify body is built from the phone and country code that Submit
                        // passed in, exactly as in shows.
                        Webservice3.getClient3().PostVerifyOtp(new com.talrilix.app.POJO2.SetOtp.Root(code, phone, uCode, "mobile")).enqueue(new retrofit2.Callback<com.talrilix.app.POJO2.UserInfo.Root>() {
                            @Override
                            public void onResponse(Call<com.talrilix.app.POJO2.UserInfo.Root> call, retrofit2.Response<com.talrilix.app.POJO2.UserInfo.Root> response) {
                                if (response.body() == null) {
                                    Toast.makeText(Register_Page.this, "Try again", Toast.LENGTH_SHORT).show();
                                } else {
                                    com.talrilix.app.POJO2.UserInfo.Root userInfo = response.body();
                                    final String name = userInfo.result.full_name;
                                    final String phone = userInfo.result.phone;
                                    final String phoneCode = userInfo.result.phone_code;
                                    final String phoneVerified = userInfo.result.phone_verified;
                                    final String emailVerified = userInfo.result.email_verified;
                                    final String email = userInfo.result.email;
                                    final String hasActiveMembership = userInfo.result.has_active_membership;
                                    final String token = userInfo.result.token;

                                    Log.d("TAG", "onResponse: " + " name: " + name + " phone: " + phone + " phoneCode: " + phoneCode + " phoneVerified: " + phoneVerified + "  emailVerified: " + emailVerified + " email: " + email + " hasActiveMembership: " + hasActiveMembership);




                                    Toast.makeText(getApplicationContext(), "Successfully register", Toast.LENGTH_SHORT).show();
                                    CommonMethod.eventsTracking("uImF4YgMQa");
                                    reportFBRegisterAppEvent("Registration complete");
                                    // Same 1500 ms delay and background-thread TimerTask as in
                                    // shows before saving and moving to MainActivity2.
                                    Timer timer = new Timer();
                                    timer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(getApplicationContext(), MainActivity2.class);

                                            SharedPreferences.Editor editor = getSharedPreferences("UserInfo", MODE_PRIVATE).edit();
                                            editor.putString("name", name);
                                            editor.putString("phone", phone);
                                            editor.putString("phonecode", phoneCode);
                                            editor.putString("phoneVerified", phoneVerified);
                                            editor.putString("emailVerified", emailVerified);
                                            editor.putString("email", email);
                                            editor.putString("hasActiveMembership", hasActiveMembership);
                                            editor.putString("token", token);

                                            editor.apply();
                                            editor.commit();

                                            startActivity(intent);
                                            timer.cancel();

                                        }
                                    },1500);
                                }
                            }

                            @Override
                            public void onFailure(Call<com.talrilix.app.POJO2.UserInfo.Root> call, Throwable t) {
                                Log.d("TAG", "onFailure: " + t.getLocalizedMessage());
                            }
                        });


                    }
                }
            });

            // Resend here reads the Email field at click time and rejects an empty one, in the
            // same way that shows checks Phone.
            resend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(TextUtils.isEmpty(Email.getText())){
                        Email.setError("Filed is required");
                    }else {
                        String email =Email.getText().toString();
                        String code =CountryCodePicker.getSelectedCountryCodeWithPlus().toString();

                        // The email text goes in the same first Root position that shows fills
                        // with the phone number, next to the picked country code.
                        Webservice3.getClient3().PostSendOtp(new com.talrilix.app.POJO2.GetOtp.Root(email,code)).enqueue(new retrofit2.Callback<Valid>() {
                            @Override
                            public void onResponse(Call<Valid> call, retrofit2.Response<Valid> response) {
                                if (response.body()== null){
                                    Toast.makeText(Register_Page.this, "Server Error", Toast.LENGTH_SHORT).show();
                                }
                                else {
                                    Toast.makeText(Register_Page.this, response.body().message, Toast.LENGTH_SHORT).show();

                                }
                            }

                            @Override
                            public void onFailure(Call<Valid> call, Throwable t) {
                                Log.d("TAG", "onFailure: "+t.getLocalizedMessage());
                            }
                        });
                    }
                }
            });

            dialog.show();

        }catch (Exception | Error e){
            e.printStackTrace();
        }
    }


    /**
     * Sets or clears the given bits in the window's flags. For example, with flags 0b0101 and bits
     * 0b0010, on gives 0b0111, and off applied to 0b0111 gives 0b0101 again.
     */
    public static void setWindowFlag(Activity activity,final int bits,boolean on){
        Window window=activity.getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        if(on){
            winParams.flags|=bits;
        }else {
            winParams.flags&=~bits;
        }
        // getAttributes returns a LayoutParams object, and the change reaches the window only when
        // written back here.
        window.setAttributes(winParams);
    }

    /**
     * Pulls a six-digit code from the SMS text and verifies it straight away, using the phone and
     * country saved by the Submit handler. With no match, it does nothing.
     */
    private void getOtpFromMessage(String message) {
        // The leading group can match the empty string, so the pattern in effect finds the first
        // run of six digits anywhere. For example, "Code 123456 for login" gives "123456", and
        // "12345678" gives "123456".
        Pattern otpPattern = Pattern.compile("(|^)\\d{6}");
        Matcher matcher = otpPattern.matcher(message);
        // find() stops at the first match, so any later six-digit run in the message is ignored.
        if (matcher.find()) {
            Log.d("TAG", "getOtpFromMessage: "+ matcher.group(0));
            otp =matcher.group(0);
            Toast.makeText(Register_Page.this,"otp auto read"+otp,Toast.LENGTH_SHORT).show();
            Log.d("TAG", "getOtpFromMessage: "+ uPhone + " " + uCountry );
            // The same verify call as the dialogs, but using the uPhone and uCountry fields. Those
            // fields stay null unless Submit ran first in this activity instance.
            Webservice3.getClient3().PostVerifyOtp(new com.talrilix.app.POJO2.SetOtp.Root(otp,uPhone,uCountry,"mobile")).enqueue(new retrofit2.Callback<com.talrilix.app.POJO2.UserInfo.Root>() {
                @Override
                public void onResponse(Call<com.talrilix.app.POJO2.UserInfo.Root> call, retrofit2.Response<com.talrilix.app.POJO2.UserInfo.Root> response) {
                    // A null body shows "Try again". Any open code dialog stays up, so the user
                    // can still type the code by hand.
                    if (response.body()== null){
                        Toast.makeText(Register_Page.this, "Try again", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        com.talrilix.app.POJO2.UserInfo.Root userInfo = response.body();
                        final  String name = userInfo.result.full_name;
                        final String phone = userInfo.result.phone;
                        final String phoneCode = userInfo.result.phone_code;
                        final String phoneVerified = userInfo.result.phone_verified;
                        final String emailVerified = userInfo.result.email_verified;
                        final String email = userInfo.result.email;
                        final String hasActiveMembership = userInfo.result.has_active_membership;
                        final String token = userInfo.result.token;

                        Log.d("TAG", "onResponse: " + " name: " + name+ " phone: " + phone+ " phoneCode: " + phoneCode+ " phoneVerified: " + phoneVerified + "  emailVerified: " + emailVerified+ " email: " + email+ " hasActiveMembership: " + hasActiveMembership );



                        Toast.makeText(getApplicationContext(), "Successfully register", Toast.LENGTH_SHORT).show();
                        CommonMethod.eventsTracking("uImF4YgMQa");
                        reportFBRegisterAppEvent("Registration complete");
                        // Waits 1000 ms here, shorter than the 1500 ms in the dialog paths, before
                        // saving the profile and starting MainActivity2 from the Timer thread.
                        Timer timer =new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(getApplicationContext(), MainActivity2.class);

                                SharedPreferences.Editor editor = getSharedPreferences("UserInfo", MODE_PRIVATE).edit();
                                editor.putString("name", name);
                                editor.putString("phone", phone);
                                editor.putString("phonecode", phoneCode);
                                editor.putString("phoneVerified", phoneVerified);
                                editor.putString("emailVerified", emailVerified);
                                editor.putString("email", email);
                                editor.putString("hasActiveMembership", hasActiveMembership);
                                editor.putString("token", token);

                                // As in the dialog paths, apply followed by commit makes sure the
                                // profile is written before navigation.
                                editor.apply();
                                editor.commit();

                                startActivity(intent);
                                timer.cancel();

                            }
                        },1000);
                    }
                }

                @Override
                public void onFailure(Call<com.talrilix.app.POJO2.UserInfo.Root> call, Throwable t) {
                    Log.d("TAG", "onFailure: "+ t.getLocalizedMessage());
                }
            });
        }
    }

    /**
     * Starts SMS User Consent listening. A null sender accepts a matching message from any number,
     * and the system then sends the SMS_RETRIEVED broadcast that the receiver below listens for.
     */
    private void startSmartUserConsent() {
        SmsRetrieverClient client = SmsRetriever.getClient(this);
        client.startSmsUserConsent(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for REQ_USER_CONSENT are handled. A declined prompt (not RESULT_OK) or a
        // missing intent leaves the code to be typed by hand.
        if (requestCode == REQ_USER_CONSENT) {
            if ((resultCode == RESULT_OK) && (data != null)) {
                // EXTRA_SMS_MESSAGE holds the full SMS body that the user agreed to share;
                // getOtpFromMessage then finds the digits in it.
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                getOtpFromMessage(message);
            }
        }
    }

    /**
     * Builds a fresh receiver and listener each time it is called, so every onStart pairs with
     * exactly one unregister in onStop.
     */
    private void registerBroadcastReceiver() {
        // initialize our broadcast receiver
        smsReceiver = new SmsReceiver();

        // set listener
        smsReceiver.smsReceiverList = new SmsReceiver.SmsReceiverList() {

            @Override
            public void onSuccess(Intent intent) {
                // The intent from the receiver opens the system consent prompt, and its result
                // comes back to onActivityResult under REQ_USER_CONSENT.
                startActivityForResult(intent, REQ_USER_CONSENT);
            }

            // A failure reported by the receiver is ignored; the dialogs still accept a typed
            // code.
            @Override
            public void onFailure() {

            }
        };

        // filter for sms receive action
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);

        // register receiver; only a sender holding the retriever's permission (Play services) reaches it
        registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps the receiver active only while
        // the screen is visible, and keeps every register matched by one unregister.
        registerBroadcastReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This relies on onStart having assigned smsReceiver. Unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(smsReceiver);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back opens MainActivity on top instead of
        // finishing this activity. The close icon follows the same path.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    //method for custom facebook event report
    protected void reportFBRegisterAppEvent(String strMethod) {
        // Puts the given text under the registration-method parameter, then logs the
        // completed-registration event with this activity as context.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("fb_registration_method", strMethod);
        FacebookAppEventlogger.getInstance().logEvent("fb_mobile_complete_registration", params, this);
    }

}
