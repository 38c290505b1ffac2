// Stand-in for the EasyUpiPayment SDK (not served): builds the upi://pay intent, lets a UPI app on the device
// pay it (started for result) and reads that app's "response" into TransactionDetails. A billing stand-in:
// with no UPI app, or no answer from it, the payment is cancelled (unpaid).
package dev.shreyaspatil.easyupipayment;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener;
import dev.shreyaspatil.easyupipayment.model.PaymentApp;
import dev.shreyaspatil.easyupipayment.model.TransactionDetails;
import dev.shreyaspatil.easyupipayment.model.TransactionStatus;

import java.util.HashMap;
import java.util.Map;

public class EasyUpiPayment {

    private final Builder b;
    private PaymentStatusListener listener;
    private ActivityResultLauncher<Intent> launcher;

    private EasyUpiPayment(Builder builder) {
        b = builder;
    }

    public void setPaymentStatusListener(PaymentStatusListener listener) {
        this.listener = listener;
    }

    public void startPayment() {
        Uri.Builder uri = new Uri.Builder().scheme("upi").authority("pay")
                .appendQueryParameter("pa", b.payeeVpa)
                .appendQueryParameter("pn", b.payeeName)
                .appendQueryParameter("tid", b.transactionId)
                .appendQueryParameter("tr", b.transactionRefId)
                .appendQueryParameter("tn", b.description)
                .appendQueryParameter("am", b.amount)
                .appendQueryParameter("cu", "INR");
        if (b.payeeMerchantCode != null && !b.payeeMerchantCode.isEmpty())
            uri.appendQueryParameter("mc", b.payeeMerchantCode);
        Intent pay = new Intent(Intent.ACTION_VIEW, uri.build());
        if (pay.resolveActivity(b.activity.getPackageManager()) == null) {
            if (listener != null) listener.onTransactionCancelled();
            return;
        }
        launcher = b.activity.getActivityResultRegistry().register("easyupipayment#" + b.transactionId,
                new ActivityResultContracts.StartActivityForResult(), this::onResult);
        launcher.launch(b.app == PaymentApp.ALL ? Intent.createChooser(pay, "Pay using") : pay);
    }

    private void onResult(ActivityResult result) {
        launcher.unregister();
        if (listener == null) return;
        String response = result.getData() == null ? null : result.getData().getStringExtra("response");
        if (response == null || response.isEmpty() || "null".equalsIgnoreCase(response)) {
            listener.onTransactionCancelled();
            return;
        }
        Map<String, String> map = new HashMap<>();
        for (String pair : response.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) map.put(kv[0].trim().toLowerCase(), Uri.decode(kv[1].trim()));
        }
        String status = map.get("status");
        TransactionStatus transactionStatus = "SUCCESS".equalsIgnoreCase(status) ? TransactionStatus.SUCCESS
                : "SUBMITTED".equalsIgnoreCase(status) ? TransactionStatus.SUBMITTED : TransactionStatus.FAILURE;
        String ref = map.get("txnref");
        listener.onTransactionCompleted(new TransactionDetails(map.get("txnid"), map.get("responsecode"),
                map.get("approvalrefno"), transactionStatus, ref != null ? ref : b.transactionRefId, b.amount));
    }

    /**
     * This stub's Builder needs a ComponentActivity because it launches the payment through that
     * activity's result registry. The library's Builder takes any Activity.
     */
    public static class Builder {
        private final ComponentActivity activity;
        private PaymentApp app = PaymentApp.ALL;
        private String payeeVpa, payeeName, transactionId, transactionRefId, payeeMerchantCode, description, amount;

        public Builder(ComponentActivity activity) {
            this.activity = activity;
        }

        public Builder with(PaymentApp app) { this.app = app; return this; }
        public Builder setPayeeVpa(String payeeVpa) { this.payeeVpa = payeeVpa; return this; }
        public Builder setPayeeName(String payeeName) { this.payeeName = payeeName; return this; }
        public Builder setTransactionId(String transactionId) { this.transactionId = transactionId; return this; }
        public Builder setTransactionRefId(String transactionRefId) { this.transactionRefId = transactionRefId; return this; }
        public Builder setPayeeMerchantCode(String payeeMerchantCode) { this.payeeMerchantCode = payeeMerchantCode; return this; }
        public Builder setDescription(String description) { this.description = description; return this; }
        public Builder setAmount(String amount) { this.amount = amount; return this; }

        public EasyUpiPayment build() {
            if (payeeVpa == null || !payeeVpa.contains("@"))
                throw new IllegalStateException("Payee VPA is not valid: " + payeeVpa);
            if (transactionId == null || transactionId.isEmpty())
                throw new IllegalStateException("Transaction id is required");
            if (amount == null || !amount.matches("\\d+\\.\\d{2}"))
                throw new IllegalStateException("Amount must be like 10.00: " + amount);
            return new EasyUpiPayment(this);
        }
    }
}
