/*
 * Sends each server call as a form POST and hands the reply back on the main thread. Each public
 * method picks only a path and its name/value pairs, then passes them to post. post reads the
 * stored user key, puts it first in the form and enqueues the request on one shared client. OkHttp
 * answers on its own worker thread, so both callbacks go through deliver, which posts exactly one
 * onLoaded or onFailed per request to the main looper.
 */
package add.Native.com.admodule;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Calls to the app's server. Each call posts the user's key (SharedPreferences "UserDetailes",
 * "UserId") and its own values as form fields to its path under the server address (system
 * property app.server.url), and gives the reply body to the listener on the main thread.
 * The trailing boolean is false at every call site and is not used.
 */
public class AddShow {

    /**
     * Static, so the short-lived AddShow instances that callers create all reuse one client and
     * its connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public void getTotalCoins(Context context, ErrorListner listner, boolean b) {
        post(context, listner, "get_total_coin.php");
    }

    public void getCoinHistory(Context context, ErrorListner listner, String page, boolean b) {
        post(context, listner, "get_coin_history.php", "page", page);
    }

    public void addRefferal(Context context, ErrorListner listner, String code, boolean b) {
        post(context, listner, "add_referral.php", "code", code);
    }

    public void addCoins(Context context, ErrorListner listner, String type, String value, boolean b) {
        post(context, listner, "add_coins.php", "type", type, "value", value);
    }

    public void getContestDetail(Context context, ErrorListner listner, boolean b) {
        post(context, listner, "get_contest_detail.php");
    }

    public void getContestHistory(Context context, ErrorListner listner, String page, boolean b) {
        post(context, listner, "get_contest_history.php", "page", page);
    }

    public void participating(Context context, ErrorListner listner, String contestId, boolean b) {
        post(context, listner, "participate.php", "contest_id", contestId);
    }

    public void getPaymentRequest(Context context, ErrorListner listner, boolean b) {
        post(context, listner, "get_payment_request.php");
    }

    public void addPaymentRequest(Context context, ErrorListner listner, String amount, String emailOrNumber, String method, boolean b) {
        post(context, listner, "add_payment_request.php", "amount", amount, "email", emailOrNumber, "method", method);
    }

    /**
     * fields holds name, value, name, value, ...
     */
    private void post(Context context, final ErrorListner listner, String path, String... fields) {
        // With no stored UserId, the form still carries key as an empty value and the request is
        // sent anyway.
        String key = context.getSharedPreferences("UserDetailes", Context.MODE_PRIVATE).getString("UserId", "");
        FormEncodingBuilder form = new FormEncodingBuilder().add("key", key);
        // Fields must come in pairs: an odd count throws ArrayIndexOutOfBoundsException on
        // fields[i + 1] before anything is sent. For example, addCoins with "SPIN WHEEL" and "5"
        // gives the form key, type=SPIN WHEEL, value=5.
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        // The path is appended with no separator, so a configured base needs its own trailing
        // slash.
        Request request = new Request.Builder()
                .url(System.getProperty("app.server.url", "http://app-server.example/webservice/") + path)
                .post(form.build())
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                deliver(listner, false, e.toString());
            }

            @Override
            public void onResponse(Response response) {
                String body;
                try {
                    // string() reads and closes the whole body. A read error goes to onFailed, and
                    // the return keeps a second delivery from following.
                    body = response.body().string();
                } catch (IOException e) {
                    deliver(listner, false, e.toString());
                    return;
                }
                // Only the HTTP code decides here. A 2xx reply reaches onLoaded even when its JSON
                // reports a refusal, so callers check its status field. A 404 gives onFailed("HTTP
                // 404") and drops the body.
                if (response.isSuccessful()) {
                    deliver(listner, true, body);
                } else {
                    deliver(listner, false, "HTTP " + response.code());
                }
            }
        });
    }

    /**
     * Hands the answer to the listener on the main thread, since the callers touch views.
     */
    private void deliver(final ErrorListner listner, final boolean loaded, final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (loaded) {
                    listner.onLoaded(text);
                } else {
                    listner.onFailed(text);
                }
            }
        });
    }
}
