/*
 * A four-box PIN lock screen. Digit taps go to setMpin, which masks the next box with "*" and
 * appends the digit to pin. On the fourth digit, verifyMpin compares pin with the value stored
 * under "reMpn" in the "PassWord" preferences. A match opens MainActivity2, first wiping that
 * preferences file when the launching intent's "setPassFlage" extra is "true". A mismatch
 * vibrates, paints the boxes red and calls reset after 500 ms. The shared textWatcher moves focus
 * between boxes as they fill or empty, and cancel removes one digit through clear.
 */
package com.talrilix.app.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talrilix.app.MainActivity2;
import com.talrilix.app.R;

import java.util.Objects;

public class KeyBoard extends AppCompatActivity {
    ImageView txtCancel;
    EditText EdtPin1, EdtPin2, EdtPin3, EdtPin4;
    /**
     * Filled only by verifyMpin from preferences; it is "" when no "reMpn" key exists.
     */
    String sharePin;
    /**
     * Digits entered so far, from 0 to 4. Its length picks which box setMpin fills next and which
     * box clear empties, so it must stay in step with the boxes.
     */
    StringBuilder pin = new StringBuilder("");
    TextView txtNo0, txtNo1, txtNo2, txtNo3, txtNo4, txtNo5, txtNo6, txtNo7, txtNo8, txtNo9, Forgetpass1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.keybord);

        txtNo0 = findViewById(R.id.text0);
        txtNo1 = findViewById(R.id.text1);
        txtNo2 = findViewById(R.id.text2);
        txtNo3 = findViewById(R.id.text3);
        txtNo4 = findViewById(R.id.text4);
        txtNo5 = findViewById(R.id.text5);
        txtNo6 = findViewById(R.id.text6);
        txtNo7 = findViewById(R.id.text7);
        txtNo8 = findViewById(R.id.text8);
        txtNo9 = findViewById(R.id.text9);
        txtCancel = findViewById(R.id.cancel);

        Forgetpass1 = findViewById(R.id.forgetpass);

        EdtPin1 = findViewById(R.id.edtPin1);
        EdtPin2 = findViewById(R.id.edtPin2);
        EdtPin3 = findViewById(R.id.edtPin3);
        EdtPin4 = findViewById(R.id.edtPin4);


        // One watcher serves all four boxes; afterTextChanged tells them apart by which box's
        // Editable changed.
        EdtPin1.addTextChangedListener(textWatcher);
        EdtPin2.addTextChangedListener(textWatcher);
        EdtPin3.addTextChangedListener(textWatcher);
        EdtPin4.addTextChangedListener(textWatcher);
        Forgetpass1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens Login_page2 on top of this screen without finishing it, so going back
                // returns here.
                Intent intent = new Intent(getApplicationContext(), Login_page2.class);

                startActivity(intent);
            }
        });

            // Each digit view passes its own displayed text, so the digit appended to pin is
            // whatever label the layout gives that view.
            txtNo0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setMpin(((TextView) v).getText().toString());
                }
            });

            txtNo1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setMpin(((TextView) v).getText().toString());
                }
            });
            txtNo2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setMpin(((TextView) v).getText().toString());
                }
            });
            txtNo3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setMpin(((TextView) v).getText().toString());
                }
            });
            txtNo4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setMpin(((TextView) v).getText().toString());
                }
            });
            txtNo5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setMpin(((TextView) v).getText().toString());
                }
            });
            txtNo6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setMpin(((TextView) v).getText().toString());
                }
            });
            txtNo7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setMpin(((TextView) v).getText().toString());
                }
            });
            txtNo8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setMpin(((TextView) v).getText().toString());
                }
            });
            txtNo9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setMpin(((TextView) v).getText().toString());
                }
            });


            // Cancel removes only the last digit, not the whole entry; reset is what empties
            // everything.
            txtCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clear();

                }
            });
        }

        /**
         * A field initializer, so it already exists when onCreate registers it. Filling a box with
         * one character moves focus forward, and emptying one moves focus back a box.
         */
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // This uses reference comparison, so it matches only the very Editable object each
                // box owns, not equal text.
                if (s == EdtPin1.getEditableText()) {
                    if (s.toString().length() == 1)
                        EdtPin2.requestFocus();
                    if (s.toString().length() == 0)
                        EdtPin1.requestFocus();
                } else if (s == EdtPin2.getEditableText()) {
                    if (s.toString().length() == 1)
                    {
                        EdtPin3.requestFocus();
                    } else if (s.toString().length() == 0)
                        EdtPin1.requestFocus();
                } else if (s == EdtPin3.getEditableText()) {
                    if (s.toString().length() == 1)
                        EdtPin4.requestFocus();
                    else if (s.toString().length() == 0)
                        EdtPin2.requestFocus();
                } else if (s == EdtPin4.getEditableText()) {
                    // The last box has no next box, so one character there changes no focus.
                    if (s.toString().length() == 1) {

                    } else if (s.toString().length() == 0)
                        EdtPin3.requestFocus();
                }


            }
        };


        /**
         * Drops the last digit and empties the box that held it. For example, pin "123" becomes
         * "12", and length 2 selects case 2, clearing EdtPin3. When pin is already empty, it only
         * swaps in a new empty builder and no box changes.
         */
        private void clear() {
            if (pin.length() == 0) {
                pin = new StringBuilder("");
            } else {
                pin = pin.deleteCharAt(pin.length() - 1);
                switch (pin.length()) {
                    case 0:
                        // Emptying a box also fires textWatcher, which requests focus on the
                        // previous box.
                        EdtPin1.getText().clear();
                        break;
                    case 1:
                        EdtPin2.getText().clear();
                        break;
                    case 2:
                        EdtPin3.getText().clear();
                        break;
                    case 3:
                        EdtPin4.getText().clear();
                        break;

                }
            }
        }

        private void setMpin(String number) {
            // Each branch fires only when pin's length equals that box's position and that box
            // lacks focus. For example, with pin "7", tapping "3" puts "*" in EdtPin2 and makes
            // pin "73". At length 4 no branch matches, so taps do nothing until reset.
            if (!EdtPin1.hasFocus() && pin.length() == 0) {
                EdtPin1.setText("*");
                pin = pin.append(number);
            } else if (!EdtPin2.hasFocus() && pin.length() == 1) {
                EdtPin2.setText("*");
                pin = pin.append(number);
            } else if (!EdtPin3.hasFocus() && pin.length() == 2) {
                EdtPin3.setText("*");
                pin = pin.append(number);
            } else if (!EdtPin4.hasFocus() && pin.length() == 3) {
                EdtPin4.setText("*");
                pin = pin.append(number);
                // Called only here, so a check happens only when the fourth digit lands.
                verifyMpin();
            }
        }

        private void verifyMpin() {
            SharedPreferences sharedPreferences = getSharedPreferences("PassWord", Context.MODE_PRIVATE);
            // The default "" can never equal a four-digit pin, so with no stored key every entry
            // fails.
            sharePin = sharedPreferences.getString("reMpn", "");
            if (pin.toString().equals(sharePin)) {
                String resetString = getIntent().getStringExtra("setPassFlage");
                // Objects.equals also copes with a missing extra: a null value takes the else
                // branch and just opens MainActivity2.
                if (Objects.equals(resetString, "true")) {
                    // This is the same file. clear() drops every key in
                    // it, including the stored pin.
                    SharedPreferences settings = getSharedPreferences("PassWord", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.clear();
                    editor.apply();
                    // Shown before starting MainActivity2; this activity is not finished here.
                    Toast.makeText(this, "Password successfully remove", Toast.LENGTH_SHORT).show();
                    Intent intent3 = new Intent(getApplicationContext(), MainActivity2.class);
                    startActivity(intent3);
                } else {
                    Intent intent1 = new Intent(getApplicationContext(), MainActivity2.class);
                    startActivity(intent1);
                }
            } else {
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                // On API 26 and above, a 500 ms one-shot VibrationEffect is used. Older devices
                // use the plain 300 ms vibrate call. Both branches paint all four boxes red.
                if (Build.VERSION.SDK_INT >= 26) {
                    vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                    EdtPin1.setTextColor(Color.RED);
                    EdtPin2.setTextColor(Color.RED);
                    EdtPin3.setTextColor(Color.RED);
                    EdtPin4.setTextColor(Color.RED);

                } else {
                    vibrator.vibrate(300);
                    EdtPin1.setTextColor(Color.RED);
                    EdtPin2.setTextColor(Color.RED);
                    EdtPin3.setTextColor(Color.RED);
                    EdtPin4.setTextColor(Color.RED);

                }
                // The delay keeps the red digits and vibration visible before reset wipes them.
                // The no-argument Handler posts to this thread's Looper, here the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reset();
                    }
                }, 500);

            }
        }

        /**
         * Restores the empty state after a wrong PIN. Boxes are cleared from the last to the
         * first, so each backward focus move from textWatcher ends with focus on EdtPin1.
         */
        private void reset() {
            EdtPin4.getText().clear();
            EdtPin3.getText().clear();
            EdtPin2.getText().clear();
            EdtPin1.getText().clear();
            // Emptying pin makes setMpin start again at the first box.
            pin = new StringBuilder("");


            // Replaces the red from verifyMpin with the colour parsed from this hex literal.
            EdtPin1.setTextColor(Color.parseColor("#f0041b"));
            EdtPin2.setTextColor(Color.parseColor("#f0041b"));
            EdtPin3.setTextColor(Color.parseColor("#f0041b"));
            EdtPin4.setTextColor(Color.parseColor("#f0041b"));


        }

        /**
         * Instead of going back one screen, this finishes this activity and those below it in the
         * task that share its affinity.
         */
        public void onBackPressed() {
            // Finish the activity and close the application
            finishAffinity();
        }
    }
