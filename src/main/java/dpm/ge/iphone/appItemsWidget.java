package dpm.ge.iphone;

import android.graphics.drawable.Drawable;

/**
 * One card of the Today page's widget list.
 */
public class appItemsWidget {
    private String tite;
    private int type;
    private String urlId;
    private Drawable titeImg;
    private String content;
    private String imgContent;

    public String getTite() {
        return tite;
    }

    public void setTite(String tite) {
        this.tite = tite;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrlId(String urlId) {
        this.urlId = urlId;
    }

    public Drawable getTiteImg() {
        return titeImg;
    }

    public void setTiteImg(Drawable titeImg) {
        this.titeImg = titeImg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgContent(String imgContent) {
        this.imgContent = imgContent;
    }
}
