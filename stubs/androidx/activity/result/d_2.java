// Stand-in for a helper of androidx activity-result that the decompiled code calls before a throw;
// it does nothing.
package androidx.activity.result;

public final class d_2 {
    private d_2() {
    }

    public static void a(Object obj) {
    }
}
