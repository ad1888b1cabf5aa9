// Stand-in for RxPermissions' Permission (com.tbruyelle.rxpermissions2, not served; shrunk name e.f.a.a): the answer for one permission.
package e.f.a;

public class a {
    /** name */
    public final String a;
    /** granted */
    public final boolean b;
    /** shouldShowRequestPermissionRationale */
    public final boolean c;

    public a(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        a = name;
        b = granted;
        c = shouldShowRequestPermissionRationale;
    }
}
