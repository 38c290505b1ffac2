/*
 * Drives the plan purchase flow from the plan list to the payment screen. It signs in a +91 user,
 * opens Subscribeplans and reads the Monthly and Yearly cards from its RecyclerView once the
 * server's plans are bound. It expands and collapses the Yearly card's details, then taps the four
 * policy links. Finally it feeds the Intent captured from Monthly's Buy button into
 * PaymentGetwayShow, and checks that screen's close button and the plan list's img1 button. The
 * helpers text, icon, row and tapLink are package-visible static methods that take views from the
 * layout.
 */
package com.talrilix.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrilix.app.Activity.PaymentGetwayShow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** The server's plans, their cards, the policy links, and Buy opening the payment screen with the plan. */
@RunWith(RobolectricTestRunner.class)
public class PlansTest {

    /**
     * Casts the found view to TextView, so an id whose view is of another type throws
     * ClassCastException instead of failing an assertion.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id Robolectric records for the ImageView's drawable, so the result can
     * be compared with R.drawable constants.
     */
    static int icon(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Row `position` of the list once it is laid out. */
    static View row(RecyclerView list, int position) {
        // Rows appear only after the plans arrive and the list lays out, so each check first runs
        // the main looper 50 ms forward.
        AppHost.idleUntil(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        // The holder is looked up again because the lambda cannot return it.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Clicks only the first ClickableSpan in the text; a text with no span throws
     * ArrayIndexOutOfBoundsException.
     */
    static void tapLink(TextView text) {
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
    }

    @Test
    public void plansShowTheServersPlansAndBuyOpensThePaymentScreen() throws Exception {
        AppHost.start();
        Context context = RuntimeEnvironment.getApplication();
        PaymentsTest.signIn(context, "+91");
        // setup() runs create, start and resume, so the plan request has been started by the time
        // the list is read.
        Subscribeplans plans = Robolectric.buildActivity(Subscribeplans.class, new Intent(context, Subscribeplans.class)).setup().get();
        RecyclerView list = plans.findViewById(R.id.plansRec);
        View monthly = row(list, 0);
        assertEquals("Monthly", text(monthly, R.id.month));
        assertEquals("₹ 99", text(monthly, R.id.price));
        assertEquals("Valid for 30 days", text(monthly, R.id.numberOfDays));
        assertEquals("Ad-Free", text(monthly, R.id.text2));
        // On Monthly, img13 shows the cross icon and img12 the tick; on Yearly (below), img13
        // shows the tick.
        assertEquals(R.drawable.ic_baseline_wrong, icon(monthly, R.id.img13));
        assertEquals(R.drawable.ic_baseline_add_task_24, icon(monthly, R.id.img12));
        // Monthly's divider starts visible, while Yearly's starts GONE until its drop button is
        // pressed.
        assertEquals(View.VISIBLE, monthly.findViewById(R.id.line).getVisibility());
        monthly.findViewById(R.id.buy).performClick();
        // getNextStartedActivity takes the intent off the queue, so the Buy intent is kept now,
        // before the link taps queue their own intents.
        Intent buy = shadowOf(plans).getNextStartedActivity();

        // Row 1 has no view holder until it is scrolled into the laid-out range.
        list.scrollToPosition(1);
        View yearly = row(list, 1);
        assertEquals("Yearly", text(yearly, R.id.month));
        assertEquals(R.drawable.ic_baseline_add_task_24, icon(yearly, R.id.img13));
        assertEquals(View.GONE, yearly.findViewById(R.id.line).getVisibility());
        yearly.findViewById(R.id.drop).performClick();
        assertEquals(View.VISIBLE, yearly.findViewById(R.id.line).getVisibility());
        yearly.findViewById(R.id.drop2).performClick();
        assertEquals(View.GONE, yearly.findViewById(R.id.line).getVisibility());

        // links and screens are paired by index: link i must open screens[i].
        int[] links = {R.id.txt_privacy, R.id.txt_refund, R.id.txt_terms, R.id.txt_in};
        String[] screens = {"Privacy", "RefundPolicy", "Termsofuse", "Contact_us2"};
        for (int i = 0; i < links.length; i++) {
            tapLink(plans.findViewById(links[i]));
            assertEquals(screens[i], PaymentsTest.screenOf(shadowOf(plans).getNextStartedActivity()));
        }

        assertEquals("PaymentGetwayShow", PaymentsTest.screenOf(buy));
        PaymentGetwayShow pay = Robolectric.buildActivity(PaymentGetwayShow.class, buy).setup().get();
        // The payment screen fills in the plan asynchronously, so the test waits for the name
        // before reading the expiry and price.
        AppHost.idleUntil(() -> PaymentsTest.text(pay, R.id.txt_planName).equals("Monthly"));
        assertEquals("Validity 30 Days", PaymentsTest.text(pay, R.id.txt_planExpiry));
        assertEquals("₹ 99", PaymentsTest.text(pay, R.id.txt_planPrice));
        // The Buy intent carries a WebList extra with exactly these three keys, in this order.
        assertEquals(List.of("site_name", "support_email", "upi_payee_vpa"), buy.getStringArrayListExtra("WebList"));
        pay.findViewById(R.id.img_closebtn).performClick();
        assertEquals("Subscribeplans", PaymentsTest.screenOf(shadowOf(pay).getNextStartedActivity()));

        plans.findViewById(R.id.img1).performClick();
        // The main looper is idled so any work posted by the click runs before the started
        // activity is read.
        shadowOf(getMainLooper()).idle();
        assertEquals("MainActivity4", PaymentsTest.screenOf(shadowOf(plans).getNextStartedActivity()));
    }
}
