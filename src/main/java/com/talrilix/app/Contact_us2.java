/*
 * Collects a contact message and posts it to the server. The submit button checks the four fields
 * in order, builds a Root from them and calls send, which enqueues PostContact_Us. A reply with a
 * body shows its message both in Reply and as a toast, while an error reply or a network failure
 * only shows a toast.
 */
package com.talrilix.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talrilix.app.Network.Webservice3;
import com.talrilix.app.POJO2.Contact_us.Message;
import com.talrilix.app.POJO2.Contact_us.Root;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Contact form: name, e-mail, phone and message go to the server, whose reply is shown.
 */
public class Contact_us2 extends AppCompatActivity {
    EditText Username, Email, Phone, Text;
    TextView Submit, Reply;
    ImageView close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us2);
        Username = findViewById(R.id.edit_name);
        Email = findViewById(R.id.edit_email);
        Phone = findViewById(R.id.edit_phone);
        Text = findViewById(R.id.edit_message);
        Submit = findViewById(R.id.txt_submit);
        Reply = findViewById(R.id.txt_reply);
        close = findViewById(R.id.img_close);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Each tap that passes the checks sends a new request; the button is not disabled while a
        // request is in flight.
        Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As on the register page, the checks stop at the first empty field.
                if (TextUtils.isEmpty(Username.getText())) {
                    Username.setError("Name is required");
                } else if (TextUtils.isEmpty(Email.getText())) {
                    Email.setError("Email is required");
                } else if (TextUtils.isEmpty(Phone.getText())) {
                    Phone.setError("Phone is required");
                } else if (TextUtils.isEmpty(Text.getText())) {
                    Text.setError("Message is required");
                } else {
                    // Root takes the name, e-mail, phone and message in that order. The fields are
                    // sent as typed, with no format check.
                    send(new Root(Username.getText().toString(), Email.getText().toString(),
                            Phone.getText().toString(), Text.getText().toString()));
                }
            }
        });
    }

    /**
     * Retrofit runs these callbacks on the main thread after the request completes, so they can
     * update the views directly.
     */
    void send(Root root) {
        try {
            Webservice3.getClient3().PostContact_Us(root).enqueue(new Callback<Message>() {
                @Override
                public void onResponse(Call<Message> call, Response<Message> response) {
                    // An error reply has no body, and Reply keeps any earlier text.
                    if (response.body() == null) {
                        Toast.makeText(Contact_us2.this, "Message not sent, please try again", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Reply.setText(response.body().message);
                    Toast.makeText(Contact_us2.this, response.body().message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(Call<Message> call, Throwable t) {
                    Log.d("TAG", "PostContact_Us onFailure: " + t.getLocalizedMessage());
                    Toast.makeText(Contact_us2.this, "Network error", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }
}
