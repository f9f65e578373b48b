package dpm.ge.iphone;

public class constant {
    /**
     * True while FloatingWidgetService runs, so MainActivity starts it only once.
     */
    public static boolean isRun = false;
}
