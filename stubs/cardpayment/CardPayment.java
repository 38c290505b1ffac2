// Stand-in for a card-payment service (the card step of Stripe1; no card SDK is served): it checks the card as a
// payment form would (number by the Luhn rule, expiry not past, CVC) and then asks the billing side, the
// Processor, to charge it. A billing stand-in: the default Processor declines (unpaid); only tests replace it.
package cardpayment;

import android.os.Handler;
import android.os.Looper;

import java.util.Calendar;

public class CardPayment {

    /** The outcome of one charge; status as the payment service names it ("succeeded" when paid). */
    public static class Result {
        public final boolean paid;
        public final String status, message;

        public Result(boolean paid, String status, String message) {
            this.paid = paid;
            this.status = status;
            this.message = message;
        }
    }

    public interface Processor {
        Result charge(String publishableKey, String secretKey, String orderId, String amount, String cardNumber);
    }

    public interface Callback {
        void onResult(Result result);
    }

    /** The billing side: no card payments are processed here, so every charge is declined. */
    public static volatile Processor processor = (publishableKey, secretKey, orderId, amount, cardNumber) ->
            new Result(false, "requires_payment_method", "Your card was declined");

    private final String publishableKey;

    public CardPayment(String publishableKey) {
        this.publishableKey = publishableKey;
    }

    /** Checks the card and charges it; the result comes on the main thread. expiry is "MM/YY". */
    public void pay(String secretKey, String orderId, String amount, String number, String expiry, String cvc, Callback callback) {
        String card = number == null ? "" : number.replaceAll("[\\s-]", "");
        Result result;
        if (publishableKey == null || publishableKey.isEmpty() || secretKey == null || secretKey.isEmpty())
            result = new Result(false, "failed", "Card payments are not set up");
        else if (!luhn(card))
            result = new Result(false, "failed", "Your card number is invalid");
        else if (!notExpired(expiry))
            result = new Result(false, "failed", "Your card's expiration date is invalid");
        else if (cvc == null || !cvc.matches("\\d{3,4}"))
            result = new Result(false, "failed", "Your card's security code is invalid");
        else
            result = processor.charge(publishableKey, secretKey, orderId, amount, card);
        Result answer = result;
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(answer));
    }

    static boolean luhn(String card) {
        if (!card.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < card.length(); i++) {
            int d = card.charAt(card.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    static boolean notExpired(String expiry) {
        if (expiry == null || !expiry.trim().matches("(0[1-9]|1[0-2])\\s*/\\s*\\d{2}")) return false;
        String[] parts = expiry.trim().split("\\s*/\\s*");
        int month = Integer.parseInt(parts[0]), year = 2000 + Integer.parseInt(parts[1]);
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR), thisMonth = now.get(Calendar.MONTH) + 1;
        return year > thisYear || (year == thisYear && month >= thisMonth);
    }
}
