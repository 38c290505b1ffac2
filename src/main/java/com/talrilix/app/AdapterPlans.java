package com.talrilix.app;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talrilix.app.Activity.PaymentGetwayShow;
import com.talrilix.app.Network.Webservice3;
import com.talrilix.app.POJO2.Plan.Plan;
import com.talrilix.app.POJO2.WebConfi.Root;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists membership plans as expandable cards. Each card shows price, validity and a fixed set of
 * feature rows, plus a buy button that opens the payment screen.
 */
public class AdapterPlans extends  RecyclerView.Adapter<AdapterPlans.View_Holder>{
    Context context;
    List<Plan> membershipPlans;
    ArrayList<String> list= new ArrayList<String>();

    public AdapterPlans(Context context, List<Plan> membershipPlans) {
        this.context = context;
        this.membershipPlans = membershipPlans;
    }

    @NonNull
    @Override
    public AdapterPlans.View_Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.plan_design,parent,false);
        return new AdapterPlans.View_Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull View_Holder holder, int position) {
        // The slide-in animation is loaded on every bind and started further down, so the card
        // replays it each time it is rebound while scrolling.
        Animation animation = AnimationUtils.loadAnimation(holder.itemView.getContext(),
                android.R.anim.slide_in_left);
        holder.name.setText(membershipPlans.get(position).getName());


        // Rupee price wins when present. Otherwise the dollar field is shown, e.g. price_in_inr
        // "199" renders as "₹ 199", and with no rupee price a dollar value "5" renders as "$ 5".
        if (membershipPlans.get(position).price_in_inr!=null){
            holder.price.setText(String.format("₹ %s", membershipPlans.get(position).price_in_inr));
        }else {
            holder.price.setText(String.format("$ %s", membershipPlans.get(position).price_in_dollar));
        }

        holder.validity.setText(String.format("Valid for %s days", membershipPlans.get(position).validity_in_days));

        Log.d("TAG", "onBindViewHolder: "+membershipPlans.get(position).get_membership_features.size());
        for (int i=0;i<membershipPlans.size();i++) {
            Log.d("TAG", "onBindViewHolder get_membership_features: " + membershipPlans.get(i).get_membership_features);

        }


        // Both branches set the icon because holders are recycled: a reused card must have its
        // tick or cross reset from the current plan. List.contains is an exact element match, so
        // each label must equal the server's feature string character for character.
        if (membershipPlans.get(position).get_membership_features.contains("Premium content")){
            holder.img2.setImageResource(R.drawable.ic_baseline_add_task_24);
            holder.textView1.setText("Premium content");
        }else {
            holder.img2.setImageResource(R.drawable.ic_baseline_wrong);
            holder.textView1.setText("Premium content");
        }

        // The lookup string ends with a space, unlike the label shown. The server's feature entry
        // has to carry that same trailing space for the tick to appear.
        if (membershipPlans.get(position).get_membership_features.contains("Ad-Free ")){
            holder.img3.setImageResource(R.drawable.ic_baseline_add_task_24);
            holder.textView2.setText("Ad-Free");

        }else {
            holder.img3.setImageResource(R.drawable.ic_baseline_wrong);
            holder.textView2.setText("Ad-Free");
        }

        if (membershipPlans.get(position).get_membership_features.contains("Device - Mobile Tab Laptop")){
            holder.img4.setImageResource(R.drawable.ic_baseline_add_task_24);
            holder.textView3.setText("Device - Mobile Tab Laptop");

        }else {
            holder.img4.setImageResource(R.drawable.ic_baseline_wrong);
            holder.textView3.setText("Device - Mobile Tab Laptop");
        }

        if (membershipPlans.get(position).get_membership_features.contains("No screen limitation")){
            holder.img7.setImageResource(R.drawable.ic_baseline_add_task_24);
            holder.textView6.setText("No screen limitation");
        }else {
            holder.img7.setImageResource(R.drawable.ic_baseline_wrong);
            holder.textView6.setText("No screen limitation");
        }

        if (membershipPlans.get(position).get_membership_features.contains("HD video quality")){
            holder.img5.setImageResource(R.drawable.ic_baseline_add_task_24);
            holder.textView4.setText("HD video quality");
        }else {
            holder.img5.setImageResource(R.drawable.ic_baseline_wrong);
            holder.textView4.setText("HD video quality");
        }
        if (membershipPlans.get(position).get_membership_features.contains("HD Audio quality")){
            holder.img6.setImageResource(R.drawable.ic_baseline_add_task_24);
            holder.textView5.setText("HD Audio quality");
        }else {
            holder.img6.setImageResource(R.drawable.ic_baseline_wrong);
            holder.textView5.setText("HD Audio quality");
        }


        // Config is fetched asynchronously on every bind. Its result fields replace the contents of
        // the adapter-wide list that all buy buttons send. A tap before the response arrives sends
        // whatever the list holds at that moment.
        Webservice3.getClient3().GetConfig().enqueue(new Callback<Root>() {
            @Override
            public void onResponse(Call<Root> call, Response<Root> response) {
                // Retrofit delivers this callback on the main thread on Android, which the Toast
                // requires. A null body covers non-2xx replies and empty bodies alike.
                if (response.body()==null){
                    Toast.makeText(context, "Internal Server Error", Toast.LENGTH_SHORT).show();
                 }else {
                    list.clear();
                    for (int i=0;i<response.body().result.size();i++){
                        String field=response.body().result.get(i).field;
                        list.add(field);
                    }
                }


            }

            @Override
            public void onFailure(Call<Root> call, Throwable t) {
                Log.d("TAG", "onFailure: "+t.getLocalizedMessage());
            }
        });

         // Taken here so the click sends the plan bound at this time, serialised to JSON for the
         // payment screen.
         Plan plan=membershipPlans.get(position);
        try {

            holder.buy.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent in = new Intent(context , PaymentGetwayShow.class);
                    // "WebList" and "planInfo" are the extra keys the payment screen reads.
                    // Renaming either breaks the hand-off.
                    in.putStringArrayListExtra("WebList",list);
                    in.putExtra("planInfo", new Gson().toJson(plan));
                    context.startActivity(in);
                }
            });
        } catch (Exception | Error e) {
            e.printStackTrace();
        }

        holder.itemView.startAnimation(animation);

        // The first plan opens with its feature list shown and the collapse arrow visible; the
        // others open collapsed, also in a recycled holder that was expanded for another plan.
        if (position==0){
            holder.line.setVisibility(View.VISIBLE);
            holder.drop.setVisibility(View.GONE);
            holder.drop2.setVisibility(View.VISIBLE);

        }else {
            holder.line.setVisibility(View.GONE);
            holder.drop.setVisibility(View.VISIBLE);
            holder.drop2.setVisibility(View.GONE);
        }


        // drop and drop2 act as a pair: exactly one is visible. drop expands the feature list and
        // drop2 collapses it.
        holder.drop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.line.setVisibility(View.VISIBLE);
                holder.drop.setVisibility(View.GONE);
                holder.drop2.setVisibility(View.VISIBLE);
            }
        });

        holder.drop2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.line.setVisibility(View.GONE);
                holder.drop.setVisibility(View.VISIBLE);
                holder.drop2.setVisibility(View.GONE);
            }
        });


    }

    @Override
    public int getItemCount() {
        return membershipPlans.size();
    }

    public class View_Holder extends RecyclerView.ViewHolder{
        TextView name,price,buy,validity;
        ImageView img1,img2,img3,img4,img5,img6,img7;
        TextView textView1,textView2,textView3,textView4,textView5,textView6;
        ImageView drop,drop2;
        LinearLayout line;

        /**
         * Holds one card's views, looked up once when the card is inflated.
         */
        public View_Holder(@NonNull View itemView) {
            super(itemView);

            name=itemView.findViewById(R.id.month);
            price=itemView.findViewById(R.id.price);
            validity=itemView.findViewById(R.id.numberOfDays);
            buy=itemView.findViewById(R.id.buy);
            img1=itemView.findViewById(R.id.img1);
            img2=itemView.findViewById(R.id.img12);
            img3=itemView.findViewById(R.id.img13);
            img4=itemView.findViewById(R.id.img14);
            img5=itemView.findViewById(R.id.img15);
            img6=itemView.findViewById(R.id.img16);
            img7=itemView.findViewById(R.id.img17);
            textView1=itemView.findViewById(R.id.text1);
            textView2=itemView.findViewById(R.id.text2);
            textView3=itemView.findViewById(R.id.text3);
            textView4=itemView.findViewById(R.id.text4);
            textView5=itemView.findViewById(R.id.text5);
            textView6=itemView.findViewById(R.id.text6);

            drop=itemView.findViewById(R.id.drop);
            drop2=itemView.findViewById(R.id.drop2);
            line=itemView.findViewById(R.id.line);

        }
    }
}
