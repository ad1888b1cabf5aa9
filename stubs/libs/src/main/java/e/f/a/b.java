// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served; shrunk name e.f.a.b): answers from the framework's checkSelfPermission.
package e.f.a;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class b {
    private final Activity activity;

    public b(Activity activity) {
        this.activity = activity;
    }

    /** isGranted(permission) */
    public boolean f(String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** requestEach(permissions...): one answer per permission. */
    public Observable<a> l(String... permissions) {
        List<a> answers = new ArrayList<>();
        for (String permission : permissions) {
            boolean granted = f(permission);
            answers.add(new a(permission, granted, !granted && activity.shouldShowRequestPermissionRationale(permission)));
        }
        return Observable.fromIterable(answers);
    }
}
