/*
 * Base main activity that runs full screen, fetches an exit recommendation list in the background
 * and checks connectivity on each resume. The list request is sent on creation and again on every
 * back press. Its result replaces exitResponse, and failures are ignored, so exitResponse stays
 * null until the first successful response arrives.
 */
package com.vellaza.appcore;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import com.vellaza.appcore.dagger.AppComponentKt;
import com.vellaza.appcore.preview.BasePreviewActivity;
import com.vellaza.core.models.response.AppAdResponse;
import com.vellaza.core.repositories.retrofit.AppAdRepository;

import java.util.List;
import java.util.Random;

import pl.obsavo.network.experimental.builder.OperationBuilderImpl;

public abstract class ActivityMainBase extends BasePreviewActivity
{
    private boolean mIsFirstBackClick = true;

    /**
     * Holds the most recent successful response and is null before any request succeeds.
     */
    protected List<AppAdResponse> exitResponse = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set FullScreen
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        tryLoadExitMessage();
    }

    private void tryLoadExitMessage() {
        // The request runs without a progress indicator, and execute is called with a null
        // argument.
        new OperationBuilderImpl()
                .forService(AppAdRepository.class)
                .executeMethod((repo, o) -> {
                    // The URL template comes from a string resource and has its placeholder tokens
                    // filled in before the request is made.
                    String url = getString(R.string.polecane_wyjdz);

                    Random random = new Random();
                    // Both random values lie in the range 0 to 99, so each request gets different
                    // token values.
                    int counter = random.nextInt(100);
                    int gid = random.nextInt(100);

                    String replaced = url
                            .replace("[GID]", String.valueOf(gid))
                            .replace("[LICZNIK]", String.valueOf(counter))
                            .replace("[JEZYK]", AppComponentKt.getDaggerAppComponent().getDeviceLanguage());

                    // The returned call is run by the operation builder, and its list result is
                    // stored through onResult.
                    return repo.getAdApp(replaced);
                })
                .onResult((list) -> exitResponse = list)
                .onFailure((e) -> {
                })
                .skipProgress()
                .build()
                .execute(null);
    }

    // Back press only reloads the exit recommendations
    @Override public void onBackPressed()
    {
        tryLoadExitMessage();
    }

    private void goToWallpaperUrl(String link)
    {
        // The activity is finished before the view intent for the link is started.
        finish();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        startActivity(intent);
    }

    @Override protected void onResume()
    {
        super.onResume();
        mIsFirstBackClick = true;
        // The result is kept in the inherited isOnline field, and the no-internet message is shown
        // only when no connection is found.
        isOnline = ApplicationBase.isOnline();
        if (!isOnline) showNoInternetMessage();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item)
    {
        return super.onOptionsItemSelected(item);
    }
}
