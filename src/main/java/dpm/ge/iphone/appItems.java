package dpm.ge.iphone;

import android.graphics.drawable.Drawable;

/**
 * One cell of the app grid: a fixed entry (package name "system") or an installed user app.
 */
public class appItems {
    private String name;
    private String packageName;
    private Drawable imgIcon;
    private int pageName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Drawable getImgIcon() {
        return imgIcon;
    }

    public void setImgIcon(Drawable imgIcon) {
        this.imgIcon = imgIcon;
    }

    public int getPageName() {
        return pageName;
    }

    public void setPageName(int pageName) {
        this.pageName = pageName;
    }
}
