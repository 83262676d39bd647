package standin;

import java.lang.reflect.Field;

/**
 * For tests only: the payment service's notice to the server that the customer paid the newest order handed to it
 * (the stand-in payment services never pay).
 */
public final class PaidOrders {

    private PaidOrders() {
    }

    public static void payNewest(StandInServer server) throws ReflectiveOperationException {
        Field field = StandInServer.class.getDeclaredField("store");
        field.setAccessible(true);
        Store store = (Store) field.get(server);
        synchronized (store) {
            store.payOrders.get(store.payOrders.size() - 1).status = "1";
        }
    }
}
