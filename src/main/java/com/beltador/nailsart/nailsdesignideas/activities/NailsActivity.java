/*
 * Fetches one category's designs from the content server using the categoryId extra and shows them
 * in a two-column grid through NailsAdapter. getNailsList shows a progress dialog, enqueues the
 * request, and dismisses the dialog in both the success and the failure callback. Pull to refresh
 * runs the same method again.
 */
package com.beltador.nailsart.nailsdesignideas.activities;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beltador.nailsart.nailsdesignideas.Constants;
import com.beltador.nailsart.nailsdesignideas.CustomProgressDialog;
import com.beltador.nailsart.nailsdesignideas.R;
import com.beltador.nailsart.nailsdesignideas.adapters.NailsAdapter;
import com.beltador.nailsart.nailsdesignideas.connections.ResponseNails;
import com.beltador.nailsart.nailsdesignideas.connections.RetrofitClient;
import com.beltador.nailsart.nailsdesignideas.models.NailsModelClass;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Grid of one category's designs, opened from CategoryAdapter with categoryId and categoryName.
 */
public class NailsActivity extends AppCompatActivity {

    RecyclerView rcyNails;
    SwipeRefreshLayout refreshLayout;

    CustomProgressDialog progressDialog;
    String categoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nails);

        categoryId = getIntent().getStringExtra("categoryId");
        // DesignActivity shows the name from here, since only the position reaches it.
        Constants.categoryName = getIntent().getStringExtra("categoryName");
        setTitle(Constants.categoryName);

        rcyNails = findViewById(R.id.rcy_nails);
        refreshLayout = findViewById(R.id.refresh_nails);
        progressDialog = new CustomProgressDialog(this);

        refreshLayout.setOnRefreshListener(() -> {
            getNailsList();
            // The swipe spinner stops as soon as the request is queued, not when it finishes; the
            // progress dialog covers the wait.
            refreshLayout.setRefreshing(false);
        });

        getNailsList();
    }

    private void getNailsList() {
        progressDialog.show();

        // Each call builds a new request, and repeated refreshes are not merged, so several
        // requests may be in flight at once.
        Call<ResponseNails> call = RetrofitClient.getInstance().getApi().allNails(categoryId);
        call.enqueue(new Callback<ResponseNails>() {
            @Override
            public void onResponse(Call<ResponseNails> call, Response<ResponseNails> response) {
                if (!response.isSuccessful()) {
                    // A non-2xx status is routed into the failure path, so the dialog is dismissed
                    // and the same toast appears as for a network error. Without the return, the
                    // null body below would be read.
                    onFailure(call, new HttpException(response));
                    return;
                }
                List<NailsModelClass> list = response.body().getNailsList();

                // The layout manager and adapter are replaced on every successful reply, which is
                // how a refresh shows the new list.
                rcyNails.setLayoutManager(new GridLayoutManager(NailsActivity.this, 2));
                rcyNails.setAdapter(new NailsAdapter(NailsActivity.this, list));

                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseNails> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(NailsActivity.this, "Communication server error", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
