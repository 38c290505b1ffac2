/*
 * Creates a 4-character PIN on first use and then sends the user on to the KeyBoard screen. If a
 * PIN is already stored under "reMpn", it skips setup at once and forwards the incoming
 * "passFlagValue" extra as "setPassFlage".
 */
package com.talrilix.app.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talrilix.app.R;

import java.util.Objects;

public class SetPassWord extends AppCompatActivity {
    EditText MPN, ReMPN;
    TextView Submit;
    String mpn, reMpn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setmpn);
        MPN = findViewById(R.id.mpn);
        ReMPN = findViewById(R.id.reType);
        Submit = findViewById(R.id.submit_area);
        String passFlagValue  = getIntent().getStringExtra("passFlagValue");
        Log.d("TAG", "onCreate passFlag: "+passFlagValue);
        // An empty default means "no PIN yet". Any stored non-empty value redirects and finishes
        // this screen, though onCreate still goes on to attach the submit listener.
        if (!Objects.equals(getSharedPreferences("PassWord", Context.MODE_PRIVATE).getString("reMpn", ""), "")) {
            Intent intent = new Intent(getApplicationContext(), KeyBoard.class);
            intent.putExtra("setPassFlage",passFlagValue);
            startActivity(intent);
            finish();
        }
        Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mpn = MPN.getText().toString();
                reMpn = ReMPN.getText().toString();
                // Only the length of each entry is checked here, not which characters it holds. A
                // mismatch clears just the confirmation field, so the first entry can be kept.
                if (mpn.length() == 4 && reMpn.length() == 4) {
                    if (Objects.equals(mpn, reMpn)) {
                        // The PIN is saved asynchronously with apply(). KeyBoard is started
                        // without the pass flag, and this screen is not finished.
                        Intent intent = new Intent(getApplicationContext(), KeyBoard.class);
                        SharedPreferences sharedPreferences = getSharedPreferences("PassWord", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("reMpn", reMpn);
                        editor.apply();
                        Toast.makeText(SetPassWord.this, "Password Create Successfully", Toast.LENGTH_SHORT).show();
                        startActivity(intent);
                    } else {
                        ReMPN.setText("");
                        Toast.makeText(SetPassWord.this, "Pin not match try again", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SetPassWord.this, "Please Set 4 Digit PIN", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
