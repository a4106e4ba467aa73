/*
 * Exposes the running Application as a static instance set in onCreate. It also shares one lazily
 * created Volley request queue among all callers and reports whether a connected network is
 * active.
 */
package evnoria.joshfunny.snackvideo;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class ApplicationClass extends Application {
    /**
     * Null until onCreate runs.
     */
    private static ApplicationClass instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static ApplicationClass getInstance() {
        return instance;
    }

    public void addToRequestQueue(Request<?> request) {
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
    }

    public static boolean isOnline(Context context) {
        // getActiveNetworkInfo gives null when there is no default network, and that counts as
        // offline.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
