package ipc;

public abstract class ParcelHelper {
    public static int marker;
}
