/*
 * Holds the app-scoped custom permission string JPUSH_MESSAGE as a nested constant.
 */
package cn.fenritor.vip.ui.wlmqrh;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE
                = "cn.fenritor.vip.ui.wlmqrh.permission.JPUSH_MESSAGE";
    }
}
