/*
 * Fetches a video list from a remote API with Volley and shows it in a one-column RecyclerView,
 * with native ads mixed in when online. onCreateView wires the views and listeners, then runs
 * GetAllPopular for the first load, which appends parsed items while a progress bar shows.
 * Swipe-to-refresh and the try-again button both call LoadingAll, which clears and refills the
 * same PopularVideoData list once a response arrives and drives the swipe spinner instead. Both
 * loaders pass each parsed item through addUnlessDropped and then notify videoAdapter, which the
 * ad wrapper sits on when it is used.
 */
package evnoria.joshfunny.snackvideo.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;

import evnoria.joshfunny.snackvideo.Adapter.Adapt_Category;
import evnoria.joshfunny.snackvideo.Ads.Adapt_AdmobNative;
import evnoria.joshfunny.snackvideo.Ads.GetAdDetail;
import evnoria.joshfunny.snackvideo.ApplicationClass;
import evnoria.joshfunny.snackvideo.Model.DataItemMaster;
import evnoria.joshfunny.snackvideo.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Frag_LoveVideo extends Fragment {
    ProgressBar progressBar;
    private View view;
    /**
     * Backing list shared by both loaders and videoAdapter; it is changed only inside Volley
     * response callbacks, which run on the main thread.
     */
    public ArrayList<DataItemMaster> PopularVideoData = new ArrayList<>();
    public Adapt_Category videoAdapter;
    private Button button_try_again;
    public SwipeRefreshLayout swipe_refreshl_popular_fragment;
    private RecyclerView recycle_view_popular_fragment;
    private GridLayoutManager gridLayoutManager;
    private int ad_count = 0;
    private Boolean loaded = false;
    public boolean loading = true;
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    int number = 10;
    public int page = 1;
    ProgressBar next_loading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_popular, container, false);
        // The indicator for the first load is the view with id next_loading.
        progressBar = view.findViewById(R.id.next_loading);
        initView();
        initAction();

        // Runs after initView, so progressBar and videoAdapter exist before the request is sent
        // and its response arrives.
        GetAllPopular();

        return view;
    }

    private void initView() {
        button_try_again = view.findViewById(R.id.button_try_again);
        recycle_view_popular_fragment = view.findViewById(R.id.recycle_view_popular_fragment);
        swipe_refreshl_popular_fragment = view.findViewById(R.id.swipe_refreshl_popular_fragment);
        // Sets the refresh spinner's resting position to 200 px from the top.
        swipe_refreshl_popular_fragment.setProgressViewOffset(false, 0, 200);
        // Span count 1, vertical, makes this a plain one-column list.
        gridLayoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 1, GridLayoutManager.VERTICAL, false);
        videoAdapter = new Adapt_Category(PopularVideoData, getActivity());
        recycle_view_popular_fragment.setHasFixedSize(true);

        // Native ads are mixed into the list only when a network connection is available
        if (ApplicationClass.isOnline(getActivity())) {
            // The items live in videoAdapter, but the RecyclerView gets the ad wrapper with an
            // ad interval of 3. Connectivity is checked only here, so the choice holds for the
            // life of this view.
            Adapt_AdmobNative adAdapter = Adapt_AdmobNative.Builder.with(GetAdDetail.aNative, videoAdapter, "custom").adItemInterval(3).build();
            recycle_view_popular_fragment.setAdapter(adAdapter);
        } else {
            recycle_view_popular_fragment.setAdapter(videoAdapter);
        }

        recycle_view_popular_fragment.setLayoutManager(gridLayoutManager);
    }

    public void GetAllPopular() {
        progressBar.setVisibility(View.VISIBLE);
        // Items are appended without clearing PopularVideoData, unlike LoadingAll.
        StringRequest MyStringRequest = new StringRequest(Request.Method.GET, "http://videos.example//api.php?all_videos", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject mainJson = new JSONObject(response);
                    JSONArray jsonArray = mainJson.getJSONArray("ALL_IN_ONE_VIDEO");

                    // An array whose JSON text is exactly [0] counts as no data and adds nothing;
                    // any other array is walked item by item.
                    if (!jsonArray.toString().equals("[0]")) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json = jsonArray.optJSONObject(i);
                            DataItemMaster data = new DataItemMaster();
                            // A missing field throws JSONException, which ends the whole loop at
                            // that item; items already added stay.
                            data.name = json.getString("video_title");
                            data.imgurl = json.getString("video_thumbnail_s");
                            data.videourl = json.getString("video_url");
                            addUnlessDropped(data);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs whether or not parsing failed, so the adapter is notified and the progress
                // bar hidden after every response.
                videoAdapter.notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("error", "Error: " + error.getMessage());
                // On a network error nothing is added; only the progress bar is hidden.
                progressBar.setVisibility(View.GONE);
            }
        });

        // Zero retries, so each request is sent once and a failure goes straight to the error
        // listener.
        MyStringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1.0f));
        // Queued on the app-wide request queue held by ApplicationClass.
        ApplicationClass.getInstance().addToRequestQueue(MyStringRequest);
    }


    // These five titles are dropped by case-insensitive match and logged under "clickFilter", on
    // the first load and on every refresh alike.
    private void addUnlessDropped(DataItemMaster data) {
        if(!data.name.equalsIgnoreCase("Aye Watan Aye Watan") && !data.name.equalsIgnoreCase("Aap Ki Nazron Ne Samjha") && !data.name.equalsIgnoreCase("O Mere Dil Ke Chain") && !data.name.equalsIgnoreCase("Rakshabandhan special WhatsApp status video") && !data.name.equalsIgnoreCase("Ae Mere Watan Ke Logon")) {

            PopularVideoData.add(data);
        }else
        {
            Log.e("clickFilter",data.name);
        }
    }

    public void initAction() {
        // Refresh and the try-again button run the same reload: page goes back to 1 and LoadingAll
        // replaces the list.
        swipe_refreshl_popular_fragment.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                LoadingAll();
                loading = true;
            }
        });
        button_try_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                LoadingAll();
                loading = true;
            }
        });
    }

    public void LoadingAll() {
        // Shows the swipe spinner even when the reload comes from the button; both callbacks hide
        // it.
        swipe_refreshl_popular_fragment.setRefreshing(true);
        StringRequest MyStringRequest = new StringRequest(Request.Method.GET, "http://videos.example//api.php?all_videos", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Emptied only once a response arrives: a failed request leaves the list.
                PopularVideoData.clear();
                try {
                    JSONObject mainJson = new JSONObject(response);
                    JSONArray jsonArray = mainJson.getJSONArray("ALL_IN_ONE_VIDEO");

                    // Unlike GetAllPopular, each item has its own try, so a bad entry is skipped
                    // and the rest still load. There is no [0] check either: for that array,
                    // getJSONObject(0) throws, the entry is skipped and the list ends up empty.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            DataItemMaster data = new DataItemMaster();
                            data.name = jsonObject.getString("video_title");
                            data.imgurl = jsonObject.getString("video_thumbnail_s");
                            data.videourl = jsonObject.getString("video_url");
                            addUnlessDropped(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Also called after a top-level parse failure, when the already cleared list shows
                // empty.
                videoAdapter.notifyDataSetChanged();
                swipe_refreshl_popular_fragment.setRefreshing(false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("error", "Error: " + error.getMessage());
                swipe_refreshl_popular_fragment.setRefreshing(false);
            }
        });

        MyStringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1.0f));
        ApplicationClass.getInstance().addToRequestQueue(MyStringRequest);
    }

}
