package android.databinding;

/**
 * The binding resource ids that the data binding build generates; the binding classes notify
 * changes under these numbers.
 */
public class BR {
    /**
     * Id 0 stands for every property, so a change notified under it refreshes all bound values.
     */
    public static final int _all = 0;
}
