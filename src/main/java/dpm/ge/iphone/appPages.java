package dpm.ge.iphone;

/**
 * One page of the app grid, named by its zero-based number.
 */
public class appPages {
    private int name;

    public void setName(int name) {
        this.name = name;
    }
}
