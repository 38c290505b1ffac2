/*
 * Builds the menu tab from the token stored in UserInfo. With no token, it hides the account and
 * sign-out sections, shows the sign-in link and stops. With a token, it shows the stored name,
 * e-mail and phone at once, then replaces them with GetUserInfo's reply. One header map is reused
 * by the info, parental control and delete calls. onResume rebuilds the parental switch from the
 * PIN stored in PassWord. Both log out and a successful delete end in signOut, which clears
 * UserInfo and restarts at MainActivity.
 */
package com.talrilix.app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.talrilix.app.Activity.KeyBoard;
import com.talrilix.app.Activity.Login_page;
import com.talrilix.app.Activity.RefundPolicy;
import com.talrilix.app.Activity.SetPassWord;
import com.talrilix.app.Network.Webservice3;
import com.talrilix.app.POJO2.GetUserInfo.Root;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Menu and account tab: the user's details and membership, the policy and plan links, the
 * parental PIN switch, log out and account deletion. A guest gets a sign-in link instead of the
 * account part.
 */
public class MainActivity4 extends AppCompatActivity {
    TextView Name, Email, Phone, Membership, SignIn, Plans, Terms, Privacy1, Refund, Contact, Logout, Delete;
    View account, signout;
    Switch Parental;
    SharedPreferences sharedPreferences;
    String token;
    /**
     * Filled once in onCreate and read by every later request, so Authorization is present only
     * when onCreate found a token.
     */
    Map<String, String> header = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main4);
        Name = findViewById(R.id.txt_name);
        Email = findViewById(R.id.txt_email);
        Phone = findViewById(R.id.txt_phone);
        Membership = findViewById(R.id.txt_membership);
        SignIn = findViewById(R.id.txt_signin);
        Plans = findViewById(R.id.txt_plans);
        Terms = findViewById(R.id.txt_terms);
        Privacy1 = findViewById(R.id.txt_privacy);
        Refund = findViewById(R.id.txt_refund);
        Contact = findViewById(R.id.txt_contact);
        Logout = findViewById(R.id.txt_logout);
        Delete = findViewById(R.id.txt_delete);
        Parental = findViewById(R.id.switch_parental);
        account = findViewById(R.id.linear_account);
        signout = findViewById(R.id.linear_signout);
        MainActivity2.bottomNavigation(this, R.id.menu);

        sharedPreferences = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");
        header.put("Accept", "*/*");

        // These links are wired before the guest check, so guests can use them too. The SignIn
        // link is made visible only for guests.
        openOnClick(Plans, Subscribeplans.class);
        openOnClick(Terms, Termsofuse.class);
        openOnClick(Privacy1, Privacy.class);
        openOnClick(Refund, RefundPolicy.class);
        openOnClick(Contact, Contact_us2.class);
        openOnClick(SignIn, Login_page.class);

        // An empty token means a guest. For a guest the early return skips the Authorization
        // header, the user info call, the logout and delete listeners and, through onResume's
        // matching check, the parental switch.
        if (Objects.equals(token, "")) {
            account.setVisibility(View.GONE);
            signout.setVisibility(View.GONE);
            SignIn.setVisibility(View.VISIBLE);
            return;
        }
        header.put("Authorization", "Token " + token);
        // Stored values show at once so the fields are not blank while the request runs; a reply
        // with a body overwrites them.
        Name.setText(sharedPreferences.getString("name", ""));
        Email.setText(sharedPreferences.getString("email", ""));
        Phone.setText(sharedPreferences.getString("phone", ""));
        try {
            Webservice3.getClient3().GetUserInfo(header).enqueue(new Callback<Root>() {
                @Override
                public void onResponse(Call<Root> call, Response<Root> response) {
                    // A null body, from an error status or an empty reply, leaves the stored
                    // values on screen.
                    if (response.body() == null) {
                        return;
                    }
                    com.talrilix.app.POJO2.GetUserInfo.Result user = response.body().result;
                    Name.setText(user.full_name);
                    Email.setText(user.email);
                    // Code and number are joined by one space, for example "+91" and "12345" show
                    // as "+91 12345".
                    Phone.setText(user.phone_code + " " + user.phone);
                    // has_active_membership is compared as the string "true", and membership_info
                    // must also be non-null. Anything else reads as no membership. When both hold,
                    // the text is the plan name on one line and "Valid till" with the expiry on
                    // the next.
                    if (Objects.equals(user.has_active_membership, "true") && user.membership_info != null) {
                        Membership.setText(user.membership_info.membership__name + "\nValid till " + user.membership_info.expiry_at);
                    } else {
                        Membership.setText("No active membership");
                    }
                }

                @Override
                public void onFailure(Call<Root> call, Throwable t) {
                    Log.d("TAG", "GetUserInfo onFailure: " + t.getLocalizedMessage());
                }
            });
        } catch (Exception | Error e) {
            e.printStackTrace();
        }

        Logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signOut("Logged out");
            }
        });

        Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until the user confirms. Cancel has no listener, so it only
                // closes the dialog.
                new AlertDialog.Builder(MainActivity4.this)
                        .setTitle("Delete account")
                        .setMessage("Your account and membership will be deleted. Continue?")
                        .setNegativeButton("Cancel", null)
                        .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteAccount();
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * The switch follows the stored PIN each time the screen shows, so backing out of setting a
     * PIN leaves it off.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Objects.equals(token, "")) {
            return;
        }
        // Detaching the listener before setChecked keeps this programmatic change from sending a
        // server update and opening a PIN screen.
        Parental.setOnCheckedChangeListener(null);
        // The switch is on exactly when reMpn holds a non-empty PIN.
        Parental.setChecked(!Objects.equals(getSharedPreferences("PassWord", Context.MODE_PRIVATE).getString("reMpn", ""), ""));
        Parental.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The server update goes out as soon as the switch moves, whatever the PIN screen
                // then does.
                updateParentalControl(isChecked);
                if (isChecked) {
                    startActivity(new Intent(getApplicationContext(), SetPassWord.class));
                } else {
                    // KeyBoard removes the PIN once it is typed right.
                    Intent intent = new Intent(getApplicationContext(), KeyBoard.class);
                    // With this extra set, KeyBoard checks the PIN in order to remove it, rather
                    // than to let the user into home as it does when opened from MainActivity.
                    intent.putExtra("setPassFlage", "true");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Gives the view its own listener that opens the given screen from the application context.
     */
    void openOnClick(View view, Class<?> screen) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), screen));
            }
        });
    }

    /**
     * Posts the switch's new state with the shared header. The reply is only logged, so nothing on
     * screen depends on it.
     */
    void updateParentalControl(boolean on) {
        try {
            Webservice3.getClient3().PostUpdateParentalControl(header, new com.talrilix.app.POJO2.UpdateParentControl.Body.Root(on))
                    .enqueue(new Callback<com.talrilix.app.POJO2.UpdateParentControl.Root>() {
                        @Override
                        public void onResponse(Call<com.talrilix.app.POJO2.UpdateParentControl.Root> call, Response<com.talrilix.app.POJO2.UpdateParentControl.Root> response) {
                            Log.d("TAG", "PostUpdateParentalControl: " + response.code());
                        }

                        @Override
                        public void onFailure(Call<com.talrilix.app.POJO2.UpdateParentControl.Root> call, Throwable t) {
                            Log.d("TAG", "PostUpdateParentalControl onFailure: " + t.getLocalizedMessage());
                        }
                    });
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the delete request with the shared header. Only a reply with a body signs out; an
     * error status keeps the user signed in and shows a toast.
     */
    void deleteAccount() {
        try {
            Webservice3.getClient3().PostDeleteMyAccount(header).enqueue(new Callback<com.talrilix.app.POJO2.Root>() {
                @Override
                public void onResponse(Call<com.talrilix.app.POJO2.Root> call, Response<com.talrilix.app.POJO2.Root> response) {
                    if (response.body() == null) {
                        Toast.makeText(MainActivity4.this, "Account could not be deleted", Toast.LENGTH_SHORT).show();
                    } else {
                        signOut("Account deleted");
                    }
                }

                @Override
                public void onFailure(Call<com.talrilix.app.POJO2.Root> call, Throwable t) {
                    // A network failure leaves both the account and the stored login untouched.
                    Toast.makeText(MainActivity4.this, "Network error", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Forgets the signed-in user and starts over at the landing, with nothing left behind it.
     */
    void signOut(String message) {
        // Clears all of UserInfo, the token included, so MainActivity shows the landing instead of
        // forwarding to home. The PIN lives in the separate PassWord file, which this does not
        // clear.
        sharedPreferences.edit().clear().apply();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // NEW_TASK together with CLEAR_TASK drops every activity in the task, so back from the
        // landing cannot return to a signed-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
