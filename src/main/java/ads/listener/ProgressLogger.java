/*
 * Writes each reported progress percentage as a debug message, so 42 is logged as "42" under the
 * home activity's class name.
 */
package ads.listener;

import android.util.Log;

import com.weltazo.omanjob.Home_Actiivty;

import extra.view.progress.ProgressListener;

public class ProgressLogger implements ProgressListener {
    public ProgressLogger(Home_Actiivty activity) {
    }
    @Override public void onProgress(int percent) {
        Log.d(Home_Actiivty.class.getName(), Integer.toString(percent));
    }
}
