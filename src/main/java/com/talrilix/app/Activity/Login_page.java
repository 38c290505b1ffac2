/*
 * Signs a user in by phone in two server round trips. Submit stores the phone and the picker's
 * country code in uPhone and uCountry, and sendOtp posts them; a successful reply opens the
 * six-box popup that shows builds, and its submit button joins the boxes and passes the code to
 * login. login posts the same phone and country with the code, writes the reply's user fields to
 * preferences, runs the onSignedIn hook and replaces the task with MainActivity2. The dialog field
 * is set by shows and dismissed by login, so login relies on the popup having been opened first.
 */
package com.talrilix.app.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;
import com.talrilix.app.MainActivity2;
import com.talrilix.app.Network.Webservice3;
import com.talrilix.app.POJO2.GetOtp.Valid;
import com.talrilix.app.R;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Sign-in screen: phone and country code ask the server for a code, the code popup of
 * Register_Page takes the six digits, and the login reply is stored in the "UserInfo" preferences
 * under the keys Register_Page writes before home opens.
 */
public class Login_page extends AppCompatActivity {

    EditText Phone;
    TextView Submit;
    CountryCodePicker CountryCodePicker;
    ImageView close;
    /**
     * The phone and country code the code was sent for; the login request uses these.
     */
    String uPhone;
    String uCountry;
    /**
     * Set each time shows builds a popup; login dismisses whichever popup was built last.
     */
    AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_page);

        Phone = findViewById(R.id.edit_phone);
        Submit = findViewById(R.id.txt_login);
        CountryCodePicker = findViewById(R.id.countryCode_picker);
        close = findViewById(R.id.img_close);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty phone only marks the field with an error; no request is made and uPhone
                // keeps its earlier value.
                if (TextUtils.isEmpty(Phone.getText())) {
                    Phone.setError("Phone is required");
                } else {
                    uPhone = Phone.getText().toString();
                    // Includes the leading plus sign, for example "+44". Both values are read once
                    // per tap, so later resends reuse them.
                    uCountry = CountryCodePicker.getSelectedCountryCodeWithPlus();
                    sendOtp(true);
                }
            }
        });
    }

    /**
     * Asks the server to send a code to uPhone. The first send opens the popup; a resend only
     * shows the server's message. An unknown phone is refused with the server's own message.
     */
    void sendOtp(final boolean openPopup) {
        // The request body is built from uPhone and uCountry at call time, so a resend from the
        // popup goes to the number stored by the last Submit tap.
        Webservice3.getClient3().PostSendOtp(new com.talrilix.app.POJO2.GetOtp.Root(uPhone, uCountry)).enqueue(new Callback<Valid>() {
            @Override
            public void onResponse(Call<Valid> call, retrofit2.Response<Valid> response) {
                // Retrofit leaves the body null for a non-2xx reply, so a refusal shows the
                // server's message from the error body and no popup opens.
                if (response.body() == null) {
                    Toast.makeText(Login_page.this, serverMessage(response.errorBody(), "Server Error"), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(Login_page.this, response.body().message, Toast.LENGTH_SHORT).show();
                    // A resend passes false, so the popup that is already open is kept and a
                    // second one is not stacked on top.
                    if (openPopup) {
                        shows();
                    }
                }
            }

            @Override
            public void onFailure(Call<Valid> call, Throwable t) {
                // A call that got no response at all, such as one made without a network, is only
                // logged and the user sees no message.
                Log.d("TAG", "onFailure: " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * The six-box code popup (layout otpverificationpopup). Filling a box moves to the next one,
     * emptying it moves back.
     */
    void shows() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Login_page.this);
        // Inflated without a parent because the dialog supplies its own container once setView is
        // called.
        View view1 = getLayoutInflater().inflate(R.layout.otpverificationpopup, null);

        final EditText[] numbers = {
                view1.findViewById(R.id.editTextNumber1),
                view1.findViewById(R.id.editTextNumber2),
                view1.findViewById(R.id.editTextNumber3),
                view1.findViewById(R.id.editTextNumber4),
                view1.findViewById(R.id.editTextNumber5),
                view1.findViewById(R.id.editTextNumber6)};
        for (int i = 0; i < numbers.length; i++) {
            // Neighbours are clamped to the ends of the array: box 6 (index 5) has itself as next
            // and box 1 has itself as previous, so filling the last box or clearing the first
            // leaves focus where it is.
            final EditText next = numbers[Math.min(i + 1, numbers.length - 1)];
            final EditText previous = numbers[Math.max(i - 1, 0)];
            numbers[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only exact lengths move focus: one character moves forward and an empty box
                    // moves back. A length of two, as after a paste, leaves focus in place.
                    if (s.length() == 1) {
                        next.requestFocus();
                    } else if (s.length() == 0) {
                        previous.requestFocus();
                    }
                }
            });
        }
        numbers[0].requestFocus();

        Button submit = (Button) view1.findViewById(R.id.submit_area);
        Button ReSend = (Button) view1.findViewById(R.id.ReSend);

        builder.setView(view1);
        dialog = builder.create();
        // Taps outside the dialog do not close it, so a half-typed code is not lost by accident;
        // the back key can still cancel it because the dialog stays cancelable.
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets only the inflated layout's own drawing show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder code = new StringBuilder();
                for (EditText number : numbers) {
                    // Boxes are joined in order; for example "1","2","3","4","5","" gives "12345",
                    // which has length 5 and is rejected below.
                    code.append(number.getText().toString());
                }
                // Only a full code is sent; the popup stays open until the server accepts it.
                if (code.length() < 6) {
                    Toast.makeText(Login_page.this, "Please fill 6 digit otp", Toast.LENGTH_SHORT).show();
                } else {
                    login(code.toString());
                }
            }
        });

        ReSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for a new code for the same number without opening another popup; the boxes
                // keep what was typed.
                sendOtp(false);
            }
        });

        dialog.show();
    }

    /**
     * Posts the phone, country and typed code. A refused code shows the server's message and
     * leaves the popup open for another try; only a reply with a body signs the user in.
     */
    void login(String code) {
        Webservice3.getClient3().PostLogin(new com.talrilix.app.POJO2.Login.Root(uPhone, uCountry, code)).enqueue(new Callback<com.talrilix.app.POJO2.UserInfo.Root>() {
            @Override
            public void onResponse(Call<com.talrilix.app.POJO2.UserInfo.Root> call, retrofit2.Response<com.talrilix.app.POJO2.UserInfo.Root> response) {
                if (response.body() == null) {
                    Toast.makeText(Login_page.this, serverMessage(response.errorBody(), "Try again"), Toast.LENGTH_SHORT).show();
                } else {
                    com.talrilix.app.POJO2.UserInfo.Root userInfo = response.body();

                    // The same keys Register_Page writes after verifying a code.
                    SharedPreferences.Editor editor = getSharedPreferences("UserInfo", MODE_PRIVATE).edit();
                    // Each field of result is stored as a string, including the verification and
                    // membership flags.
                    editor.putString("name", userInfo.result.full_name);
                    editor.putString("phone", userInfo.result.phone);
                    editor.putString("phonecode", userInfo.result.phone_code);
                    editor.putString("phoneVerified", userInfo.result.phone_verified);
                    editor.putString("emailVerified", userInfo.result.email_verified);
                    editor.putString("email", userInfo.result.email);
                    editor.putString("hasActiveMembership", userInfo.result.has_active_membership);
                    editor.putString("token", userInfo.result.token);
                    // commit writes synchronously, so the stored user and token are on disk before
                    // onSignedIn runs and before the home screen reads them.
                    editor.commit();

                    // Called after the commit and before the popup closes, so a subclass sees the
                    // new user already stored.
                    onSignedIn();
                    Toast.makeText(getApplicationContext(), "Successfully login", Toast.LENGTH_SHORT).show();
                    // The popup is closed before finish so that its window is not left attached to
                    // an activity that is finishing.
                    dialog.dismiss();
                    Intent intent = new Intent(getApplicationContext(), MainActivity2.class);
                    // NEW_TASK together with CLEAR_TASK removes every earlier screen, so pressing
                    // back on the home screen does not return to sign-in.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<com.talrilix.app.POJO2.UserInfo.Root> call, Throwable t) {
                Log.d("TAG", "onFailure: " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Runs once the user is stored, before home opens. Login_page2 clears the PIN here.
     */
    protected void onSignedIn() {
    }

    /**
     * The "message" of a refused request's JSON body, or the fallback when it has none.
     */
    String serverMessage(ResponseBody errorBody, String fallback) {
        try {
            // A null error body makes charStream throw, which is caught below and yields the
            // fallback, and an empty body parses to null and also falls through. For example,
            // {"message":"Invalid OTP"} returns "Invalid OTP".
            Valid valid = new Gson().fromJson(errorBody.charStream(), Valid.class);
            if (valid != null && valid.message != null) {
                return valid.message;
            }
        } catch (Exception e) {
            // Malformed JSON or an unreadable stream ends up here, and the user still gets the
            // fallback text.
            Log.d("TAG", "serverMessage: " + e.getLocalizedMessage());
        }
        return fallback;
    }
}
