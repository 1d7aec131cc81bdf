package app.startup;

public interface ItemClickCallback {
    void onClick(Object obj, int type);
}
