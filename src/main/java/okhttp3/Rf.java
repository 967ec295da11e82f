/*
 * Gathers deep-link configuration for the app. The constructor records the package name and both
 * Branch keys from manifest metadata, then calls a(). a() loads deep link schemes on a background
 * task and blocks up to 2500 ms for the result. It keeps the result's URI scheme object in a and
 * copies every entry of its app links array into d.
 */
package okhttp3;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import io.branch.referral.BranchAsyncTask;
import io.branch.referral.BranchUtil;
import io.branch.referral.Defines;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class Rf {
    public final String e;
    public final String c;
    public final String b;
    /**
     * Set only when the task's result arrives within the timeout without throwing, even if that
     * result is null.
     */
    public boolean f = false;
    public JSONObject a;
    public final List<String> d = new ArrayList<>();

    public Rf(Context context) {
        String _branchKey = null;
        String _testBranchKey = null;

        this.e = context.getPackageName();

        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if(ai.metaData != null) {
                _branchKey = ai.metaData.getString("io.branch.sdk.BranchKey");
                _testBranchKey = ai.metaData.getString("io.branch.sdk.BranchKey.test");
            }
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        this.c = _branchKey;
        this.b = _testBranchKey;

        a(context);
    }

    public final void a(Context context) {
        JSONObject config = null;
        try {
            // Any failure or timeout is swallowed, leaving config null, so a stays null and d
            // stays empty.
            config = new b_2().executeTask(context).get(2500, TimeUnit.MILLISECONDS);
            f = true;
        } catch (Throwable ignored) {
        }

        if(null != config) {
            this.a = config.optJSONObject(Defines.Jsonkey.URIScheme.getKey());

            JSONArray appLinks = config.optJSONArray(Defines.Jsonkey.AppLinks.getKey());
            if(null != appLinks) {
                for(int i = 0; i < appLinks.length(); i++) {
                    String app_link = appLinks.optString(i);
                    this.d.add(app_link);
                }
            }
        }
    }

    /**
     * Loads the deep link schemes on a background thread.
     */
    public class b_2 extends BranchAsyncTask<Context, Void, JSONObject> {
        public b_2() {
        }

        @Override
        public JSONObject doInBackground(Context... params) {
            return BranchUtil.getDeepLinkSchemes(params[0]);
        }
    }
}
