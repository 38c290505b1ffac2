package com.talrilix.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talrilix.app.Activity.KeyBoard;
import com.talrilix.app.Activity.Login_page;
import com.talrilix.app.Activity.Register_Page;

import java.util.Objects;

/**
 * Launcher. A signed-in user goes straight on to home, through the PIN keypad when a parental PIN
 * is set. Everyone else, and anyone sent here with the "login" extra by a screen that needs an
 * account, sees the landing: sign in, register, or browse home as a guest.
 */
public class MainActivity extends AppCompatActivity {
    TextView SignIn, Register, Continue;
    SharedPreferences sharedPreferences;
    String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sharedPreferences = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");
        if (!Objects.equals(token, "") && getIntent().getStringExtra("login") == null) {
            String pin = getSharedPreferences("PassWord", Context.MODE_PRIVATE).getString("reMpn", "");
            // KeyBoard opens home itself once the right PIN is typed.
            Intent intent = new Intent(getApplicationContext(), Objects.equals(pin, "") ? MainActivity2.class : KeyBoard.class);
            startActivity(intent);
            finish();
            return;
        }

        setContentView(R.layout.activity_main);
        SignIn = findViewById(R.id.txt_signin);
        Register = findViewById(R.id.txt_register);
        Continue = findViewById(R.id.txt_continue);

        SignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Login_page.class));
            }
        });
        Register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Register_Page.class));
            }
        });
        Continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MainActivity2.class));
            }
        });
    }
}
