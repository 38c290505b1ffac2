/*
 * Creates the Retrofit-backed HTTP client through which the app talks to its backend for users,
 * library content, settings pages and payment gateways. getClient3 builds an OkHttp client with
 * debug-only body logging and ten-minute timeouts, adds a Gson converter with a date pattern and
 * lenient parsing, and turns WebServiceInterface into a proxy that it caches in a static field, so
 * every later call gets the same object. getRetrofitInstance builds a fresh Retrofit each time
 * with a default Gson converter and returns it without creating an interface proxy. Both read the
 * base URL from the talrilix.base_url system property and fall back to a fixed address when it is
 * unset.
 */
package com.talrilix.app.Network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talrilix.app.BuildConfig;
import com.talrilix.app.POJO2.Contact_us.Message;
import com.talrilix.app.POJO2.GetOtp.Valid;
import com.talrilix.app.POJO2.SignUp.Response;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Builds and holds the Retrofit service used for every call declared in WebServiceInterface. The
 * two factories below do not share configuration: getClient3 and getRetrofitInstance produce
 * clients with different timeouts and different Gson settings.
 */
public class Webservice3 {

    /**
     * Only getRetrofitInstance writes this field; getClient3 neither reads nor sets it.
     */
    private static Retrofit retrofit;
    /**
     * Cached proxy for WebServiceInterface, null until the first getClient3 call and then reused
     * for the life of the process. The base URL, timeouts and Gson settings picked on that first
     * call stay in force even if the system property changes later.
     */
    private static Webservice3.WebServiceInterface webApiInterface;


    /**
     * Returns the shared interface proxy and builds it only on the first call. Callers then
     * execute or enqueue the Call objects its methods return. Nothing in this class resets the
     * cache, so the client cannot be rebuilt here with new settings.
     */
    public static Webservice3.WebServiceInterface getClient3() {

        // This branch runs only while the field is still null. Once the assignment below has run,
        // every call skips straight to the return.
        if (webApiInterface == null) {


            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            // In debug builds BODY level writes request and response lines, headers and full bodies
            // to the log for every call, including the header maps and payment bodies passed to the
            // interface methods. Release builds log nothing.
            httpLoggingInterceptor.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
            // The ten minutes apply separately to connecting, to each wait between reads and to
            // each wait between writes. A stalled request can therefore sit that long in one phase
            // before OkHttp fails it with a timeout.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(httpLoggingInterceptor)
                    .connectTimeout(10, TimeUnit.MINUTES)
                    .readTimeout(10, TimeUnit.MINUTES)
                    .writeTimeout(10, TimeUnit.MINUTES)
                    .build();


            //build Gson Builder
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                    .setLenient()
                    .create();

            // The base URL is read from the system property at this moment only. The Gson instance
            // built above formats and parses java.util.Date fields with the given pattern, where Z
            // is a sign followed by four digits such as +0530. Its lenient flag lets some
            // non-strict JSON through rather than failing the conversion.
            webApiInterface = new Retrofit.Builder()
                    .baseUrl(System.getProperty("talrilix.base_url", "https://www.streaming-app.example"))
                    .addConverterFactory(GsonConverterFactory.create(gson)) // Pass gson instance here
                    .client(client)
                    .build()
                    .create(Webservice3.WebServiceInterface.class);
        }
        // Each method invocation on the returned proxy yields a new Call, and each Call can be
        // executed once.
        return webApiInterface;

    }


    /**
     * Builds a brand-new OkHttpClient and Retrofit on every call and stores the latest one in the
     * retrofit field before returning it. Two calls therefore give two separate instances, each
     * with its own connection pool. The method is package-private, so only code in this package
     * can reach it.
     */
    static Retrofit getRetrofitInstance() {

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // No timeouts are set here, so OkHttp's built-in defaults apply instead of the ten minutes
        // used in getClient3.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .build();

        // retrofit instance
        return retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("talrilix.base_url", "https://www.streaming-app.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
    }



    public interface WebServiceInterface {

        //-----Api List-------//

        //  api/users/contact_us/
        @POST("/api/users/contact_us/")
        Call<Message> PostContact_Us(@Body com.talrilix.app.POJO2.Contact_us.Root root);


        // Register User
        @POST("/api/users/register/")
        Call<Response> PostRegister(@Body com.talrilix.app.POJO2.SignUp.Root root);

        // Login User
        @POST("/api/users/login/")
        Call<com.talrilix.app.POJO2.UserInfo.Root> PostLogin(@Body com.talrilix.app.POJO2.Login.Root root);

        // Send Otp
        @POST("/api/users/send-otp/")
        Call<Valid> PostSendOtp(@Body com.talrilix.app.POJO2.GetOtp.Root root);



        // Verify Otp
        @POST("backend/api/users/verify-otp/")
        Call<com.talrilix.app.POJO2.UserInfo.Root> PostVerifyOtp(@Body com.talrilix.app.POJO2.SetOtp.Root root);


        // Slug Data
        @GET("/api/library/movies/{slugs}/")
        Call<com.talrilix.app.POJO2.Movie.Root> GetMovieData(@Path("slugs") String slug, @HeaderMap Map<String, String> headers);

        // Slug Data Series
        @GET("/api/library/series/{slug}/")
        Call<com.talrilix.app.POJO2.Series.Root> GetSeries(@Path("slug") String slug, @HeaderMap Map<String, String> headers);


        // Get Banner
        @GET("/api/library/banner/")
        Call<com.talrilix.app.POJO2.Banner.Root> GetBanner(@HeaderMap Map<String, String> headers);


        // Website config settings
        @GET("api/settings/website_config_settings/")
        Call<com.talrilix.app.POJO2.WebConfi.Root> GetConfig();



        // Home page listings
        @GET("/api/library/home_page_listings/")
        Call<com.talrilix.app.POJO2.Home.Root> GetHome(@HeaderMap Map<String, String> headers);

        /**
         * Uses the same path and reply type as GetHome but takes no header map, so the request
         * carries none of the per-call headers that GetHome can pass.
         */
        @GET("/api/library/home_page_listings/")
        Call<com.talrilix.app.POJO2.Home.Root> GetSearchs();

        /**
         * Takes no header map, so the caller cannot add headers to this request.
         */
        @GET("/api/library/upcoming/")
        Call<com.talrilix.app.POJO2.Upcoming.Root> GetUpcoming();


        // api/settings/about_us/
        @GET("/api/settings/about_us/")
        Call<com.talrilix.app.POJO2.About.Root> GetAbout();


        // App update info
        @GET("/api/settings/app_update/")
        Call<List<com.talrilix.app.POJO2.AppUpdate.Root>> GetAppUpdateData();


        // Initiate Paytm payment
        @POST("/api/payments/initiate_payments/")
        Call<com.talrilix.app.POJO2.GetwayPost.Paytm.Root> PostPaytmData(@HeaderMap Map<String, String> headers,@Body com.talrilix.app.POJO2.GetwayPost.Root root);

        // Initiate Stripe payment
        @POST("/api/payments/initiate_payments/")
        Call<com.talrilix.app.POJO2.stripe2.Root> PostStripe(@HeaderMap Map<String, String> headers,@Body com.talrilix.app.POJO2.stripe2.body.Root root);

        // Initiate UPI payment
        @POST("/api/payments/initiate_payments/")
        Call<com.talrilix.app.POJO2.Upi.Root> PostUpi(@HeaderMap Map<String, String> headers,@Body com.talrilix.app.POJO2.GetwayPost.Root root);

        // payments/upi_payment_handler/
        @POST("/api/payments/upi_payment_handler/")
        Call<com.talrilix.app.POJO2.Upi.PostData.upi.Response.Root> PostUpiDataResponseOnSuccess(@HeaderMap Map<String, String> headers,@Body com.talrilix.app.POJO2.Upi.PostData.upi.Root root);


        // Initiate SabPaisa payment
        @POST("/api/payments/initiate_payments/")
        Call<com.talrilix.app.POJO2.SabPaisa.Root> PostSabPaiData(@HeaderMap Map<String, String> headers,@Body com.talrilix.app.POJO2.GetwayPost.Root root);

        // Initiate PhonePe payment
        @POST("/api/payments/initiate_payments/")
        Call<com.talrilix.app.POJO2.PhonePe.Root> PostPhonePeData(@HeaderMap Map<String, String> headers,@Body com.talrilix.app.POJO2.GetwayPost.Root root);

        // Initiate PhonePe rental payment
        @POST("/api/payments/initiate_payments/")
        Call<com.talrilix.app.POJO2.PhonePe.Root> PostPhonePeData2(@HeaderMap Map<String, String> headers,@Body com.talrilix.app.POJO2.RentalPaymentInit.Root root);

        // Initiate PhonePe payment
        @POST("api/payments/initiate_payments/")
        Call<com.talrilix.app.POJO2.Phone_Pe.Post_Data.Root> PostPhone_Pe(@HeaderMap Map<String, String> headers,@Body com.talrilix.app.POJO2.Phone_Pe.Root root);

        // Delete account
        @POST("api/users/delete_my_account/")
        Call<com.talrilix.app.POJO2.Root> PostDeleteMyAccount(@HeaderMap Map<String, String> headers);

        // Initiate Stripe payment
        @POST("/api/payments/initiate_payments/")
        Call<com.talrilix.app.POJO2.Stripe.Root> PostStripeData(@HeaderMap Map<String, String> headers,@Body com.talrilix.app.POJO2.GetwayPost.Root root);

        // Initiate Stripe rental payment
        @POST("/api/payments/initiate_payments/")
        Call<com.talrilix.app.POJO2.stripe2.Root> PostStripeRental(@HeaderMap Map<String, String> headers,@Body com.talrilix.app.POJO2.RentalPaymentInit.Root root);


        // Initiate UPI rental payment
        @POST("/api/payments/initiate_payments/")
        Call<com.talrilix.app.POJO2.Upi.Root> PostUpiRental(@HeaderMap Map<String, String> headers,@Body com.talrilix.app.POJO2.RentalPaymentInit.Root root);



        // Stripe payment result
        @POST("/api/payments/stripe_mobile_payment_handler/")
        Call<com.talrilix.app.POJO2.stripe2.onSuccessPayment.status.Root> PostStripeData2(@HeaderMap Map<String, String> headers,@Body com.talrilix.app.POJO2.stripe2.onSuccessPayment.Root root);


        // Razorpay payment result
        @POST("/api/payments/payment_handler/")
        Call<com.talrilix.app.POJO2.GetwayPost.Razorpay.Success.Response.Root> PostPaymentRazorPaySuccess(@Body com.talrilix.app.POJO2.GetwayPost.Razorpay.Success.Root root,
                                                                                   @HeaderMap Map<String, String> headers);


        // Initiate Razorpay payment
        @POST("/api/payments/initiate_payments/")
        Call<com.talrilix.app.POJO2.GetwayPost.Razorpay.Root> PostRazorpayData(@HeaderMap Map<String, String> headers,@Body com.talrilix.app.POJO2.GetwayPost.Root root);



        // Update Parental Control
        @POST("/api/users/update_parental_control/")
        Call<com.talrilix.app.POJO2.UpdateParentControl.Root> PostUpdateParentalControl(@HeaderMap Map<String, String> headers,@Body com.talrilix.app.POJO2.UpdateParentControl.Body.Root root);



        // Update Phone number Send Otp
        @POST("/api/users/send-otp/")
        Call<com.talrilix.app.POJO2.UpdatePhoneNumber.Update.Root> PostUpdateSendOtp(@Body com.talrilix.app.POJO2.UpdatePhoneNumber.Root root,
                                                                                             @HeaderMap Map<String, String> headers);



        // Update Phone number
        @POST("/api/users/update_phone/")
        Call<com.talrilix.app.POJO2.UpdatePhone.Response> PostUpdatePhone(@Body com.talrilix.app.POJO2.UpdatePhone.Root root,
                                                                                  @HeaderMap Map<String, String> headers);


        // Get User Data
        @GET("/api/users/get_user_info/")
        Call<com.talrilix.app.POJO2.GetUserInfo.Root> GetUserInfo(@HeaderMap Map<String, String> headers);

        // Privacy policy
        @GET("/api/settings/privacy_policy/")
        Call<com.talrilix.app.POJO2.Privacy_Policy.Root> GetPrivacy();


        // Terms and conditions
        @GET("/api/settings/terms_and_conditions/")
        Call<com.talrilix.app.POJO2.terms_and_conditions.Root> GetTerms_Conditions();

        // Refund policy
        @GET("/api/settings/refund_policy/")
        Call<com.talrilix.app.POJO2.RefundPolicy.Root> GetRefundPolicy();



        // Plans
        @GET("/api/users/plans/")
        Call<com.talrilix.app.POJO2.Plan.Root> GetPlan(@HeaderMap Map<String, String> headers);

        // Premium content
        @GET("/api/library/premium_content/")
        Call<com.talrilix.app.POJO2.Premium.Root> GetPremium();


        // Login with Google token
        @GET("/api/users/google_callback_android/")
        Call<com.talrilix.app.POJO2.UserInfo.Root> GetLoginWithGoogleToken(@Query("token") String token);


        // PhonePe payment status
        @GET("https://api.phonepe.com/apis/hermes/pg/v1/status/{slugs1}/{slugs2}")
        Call<com.talrilix.app.POJO2.CheckStatus.Root> GetCheckStatus(@HeaderMap Map<String, String> headers,
                                                                             @Path("slugs1") String Slug1,
                                                                             @Path("slugs2") String Slug2


        );


        // payments/googleinapp_payment_handler/
        @POST("/api/payments/googleinapp_payment_handler/")
        Call<com.talrilix.app.POJO2.InAPP.Post.Respons.Root> PostInAppData(@HeaderMap Map<String, String> headers,@Body com.talrilix.app.POJO2.InAPP.Post.Root root);

        // Initiate in-app payment
        @POST("/api/payments/initiate_payments/")
        Call<com.talrilix.app.POJO2.InAPP.Root> PostInApp(@HeaderMap Map<String, String> headers,@Body com.talrilix.app.POJO2.GetwayPost.Root root);


    }
}
